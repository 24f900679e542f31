/*
 * Shows a help screen whose text comes from one string resource, with every "电话:" followed by
 * digits turned into a tappable phone number. business builds the styled text on an IO thread,
 * then adds it to mContentView as a bold TextView on the main thread. Tapping a number opens a
 * confirm dialog; confirming saves the digits into mNumber and asks for the call permission under
 * request code TAKE_CALL_PHONE. Once the permission is granted, the PermissionUtil listener or
 * onRequestPermissionsResult runs callPhone, which reads mNumber, so a dialog must have set it
 * first.
 */
package com.sellatro.compositetaxi.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.utils.PermissionUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConsultationServeActivity extends BaseActivity {


    @BindView(R.id.consultation_serve_content)
    LinearLayout mContentView;

    private Activity mActivity;
    private String mNumber;
    private PermissionUtil mPermissionUtil;
    /**
     * Request code shared by the permission request in CallTelephone and the check in
     * onRequestPermissionsResult, so both must use this same value.
     */
    private final int TAKE_CALL_PHONE = 555;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConsultationServeActivity.class));
    }

    @Override
    protected void initView() {
        setToolbar("出租车服务大楼服务", true);
        mPermissionUtil = new PermissionUtil();
        // The granted listener dials whatever number the last confirmed dialog stored in mNumber,
        // not a number passed with the callback.
        mPermissionUtil.setOnGrantedListener(requestCode -> callPhone());
        // Kept so the inner span class can build dialogs and request permissions against this
        // activity.
        mActivity = this;
    }

    @Override
    protected void business() {
        onAnalysis();
    }


    private void onAnalysis() {
        Observable.create((Subscriber<? super SpannableString> subscriber) -> {
            subscriber.onNext(setSpannableString(new SpannableString(getString(R.string.serve_content))));
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newSubscriber(spannableString -> {
                    TextView content = new TextView(this);
                    content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    content.setText(spannableString);
                    // Without LinkMovementMethod the TextView does not pass taps to its URL spans,
                    // so the numbers would not respond.
                    content.setMovementMethod(LinkMovementMethod.getInstance());
                    content.setHighlightColor(Color.parseColor("#ff0000"));
                    mContentView.addView(content);
                }));
    }

    /**
     * Match offsets come from a fresh copy of the resource string, so they line up with the passed
     * SpannableString only because both are read from R.string.serve_content.
     */
    private SpannableString setSpannableString(SpannableString spannableString) {
        String target = getString(R.string.serve_content);
        StringBuilder stringBuilder = new StringBuilder(target);
        final Pattern digitPattern = Pattern.compile("电话:\\d+");
        Matcher matcher = digitPattern.matcher(stringBuilder);
        while (matcher.find()) {
            int start = matcher.start();
            // Arguments are evaluated left to right, so start += 3 both cuts out the digits for
            // the span's URL and moves the span start; a match over 10..24 gives a URL from
            // characters 13..24 and a span over 13..24.
            int end = matcher.end();
            // Skip the "电话:" prefix so only the digits become clickable
            spannableString.setSpan(new CallTelephone(target.substring(start += 3, end)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_consultation_serve;
    }

    /**
     * Overrides URLSpan's click so a tap asks for confirmation instead of acting on the URL
     * directly; the digits are kept in mPhone.
     */
    private class CallTelephone extends URLSpan {

        private String mPhone;

        private CallTelephone(String url) {
            super(url);
            mPhone = url;
        }

        @Override
        public void onClick(View widget) {
            CommonDialog.create(mActivity)
                    .setTitle("提示")
                    .setContent("确定拨打" + mPhone)
                    .setPositive("拨号", v -> {
                        // Must be stored before the permission request, because the grant path
                        // reads mNumber rather than this span.
                        mNumber = mPhone;
                        mPermissionUtil.requestPermission(mActivity, Manifest.permission.CALL_PHONE, "拨打电话需要权限,请授权!", TAKE_CALL_PHONE);
                    }).show();
        }

    }

    /**
     * ACTION_CALL places the call without showing the dialer first; the lint check is suppressed
     * because callPhone is reached only from the permission-granted paths.
     */
    @SuppressLint("MissingPermission")
    private void callPhone() {
        // Stops a grant callback that arrives before any number was confirmed from starting a
        // call.
        if (TextUtils.isEmpty(mNumber)) return;
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mNumber)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == TAKE_CALL_PHONE) {
            // An empty results array counts as denied.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) callPhone();
            else ToastUtil.showToast(this, "拒绝权限将导致该功能无法使用!");
        }
    }
}
