/*
 * Collects invoice details for a company or a person and submits them in one server call. The tab
 * bar picks the kind. Tab 0 shows mOtherView and requires a taxpayer code of at least 15
 * characters; tab 1 hides mOtherView and fills the name with "个人" when it is empty. The check box
 * only shows or hides mMoreView. On submit, fields are checked in a fixed order, the first empty
 * required one stops with a toast, and a success reply closes the screen.
 */
package com.sellatro.safelytaxi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.http.Online.OnlineClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：
 * <p>代填开发票</p>
 */
public class FillOutActivity extends BaseActivity {

    @BindView(R.id.fill_out_other)
    View mOtherView;
    @BindView(R.id.fill_out_actionbar)
    TabLayout mActionbar;
    @BindView(R.id.fill_out_company)
    EditText mCompany;
    @BindView(R.id.fill_out_code)
    EditText mCode;
    @BindView(R.id.fill_out_address)
    EditText mAddress;
    @BindView(R.id.fill_out_telephone)
    EditText mTelephone;
    @BindView(R.id.fill_out_bank)
    EditText mBank;
    @BindView(R.id.fill_out_bankid)
    EditText mBankId;
    @BindView(R.id.fill_out_phone)
    EditText mPhone;
    @BindView(R.id.fill_out_email)
    EditText mEmail;
    @BindView(R.id.fill_out_sum)
    EditText mSum;
    @BindView(R.id.fill_out_box)
    CheckBox mCheckBox;
    @BindView(R.id.fill_out_more)
    View mMoreView;

    /**
     * Tab positions, compared with getSelectedTabPosition and also sent to the server as the
     * invoice type text.
     */
    private static final int FILL_OUT_TYPE_COM = 0;
    private static final int FILL_OUT_TYPE_PES = 1;
    /**
     * One shared formatter for the submit time; MM is the month and mm the minutes.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);//注意月份是MM

    public static void start(Context context) {
        context.startActivity(new Intent(context, FillOutActivity.class));
    }

    /**
     * 界面初始化操作
     */
    @Override
    protected void initView() {
        setToolbar("代填开票信息", true);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_fill_out;
    }

    /**
     * 界面业务逻辑
     */
    @Override
    protected void business() {
        mActionbar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case FILL_OUT_TYPE_COM:
                        mOtherView.setVisibility(View.VISIBLE);
                        // Clears only the exact placeholder, so a name the user typed survives
                        // switching back to tab 0.
                        if (TextUtils.equals(mCompany.getText(), "个人")) {
                            mCompany.setText("");
                        }
                        break;
                    case FILL_OUT_TYPE_PES:
                        mOtherView.setVisibility(View.GONE);
                        // Fills the placeholder only into an empty name, so a typed name is kept;
                        // with the placeholder, the name check in fillOutInvoice passes.
                        if (TextUtils.isEmpty(mCompany.getText())) {
                            mCompany.setText("个人");
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> mMoreView.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        // Forces the box unchecked; the listener above runs only if this changes its state.
        mCheckBox.setChecked(false);
    }

    @OnClick({R.id.fill_out_action})
    public void onClick(View v) {
        fillOutInvoice();
    }

    /**
     * 填写发票信息
     */
    private void fillOutInvoice() {
        if (TextUtils.isEmpty(mCompany.getText())) {
            ToastUtil.showToast(this, "请输入名称");
            return;
        }
        if (mActionbar.getSelectedTabPosition() == FILL_OUT_TYPE_COM) {
            if (TextUtils.isEmpty(mCode.getText())) {
                ToastUtil.showToast(this, "请输入纳税人编码");
                return;
            }
            // Checks length only: a 14-character code fails and 15 or more pass. The code is not
            // checked at all on tab 1.
            if (mCode.getText().length() < 15) {
                ToastUtil.showToast(this, "识别码格式错误");
                return;
            }
        }
        if (TextUtils.isEmpty(mPhone.getText())) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(mEmail.getText())) {
            ToastUtil.showToast(this, "请输入邮箱地址");
            return;
        }
        if (TextUtils.isEmpty(mSum.getText())) {
            ToastUtil.showToast(this, "请输入开票金额");
            return;
        }

        showProgress(getString(R.string.common_up_data), true, null);
        // Every field is sent as text, including those hidden on tab 1. Two positions are fixed
        // empty strings, the type is the tab position as text (for example "1" for a person), and
        // the time is the device's current local time.
        OnlineClient.getInstance()
                .fillOutInvoice(
                        mCompany.getText().toString(),
                        mCode.getText().toString(),
                        mAddress.getText().toString(),
                        mTelephone.getText().toString(),
                        mBank.getText().toString(),
                        mBankId.getText().toString(),
                        mPhone.getText().toString(),
                        mEmail.getText().toString(),
                        mSum.getText().toString(),
                        "",
                        mActionbar.getSelectedTabPosition() + "",
                        "",
                        format.format(new Date())
                )
                .subscribe(newSubscriber(defaultRequestBean -> {
                    // Progress is stopped and the screen closed only on success; otherwise the
                    // user stays on the filled form.
                    stopProgress();
                    finish();
                }));

    }
}
