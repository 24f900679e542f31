/*
 * Modal privacy-policy dialog that is built and shown as soon as show() is called and can be
 * closed only by accepting. The checkbox gates the accept button, and accepting saves the
 * first-run flag that MainActivity reads through getFirst before showing this dialog.
 */
package com.sellatro.safelytaxi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

public class StatementDialog {
    public static StatementDialog show(Context context) {
        return new StatementDialog(context);
    }

    private MaterialDialog.Builder mBuilder;//控制生成对话框
    private MaterialDialog mDialog;
    private onLoginCallback mOnLoginCallback;

    public void setOnLoginCallback(onLoginCallback onLoginCallback) {
        mOnLoginCallback = onLoginCallback;
    }


    private StatementDialog(Context context) {
        mBuilder = new MaterialDialog.Builder(context);
        // With cancelling off and auto-dismiss off, neither back, outside taps nor built-in
        // buttons close the dialog; only the action listener dismisses it.
        mBuilder.cancelable(false);
        mBuilder.autoDismiss(false);
        mBuilder.title("APP隐私政策");
        mBuilder.titleGravity(GravityEnum.CENTER);
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_statement, null);
        TextView content = customView.findViewById(R.id.dialog_statement_content);
        CheckBox checkBox = customView.findViewById(R.id.dialog_statement_box);
        TextView action = customView.findViewById(R.id.dialog_statement_action);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            action.setClickable(isChecked);
            // The background swap is the only visual cue of whether accepting is currently
            // possible.
            action.setBackgroundResource(isChecked ? R.drawable.main_action_submit : R.drawable.diglog_statement_unchecked);
        });
        content.setText(context.getString(R.string.statement));
        action.setOnClickListener(v -> {
            // setOnClickListener makes the view clickable again even while the box is unchecked,
            // so the checkbox state is checked again here before saving.
            if (!checkBox.isChecked()) return;
            UserInfoUtil.saveFirst(context, 1);
            mDialog.dismiss();
        });
        mBuilder.customView(customView, false);//这里设置自定义布局
        // mDialog is assigned before show, so it is already set by the time the action listener
        // can run.
        mDialog = mBuilder.build();
        mDialog.show();
    }

    public interface onLoginCallback {
        void callback(UserBean userBean);
    }
}
