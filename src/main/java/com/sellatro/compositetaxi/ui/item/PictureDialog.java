/*
 * Shows a photo-or-album picker as a dialog pinned to the bottom of the screen, built and shown as
 * soon as an instance is created. Three views in a custom layout handle clicks: the photo and
 * album actions call the registered listener and then close the dialog, and the cancel action only
 * closes it. The dialog cannot be cancelled by back press or outside touch, so it closes only
 * through these actions. Because the dialog is already showing when getInstance returns, the
 * caller registers its listener afterwards, before the user taps.
 */
package com.sellatro.compositetaxi.ui.item;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.compositetaxi.R;

public class PictureDialog {
    private MaterialDialog.Builder mBuilder;
    private DialogListener mDialogListener;
    private MaterialDialog mDialog;

    public static PictureDialog getInstance(Activity mActivity) {
        return new PictureDialog(mActivity);
    }

    /**
     * Uses the Activity for inflation, colours and window access; the dialog window is forced to
     * bottom gravity with a transparent background so the custom layout's own shape shows.
     */
    private PictureDialog(Activity mActivity) {
        mBuilder = new MaterialDialog.Builder(mActivity);
        mBuilder.neutralColor(mActivity.getResources().getColor(R.color.orange));
        mBuilder.cancelable(false);
        // With auto-dismiss off, the dialog closes only through the explicit dismiss calls in the
        // click handlers.
        mBuilder.autoDismiss(false);
        View mView = LayoutInflater.from(mActivity)
                .inflate(R.layout.dialog_layout_picture, null);
        mView.findViewById(R.id.dialog_action_photo).setOnClickListener(v -> {
            if (mDialogListener != null)
                mDialogListener.onPhoto();
            // mDialog is assigned further down in this constructor, before show, so it is never
            // null by the time a click can arrive.
            mDialog.dismiss();
        });
        mView.findViewById(R.id.dialog_action_album).setOnClickListener(v -> {
            if (mDialogListener != null)
                mDialogListener.onAlbum();
            mDialog.dismiss();
        });
        mView.findViewById(R.id.dialog_action_cancel).setOnClickListener(v -> {
            mDialog.dismiss();
        });
        mBuilder.customView(mView, false);
        mDialog = mBuilder.build();
        WindowManager.LayoutParams mParams;
        Window mWindow = mDialog.getWindow();
        mParams = mWindow.getAttributes();
        DisplayMetrics metrics;
        WindowManager m = mActivity.getWindowManager();
        metrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(metrics);
        mParams.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(mParams);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }

    /**
     * May be called at any time while the dialog is open; a null listener makes the photo and
     * album actions only dismiss.
     */
    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

    public interface DialogListener {
        void onPhoto();

        void onAlbum();
    }
}
