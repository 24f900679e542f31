/*
 * Shows a form for a driver's job-wanted record. On open it fills name and phone from the stored
 * user, sets default radio choices, and asks the server for an existing record of type 1. When
 * that call returns a record, a dialog that cannot be cancelled offers three choices: withdraw it,
 * leave, or edit it. Edit copies the record into the form and keeps it in mJobInfoBean. Submit
 * then either posts a new record or writes the form back into that bean and sends an update; both
 * paths check the three numeric fields first and finish the activity on success.
 */
package com.sellatro.safelytaxi.ui.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.JobInfoBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

public class JobCruiseActivity extends BaseActivity {

    @BindView(R.id.job_cruise_name)
    EditText mName;
    @BindView(R.id.job_cruise_phone)
    EditText mPhone;
    @BindView(R.id.job_cruise_sex)
    RadioGroup mSex;
    @BindView(R.id.job_cruise_age)
    EditText mAge;
    @BindView(R.id.job_cruise_experience)
    RadioGroup mExperienceView;
    @BindView(R.id.job_cruise_years)
    EditText mYears;
    @BindView(R.id.job_cruise_shift)
    RadioGroup mShift;
    @BindView(R.id.job_cruise_wage)
    EditText mWage;
    @BindView(R.id.job_cruise_remark)
    EditText mRemark;
    @BindView(R.id.job_cruise_submit)
    TextView mAction;

    /**
     * Null until the driver picks edit in the existing-record dialog; while it is non-null, submit
     * goes to updateJobInfo instead of postJob.
     */
    private JobInfoBean mJobInfoBean;
    /**
     * Kept so its own buttons and removeInfo's success handler can close it; setAutoDismiss(false)
     * means its buttons do not close it on their own.
     */
    private CommonDialog mCommonDialog;

    /**
     * Passes no extras, because the screen loads any existing record itself in business().
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, JobCruiseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_job_cruise;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("", true);
    }

    @Override
    protected void business() {
        UserBean bean = UserInfoUtil.getUser(this);
        mName.setText(bean.getName());
        mPhone.setText(bean.getPhone());
        // Defaults give each group a selection, so submitting without touching them sends man,
        // experienced and daytime.
        mSex.check(R.id.job_sex_man);
        mExperienceView.check(R.id.job_experience_yes);
        mShift.check(R.id.job_shift_daytime);

        // Runs after the prefill, so choosing edit later overwrites these defaults with the stored
        // record.
        getJobInfo();
    }

    @OnClick(R.id.job_cruise_submit)
    public void onClick(View view) {
        if (view.getId() == R.id.job_cruise_submit) {
            if (mJobInfoBean == null) {
                postJob();
            } else {
                updateJobInfo(mJobInfoBean);
            }
        }
    }

    private void postJob() {

        //验证
        if (TextUtils.isEmpty(mAge.getText())) {
            ToastUtil.showToast(this, "请输入您的年龄");
            return;
        }
        if (TextUtils.isEmpty(mYears.getText())) {
            ToastUtil.showToast(this, "请输入您的驾龄");
            return;
        }
        if (TextUtils.isEmpty(mWage.getText())) {
            ToastUtil.showToast(this, "请输入期望薪资");
            return;
        }

        showProgress(getString(R.string.common_up_data), true, null);

        // Arguments go in the order phone, name, sex, age, years, experience, wage, shift, remark,
        // and the radio groups are encoded as numbers. For example, woman, experienced and night
        // shift give sex 2, experience 1 and shift 2; any other checked id maps to 1, 0 and 1.
        OnlineClient.getInstance()
                .postCruiseJob(
                        mPhone.getText().toString(),
                        mName.getText().toString(),
                        mSex.getCheckedRadioButtonId() == R.id.job_sex_woman ? 2 : 1,
                        Integer.parseInt(mAge.getText().toString()),
                        Integer.parseInt(mYears.getText().toString()),
                        mExperienceView.getCheckedRadioButtonId() == R.id.job_experience_yes ? 1 : 0,
                        Integer.parseInt(mWage.getText().toString()),
                        mShift.getCheckedRadioButtonId() == R.id.job_shift_night ? 2 : 1,
                        mRemark.getText().toString()
                )
                .subscribe(newSubscriber(s -> {
                    stopProgress();
                    ToastUtil.showToast(this, "发布求职信息成功");
                    finish();
                }));
    }

    /**
     * Queries by the phone stored in UserInfoUtil, not the phone field, with 1 as the record type.
     */
    private void getJobInfo() {
        showProgress(getString(R.string.common_get_data), true, null);

        OnlineClient.getInstance()
                .getJobInfo(UserInfoUtil.getPhone(this), 1)
                .subscribe(newSubscriber(bean -> {
                    stopProgress();

                    //展示界面
                    mCommonDialog = CommonDialog.create(this)
                            .setTitle("提示")
                            .setCancelable(false)
                            .setAutoDismiss(false)
                            .setContent("查询到您有已申请的求职记录")
                            .setNeutral("撤消求职", getResources().getColor(R.color.oranges), dialog -> {
                                // Opens a second confirmation dialog; this dialog stays open
                                // underneath until the removal succeeds.
                                removeInfo(bean);
                            })
                            .setPositive("取消", dialog -> {
                                // Dismissed by hand because auto-dismiss is off; leaving the
                                // screen means no second record is posted over the existing one.
                                mCommonDialog.dismiss();
                                finish();
                            })
                            .setNegative("编辑信息", dialog -> {
                                // Setting the bean is what turns the next submit into an update.
                                // The lines below reverse postJob's encoding (sex 2 → woman,
                                // experience 1 → yes, shift 2 → night), and "" + int turns the
                                // numbers into text for the EditTexts.
                                mJobInfoBean = bean;
                                mName.setText(bean.getDriverName());
                                mPhone.setText(bean.getDriverPhone());
                                mSex.check(bean.getDriverSex() == 2 ? R.id.job_sex_woman : R.id.job_sex_man);
                                mAge.setText("" + bean.getAge());
                                mExperienceView.check(bean.getExperience() == 1 ? R.id.job_experience_yes : R.id.job_experience_no);
                                mYears.setText("" + bean.getDriverold());
                                mShift.check(bean.getShift() == 2 ? R.id.job_shift_night : R.id.job_shift_daytime);
                                mWage.setText("" + bean.getExpect());
                                mRemark.setText(bean.getRests());
                                mAction.setText("编辑");
                                mCommonDialog.dismiss();
                            });
                    mCommonDialog.show();
                }, error -> {
                    stopProgress();
                    error.printStackTrace();
                }));
    }

    /**
     * Asks for confirmation, then deletes by the record's id. On success it closes the
     * existing-record dialog and leaves the prefilled form open; mJobInfoBean is still null then,
     * so the next submit posts a new record.
     */
    private void removeInfo(JobInfoBean data) {
        CommonDialog.create(this)
                .setTitle("提示")
                .setContent("撤销该条记录,招聘人员将无法浏览您的求职信息,是否继续?")
                .setPositive("确认撤消", dialog -> {
                    // Uses the "getting data" progress text, the same one getJobInfo uses.
                    showProgress(getString(R.string.common_get_data), true, null);

                    OnlineClient.getInstance()
                            .removeJobInfo(data.getId())
                            .subscribe(newSubscriber(s -> {
                                if (mCommonDialog != null) {
                                    mCommonDialog.dismiss();
                                }
                                stopProgress();
                                ToastUtil.showToast(this, "撤消记录成功!");
                            }));
                })
                .show();
    }

    /**
     * Changes the loaded bean in place and sends all of it, id included, so the server knows which
     * record to change. Name and phone are not copied from the form, so the record keeps the
     * values it was loaded with.
     */
    private void updateJobInfo(JobInfoBean bean) {
        //验证
        if (TextUtils.isEmpty(mAge.getText())) {
            ToastUtil.showToast(this, "请输入您的年龄");
            return;
        }
        if (TextUtils.isEmpty(mYears.getText())) {
            ToastUtil.showToast(this, "请输入您的驾龄");
            return;
        }
        if (TextUtils.isEmpty(mWage.getText())) {
            ToastUtil.showToast(this, "请输入期望薪资");
            return;
        }

        bean.setDriverSex(mSex.getCheckedRadioButtonId() == R.id.job_sex_woman ? 2 : 1);
        bean.setAge(Integer.parseInt(mAge.getText().toString()));
        bean.setExperience(mExperienceView.getCheckedRadioButtonId() == R.id.job_experience_yes ? 1 : 0);
        bean.setDriverold(Integer.parseInt(mYears.getText().toString()));
        bean.setShift(mShift.getCheckedRadioButtonId() == R.id.job_shift_night ? 2 : 1);
        bean.setExpect(Integer.parseInt(mWage.getText().toString()));
        bean.setRests(mRemark.getText().toString());

        showProgress(getString(R.string.common_up_data), true, null);

        // The success handler ignores the returned data and closes the screen, as postJob does.
        OnlineClient.getInstance().updateJobInfo(bean).subscribe(newSubscriber(data -> {
            stopProgress();
            ToastUtil.showToast(this, "更新信息成功!");
            finish();
        }));
    }
}
