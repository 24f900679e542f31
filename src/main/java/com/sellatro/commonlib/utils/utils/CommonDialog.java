/*
 * Fluent wrapper over MaterialDialog.Builder in which every setter forwards to the builder and
 * returns this. The dialog is built lazily on the first getDialog or show and then cached, so
 * setters called after that have no effect on it. Button and single-choice callbacks from the
 * library are adapted to the local OnClickListener and OnSingleClickListener, which receive the
 * MaterialDialog as a Dialog. create presets positive and negative labels, while createNoButton
 * leaves them unset.
 */
package com.sellatro.commonlib.utils.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 通用对话框工具类
  */
public class CommonDialog {
    /**
     * Default positive label applied when the dialog is made with create.
     */
    private static final String ACTION_POSITIVE = "确定";

    /**
     * Default negative label applied when the dialog is made with create.
     */
    private static final String ACTION_NEGATIVE = "取消";

    /**
     * Null until the first getDialog or show, then reused by every later show and dismiss.
     */
    private MaterialDialog mDialog;
    /**
     * Collects all settings. It is read only when the dialog is built.
     */
    private MaterialDialog.Builder mBuilder;

    /**
     * Private, so instances come only from create or createNoButton.
     */
    private CommonDialog(Context context, boolean showAction) {
        mBuilder = new MaterialDialog.Builder(context);
        // Without showAction no button text is set. setPositive(listener) alone then only
        // registers a callback, while the overloads that take text also set a label.
        if (showAction) {
            mBuilder.positiveText(ACTION_POSITIVE);
            mBuilder.negativeText(ACTION_NEGATIVE);
        }
    }

    /**
     * 创建对话框
     *
     * @param context 上下文
     * @return 对话框
     */
    public static CommonDialog create(Context context) {
        return new CommonDialog(context, true);
    }

    /**
     * 创建无按钮对话框
     *
     * @param context 上下文
     * @return 对话框
     */
    public static CommonDialog createNoButton(Context context) {
        return new CommonDialog(context, false);
    }

    /**
     * 是否可取消
     *
     * @param cancel 是否可取消
     * @return 对话框本身
     */
    public CommonDialog setCancelable(boolean cancel) {
        mBuilder.cancelable(cancel);

        return this;
    }

    /**
     * 设置标题
     * @param title
     * @return
     */
    public CommonDialog setTitle(String title) {
        // Takes a literal string. The int overload below takes a string resource id.
        mBuilder.title(title);

        return this;
    }

    /**
     * 标题居中
     * @return
     */
    public CommonDialog setTitleCenter() {
        mBuilder.titleGravity(GravityEnum.CENTER);

        return this;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @return 对话框本身
     */
    public CommonDialog setTitle(int title) {
        mBuilder.title(title);

        return this;
    }

    /**
     * 设置提示内容
     *
     * @param content 提示信息
     * @return 对话框本身
     */
    public CommonDialog setContent(String content) {
        mBuilder.content(content);

        return this;
    }

    /**
     * 设置提示内容
     *
     * @param content 提示信息
     * @return 对话框本身
     */
    public CommonDialog setContent(int content) {
        mBuilder.content(content);

        return this;
    }

    /**
     * 设置输入框
     *
     * @param hint      提示
     * @param prefill   预设文本
     * @param allowEmpty  是否允许为空
     * @param listener  监听器
     * @return 对话框本身
     */
    public CommonDialog setInput(@Nullable String hint, @Nullable String prefill, boolean allowEmpty, @Nullable final MaterialDialog.InputCallback listener) {
        // A no-op callback stands in for a null listener, so the builder always receives a
        // non-null callback.
        MaterialDialog.InputCallback callback;
        if (listener == null) {
            callback = new MaterialDialog.InputCallback() {
                @Override
                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                }
            };
        } else {
            callback = listener;
        }

        mBuilder.input(hint, prefill, allowEmpty, callback);

        return this;
    }

    /**
     * 设置列表
     * @param items
     * @return
     */
    public CommonDialog setItems(String[] items) {
        // The items are shown as a plain list with no selection callback registered here.
        mBuilder.items(items);

        return this;
    }

    /**
     * 设置单选列表
     * @param items
     * @param selectedIndex
     * @param listener
     * @return
     */
    public CommonDialog setSingleChoice(String[] items, int selectedIndex, final OnSingleClickListener listener) {
        mBuilder.items(items);
        // The callback returns true whether or not a listener was given, and it reports the chosen
        // index and text only when one exists.
        mBuilder.itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                if (listener != null) {
                    listener.onItemClick(dialog, which, text.toString());
                }
                return true;
            }
        });

        return this;
    }

    /**
     * 自定义视图
     * @param view
     * @param wrapContentInScrollView
     * @return
     */
    public CommonDialog setCustomView(View view, boolean wrapContentInScrollView) {
        // wrapContentInScrollView is passed straight to the builder and decides whether the custom
        // view is placed inside a scroll container.
        mBuilder.customView(view, wrapContentInScrollView);

        return this;
    }

    /**
     * 设置积极响应按钮点击事件
     *
     * @param listener 回调接口
     * @return 对话框本身
     */
    public CommonDialog setPositive(@Nullable final OnClickListener listener) {
        // Keeps whatever positive label is already set: the default from create, or none.
        mBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (listener != null) {
                    listener.onClick(dialog);
                }
            }
        });

        return this;
    }

    /**
     * 设置积极响应按钮点击事件
     *
     * @param text 按钮显示内容
     * @param listener 回调接口
     * @return 对话框本身
     */
    public CommonDialog setPositive(String text, @Nullable final OnClickListener listener) {
        // Replaces the default label from create with the given text.
        mBuilder.positiveText(text);
        mBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (listener != null) {
                    listener.onClick(dialog);
                }
            }
        });

        return this;
    }

    /**
     * 设置消极响应按钮点击事件
     *
     * @param listener 消极响应点击事件
     * @return 当前对象
     */
    public CommonDialog setNegative(@Nullable final OnClickListener listener) {
        mBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (listener != null) {
                    listener.onClick(dialog);
                }
            }
        });

        return this;
    }

    /**
     * 设置消极响应按钮点击事件
     *
     * @param text 显示内容
     * @param listener 消极响应点击事件
     * @return 当前对象
     */
    public CommonDialog setNegative(String text, @Nullable final OnClickListener listener) {
        mBuilder.negativeText(text);
        mBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (listener != null) {
                    listener.onClick(dialog);
                }
            }
        });

        return this;
    }

    /**
     * 设置中性按钮
     * @param text
     * @param color
     * @param listener
     * @return
     */
    public CommonDialog setNeutral(String text, int color, @Nullable final OnClickListener listener) {
        // The color value is handed to neutralColor unchanged.
        mBuilder.neutralText(text);
        mBuilder.neutralColor(color);
        mBuilder.onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (listener != null) {
                    listener.onClick(dialog);
                }
            }
        });

        return this;
    }


    /**
     * 设置点击自动关闭
     * @param autoDismiss
     * @return
     */
    public CommonDialog setAutoDismiss(boolean autoDismiss) {
        // With autoDismiss false the dialog stays open after a button click, so the callbacks must
        // call dismiss themselves.
        mBuilder.autoDismiss(autoDismiss);

        return this;
    }

    /**
     * 获取对话框
     * @return
     */
    public MaterialDialog getDialog() {
        // The first call builds the dialog. Setter calls made afterwards no longer affect it.
        if (mDialog == null) {
            mDialog = mBuilder.build();
        }

        return mDialog;
    }

    /**
     * 显示对话框
     */
    public void show() {
        // Shares the lazy build with getDialog, so showing again after dismiss reuses the same
        // dialog.
        if (mDialog == null) {
            mDialog = mBuilder.build();
        }

        mDialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        // Dismissing before any build does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 点击监听器
     */
    public interface OnClickListener {
        /**
         * Receives the MaterialDialog whose button was clicked.
         */
        void onClick(Dialog dialog);
    }

    /**
     * 单个选择点击监听器
     */
    public interface OnSingleClickListener {
        /**
         * Receives the chosen item's index and its text converted to a String.
         */
        void onItemClick(Dialog dialog, int index, String content);
    }

}
