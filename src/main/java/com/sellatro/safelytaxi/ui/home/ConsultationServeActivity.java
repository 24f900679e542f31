/*
 * Shows one bold, link-enabled text block built from the serve_content string, in which every
 * number after the matched prefix becomes tappable. Tapping a number opens a confirmation dialog.
 * Confirming stores the number in mNumber and asks PermissionUtil for CALL_PHONE with request code
 * TAKE_CALL_PHONE. On a grant, through the PermissionUtil listener or through
 * onRequestPermissionsResult, callPhone dials mNumber with ACTION_CALL; a denial shows a toast.
 */
package com.sellatro.safelytaxi.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.PermissionUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConsultationServeActivity extends BaseActivity {

    public static void start(Context context){
        Intent intent = new Intent(context, ConsultationServeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.consultation_serve_content)
    LinearLayout mContentView;

    /**
     * Activity reference used by CallTelephone, whose onClick needs an Activity for the dialog and
     * the permission request.
     */
    private Activity mActivity;

    private PermissionUtil mPermissionUtil;
    /**
     * Number from the last confirmed dialog. callPhone reads it only after the permission result
     * arrives, so it must be set before the request is made.
     */
    private String mNumber;
    /**
     * Request code linking the request made in CallTelephone to the check in
     * onRequestPermissionsResult; the two must match.
     */
    private final int TAKE_CALL_PHONE = 555;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_consultation_serve;
    }

    @Override
    protected void initView() {
        setToolbar("出租车服务大楼服务", true);

        mPermissionUtil = new PermissionUtil();
        mPermissionUtil.setOnGrantedListener(requestCode -> callPhone());
        mActivity = this;
    }

    @Override
    protected void business() {
        onAnalysis();
    }

    private void onAnalysis() {
        // The argument to just() is computed when this line runs, on the calling thread. observeOn
        // then delivers it on the main thread, where the TextView is created and added.
        Observable.just(setSpannableString(new SpannableString(getString(R.string.serve_content)))).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newSubscriber(spannableString -> {
                    TextView item = new TextView(this);
                    item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    item.setText(spannableString);
                    // LinkMovementMethod routes taps on the spans to CallTelephone.onClick;
                    // without it the numbers would show but not respond.
                    item.setMovementMethod(LinkMovementMethod.getInstance());
                    item.setHighlightColor(Color.parseColor("#ff0000"));
                    mContentView.addView(item);
                }));
    }

    /**
     * Both the parameter's text and message come from serve_content, so offsets found in message
     * are valid positions in spannableString. Example: "电话:12345" matched from s to s+8 gets a
     * span from s+3 to s+8, covering just the five digits.
     */
    private SpannableString setSpannableString(SpannableString spannableString) {
        String message = getString(R.string.serve_content);
        StringBuilder stringBuilder = new StringBuilder(message);
        Pattern compile = Pattern.compile("电话:\\d+"); //正则表达式部分：\d+表示最大连续匹配；所有电话号加上前缀电话:
        Matcher matcher = compile.matcher(stringBuilder);

        while (matcher.find()) {
            int startNum = matcher.start();
            int endNum = matcher.end();
            // The +3 skips the three-character prefix, so both the span and the dialed number are
            // digits only.
            CallTelephone urlSpan = new CallTelephone(message.substring(startNum + 3, endNum));
            spannableString.setSpan(urlSpan, startNum + 3, endNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * URLSpan whose URL is the bare digits. Overriding onClick replaces the default link opening
     * with a confirm-then-request flow.
     */
    private class CallTelephone extends URLSpan {
        private String mPhone;

        private CallTelephone(String phone) {
            super(phone);
            mPhone = phone;
        }

        @Override
        public void onClick(View widget) {
            CommonDialog.create(mActivity)
                    .setTitle("提示")
                    .setContent("确定拨打" + mPhone)
                    .setPositive("拨号", dialog -> {
                        // Stored before the request because the grant arrives later, in a separate
                        // callback that only has mNumber to work from.
                        mNumber = mPhone;
                        mPermissionUtil.requestPermission(mActivity, Manifest.permission.CALL_PHONE,
                                "拨打电话需要权限,请授权!", TAKE_CALL_PHONE);
                    }).show();
        }
    }

    @SuppressLint("MissingPermission")
    private void callPhone() {
        // Returns without dialing if a grant arrives before any number has been chosen.
        if (TextUtils.isEmpty(mNumber)) return;
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mNumber));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches the single permission requested; other
        // request codes get nothing beyond the super call above.
        if (requestCode == TAKE_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限申请成功
                callPhone();
            } else {
                ToastUtil.showToast(ConsultationServeActivity.this, "拒绝权限将导致该功能无法使用!");
            }
        }
    }

}
