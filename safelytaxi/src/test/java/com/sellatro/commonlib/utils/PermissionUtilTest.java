/*
 * Checks PermissionUtil's camera-permission flow on a plain Robolectric activity. A held
 * permission runs the granted listener at once. A missing one is requested with the caller's
 * request code. A rationale dialog comes first when the platform says one should be shown. The
 * granted listener records request codes in mGranted, so each test reads that list to see whether
 * the action ran and with which code.
 */
package com.sellatro.commonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private static final String CAMERA = Manifest.permission.CAMERA;

    private Activity mActivity;
    private PermissionUtil mPermissionUtil;
    private final List<Integer> mGranted = new ArrayList<>();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mPermissionUtil = new PermissionUtil();
        // Each grant adds its request code to mGranted. JUnit builds a new test instance for every
        // test, so the list starts empty each time.
        mPermissionUtil.setOnGrantedListener(mGranted::add);
    }

    @Test
    public void aHeldPermissionRunsTheActionWithoutAsking() {
        shadowOf(mActivity.getApplication()).grantPermissions(CAMERA);
        mPermissionUtil.requestPermission(mActivity, CAMERA, "需要相机", 7);
        assertEquals(List.of(7), mGranted);
        // The shadow activity recorded no permission request, so the action ran without asking.
        assertNull(shadowOf(mActivity).getLastRequestedPermission());
    }

    @Test
    public void aRefusalIsToldAndAGrantRunsTheActionWithItsRequestCode() {
        mPermissionUtil.requestPermission(mActivity, CAMERA, "需要相机", 7);
        ShadowActivity.PermissionsRequest request = shadowOf(mActivity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);

        // A denial adds nothing to the list and shows a toast. A later result for the same request
        // code that grants the permission runs the action with code 7.
        mPermissionUtil.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(mGranted.isEmpty());
        assertEquals("拒绝权限将导致该功能无法使用!", ShadowToast.getTextOfLatestToast());

        mPermissionUtil.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(7), mGranted);
    }

    @Test
    public void afterAnEarlierRefusalTheRationaleIsShownBeforeAsking() {
        shadowOf(mActivity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        // This overload takes no request code. The test checks only that the rationale dialog
        // comes before any request.
        mPermissionUtil.requestPermission(mActivity, CAMERA, "需要相机");
        assertNull(shadowOf(mActivity).getLastRequestedPermission());

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("需要相机", dialog.getContentView().getText().toString());
        // Clicking the positive button is what finally issues the camera permission request.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(CAMERA, shadowOf(mActivity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
