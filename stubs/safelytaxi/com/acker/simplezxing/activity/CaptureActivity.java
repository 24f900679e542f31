/*
 * Stand-in for simplezxing's CaptureActivity, the QR scanner that drives the camera (a device that
 * can't be had here). It takes the SETTING_BUNDLE extra the callers send and shows that no camera is
 * there; it never scans, so it ends with RESULT_CANCELED. A scan result comes back to the caller as
 * the host would hand it: an Intent with the extra SCAN_RESULT.
 */
package com.acker.simplezxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("没有可用的相机");
        setContentView(view);
        setResult(RESULT_CANCELED);
    }
}
