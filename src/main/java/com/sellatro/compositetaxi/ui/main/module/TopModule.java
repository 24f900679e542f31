/*
 * Shows the home screen's top area, which holds an auto-scrolling banner and a row of shortcut
 * buttons that open web pages or service screens. Every banner tap and shortcut tap first asks the
 * host, through TopModuleListener, whether permission is granted, so the listener must be set
 * before the user can tap. Two actions send a request through OnlineClient with the stored phone
 * and user data, show a progress dialog, and pick the next screen from the answer. The request
 * sent last is kept so that stopPage can cancel it along with the banner loop.
 */
package com.sellatro.compositetaxi.ui.main.module;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellatro.commonlib.http.HttpErrorHandler;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.TopPagerAdapter;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.account.DetailsActivity;
import com.sellatro.compositetaxi.ui.item.YQActivity;
import com.sellatro.compositetaxi.ui.main.AikaiActivity;
import com.sellatro.compositetaxi.ui.main.AikaiBillActivity;
import com.sellatro.compositetaxi.ui.main.HomeMenuEnum;
import com.sellatro.compositetaxi.ui.main.WebActivity;
import com.sellatro.compositetaxi.util.UserInfoUtil;
import com.zhpan.bannerview.BannerViewPager;

import java.util.Arrays;

import rx.Subscription;

public class TopModule extends LinearLayout {
    @BindView(R.id.module_top_container)
    BannerViewPager mViewPager;

    /**
     * One progress dialog is shared by both requests, and showProgress reuses it while it is
     * showing.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The check or look-up request last sent.
     */
    private Subscription mSubscription;

    private TopModuleListener mTopModuleListener;

    public TopModule(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.main_module_top, this);
        ButterKnife.bind(this, view);

        // The banner advances every 5000 ms and shows two pages, in the order of the list passed
        // to create.
        mViewPager.showIndicator(true).setInterval(5000).setIndicatorColor(getContext().getResources().getColor(R.color.light_grey),
                getContext().getResources().getColor(R.color.grey)).
                setHolderCreator(() -> new TopPagerAdapter()).setOnPageClickListener(position -> {
            // Permission is checked before any banner page acts.
            if (!mTopModuleListener.isPermission())
                return;

            // Page indexes follow the drawable list. Index 0 is the first image and runs the check
            // request, and index 1 is the second image and looks up the type. Any other position
            // does nothing.
            switch (position) {
                case 0:
                    inquiriesYQ();
                    break;
                case 1:
                    getAikaiType();
                    break;
            }
        }).create(Arrays.asList(R.drawable.main_background_yq, R.drawable.main_background_aikai));
    }

    @OnClick({R.id.module_top_exam, R.id.module_top_aikai, R.id.module_top_print, R.id.module_top_transportation, R.id.module_top_report})
    public void onClick(View view) {
        // This is the same gate as on the banner: without permission, no shortcut opens.
        if (!mTopModuleListener.isPermission())
            return;

        switch (view.getId()) {
            case R.id.module_top_exam:
                // Four shortcuts open the same web base path with different routes, each tagged
                // with its own HomeMenuEnum value. The remaining shortcut shares getAikaiType with
                // the second banner page.
                WebActivity.start(getContext(), HomeMenuEnum.MENU_TOP_MNKS, "http://www.servicehub.example:15001/api-web/#/" + "mnks/mnlx");
                break;
            case R.id.module_top_aikai:
                getAikaiType();
                break;
            case R.id.module_top_print:
                WebActivity.start(getContext(), HomeMenuEnum.MENU_TOP_ZKZDY, "http://www.servicehub.example:15001/api-web/#/" + "dyxx/zkz");
                break;
            case R.id.module_top_report:
                WebActivity.start(getContext(), HomeMenuEnum.MENU_TOP_JSYSB, "http://www.servicehub.example:15001/api-web/#/" + "jsysq/sfxx");
                break;
            case R.id.module_top_transportation:
                WebActivity.start(getContext(), HomeMenuEnum.MENU_TOP_CLYSZSB, "http://www.servicehub.example:15001/api-web/#/" + "clcx/cllogin");
                break;
        }
    }

    /**
     * 进入YQ页面之前的校验请求
     */
    private void inquiriesYQ() {
        showProgress(getContext().getString(R.string.common_up_data));
        // This needs a stored user, whose plate and ID number fields are sent along with the
        // phone.
        UserBean bean = UserInfoUtil.getUser(getContext());
        // The request is kept in mSubscription so that stopPage can cancel it.
        mSubscription = OnlineClient.getInstance().inquiriesYQ(UserInfoUtil.getPhone(getContext()), bean.getCph(), bean.getIdNumber())
                .subscribe(s -> {
                    if (null != mProgressDialog)
                        mProgressDialog.dismiss();

                    // Only an answer exactly equal to the expected success text opens the next
                    // screen. Any other answer becomes the dialog's content, with a button that
                    // opens the details screen so the user can correct the data.
                    if (!TextUtils.equals(s, "验证成功")) {
                        CommonDialog.create(getContext()).setTitle("提示").setContent(s)
                                .setPositive("修改信息", dialog -> DetailsActivity.start(getContext())).show();
                    } else {
                        YQActivity.start(getContext());
                    }
                }, e -> {
                    if (null != mProgressDialog)
                        mProgressDialog.dismiss();
                    HttpErrorHandler.handle(getContext(), e);
                });
    }

    /**
     * 停止模块动画
     */
    public void stopPage() {
        // Stops the banner's five-second automatic paging.
        if (null != mViewPager)
            mViewPager.stopLoop();
        // the screen is going: a request still running answers no one
        if (null != mSubscription)
            mSubscription.unsubscribe();
    }

    /**
     * 获取爱开办事数据
     */
    private void getAikaiType() {
        showProgress(getContext().getString(R.string.common_up_data));
        UserBean bean = UserInfoUtil.getUser(getContext());
        // Only the phone and the ID number are sent, and the answer's getZcjg flag chooses the
        // next screen.
        mSubscription = OnlineClient.getInstance().getAikaiType(UserInfoUtil.getPhone(getContext()), bean.getIdNumber())
                .subscribe(aikaiTypeBean -> {
                    if (null != mProgressDialog) mProgressDialog.dismiss();

                    // true opens the bill screen, and false opens the other service screen.
                    if (aikaiTypeBean.getZcjg()) {
                        AikaiBillActivity.start(getContext());
                    } else {
                        AikaiActivity.start(getContext());
                    }
                }, e -> {
                    if (null != mProgressDialog) mProgressDialog.dismiss();
                    HttpErrorHandler.handle(getContext(), e);
                });
    }

    private void showProgress(String message) {
        // A dialog that is already showing just gets the new message. Otherwise a new cancelable
        // dialog is shown. Cancelling it does not cancel the request.
        if (null != mProgressDialog && mProgressDialog.isShowing())
            mProgressDialog.setMessage(message);
        else {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }
    }

    public void setTopModuleListener(TopModuleListener topModuleListener) {
        mTopModuleListener = topModuleListener;
    }

    /**
     * The host answers isPermission for every banner tap and shortcut tap in this module.
     */
    public interface TopModuleListener {
        boolean isPermission();
    }
}
