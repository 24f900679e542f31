/*
 * Shows one job-wanted record passed in by the caller, lets the user refresh, edit or delete it,
 * and reports success back with RESULT_OK. The record arrives as a serializable extra and is read
 * in initView. business then picks one of two form layouts from its wanted type before initialize
 * copies its values into the views. The form starts locked; the menu's edit choice unlocks it and
 * shows the submit button. A submit click checks the required fields, copies the views back into
 * the same bean in onSubmit and sends it through OnlineClient, and each server call shows progress
 * and finishes the activity on success.
 */
package com.sellatro.compositetaxi.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.JobInfoBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.safelytaxi.view.ProhibitView;

public class JobInfoActivity extends BaseActivity {
    /**
     * Extra key shared by start and initView; both must use it for the bean to arrive.
     */
    private static final String ENTRY_BEAN = "JobInfoActivity";
    @BindView(R.id.job_info_name)
    EditText mName;
    @BindView(R.id.job_info_phone)
    EditText mPhone;
    @BindView(R.id.job_info_age)
    EditText mAge;
    @BindView(R.id.job_info_sex)
    RadioGroup mSexView;
    @BindView(R.id.job_info_experience)
    RadioGroup mExperienceView;
    @BindView(R.id.job_info_wage)
    EditText mWage;
    @BindView(R.id.job_info_shift)
    RadioGroup mShiftView;
    @BindView(R.id.job_shift_daytime)
    RadioButton mDayTime;
    @BindView(R.id.job_shift_night)
    RadioButton mNight;
    @BindView(R.id.job_info_remark)
    EditText mRemark;

    @BindView(R.id.job_info_other)
    LinearLayout mOtherView;
    @BindView(R.id.job_info_has)
    RadioGroup mHasView;
    @BindView(R.id.job_info_modelcontainer)
    LinearLayout mModelView;
    @BindView(R.id.job_info_model)
    EditText mModel;
    @BindView(R.id.job_info_submit)
    TextView mSubmit;
    @BindView(R.id.job_info_experiencetitle)
    TextView mExperienceTitle;

    @BindView(R.id.job_info_years)
    EditText mYears;
    @BindView(R.id.job_info_yearsview)
    LinearLayout mYearsView;
    @BindView(R.id.job_info_container)
    ProhibitView mContainer;


    /**
     * The record being shown; onSubmit writes the edited values into this same object before
     * sending it.
     */
    private JobInfoBean mJobInfoBean;
    /**
     * True when the record's wanted type is 2; it decides which fields are shown, how the shift
     * buttons are labelled, and which bean fields are read and written.
     */
    private boolean isOnline;

    /**
     * Launches with startActivityForResult, so the caller receives RESULT_OK after any successful
     * update, refresh or delete.
     */
    public static void start(Activity context, JobInfoBean bean, int requestCode) {
        Intent intent = new Intent(context, JobInfoActivity.class);
        intent.putExtra(ENTRY_BEAN, bean);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_job_info;
    }

    @Override
    protected void initView() {
        setToolbar("详细信息", true);
        mJobInfoBean = (JobInfoBean) getIntent().getSerializableExtra(ENTRY_BEAN);
        // Choosing the no option hides the model row and empties its text, so onSubmit then stores
        // an empty car model rather than an old one.
        mHasView.setOnCheckedChangeListener((group, checkedId) -> {
            mModelView.setVisibility(checkedId == R.id.job_has_no ? View.GONE : View.VISIBLE);
            if (checkedId == R.id.job_has_no) {
                mModel.setText("");
            }
        });
        // The form starts read-only; only the edit choice in onRedact sets this back to true.
        mContainer.setChildClickable(false);
    }

    @Override
    protected void business() {
        // Relies on mJobInfoBean having been read in initView; if the extra is missing,
        // getSerializableExtra returns null and this call throws a NullPointerException.
        isOnline = mJobInfoBean.getWantedType() == 2;
        mOtherView.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        mYearsView.setVisibility(isOnline ? View.GONE : View.VISIBLE);

        // The same two shift buttons serve both modes; only their labels change, and the stored
        // code is 1 for the first button and 2 for the second either way.
        mDayTime.setText(isOnline ? "全职" : "白班");
        mNight.setText(isOnline ? "兼职" : "夜班");
        mExperienceTitle.setText("是否从事过" + (isOnline ? "网约车" : "出租车") + "司机工作");
        initialize();
    }

    private void initialize() {
        mName.setText(mJobInfoBean.getDriverName());
        mPhone.setText(mJobInfoBean.getDriverPhone());
        // Any value other than 1 falls to the second choice: driverSex 1 checks man, while 2 or
        // even 0 checks woman, and onSubmit then writes it back as 2.
        mSexView.check(mJobInfoBean.getDriverSex() == 1 ? R.id.job_info_man : R.id.job_info_woman);
        // Numbers are appended to an empty string because setText with an int would be read as a
        // string resource id.
        mAge.setText(mJobInfoBean.getAge() + "");
        mExperienceView.check(mJobInfoBean.getExperience() == 1 ? R.id.job_experience_yes : R.id.job_experience_no);
        mWage.setText(mJobInfoBean.getExpect() + "");
        mRemark.setText(mJobInfoBean.getRests());

        if (isOnline) {
            // RadioGroup.check fires the listener set in initView, so a record without a car hides
            // the model row here.
            mHasView.check(mJobInfoBean.getIsCar() == 1 ? R.id.job_has_yes : R.id.job_has_no);
            mModel.setText(mJobInfoBean.getCarModel());
            mShiftView.check(mJobInfoBean.getWork_type() == 1 ? R.id.job_shift_daytime : R.id.job_shift_night);
        } else {
            mYears.setText(mJobInfoBean.getDriverold() + "");
            mShiftView.check(mJobInfoBean.getShift() == 1 ? R.id.job_shift_daytime : R.id.job_shift_night);
        }
    }

    @OnClick(R.id.job_info_submit)
    public void onClick(View view) {
        // Checks run in this order and stop at the first empty field with a toast; remark, years
        // and model may be left blank.
        if (view.getId() == R.id.job_info_submit) {
            if (TextUtils.isEmpty(mName.getText())) {
                ToastUtil.showToast(this, "请输入您的名字");
                return;
            }
            if (TextUtils.isEmpty(mPhone.getText())) {
                ToastUtil.showToast(this, "请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(mAge.getText())) {
                ToastUtil.showToast(this, "请输入您的年龄");
                return;
            }
            if (TextUtils.isEmpty(mWage.getText())) {
                ToastUtil.showToast(this, "请输入期望薪资");
                return;
            }
            onSubmit();
        }
    }

    private void onSubmit() {
        mJobInfoBean.setDriverName(mName.getText().toString());
        mJobInfoBean.setDriverPhone(mPhone.getText().toString());
        // Sex is stored as 1 for the man button and 2 otherwise, matching how initialize reads it.
        mJobInfoBean.setDriverSex(mSexView.getCheckedRadioButtonId() == R.id.job_info_man ? 1 : 2);
        mJobInfoBean.setAge(Integer.parseInt(mAge.getText().toString()));
        // Experience uses 1 and 0, unlike the 1 and 2 used for sex and shift.
        mJobInfoBean.setExperience(mExperienceView.getCheckedRadioButtonId() == R.id.job_experience_yes ? 1 : 0);
        mJobInfoBean.setExpect(Integer.parseInt(mWage.getText().toString()));
        mJobInfoBean.setRests(mRemark.getText().toString());

        if (isOnline) {
            mJobInfoBean.setIsCar(mHasView.getCheckedRadioButtonId() == R.id.job_has_yes ? 1 : 0);
            mJobInfoBean.setWork_type(mShiftView.getCheckedRadioButtonId() == R.id.job_shift_daytime ? 1 : 2);
            mJobInfoBean.setCarModel(mModel.getText().toString());
        } else {
            // An empty years field is stored as 0 rather than parsed; for example "" gives 0 and
            // "5" gives 5.
            mJobInfoBean.setDriverold(TextUtils.isEmpty(mYears.getText().toString()) ? 0 : Integer.parseInt(mYears.getText().toString()));
            mJobInfoBean.setShift(mShiftView.getCheckedRadioButtonId() == R.id.job_shift_daytime ? 1 : 2);
        }
        // On success the callback stops the progress, confirms with a toast, sets RESULT_OK and
        // finishes.
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance().updateJobInfo(mJobInfoBean)
                .subscribe(newSubscriber(response -> {
                    stopProgress();
                    ToastUtil.showToast(this, "更新数据成功");
                    setResult(RESULT_OK, new Intent());
                    finish();
                }));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_redact, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes the edit item; every other item goes to the base class.
        if (item.getItemId() == R.id.menu_redact) {
            onRedact();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onRedact() {
        CommonDialog.createNoButton(this)
                .setTitle("编辑")
                .setSingleChoice(new String[]{"更新", "编辑", "删除"}, 0, (dialog, which, choice) -> {
                    switch (which) {
                        case 0:
                            showProgress(getString(R.string.common_up_data), true, null);
                            OnlineClient.getInstance().updateJobDate(mJobInfoBean.getId() + "")
                                    .subscribe(newSubscriber(response -> {
                                        stopProgress();
                                        ToastUtil.showToast(this, "更新数据成功");
                                        setResult(RESULT_OK, new Intent());
                                        finish();
                                    }));
                            break;
                        case 1:
                            // Re-enables input in the container and reveals submit, whose click
                            // handler is the only path to onSubmit.
                            mContainer.setChildClickable(true);
                            mSubmit.setVisibility(View.VISIBLE);
                            // Left-aligns every text field for editing; their alignment while
                            // locked comes from the layout.
                            mName.setGravity(Gravity.START);
                            mPhone.setGravity(Gravity.START);
                            mAge.setGravity(Gravity.START);
                            mRemark.setGravity(Gravity.START);
                            mModel.setGravity(Gravity.START);
                            mYears.setGravity(Gravity.START);
                            mWage.setGravity(Gravity.START);
                            break;
                        case 2:
                            // A second dialog guards the delete, so a single tap in the list
                            // cannot remove the record.
                            CommonDialog.create(this)
                                    .setTitle("提示")
                                    .setContent("确定删除该招聘信息吗?")
                                    .setPositive("删除", context -> {
                                        showProgress(getString(R.string.common_up_data), true, null);
                                        OnlineClient.getInstance().deleteJobInfo(mJobInfoBean.getId() + "")
                                                .subscribe(newSubscriber(response -> {
                                                    stopProgress();
                                                    ToastUtil.showToast(this, "删除数据成功");
                                                    setResult(RESULT_OK, new Intent());
                                                    finish();
                                                }));
                                    })
                                    .show();
                            break;
                    }
                }).show();
    }

}
