/*
 * Holds one live weather report, all as strings, and formats some fields for display. getDescribe
 * joins temperature and weather, and three getters append a unit suffix. toString prints the raw
 * values without those suffixes.
 */
package com.sellatro.safelytaxi.entry.life;

public class WeatherBean {

    /**
     * 省份名称
     */
    private String province;
    private String city;
    private String adcode;
    /**
     * 天气现象（汉字描述）
     */
    private String weather;
    /**
     * 实时气温，单位：摄氏度
     */
    private String temperature;
    /**
     * 风向描述
     */
    private String winddirection;
    /**
     * 风力级别，单位：级
     */
    private String windpower;
    /**
     * 空气湿度
     */
    private String humidity;
    /**
     * 数据发布的时间
     */
    private String reporttime;

    /**
     * Temperature "25" with weather "晴" gives "25℃  晴", with two spaces between the parts; a null
     * field appears as "null".
     */
    public String getDescribe() {
        return temperature + "℃  " + weather;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWinddirection() {
        // Concatenation never returns null: a null direction becomes "null方向", and the power and
        // humidity getters below behave the same way.
        return winddirection + "方向";
    }

    public String getWindpower() {
        return windpower + "级";
    }

    public String getHumidity() {
        // Appends a percent sign, so a stored "60" reads as "60%"; getWindpower likewise turns "3"
        // into "3级".
        return humidity + "%";
    }

    public String getReporttime() {
        return reporttime;
    }

    @Override
    public String toString() {
        return "WeatherBean{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", adcode='" + adcode + '\'' +
                ", weather='" + weather + '\'' +
                ", temperature='" + temperature + '\'' +
                ", winddirection='" + winddirection + '\'' +
                ", windpower='" + windpower + '\'' +
                ", humidity='" + humidity + '\'' +
                ", reporttime='" + reporttime + '\'' +
                '}';
    }
}
