/*
 * Lets the user file or edit a job-seeking record. On start the form is filled from the stored
 * user and from radio defaults, and the server is then asked for an existing record. If one comes
 * back, a dialog offers to withdraw it, leave, or edit it. Choosing edit stores that record in
 * mJobInfoBean, which switches the submit button from posting a new record to updating that one.
 * Radio choices become integer codes when sent and are mapped back the same way when a record is
 * loaded.
 */
package com.sellatro.safelytaxi.ui.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class JobOnlineActivity extends BaseActivity {

    @BindView(R.id.job_online_name)
    EditText mName;
    @BindView(R.id.job_online_phone)
    EditText mPhone;
    @BindView(R.id.job_online_sex)
    RadioGroup mSex;
    @BindView(R.id.job_online_age)
    EditText mAge;
    @BindView(R.id.job_online_experience)
    RadioGroup mExperienceView;
    @BindView(R.id.job_online_has)
    RadioGroup mHasView;
    @BindView(R.id.job_online_model)
    EditText mModel;
    @BindView(R.id.job_online_type)
    RadioGroup mTypeView;
    @BindView(R.id.job_cruise_wage)
    EditText mWage;
    @BindView(R.id.job_online_remark)
    EditText mRemark;
    @BindView(R.id.job_online_modelcontainer)
    LinearLayout mModelView;
    @BindView(R.id.job_online_submit)
    TextView mAction;

    /**
     * Record being edited. It is null until the user picks edit in the found-record dialog, and
     * the submit click checks it to choose between postJob and updateJobInfo.
     */
    private JobInfoBean mJobInfoBean;
    /**
     * The found-record dialog, kept so its own button handlers and removeInfo's success handler
     * can dismiss it, since it is built with auto-dismiss off.
     */
    private CommonDialog mCommonDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, JobOnlineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("", true);
    }

    @Override
    protected void business() {
        // Name and phone come from the locally stored user. The radio defaults below are set
        // before the listener is attached, so they do not trigger it, and the model container
        // keeps the visibility given in the layout.
        final UserBean user = UserInfoUtil.getUser(this);
        mName.setText(user.getName());
        mPhone.setText(user.getPhone());
        mSex.check(R.id.job_sex_man);
        mExperienceView.check(R.id.job_experience_yes);
        mHasView.check(R.id.job_has_yes);
        mTypeView.check(R.id.job_type_type0);
        // Hides the car model row when no car is picked and clears its text, so a model typed
        // earlier is not sent for a user without a car.
        mHasView.setOnCheckedChangeListener((group, checkedId) -> {
            mModelView.setVisibility(checkedId == R.id.job_has_yes ? View.VISIBLE : View.GONE);
            if (checkedId == R.id.job_has_no) mModel.setText("");
        });
        // Runs last, so a loaded record replaces the defaults above only if the user then chooses
        // edit.
        getJobInfo();
    }

    @OnClick({R.id.job_online_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.job_online_submit:
                if (mJobInfoBean == null) postJob();
                else updateJobInfo(mJobInfoBean);
                break;
        }
    }

    private void postJob() {
        // The wage and the age are parsed as numbers, so neither may be empty.
        if (TextUtils.isEmpty(mWage.getText())) {
            ToastUtil.showToast(this, "请输入期望薪资");
            return;
        }
        if (TextUtils.isEmpty(mAge.getText())) {
            ToastUtil.showToast(this, "请输入您的年龄");
            return;
        }
        showProgress(getString(R.string.common_up_data), true, null);
        // The argument order is fixed by postOnlineJob. The codes are: sex 2 for woman, else 1;
        // car 1 for yes, else 0; experience 1 for yes, else 2; work type 2 for the second option,
        // else 1. For example, woman, no car, experienced and first type send 2, 0, 1, 1.
        OnlineClient.getInstance().postOnlineJob("", mPhone.getText().toString(), mName.getText().toString()
                , mSex.getCheckedRadioButtonId() == R.id.job_sex_woman ? 2 : 1, Integer.parseInt(mAge.getText().toString())
                , mHasView.getCheckedRadioButtonId() == R.id.job_has_yes ? 1 : 0, mModel.getText().toString()
                , mExperienceView.getCheckedRadioButtonId() == R.id.job_experience_yes ? 1 : 2, Integer.parseInt(mWage.getText().toString())
                , mTypeView.getCheckedRadioButtonId() == R.id.job_type_type1 ? 2 : 1, mRemark.getText().toString())
                .subscribe(newSubscriber(o -> {
                    stopProgress();
                    ToastUtil.showToast(this, "发布求职信息成功");
                    finish();
                }));
    }

    private void getJobInfo() {
        showProgress(getString(R.string.common_get_data), true, null);
        // Only the success branch builds the dialog. An error just stops the progress and leaves
        // the defaulted form in place for a new post.
        OnlineClient.getInstance().getJobInfo(UserInfoUtil.getPhone(this), 2)
                .subscribe(newSubscriber(bean -> {
                    stopProgress();
                    // Not cancelable and not auto-dismissing, so each button closes the dialog
                    // itself. The withdraw button leaves it open until removeInfo succeeds.
                    mCommonDialog = CommonDialog.create(this)
                            .setTitle("提示").setCancelable(false).setAutoDismiss(false)
                            .setContent("查询到您有已申请的求职记录")
                            .setNeutral("撤消求职", getResources().getColor(R.color.oranges), dialog -> removeInfo(bean))
                            .setPositive("取消", dialog -> {
                                mCommonDialog.dismiss();
                                finish();
                            })
                            .setNegative("编辑信息", dialog -> {
                                // Storing the bean first makes the next submit an update of this
                                // record instead of a new post.
                                mJobInfoBean = bean;
                                mName.setText(bean.getDriverName());
                                mPhone.setText(bean.getDriverPhone());
                                mSex.check(bean.getDriverSex() == 2 ? R.id.job_sex_woman : R.id.job_sex_man);
                                mAge.setText(bean.getAge() + "");
                                mExperienceView.check(bean.getExperience() == 1 ? R.id.job_experience_yes : R.id.job_experience_no);
                                // check fires the listener set in business, so choosing no hides
                                // the model row and clears it, but the next line then refills the
                                // model from the record.
                                mHasView.check(bean.getIsCar() == 1 ? R.id.job_has_yes : R.id.job_has_no);
                                mModel.setText(bean.getCarModel());
                                // This is the reverse of the send-side mapping: code 2 selects the
                                // second type button, and any other value selects the first.
                                mTypeView.check(bean.getWork_type() == 2 ? R.id.job_type_type1 : R.id.job_type_type0);
                                mWage.setText(bean.getExpect() + "");
                                mRemark.setText(bean.getRests());
                                mAction.setText("编辑");
                                mCommonDialog.dismiss();
                            });
                    mCommonDialog.show();
                }, e -> {
                    stopProgress();
                    e.printStackTrace();
                }));
    }

    /**
     * Asks for confirmation in a second dialog. On success it closes the found-record dialog and
     * stays on this screen with mJobInfoBean still null, so a later submit posts a new record.
     */
    private void removeInfo(JobInfoBean bean) {
        CommonDialog.create(this)
                .setTitle("提示")
                .setContent("撤销该条记录,招聘人员将无法浏览您的求职信息,是否继续?")
                .setPositive("确认撤消", dialog -> {
                    showProgress(getString(R.string.common_get_data), true, null);
                    OnlineClient.getInstance().removeJobInfo(bean.getId()).subscribe(newSubscriber(s -> {
                        if (mCommonDialog != null) mCommonDialog.dismiss();
                        stopProgress();
                        ToastUtil.showToast(this, "撤消记录成功!");
                    }));
                })
                .show();
    }

    /**
     * Mirrors postJob's input checks, and the bean is changed only after both pass, so a rejected
     * submit leaves the loaded record untouched.
     */
    private void updateJobInfo(JobInfoBean bean) {
        if (TextUtils.isEmpty(mWage.getText())) {
            ToastUtil.showToast(this, "请输入期望薪资");
            return;
        }
        if (TextUtils.isEmpty(mAge.getText())) {
            ToastUtil.showToast(this, "请输入您的年龄");
            return;
        }
        // Name and phone are not copied from the form here. The other fields use the same codes as
        // postJob.
        bean.setDriverSex(mSex.getCheckedRadioButtonId() == R.id.job_sex_woman ? 2 : 1);
        bean.setAge(Integer.parseInt(mAge.getText().toString()));
        bean.setExperience(mExperienceView.getCheckedRadioButtonId() == R.id.job_experience_yes ? 1 : 2);
        bean.setIsCar(mHasView.getCheckedRadioButtonId() == R.id.job_has_yes ? 1 : 0);
        bean.setCarModel(mModel.getText().toString());
        bean.setWork_type(mTypeView.getCheckedRadioButtonId() == R.id.job_type_type1 ? 2 : 1);
        bean.setExpect(Integer.parseInt(mWage.getText().toString()));
        bean.setRests(mRemark.getText().toString());
        showProgress(getString(R.string.common_up_data), true, null);
        // On success the screen closes, as it does after a new post.
        OnlineClient.getInstance().updateJobInfo(bean).subscribe(newSubscriber(o -> {
            stopProgress();
            ToastUtil.showToast(this, "更新信息成功!");
            finish();
        }));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_job_online;
    }
}
