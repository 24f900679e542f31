/*
 * Driver profile form. When the login type equals LOGIN_PERMISSION it first shows the stored
 * details read-only; otherwise it opens editable. Submitting checks each field in turn and sends
 * them through OnlineClient.postDetail. It then logs in again with the stored password to fetch
 * the saved profile, stores it, marks the login type, posts an EventBus event and closes. Helper
 * flows check the ID number locally, filling in birthday and sex, ask the server about the plate,
 * and pick province, city and area from an assets JSON file that is kept in memory once read.
 */
package com.sellatro.safelytaxi.ui.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.BaseApplication;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.address.AreaAdapter;
import com.sellatro.safelytaxi.adapter.address.CityAdapter;
import com.sellatro.safelytaxi.adapter.address.ProvinceAdapter;
import com.sellatro.safelytaxi.config.ProjectConfig;
import com.sellatro.safelytaxi.entry.AddressBean;
import com.sellatro.safelytaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;
import com.sellatro.safelytaxi.view.ProhibitView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善个人信息: 已登记的信息先只读显示, 点击修改后可编辑并重新提交
 */
public class DetailsActivity extends BaseActivity {
    /**
     * setEditable switches child clicks on this container and on mDetailView together.
     */
    @BindView(R.id.details_container)
    ProhibitView mProhibitView;
    @BindView(R.id.details_account)
    TextView mAccount;
    @BindView(R.id.detail_name)
    EditText mName;
    @BindView(R.id.detail_sex)
    RadioGroup mSex;
    /**
     * Holds the province, city and area labels joined without separators; the free-text part goes
     * in mAddressDetails.
     */
    @BindView(R.id.detail_address)
    TextView mAddress;
    @BindView(R.id.detail_address_details)
    EditText mAddressDetails;
    @BindView(R.id.detail_address_arr)
    ImageView mAddressArr;
    @BindView(R.id.detail_birthday)
    EditText mBirthday;
    @BindView(R.id.detail_number)
    EditText mNumber;
    @BindView(R.id.detail_number_verify)
    TextView mNumberVerify;
    /**
     * Holds only the first character of the plate, while mCphmInput holds the rest; getCphm joins
     * them.
     */
    @BindView(R.id.detail_cphm)
    EditText mCphm;
    @BindView(R.id.detail_cphm_container)
    View mCphmContainer;
    @BindView(R.id.detail_cphm_input)
    EditText mCphmInput;
    @BindView(R.id.details_action)
    TextView mRedact;
    /**
     * Its text is sent as yqm on every submit, and showDetail hides its row.
     */
    @BindView(R.id.detail_other)
    TextView mOther;
    @BindView(R.id.detail_type_online)
    CheckBox mOnline;
    @BindView(R.id.detail_type_cruise)
    CheckBox mCruise;
    @BindView(R.id.detail_other_container)
    View mOtherView;
    @BindView(R.id.detail_address_details_container)
    View mAddressView;
    @BindView(R.id.detail_detail_container)
    ProhibitView mDetailView;
    @BindView(R.id.detail_type_container)
    LinearLayout mTypeView;
    /**
     * Shown until an address is present, then swapped for mAddressView.
     */
    @BindView(R.id.address_hint)
    View mAddressHint;

    private boolean mHasDetail;//已登记过个人信息
    /**
     * Stays null until the first address dialog, then is reused by later dialogs.
     */
    private List<AddressBean> mAddressList;
    /**
     * Current picks in the dialog; mCity always belongs to the children of mProvince once a city
     * has been tapped.
     */
    private AddressBean mProvince;
    private AddressBean.CityBean mCity;

    public static void start(Context context) {
        Intent intent = new Intent(context, DetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_details;
    }

    @Override
    protected void initView() {
        setToolbar("个人信息", true);
        //选了司机类型才填车牌号
        mOnline.setOnCheckedChangeListener((buttonView, isChecked) -> onTypeChanged());
        // Both boxes share one handler: the plate row shows if either box is checked.
        mCruise.setOnCheckedChangeListener((buttonView, isChecked) -> onTypeChanged());
    }

    @Override
    protected void business() {
        mAccount.setText(UserInfoUtil.getPhone(this));
        // Stored details exist only when the login type already equals LOGIN_PERMISSION.
        mHasDetail = BaseApplication.getInstance().getLoginType() == ProjectConfig.LOGIN_PERMISSION;
        if (mHasDetail) {
            showDetail(UserInfoUtil.getUser(this));
        }
        // Editing starts unlocked only when nothing has been registered yet; otherwise the user
        // must tap the edit action.
        setEditable(!mHasDetail);
    }

    @OnClick({R.id.details_action, R.id.detail_hint, R.id.detail_number_verify, R.id.detail_cphm_verify,
            R.id.detail_address_container, R.id.address_hint, R.id.detail_detail_action})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_action:
                // Unlocks the form, and setEditable also hides this action.
                setEditable(true);
                break;
            case R.id.detail_hint:
                CommonDialog.create(this)
                        .setTitle("提示")
                        .setContent("个人信息仅用于驾驶员身份认证,提交后可在此页修改")
                        .setNegative("", null)
                        .show();
                break;
            case R.id.detail_number_verify:
                verifyNumber();
                break;
            case R.id.detail_cphm_verify:
                verifyCphm();
                break;
            case R.id.detail_address_container:
            case R.id.address_hint:
                showAddressDialog();
                break;
            case R.id.detail_detail_action:
                postDetail();
                break;
        }
    }

    private void setEditable(boolean editable) {
        mProhibitView.setChildClickable(editable);
        mDetailView.setChildClickable(editable);
        // INVISIBLE rather than GONE keeps the arrow's space, so the row does not shift.
        mAddressArr.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        mRedact.setVisibility(editable ? View.GONE : View.VISIBLE);
    }

    private void onTypeChanged() {
        mCphmContainer.setVisibility(mOnline.isChecked() || mCruise.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示已登记的信息, 邀请码只在首次登记时填写
     */
    private void showDetail(UserBean userBean) {
        mName.setText(userBean.getName());
        mSex.check(userBean.getSex() == 1 ? R.id.detail_sex_man : R.id.detail_sex_woman);
        mBirthday.setText(userBean.getBirthday());
        mNumber.setText(userBean.getIdNumber());
        if (!TextUtils.isEmpty(userBean.getAddress())) {
            // The limit of 2 splits at the first space only, so spaces inside the details survive.
            // An address with no space goes entirely into mAddress, and details become empty.
            String[] address = userBean.getAddress().split(" ", 2);
            mAddress.setText(address[0]);
            mAddressDetails.setText(address.length > 1 ? address[1] : "");
            mAddressHint.setVisibility(View.GONE);
            mAddressView.setVisibility(View.VISIBLE);
        }
        // Reads sjlx as bits: 3 checks both boxes, 1 checks cruise only, and 2 checks online only.
        // This mirrors how postDetail sums them.
        mCruise.setChecked((userBean.getSjlx() & 1) != 0);
        mOnline.setChecked((userBean.getSjlx() & 2) != 0);
        if (!TextUtils.isEmpty(userBean.getCph())) {
            // The first character goes to the prefix field and the remainder to the input, the
            // same split that getCphm joins back.
            mCphm.setText(userBean.getCph().substring(0, 1));
            mCphmInput.setText(userBean.getCph().substring(1));
        }
        mOtherView.setVisibility(View.GONE);
    }

    /**
     * 校验身份证号码, 通过后由号码填入出生日期和性别
     */
    private void verifyNumber() {
        // Upper-casing lets a final lowercase x pass the pattern.
        String number = mNumber.getText().toString().toUpperCase();
        if (!isIdNumber(number)) {
            ToastUtil.showToast(this, "请输入正确的身份证号码");
            return;
        }
        // Characters 7 to 14 are read as year, month and day: a run 19900101 becomes 1990-01-01.
        mBirthday.setText(number.substring(6, 10) + "-" + number.substring(10, 12) + "-" + number.substring(12, 14));
        // The 17th character is always a digit under the pattern: odd, such as '3', checks male,
        // and even, such as '4', checks female.
        mSex.check((number.charAt(16) - '0') % 2 == 1 ? R.id.detail_sex_man : R.id.detail_sex_woman);
        mNumberVerify.setText("已验证");
    }

    private boolean isIdNumber(String number) {
        // Checks only the shape, 17 digits followed by a digit or X, not whether the date or the
        // last character fits.
        return number.matches("\\d{17}[\\dX]");
    }

    /**
     * 省份简称 + 号码, 未填号码时为空
     */
    private String getCphm() {
        // An empty number box gives "" even when the prefix is set. Otherwise, prefix plus "a123"
        // becomes the prefix plus "A123".
        return TextUtils.isEmpty(mCphmInput.getText()) ? "" : (mCphm.getText().toString() + mCphmInput.getText().toString()).toUpperCase();
    }

    /**
     * 由服务器校验车牌号是否可以登记
     */
    private void verifyCphm() {
        if (getCphm().isEmpty()) {
            ToastUtil.showToast(this, "请输入车牌号码");
            return;
        }
        // The progress dialog stays up until the reply; on success the server's string is shown as
        // a toast.
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance().verifyNumber(getCphm())
                .subscribe(newSubscriber(result -> {
                    stopProgress();
                    ToastUtil.showToast(this, result);
                }));
    }

    /**
     * 省市区选择
     */
    private void showAddressDialog() {
        // The file is read and parsed only once; later dialogs reuse the list, including the
        // selection flags set before.
        if (mAddressList == null) {
            mAddressList = readAddress();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_address, null);
        RecyclerView provinceView = view.findViewById(R.id.address_province);
        RecyclerView cityView = view.findViewById(R.id.address_city);
        RecyclerView areaView = view.findViewById(R.id.address_area);
        provinceView.setLayoutManager(new LinearLayoutManager(this));
        cityView.setLayoutManager(new LinearLayoutManager(this));
        areaView.setLayoutManager(new LinearLayoutManager(this));
        ProvinceAdapter provinceAdapter = new ProvinceAdapter(R.layout.address_info, mAddressList);
        // City and area lists start empty and fill only after a province, then a city, is tapped.
        CityAdapter cityAdapter = new CityAdapter(R.layout.address_info, null);
        AreaAdapter areaAdapter = new AreaAdapter(R.layout.address_info, null);
        provinceView.setAdapter(provinceAdapter);
        cityView.setAdapter(cityAdapter);
        areaView.setAdapter(areaAdapter);
        CommonDialog dialog = CommonDialog.createNoButton(this)
                .setTitle("选择所在地区")
                .setCustomView(view, false);
        provinceAdapter.setOnItemClickListener((adapter, v, position) -> {
            mProvince = mAddressList.get(position);
            // Exactly one province is flagged as chosen, and the refresh redraws the highlight.
            for (AddressBean bean : mAddressList) bean.setStatus(bean == mProvince);
            adapter.notifyDataSetChanged();
            cityAdapter.setNewData(mProvince.getChildren());
            // Clearing the areas means no area can be tapped until a city of the new province is
            // chosen, so mCity never points into the old province.
            areaAdapter.setNewData(null);
        });
        cityAdapter.setOnItemClickListener((adapter, v, position) -> {
            mCity = mProvince.getChildren().get(position);
            for (AddressBean.CityBean bean : mProvince.getChildren()) bean.setStatus(bean == mCity);
            adapter.notifyDataSetChanged();
            areaAdapter.setNewData(mCity.getChildren());
        });
        areaAdapter.setOnItemClickListener((adapter, v, position) -> {
            AddressBean.CityBean.AreaBean area = mCity.getChildren().get(position);
            for (AddressBean.CityBean.AreaBean bean : mCity.getChildren()) bean.setStatus(bean == area);
            // The labels are joined directly; postDetail adds the space that later separates them
            // from the details.
            mAddress.setText(mProvince.getLabel() + mCity.getLabel() + area.getLabel());
            mAddressHint.setVisibility(View.GONE);
            mAddressView.setVisibility(View.VISIBLE);
            // The dialog closes only when an area is picked.
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 读取 assets 中的省市区数据
     */
    private List<AddressBean> readAddress() {
        // try-with-resources closes the stream, and the text is decoded as UTF-8.
        try (Reader reader = new InputStreamReader(getAssets().open("address.json"), "UTF-8")) {
            return JsonUtil.getInstance().getGson().fromJson(reader, new TypeToken<List<AddressBean>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure yields an empty list, which is then cached, so the dialog shows no
            // provinces.
            return new ArrayList<>();
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops the submit.
     */
    private void postDetail() {
        if (TextUtils.isEmpty(mName.getText())) {
            ToastUtil.showToast(this, "请输入姓名");
            return;
        }
        if (mSex.getCheckedRadioButtonId() == View.NO_ID) {
            ToastUtil.showToast(this, "请选择性别");
            return;
        }
        if (TextUtils.isEmpty(mBirthday.getText())) {
            ToastUtil.showToast(this, "请输入出生日期");
            return;
        }
        // Checked again here because the verify button is optional.
        if (!isIdNumber(mNumber.getText().toString().toUpperCase())) {
            ToastUtil.showToast(this, "请输入正确的身份证号码");
            return;
        }
        if (TextUtils.isEmpty(mAddress.getText())) {
            ToastUtil.showToast(this, "请选择所在地区");
            return;
        }
        if (!mOnline.isChecked() && !mCruise.isChecked()) {
            ToastUtil.showToast(this, "请选择司机类型");
            return;
        }
        String phone = UserInfoUtil.getPhone(this);
        // Any checked button other than male counts as 2.
        int sex = mSex.getCheckedRadioButtonId() == R.id.detail_sex_man ? 1 : 2;
        // Cruise adds 1 and online adds 2, so both give 3, matching the bit reads in showDetail.
        int sjlx = (mCruise.isChecked() ? 1 : 0) + (mOnline.isChecked() ? 2 : 0);
        showProgress(getString(R.string.common_up_data), true, null);
        //提交后重新登录, 取回服务器保存的信息; type: 0首次登记 1修改
        OnlineClient.getInstance()
                .postDetail(mName.getText().toString(), phone, sex, mBirthday.getText().toString(),
                        mNumber.getText().toString().toUpperCase(), getCphm(),
                        mAddress.getText() + " " + mAddressDetails.getText(), mOther.getText().toString(), sjlx, mHasDetail ? 1 : 0)
                .flatMap(result -> OnlineClient.getInstance().login(AppInfoUtil.getUUID(), phone, UserInfoUtil.getPassword(this)))
                .subscribe(newSubscriber(loginBean -> {
                    stopProgress();
                    // Replaces the stored profile with the one the server returns after login.
                    UserInfoUtil.saveUser(this, loginBean.getUserMsgBackEn());
                    UserInfoUtil.saveLoginType(this, ProjectConfig.LOGIN_PERMISSION);
                    // Updates the in-memory login type as well, so reopening this page starts
                    // read-only.
                    BaseApplication.getInstance().setLoginType(ProjectConfig.LOGIN_PERMISSION);
                    // Tells subscribers elsewhere to refresh their displayed user information.
                    EventBus.getDefault().post(new EventBean("更新界面信息"));
                    ToastUtil.showToast(this, "提交成功");
                    finish();
                }));
    }
}
