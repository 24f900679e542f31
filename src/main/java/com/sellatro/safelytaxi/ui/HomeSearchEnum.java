/*
 * Catalog of home-screen entries. Each entry pairs a display title with the activity to open, a
 * string argument for that activity and whether login is required. A static map indexes the
 * constants by title, so a caller holding only the title text can find the matching entry.
 */
package com.sellatro.safelytaxi.ui;

import com.sellatro.safelytaxi.ui.home.ConsultationActivity;
import com.sellatro.safelytaxi.ui.home.HingeActivity;
import com.sellatro.safelytaxi.ui.home.RecruitmentCruiseActivity;
import com.sellatro.safelytaxi.ui.home.RecruitmentOnlineActivity;
import com.sellatro.safelytaxi.ui.home.WebExamActivity;
import com.sellatro.safelytaxi.ui.life.LifeInfoActivity;
import com.sellatro.safelytaxi.ui.service.AikaiActivity;
import com.sellatro.safelytaxi.ui.service.BlogLoadActivity;
import com.sellatro.safelytaxi.ui.service.JobCruiseActivity;
import com.sellatro.safelytaxi.ui.service.JobOnlineActivity;
import com.sellatro.safelytaxi.ui.service.RentalCarActivity;

import java.util.HashMap;
import java.util.Map;

public enum HomeSearchEnum {
    /**
     * Arguments are the title, the target activity class, the string stored in url, and the
     * login-check flag; the web exam entries reuse one activity with different page addresses.
     */
    JSYZSQ("驾驶员证申报", WebExamActivity.class, "http://www.nettaxi.cn:15001/api-web/#/jsysq/sfxx", true),
    JSYZMNKS("驾驶员证模拟考试", WebExamActivity.class, "http://www.nettaxi.cn:15001/api-web/#/mnks/mnlx", true),
    JSYJXJY("驾驶员继续教育", WebExamActivity.class, "http://203.0.113.116/fxxx/#/video", true),
    /**
     * An empty url means the target activity is given no address; false means it opens without a
     * login check.
     */
    CZDHSC("场站等候时长", HingeActivity.class, "", false),
    /**
     * Here the url slot holds a vehicle-type label rather than an address, so these two constants
     * share BlogLoadActivity and differ only in that label.
     */
    XYCCZFB("车主发布(巡游车)", BlogLoadActivity.class, "巡游车", true),
    WYCCZFB("车主发布(网约车)", BlogLoadActivity.class, "网约车", true),
    JSYQZXY("驾驶员求职(巡游车)", JobCruiseActivity.class, "", false),
    JSZPPXY("驾驶员招聘(巡游车)", RecruitmentCruiseActivity.class, "", false),
    CQZR("产权转让", LifeInfoActivity.class, "https://www.chanjs.com/jtx_taxi/index.html", false),
    AKWYC("爱开网约车", AikaiActivity.class, "", true),
    /**
     * This entry and the next share ConsultationActivity with an empty url, so only the constant
     * or its title tells them apart.
     */
    HYZX("行业资讯", ConsultationActivity.class, "", false),
    FWQZX("服务区资讯", ConsultationActivity.class, "", false),
    CLYSZSBJDCX("车辆运输证申办进度查询", WebExamActivity.class, "http://www.nettaxi.cn:15001/api-web/#/clcx/cllogin", true),
    DZZKZCD("电子准考证查询/打印", WebExamActivity.class, "http://www.nettaxi.cn:15001/api-web/#/dyxx/zkz", true),
    /**
     * Points at a page bundled in the app's assets instead of a remote site.
     */
    ZDWXWD("终端维修网点", WebExamActivity.class, "file:///android_asset/main.html", false),
    JSYZPWY("驾驶员招聘(网约车)", RecruitmentOnlineActivity.class, "", false),
    JSYQZWY("驾驶员求职(网约车)", JobOnlineActivity.class, "", false),
    QZZL("汽车租赁", RentalCarActivity.class, "", true),
    /**
     * From here to the last constant, every entry opens LifeInfoActivity with a web address and
     * needs no login.
     */
    GJC("公交车", LifeInfoActivity.class, "https://www.hzjtweixin.cn/hzgj/index.html#/bmfw/bus/station", false),
    CZC("出租车", LifeInfoActivity.class, "http://www.hzjtwxgps.com/jtwx_wx/login.html", false),
    ZXC("自行车", LifeInfoActivity.class, "https://www.hzjtweixin.cn/hzgj/index.html#/bmfw/zxc", false),
    DT("地铁", LifeInfoActivity.class, "https://www.hzjtweixin.cn/hzgj/index.html#/bmfw/dt", false),
    SSBS("水上巴士", LifeInfoActivity.class, "https://www.hzjtweixin.cn/hzgj/index.html#/bdfw/ssbs", false),
    XLCHFK("先离场后付款", LifeInfoActivity.class, "https://web.hzcbparking.com/mobile/index.html?appid=1031", false),
    SSLK("实时路况", LifeInfoActivity.class, "https://www.hzjtweixin.cn/hzgj/index.html#/bdfw/sslk", false),
    XKCYH("小客车摇号", LifeInfoActivity.class, "http://apply.hzxkctk.cn/apply/app/hzjt/person/login", false),
    JCBS("机场巴士", LifeInfoActivity.class, "https://www.hzjtweixin.cn/hzgj/index.html#/bdfw/jcbs", false),
    ICKCZ("IC卡充值", LifeInfoActivity.class, "https://www.hzjtweixin.cn/hzgj/index.html#/bdfw/ic", false),
    SPJK("视频监控", LifeInfoActivity.class, "https://www.hzjtweixin.cn/hzgj/index.html#/bdfw/spjk", false),
    JTZF("交通执法", LifeInfoActivity.class, "http://zfpt.hzjtweixin.cn/hzzf/app/main.html", false),
    ZCDW("租车定位", LifeInfoActivity.class, "https://hzxny.site/ZYFrameWork/HZXNY/Phone/VehicleSearch.html", false),
    WGJ("微公交", LifeInfoActivity.class, "https://www.hzjtweixin.cn/hzgj/index.html#/bdfw/ctbc", false),
    XNYZC("新能源政策", LifeInfoActivity.class, "https://hzxny.site/ZYFrameWork/HZXNY/Phone/PolicyNotice.html", false),
    CDZ("充电站", LifeInfoActivity.class, "https://hzxny.site/ZYFrameWork/HZXNY/Phone/ChargingStationLookup.html", false),
    CQZ("充气站", LifeInfoActivity.class, "https://www.hzjtweixin.cn/hzgj/index.html#/lb/jqz", false),
    FJ("飞机", LifeInfoActivity.class, "https://touch.qunar.com/h5/flight/?bd_source=ald_fss&backDate=+", false),
    HC("火车", LifeInfoActivity.class, "https://touch.train.qunar.com/train_touch/index.html#/?from=touchindex&bd_source=&ouid=", false);

    /**
     * description：标题对应枚举集合
     */
    private static final Map<String, HomeSearchEnum> mTitleMap = new HashMap<>();

    static {
        // Runs after every constant is constructed, because enum constants are initialized before
        // later static initializers. If a title were repeated, the later constant would replace
        // the earlier one in the map.
        for (HomeSearchEnum homeSearchEnum : HomeSearchEnum.values()) {
            mTitleMap.put(homeSearchEnum.getTitle(), homeSearchEnum);
        }
    }

    private String title;
    /**
     * Raw Class of the activity to launch; the enum only stores it and never starts it.
     */
    private Class clazz;
    /**
     * Despite the name, this holds an address, an asset page, a label or an empty string, as the
     * constants show.
     */
    private String url;
    private boolean isPermission;//true应该做是否完成登陆的判断，false不用

    HomeSearchEnum(String title, Class clazz, String url, boolean isPermission) {
        this.title = title;
        this.clazz = clazz;
        this.url = url;
        this.isPermission = isPermission;
    }

    public String getTitle() {
        return title;
    }

    public Class getClazz() {
        return clazz;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPermission() {
        return isPermission;
    }

    /**
     * Returns the shared map itself rather than a copy, so any change made through it affects
     * every later lookup.
     */
    public static Map<String, HomeSearchEnum> getTitleMap() {
        return mTitleMap;
    }
}
