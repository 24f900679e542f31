/*
 * Lets a driver publish, edit or withdraw an online job-seeking record. The flow matches the
 * cruise screen, but uses type code 2 and asks for car ownership, car model and work type.
 * business() fills defaults and wires the car-ownership group to show, or hide and clear, the
 * model input. It then looks up an existing record; choosing edit in the resulting dialog stores
 * that record in mJobInfoBean, which makes the submit button update it instead of posting a new
 * one.
 */
package com.sellatro.compositetaxi.ui.item;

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

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.JobInfoBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;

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
    /**
     * Container for the car model input. It is shown only while the ownership group has yes
     * checked.
     */
    @BindView(R.id.job_online_modelcontainer)
    LinearLayout mModelView;
    @BindView(R.id.job_online_submit)
    TextView mAction;

    /**
     * Set only by the edit button of the existing-record dialog; onClick posts while it is null
     * and updates once it is set.
     */
    private JobInfoBean mJobInfoBean;
    /**
     * Existing-record dialog, kept so its buttons and the withdraw success handler can dismiss it
     * while auto-dismiss is off.
     */
    private CommonDialog mCommonDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, JobOnlineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_job_online;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("", true);
    }

    @Override
    protected void business() {
        // Defaults are filled before the lookup so the form works if the lookup fails or the
        // record is withdrawn.
        UserBean bean = UserInfoUtil.getUser(this);
        mName.setText(bean.getName());
        mPhone.setText(bean.getPhone());
        mSex.check(R.id.job_sex_man);
        mExperienceView.check(R.id.job_experience_yes);
        mHasView.check(R.id.job_has_yes);
        mTypeView.check(R.id.job_type_type0);

        // The listener is installed after the default checks above, so those checks do not run it.
        // Choosing no hides the model container and empties the model text, so postJob then sends
        // an empty car model.
        mHasView.setOnCheckedChangeListener((group, checkedId) -> {
            mModelView.setVisibility(checkedId == R.id.job_has_yes ? View.VISIBLE : View.GONE);
            if (checkedId == R.id.job_has_no) {
                mModel.setText("");
            }
        });

        getJobInfo();
    }

    @OnClick(R.id.job_online_submit)
    public void onClick(View view) {
        if (view.getId() == R.id.job_online_submit) {
            if (mJobInfoBean == null) {
                postJob();
            } else {
                updateJobInfo(mJobInfoBean);
            }
        }
    }

    /**
     * Only age and expected wage must be non-empty. Car model, name, phone and remark are sent as
     * typed and may be empty.
     */
    private void postJob() {
        //验证
        if (TextUtils.isEmpty(mAge.getText())) {
            ToastUtil.showToast(this, "请输入您的年龄");
            return;
        }
        if (TextUtils.isEmpty(mWage.getText())) {
            ToastUtil.showToast(this, "请输入期望薪资");
            return;
        }

        showProgress(getString(R.string.common_up_data), true, null);

        // Codes sent: sex woman 2 else 1, car ownership yes 1 else 0, experience yes 1 else 2,
        // work type 2 for the second type button and 1 otherwise. For example, a man with a car,
        // no experience and the first type sends 1, 1, 2 and 1.
        OnlineClient.getInstance()
                .postOnlineJob(
                        "",
                        mPhone.getText().toString(),
                        mName.getText().toString(),
                        mSex.getCheckedRadioButtonId() == R.id.job_sex_woman ? 2 : 1,
                        Integer.parseInt(mAge.getText().toString()),
                        mHasView.getCheckedRadioButtonId() == R.id.job_has_yes ? 1 : 0,
                        mModel.getText().toString(),
                        mExperienceView.getCheckedRadioButtonId() == R.id.job_experience_yes ? 1 : 2,
                        Integer.parseInt(mWage.getText().toString()),
                        mTypeView.getCheckedRadioButtonId() == R.id.job_type_type1 ? 2 : 1,
                        mRemark.getText().toString()
                )
                .subscribe(newSubscriber(s -> {
                    stopProgress();
                    ToastUtil.showToast(this, "发布求职信息成功");
                    finish();
                }));
    }

    /**
     * Looks up the record for the stored phone with type code 2. When a record is emitted it shows
     * the dialog; on error it stops progress, logs, and leaves the default form in post mode.
     */
    private void getJobInfo() {
        showProgress(getString(R.string.common_get_data), true, null);

        OnlineClient.getInstance()
                .getJobInfo(UserInfoUtil.getPhone(this), 2)
                .subscribe(newSubscriber(bean -> {
                    // Cancel and auto-dismiss are disabled on the dialog below, so each button
                    // handler must dismiss it itself.
                    stopProgress();

                    //展示界面
                    mCommonDialog = CommonDialog.create(this)
                            .setTitle("提示")
                            .setCancelable(false)
                            .setAutoDismiss(false)
                            .setContent("查询到您有已申请的求职记录")
                            .setNeutral("撤消求职", getResources().getColor(R.color.orange), dialog -> {
                                // Withdraw keeps this dialog open; it is closed by the
                                // confirmation's success handler.
                                removeInfo(bean);
                            })
                            .setPositive("取消", dialog -> {
                                mCommonDialog.dismiss();
                                finish();
                            })
                            .setNegative("编辑信息", dialog -> {
                                // Storing the bean switches the submit button to update mode
                                // before the fields are filled from it.
                                mJobInfoBean = bean;
                                mName.setText(bean.getDriverName());
                                mPhone.setText(bean.getDriverPhone());
                                mSex.check(bean.getDriverSex() == 2 ? R.id.job_sex_woman : R.id.job_sex_man);
                                mAge.setText("" + bean.getAge());
                                mExperienceView.check(bean.getExperience() == 1 ? R.id.job_experience_yes : R.id.job_experience_no);
                                // Checking the ownership group here can fire the listener from
                                // business(), which toggles the model container and may clear the
                                // model text. The model text is set on the next line, so the
                                // loaded value is kept.
                                mHasView.check(bean.getIsCar() == 1 ? R.id.job_has_yes : R.id.job_has_no);
                                mModel.setText(bean.getCarModel());
                                // Work type 2 maps to the second type button, and any other value
                                // to the first.
                                mTypeView.check(bean.getWork_type() == 2 ? R.id.job_type_type1 : R.id.job_type_type0);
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
     * Confirms, then deletes the record by id. On success the existing-record dialog closes and
     * the form stays in post mode, because mJobInfoBean was never set.
     */
    private void removeInfo(JobInfoBean data) {
        CommonDialog.create(this)
                .setTitle("提示")
                .setContent("撤销该条记录,招聘人员将无法浏览您的求职信息,是否继续?")
                .setPositive("确认撤消", dialog -> {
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
     * Writes the form values into the passed bean in place, which is mJobInfoBean itself, then
     * sends it. Name and phone are not written back, and the car model text is written whether or
     * not its container is visible.
     */
    private void updateJobInfo(JobInfoBean bean) {
        //验证
        if (TextUtils.isEmpty(mAge.getText())) {
            ToastUtil.showToast(this, "请输入您的年龄");
            return;
        }
        if (TextUtils.isEmpty(mWage.getText())) {
            ToastUtil.showToast(this, "请输入期望薪资");
            return;
        }

        bean.setDriverSex(mSex.getCheckedRadioButtonId() == R.id.job_sex_woman ? 2 : 1);
        bean.setAge(Integer.parseInt(mAge.getText().toString()));
        // Experience is encoded 1 for yes and 2 otherwise, the same as postJob in this screen.
        bean.setExperience(mExperienceView.getCheckedRadioButtonId() == R.id.job_experience_yes ? 1 : 2);
        bean.setIsCar(mHasView.getCheckedRadioButtonId() == R.id.job_has_yes ? 1 : 0);
        bean.setCarModel(mModel.getText().toString());
        bean.setWork_type(mTypeView.getCheckedRadioButtonId() == R.id.job_type_type1 ? 2 : 1);
        bean.setExpect(Integer.parseInt(mWage.getText().toString()));
        bean.setRests(mRemark.getText().toString());

        showProgress(getString(R.string.common_up_data), true, null);

        OnlineClient.getInstance().updateJobInfo(bean).subscribe(newSubscriber(data -> {
            stopProgress();
            ToastUtil.showToast(this, "更新信息成功!");
            finish();
        }));
    }
}
