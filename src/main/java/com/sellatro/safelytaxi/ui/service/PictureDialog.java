/*
 * Builds and at once shows a bottom-anchored dialog with photo, album and cancel actions, and
 * reports the choice through DialogListener. Each getInstance call creates and shows a new dialog.
 * The listener is therefore set on a dialog that is already visible, and it is read only when a
 * button is tapped.
 */
package com.sellatro.safelytaxi.ui.service;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.safelytaxi.R;

public class PictureDialog {

    private DialogListener mDialogListener;
    private MaterialDialog mDialog;
    private MaterialDialog.Builder mBuilder;

    /**
     * Not cancelable and not auto-dismissing, so the three buttons are the only way to close the
     * dialog, and each dismisses it itself.
     */
    private PictureDialog(Activity context) {
        mBuilder = new MaterialDialog.Builder(context);
        mBuilder.neutralColor(context.getResources().getColor(R.color.oranges));
        mBuilder.cancelable(false);
        mBuilder.autoDismiss(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_picture, null, false);
        view.findViewById(R.id.dialog_action_photo).setOnClickListener(v -> {
            // The null check covers a tap before setDialogListener has been called. The dialog
            // closes in either case.
            if (mDialogListener != null) mDialogListener.onPhoto();
            mDialog.dismiss();
        });
        view.findViewById(R.id.dialog_action_album).setOnClickListener(v -> {
            if (mDialogListener != null) mDialogListener.onAlbum();
            mDialog.dismiss();
        });
        view.findViewById(R.id.dialog_action_cancel).setOnClickListener(v -> mDialog.dismiss());
        mBuilder.customView(view, false);
        mDialog = mBuilder.build();
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        WindowManager windowManager = context.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Anchors the window to the bottom of the screen. The transparent background lets the
        // custom layout's own shape show instead of the default dialog frame.
        windowParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(windowParams);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.show();
    }

    public void setDialogListener(DialogListener listener) {
        mDialogListener = listener;
    }

    /**
     * Returns a new, already shown dialog on every call; nothing is cached.
     */
    public static PictureDialog getInstance(Activity context) {
        return new PictureDialog(context);
    }

    public interface DialogListener {
        void onPhoto();

        void onAlbum();
    }
}
