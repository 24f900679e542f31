/*
 * Shows a modal privacy-statement dialog as soon as it is created. The dialog closes only through
 * its action view, which a checkbox enables and disables. When the action is confirmed with the
 * box ticked, it records saveFirst(context, 1) through UserInfoUtil and dismisses the dialog.
 */
package com.sellatro.compositetaxi.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.util.UserInfoUtil;

public class StatementDialog{
    private MaterialDialog.Builder mBuilder;
    private MaterialDialog mDialog;
    private onLoginCallback mOnLoginCallback;

    public static StatementDialog show(Context context) {
        return new StatementDialog(context);
    }

    private StatementDialog(Context context) {
        mBuilder = new MaterialDialog.Builder(context);
        // Back presses and outside touches cannot close the dialog, and it never closes itself;
        // only the action view dismisses it.
        mBuilder.cancelable(false);
        mBuilder.autoDismiss(false);

        mBuilder.title("APP隐私政策");
        mBuilder.titleGravity(GravityEnum.CENTER);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_statement, null);
        TextView content = view.findViewById(R.id.dialog_statement_content);
        CheckBox box = view.findViewById(R.id.dialog_statement_box);
        TextView action = view.findViewById(R.id.dialog_statement_action);
        box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each toggle keeps the action view's clickability and background in step with the
            // checkbox.
            action.setClickable(isChecked);
            action.setBackgroundResource(isChecked?R.drawable.main_action_submit:R.drawable.diglog_statement_unchecked);
        });
        content.setText(context.getString(R.string.statement));
        action.setOnClickListener(v->{
            // This check blocks confirmation whenever the box is unticked, whatever the action
            // view's clickable state is.
            if (!box.isChecked()){
                return;
            }
            UserInfoUtil.saveFirst(context ,1);
            mDialog.dismiss();
        });
        mBuilder.customView(view, false);

        mDialog = mBuilder.build();
        mDialog.show();
    }

    public void setOnLoginCallback(onLoginCallback onLoginCallback) {
        mOnLoginCallback = onLoginCallback;
    }

    public interface onLoginCallback{
        void callback(UserBean user);
    }
}
