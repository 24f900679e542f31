/*
 * Builds and immediately shows a non-cancelable registration form with the user's phone, a
 * send-code button and a code field, at 80% of the screen width. It makes no network calls itself:
 * the send button and the positive action forward to the AikaiCallback that the caller sets after
 * create returns. Because the dialog is shown inside the constructor, the null checks drop any
 * clicks that arrive before setOnAikaiCallback.
 */
package com.sellatro.safelytaxi.ui.service;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.ui.account.RegisterActivity;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

public class AikaiDialog {

    private static final String ACTION_POSITIVE = "注册";
    private static final String ACTION_NEGATIVE = "取消";

    /**
     * The dialog is already on screen when this returns. Callers chain setOnAikaiCallback on the
     * result.
     */
    public static AikaiDialog create(Activity activity) {
        return new AikaiDialog(activity);
    }

    private Activity mActivity;
    private MaterialDialog.Builder mBuilder;

    private TextView mPhone, mSendView, mCode;
    private UserBean mUserBean;
    private MaterialDialog mDialog;

    private AikaiCallback mAikaiCallback;

    private AikaiDialog(Activity activity) {
        this.mActivity = activity;
        mUserBean = UserInfoUtil.getUser(mActivity);
        mBuilder = new MaterialDialog.Builder(activity);
        mBuilder.positiveText(ACTION_POSITIVE);
        mBuilder.negativeText(ACTION_NEGATIVE);
        mBuilder.neutralColor(activity.getResources().getColor(R.color.oranges));
        // cancelable(false) blocks back and outside-touch dismissal. Together with
        // autoDismiss(false), button presses leave the form open, and in this class only the
        // negative action calls dismiss.
        mBuilder.cancelable(false);
        mBuilder.autoDismiss(false);
        mBuilder.title("注册");
        mBuilder.titleGravity(GravityEnum.CENTER);
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_aikai, null);
        mPhone = v.findViewById(R.id.aikai_phone);
        mSendView = v.findViewById(R.id.aikai_send);
        mCode = v.findViewById(R.id.aikai_code);
        // false keeps the custom view from being wrapped in a scroll view.
        mBuilder.customView(v, false);
        mBuilder.onPositive((dialog, which) -> {
            // Empty input is rejected with a toast. Any non-empty text is passed on with no format
            // check.
            if (TextUtils.isEmpty(mCode.getText())) {
                ToastUtil.showCenterToast(mActivity, "请输入验证码");
                return;
            }
            if (mAikaiCallback != null) {
                mAikaiCallback.register(mCode.getText().toString());
            }
        });
        mBuilder.onNegative((dialog, which) -> mDialog.dismiss());

        mSendView.setOnClickListener(view -> {
            if (mAikaiCallback != null) {
                // Hands over the send view itself so the activity can disable it and run the
                // countdown text on it.
                mAikaiCallback.sendCode(mSendView);
            }
        });
        mBuilder.onNeutral((dialog, which) -> RegisterActivity.start(mActivity));

        mDialog = mBuilder.build();
        // Width is set after build and before show. A 1080-pixel-wide display gives an 864-pixel
        // dialog, and the int cast drops any fraction.
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        //设置成屏幕宽度的80%
        p.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(p);
        // Shown for display only. The phone sent to the server comes from the activity's own
        // UserBean.
        mPhone.setText(mUserBean.getPhone());
        mDialog.show();
    }

    public void setOnAikaiCallback(AikaiCallback callback) {
        this.mAikaiCallback = callback;
    }

    public interface AikaiCallback {
        /**
         * 发送验证码
         */
        void sendCode(TextView send);

        /**
         * 注册
         *
         * @param code 验证码
         */
        void register(String code);
    }


}
