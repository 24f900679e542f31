/*
 * Builds and immediately shows a non-cancelable registration dialog, sized to 80% of screen width,
 * holding the current user's phone, a verification-code field and a send button. User actions go
 * to an AikaiCallback set after create(). The send button passes its TextView to sendCode, and the
 * positive button passes the entered code to register once it is non-empty.
 */
package com.sellatro.compositetaxi.ui.account;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.util.UserInfoUtil;

public class AikaiDialog {

    private static final String ACTION_POSITIVE = "注册";
    private static final String ACTION_NEGATIVE = "取消";

    private TextView mPhone, mSendView, mCode;
    private MaterialDialog mDialog;
    private MaterialDialog.Builder mBuilder;
    private Activity mActivity;
    private UserBean mUserBean;
    /**
     * Null until setOnAikaiCallback is called; clicks before then are ignored by the null checks.
     */
    private AikaiCallback mAikaiCallback;

    public interface AikaiCallback {
        /**
         * Receives the send view itself, so the caller can update it directly.
         */
        void sendCode(TextView textView);

        void register(String code);

    }

    public static AikaiDialog create(Activity activity) {
        return new AikaiDialog(activity);
    }


    /**
     * The dialog is shown from the constructor, so the callback can only be attached once the
     * dialog is already visible.
     */
    private AikaiDialog(final Activity activity) {
        this.mActivity = activity;
        this.mUserBean = UserInfoUtil.getUser(activity);
        this.mBuilder = new MaterialDialog.Builder(activity);
        mBuilder.positiveText(ACTION_POSITIVE);
        mBuilder.negativeText(ACTION_NEGATIVE);
        mBuilder.neutralColor(activity.getResources().getColor(R.color.orange));
        mBuilder.cancelable(false);
        // With autoDismiss off, the positive button leaves the dialog open; only the negative
        // button dismisses it here.
        mBuilder.autoDismiss(false);
        mBuilder.title("注册");
        mBuilder.titleGravity(GravityEnum.CENTER);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_aikai, null);
        mPhone = contentView.findViewById(R.id.aikai_phone);
        mSendView = contentView.findViewById(R.id.aikai_send);
        mCode = contentView.findViewById(R.id.aikai_code);
        mBuilder.customView(contentView, false);
        mBuilder.onPositive((dialog, which) -> {
            // An empty code shows a centered toast and skips the callback.
            if(TextUtils.isEmpty(mCode.getText())){
                ToastUtil.showCenterToast(mActivity, "请输入验证码");
                return;
            }
            if(mAikaiCallback!=null){
                mAikaiCallback.register(mCode.getText().toString());
            }
        });
        mBuilder.onNegative((dialog, which) -> {
            mDialog.dismiss();
        });
        mSendView.setOnClickListener(view -> {
            if(mAikaiCallback!=null){
                mAikaiCallback.sendCode(mSendView);
            }
        });
        mBuilder.onNeutral((dialog, which) -> RegisterActivity.start(activity));
        mDialog = this.mBuilder.build();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080-pixel-wide display gives a dialog width of 864 pixels.
        params.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(params);
        // mUserBean comes from UserInfoUtil.getUser in the constructor and is dereferenced here
        // without a check.
        mPhone.setText(mUserBean.getPhone());
        mDialog.show();
    }

    public void setOnAikaiCallback(AikaiCallback aikaiCallback) {
        this.mAikaiCallback = aikaiCallback;
    }


}
