/*
 * Shows and edits the driver's profile form. business fills the form from the stored user, or
 * opens it for editing when no name is stored; the action button then switches between unlocking
 * the form and submitting it. Submitting checks the name, ID number and driver type, uploads the
 * profile, and chains a fresh login whose returned user is saved. Login type 2 is then recorded
 * and an EventBus event asks other screens to refresh. A passing ID number check also overwrites
 * birthday and sex from the number.
 */
package com.sellatro.compositetaxi.ui.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.compositetaxi.BaseApplication;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.entry.EventBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.view.ProhibitView;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息：查看与完善(提交后重新登录取回服务器保存的用户信息)
 */
public class DetailsActivity extends BaseActivity {

    /**
     * No extras are passed; the screen reads everything it shows from UserInfoUtil.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DetailsActivity.class));
    }

    @BindView(R.id.details_container)
    ProhibitView mProhibitView;         // 整个表单
    @BindView(R.id.details_account)
    TextView mAccount;                  // 账号
    @BindView(R.id.detail_name)
    EditText mName;                     // 姓名
    @BindView(R.id.detail_sex)
    RadioGroup mSex;                    // 性别
    @BindView(R.id.detail_address)
    TextView mAddress;                  // 地址(收起时显示)
    @BindView(R.id.detail_address_details)
    EditText mAddressDetails;           // 详细地址
    @BindView(R.id.detail_address_arr)
    ImageView mAddressArr;              // 地址箭头
    @BindView(R.id.detail_birthday)
    EditText mBirthday;                 // 出生日期
    @BindView(R.id.detail_number)
    EditText mNumber;                   // 身份证号码
    @BindView(R.id.detail_number_verify)
    TextView mNumberVerify;             // 身份证校验
    @BindView(R.id.detail_cphm)
    EditText mCphm;                     // 车牌号 -> 省份简称
    @BindView(R.id.detail_cphm_container)
    View mCphmContainer;                // 车牌号
    @BindView(R.id.detail_cphm_input)
    EditText mCphmInput;                // 车牌号 -> 号码
    @BindView(R.id.details_action)
    TextView mRedact;                   // 编辑/提交
    @BindView(R.id.detail_other)
    TextView mOther;                    // 邀请码
    @BindView(R.id.detail_type_online)
    CheckBox mOnline;                   // 网约车
    @BindView(R.id.detail_type_cruise)
    CheckBox mCruise;                   // 巡游车
    @BindView(R.id.detail_other_container)
    View mOtherView;                    // 邀请码
    @BindView(R.id.detail_address_details_container)
    View mAddressView;                  // 详细地址
    @BindView(R.id.detail_detail_container)
    ProhibitView mDetailView;           // 从业信息
    @BindView(R.id.detail_type_container)
    LinearLayout mTypeView;             // 驾驶员类型
    @BindView(R.id.address_hint)
    View mAddressHint;                  // 地址说明

    /**
     * 注册来源: 综合版
     */
    private static final int DETAIL_TYPE = 1;

    /**
     * True while the form accepts input; decides whether the action button submits or only unlocks
     * the form.
     */
    private boolean mIsEdit;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_details;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("个人信息", true);
    }

    @Override
    protected void business() {
        // The account shows the stored phone whether or not a profile exists.
        mAccount.setText(UserInfoUtil.getPhone(this));
        UserBean user = UserInfoUtil.getUser(this);
        // No stored user, or a stored user with no name, counts as a new profile: the form opens
        // editable and nothing else is filled.
        if (user == null || TextUtils.isEmpty(user.getName())) {
            setEdit(true);
            return;
        }
        mName.setText(user.getName());
        mNumber.setText(user.getIdNumber());
        // Re-running the check fills birthday, sex and the check label from the stored ID number.
        onVerifyNumber();
        // The stored plate is split after its second character, so "AB123" becomes "AB" and "123";
        // a value of two characters or fewer leaves both fields unchanged.
        if (!TextUtils.isEmpty(user.getCph()) && user.getCph().length() > 2) {
            mCphm.setText(user.getCph().substring(0, 2));
            mCphmInput.setText(user.getCph().substring(2));
        }
        setEdit(false);
    }

    @OnClick({R.id.detail_number_verify, R.id.details_action, R.id.address_hint, R.id.detail_hint,
            R.id.detail_cphm_verify, R.id.detail_address_container, R.id.detail_detail_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_number_verify:
                if (!onVerifyNumber()) {
                    ToastUtil.showToast(this, "请输入正确的身份证号码");
                }
                break;
            case R.id.details_action:
                // The same button unlocks the form on one tap and submits on the next.
                if (mIsEdit) {
                    postDetail();
                } else {
                    setEdit(true);
                }
                break;
            case R.id.address_hint:
                CommonDialog.create(this).setTitle("提示").setContent("请填写您的常住地址,如:XX区XX路XX号").setNegative("", null).show();
                break;
            case R.id.detail_hint:
                CommonDialog.create(this).setTitle("提示").setContent("网约车与巡游车驾驶员可同时勾选,车牌号码请点击校验").setNegative("", null).show();
                break;
            case R.id.detail_cphm_verify:
                verifyNumber();
                break;
            case R.id.detail_address_container:
                // 展开/收起详细地址
                boolean isShow = mAddressView.getVisibility() == View.VISIBLE;
                // Each toggle also copies the detailed address into the summary line, so the
                // collapsed row shows what was typed. The arrow turns to 90 degrees when the
                // section opens and back to 0 when it closes.
                mAddressView.setVisibility(isShow ? View.GONE : View.VISIBLE);
                mAddressArr.setRotation(isShow ? 0 : 90);
                mAddress.setText(mAddressDetails.getText());
                break;
            case R.id.detail_detail_action:
                // 展开/收起从业信息
                mDetailView.setVisibility(mDetailView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * 编辑状态切换
     */
    private void setEdit(boolean isEdit) {
        mIsEdit = isEdit;
        // The editable state is handed to the form container through setChildClickable, rather
        // than field by field.
        mProhibitView.setChildClickable(isEdit);
        mRedact.setText(isEdit ? "提交" : "编辑");
    }

    /**
     * 校验身份证号码,并由号码填写出生日期和性别
     */
    private boolean onVerifyNumber() {
        String number = mNumber.getText().toString().trim();
        // Only the shape is tested: 17 digits followed by a digit or X/x.
        if (!number.matches("\\d{17}[\\dXx]")) {
            mNumberVerify.setText("校验");
            return false;
        }
        // Characters 6 to 13 hold the birth date: "000000199003071234" gives "1990-03-07".
        mBirthday.setText(number.substring(6, 10) + "-" + number.substring(10, 12) + "-" + number.substring(12, 14));
        // The seventeenth character decides sex: odd selects male, even selects female. In the
        // example above it is '3', so male is checked.
        mSex.check((number.charAt(16) - '0') % 2 == 1 ? R.id.detail_sex_man : R.id.detail_sex_woman);
        mNumberVerify.setText("已校验");
        return true;
    }

    /**
     * 车牌号码校验
     */
    private void verifyNumber() {
        // The province part and the number part are joined with no separator.
        String cph = mCphm.getText().toString().trim() + mCphmInput.getText().toString().trim();
        // Only the number part is required; the province part may be empty.
        if (TextUtils.isEmpty(mCphmInput.getText())) {
            ToastUtil.showToast(this, "请输入车牌号码");
            return;
        }
        showProgress(getString(R.string.common_up_data), true, null);
        // The server's result is shown directly as a toast, and the progress dialog closes first.
        OnlineClient.getInstance().verifyNumber(cph).subscribe(newSubscriber(result -> {
            stopProgress();
            ToastUtil.showToast(this, result);
        }));
    }

    /**
     * 提交个人信息
     */
    private void postDetail() {
        // Checks stop at the first failure, each with its own toast, before any request is sent.
        if (TextUtils.isEmpty(mName.getText())) {
            ToastUtil.showToast(this, "请输入姓名");
            return;
        }
        // This call also rewrites birthday and sex from the number, so those derived values are
        // what gets submitted.
        if (!onVerifyNumber()) {
            ToastUtil.showToast(this, "请输入正确的身份证号码");
            return;
        }
        // At least one type must be ticked, so the sum computed next is 1, 2 or 3; with both boxes
        // ticked it is 1 + 2 = 3.
        if (!mOnline.isChecked() && !mCruise.isChecked()) {
            ToastUtil.showToast(this, "请选择驾驶员类型");
            return;
        }
        // 驾驶员类型: 1 巡游车, 2 网约车, 3 两者
        int sjlx = (mCruise.isChecked() ? 1 : 0) + (mOnline.isChecked() ? 2 : 0);
        String phone = UserInfoUtil.getPhone(this);
        // The plate is sent only when the number part is filled; otherwise an empty string goes
        // out, even if a province is entered.
        String cph = TextUtils.isEmpty(mCphmInput.getText()) ? "" : mCphm.getText().toString().trim() + mCphmInput.getText().toString().trim();
        showProgress(getString(R.string.common_up_data), true, null);
        // Arguments go in this order: name, phone, sex (1 for male, 2 otherwise), birthday, ID
        // number, plate, address, invitation code, driver type and source. After the upload
        // succeeds, flatMap logs in again with the device UUID and the stored phone and password.
        // Only that login's response reaches the subscriber.
        OnlineClient.getInstance()
                .postDetail(mName.getText().toString().trim(), phone,
                        mSex.getCheckedRadioButtonId() == R.id.detail_sex_man ? 1 : 2,
                        mBirthday.getText().toString(), mNumber.getText().toString().trim(), cph,
                        mAddressDetails.getText().toString().trim(), mOther.getText().toString().trim(), sjlx, DETAIL_TYPE)
                .flatMap(s -> OnlineClient.getInstance().login(AppInfoUtil.getUUID(), phone, UserInfoUtil.getPassword(this)))
                .subscribe(newSubscriber(data -> {
                    stopProgress();
                    // The user returned by login replaces the stored one, so the next business
                    // call fills the form from what the server saved.
                    UserInfoUtil.saveUser(this, data.getUserMsgBackEn());
                    // Login type 2 is written both to storage and to the running application.
                    UserInfoUtil.saveLoginType(this, 2);
                    BaseApplication.getInstance().setLoginType(2);
                    // Status 0 with no payload, so receivers get null from getData.
                    EventBus.getDefault().post(new EventBean(0, "主界面更新"));
                    ToastUtil.showToast(this, "提交成功");
                    finish();
                }));
    }
}
