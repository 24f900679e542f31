/*
 * Wraps a MaterialDialog.Builder in a fluent API: each setter forwards to the builder and returns
 * this for chaining. getDialog or show builds the dialog once and caches it in mDialog. create
 * adds default positive and negative labels, while createNoButton adds none. Button callbacks
 * adapt MaterialDialog callbacks to this class's listener interfaces and skip null listeners.
 * Configure everything before the first getDialog or show, because later calls reuse the cached
 * dialog.
 */
package com.sellatro.commonlib.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 通用弹框
 */
public class CommonDialog {
    private static final String ACTION_POSITIVE = "确定";
    private static final String ACTION_NEGATIVE = "取消";

    /**
     * Collects every setting until the first build; it is not exposed outside this class.
     */
    private MaterialDialog.Builder mBuilder;
    /**
     * Built lazily from mBuilder and shared by getDialog, show and dismiss; it stays null until
     * one of the first two runs.
     */
    private MaterialDialog mDialog;

    /**
     * With isNeedActionButton false, the builder gets no button labels, so no action buttons are
     * configured.
     */
    private CommonDialog(Context context, boolean isNeedActionButton) {
        mBuilder = new MaterialDialog.Builder(context);
        if (isNeedActionButton) {
            mBuilder.positiveText(ACTION_POSITIVE);
            mBuilder.negativeText(ACTION_NEGATIVE);
        }
    }

    public static CommonDialog create(Context context) {
        return new CommonDialog(context, true);
    }

    public static CommonDialog createNoButton(Context context) {
        return new CommonDialog(context, false);
    }

    public CommonDialog setCancelable(boolean cancelable) {
        mBuilder.cancelable(cancelable);
        return this;
    }

    public CommonDialog setTitle(String title) {
        mBuilder.title(title);
        return this;
    }

    public CommonDialog setTitleCenter() {
        mBuilder.titleGravity(GravityEnum.CENTER);
        return this;
    }

    /**
     * Takes a string resource id, unlike the String overload.
     */
    public CommonDialog setTitle(int titleId) {
        mBuilder.title(titleId);
        return this;
    }

    public CommonDialog setInputType(int inputType) {
        mBuilder.inputType(inputType);
        return this;
    }

    public CommonDialog setContent(String content) {
        mBuilder.content(content);
        return this;
    }

    public CommonDialog setContent(int contentId) {
        mBuilder.content(contentId);
        return this;
    }

    /**
     *
     * @param hint 输入框提示
     * @param prefill  输入之前的内容显示
     * @param allowEmptyInput   是否允许输入框为空
     */
    public CommonDialog setInput(@Nullable String hint, @Nullable String prefill, boolean allowEmptyInput, @Nullable MaterialDialog.InputCallback callback) {
        // A null callback is swapped for one that ignores the input, so the builder always
        // receives a callback and the field is still shown.
        if (callback == null){
            callback = new MaterialDialog.InputCallback() {
                @Override
                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                }
            };
        }
        mBuilder.input(hint, prefill, allowEmptyInput, callback);
        return this;
    }

    public CommonDialog setItems(String[] array) {
        mBuilder.items(array);
        return this;
    }

    public CommonDialog setSingleChoice(String[] array, int selectId, final OnSingleClickListener onSingleClickListener) {
        mBuilder.items(array);
        // selectId marks the preselected index. Returning true accepts every selection; the
        // listener gets the dialog, the index and the item text.
        mBuilder.itemsCallbackSingleChoice(selectId, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                if (onSingleClickListener != null){
                    onSingleClickListener.onItemClick(dialog, which, text.toString());
                }
                return true;
            }
        });
        return this;
    }

    public interface OnSingleClickListener {
        void onItemClick(Dialog dialog, int position, String text);
    }

    public CommonDialog setCustomView(View customView, boolean isNeedSidePadding) {
        mBuilder.customView(customView, isNeedSidePadding);
        return this;
    }

    public interface OnClickListener{
        void onClick(Dialog dialog);
    }

    /**
     * Replaces only the click callback and keeps the label set earlier, such as the default from
     * create. The listener receives the MaterialDialog as a plain Dialog.
     */
    public CommonDialog setPositive(@Nullable OnClickListener onClickListener) {
        mBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (onClickListener != null){
                    onClickListener.onClick(dialog);
                }
            }
        });
        return this;
    }

    public CommonDialog setPositive(String title, @Nullable OnClickListener onClickListener) {
        mBuilder.positiveText(title);
        mBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (onClickListener != null){
                    onClickListener.onClick(dialog);
                }
            }
        });
        return this;
    }

    public CommonDialog setNegative(@Nullable OnClickListener onClickListener) {
        mBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (onClickListener != null){
                    onClickListener.onClick(dialog);
                }
            }
        });
        return this;
    }

    /**
     * Sets both the label and the callback; a later call replaces both.
     */
    public CommonDialog setNegative(String title, @Nullable OnClickListener onClickListener) {
        mBuilder.negativeText(title);
        mBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (onClickListener != null){
                    onClickListener.onClick(dialog);
                }
            }
        });
        return this;
    }

    public CommonDialog setNeutral(String title, int color, @Nullable OnClickListener onClickListener) {
        mBuilder.neutralText(title);
        // color is a color value passed straight to neutralColor, not a resource id.
        mBuilder.neutralColor(color);
        mBuilder.onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (onClickListener != null){
                    onClickListener.onClick(dialog);
                }
            }
        });
        return this;
    }

    /**
     * With false, button clicks no longer close the dialog, so listeners must call dismiss.
     */
    public CommonDialog setAutoDismiss(boolean autoDismiss) {
        mBuilder.autoDismiss(autoDismiss);
        return this;
    }

    public MaterialDialog getDialog(){
        // Builds on the first call only. show uses the same instance, so a dialog fetched here can
        // be shown or dismissed through this wrapper.
        if (mDialog == null) {
            mDialog = mBuilder.build();
        }
        return mDialog;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = mBuilder.build();
        }
        mDialog.show();
    }

    public void dismiss(){
        // Does nothing if the dialog was never built by getDialog or show.
        if (mDialog != null){
            mDialog.dismiss();
        }
    }
}
