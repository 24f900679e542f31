/*
 * Shows or hides the soft keyboard for an EditText through InputMethodManager. Each call fetches
 * the service and does nothing if it is null.
 */
package com.sellatro.commonlib.utils.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具类
  */
public class KeyboardUtil {
    /**
     * 显示输入法
     * @param context
     * @param editText
     */
    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 requests a plain show, with no forced or implicit mode.
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 关闭输入法
     * @param context
     * @param editText
     */
    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding uses the EditText's window token, so the view must be attached to a window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
