/*
 * Checks PermissionUtil's runtime-permission flow for CALL_PHONE under Robolectric. If the
 * permission is already held, the granted listener is called at once with the request code. If it
 * is missing, the activity is asked for it with that code, and the answer comes back through
 * onRequestPermissionsResult. The listener records each code it gets in mGranted, so a test
 * compares lists of codes: a denial leaves the list empty and shows a toast.
 */
package com.sellatro.commonlib.utils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private static final String CALL_PHONE = Manifest.permission.CALL_PHONE;

    private Activity mActivity;
    private PermissionUtil mPermissionUtil;
    /**
     * Collects each request code passed to the granted listener, in call order; JUnit makes a new
     * test instance per test method, so the list starts empty each time.
     */
    private final List<Integer> mGranted = new ArrayList<>();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mPermissionUtil = new PermissionUtil();
        mPermissionUtil.setOnGrantedListener(mGranted::add);
    }

    @Test
    public void aHeldPermissionRunsTheActionWithoutAsking() {
        // Granting the permission on the application's shadow makes the check pass before
        // requestPermission runs.
        shadowOf(mActivity.getApplication()).grantPermissions(CALL_PHONE);
        mPermissionUtil.requestPermission(mActivity, CALL_PHONE, "拨打电话需要权限,请授权!", 3);
        assertEquals(List.of(3), mGranted);
        // No permission request reached the activity: a held permission skips asking.
        assertNull(shadowOf(mActivity).getLastRequestedPermission());
    }

    @Test
    public void aRefusalIsToldAndAGrantRunsTheActionWithItsRequestCode() {
        // Without a grant the check fails, so requestPermission asks the activity, whose shadow
        // records the request with code 3.
        mPermissionUtil.requestPermission(mActivity, CALL_PHONE, "拨打电话需要权限,请授权!", 3);
        ShadowActivity.PermissionsRequest request = shadowOf(mActivity).getLastRequestedPermission();
        assertEquals(3, request.requestCode);

        // The result is passed in by hand, as an activity would forward it; a denial must not call
        // the listener.
        mPermissionUtil.onRequestPermissionsResult(3, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(mGranted.isEmpty());
        assertEquals("拒绝权限将导致该功能无法使用!", ShadowToast.getTextOfLatestToast());

        // The same code with a granted result calls the listener exactly once, with 3.
        mPermissionUtil.onRequestPermissionsResult(3, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(3), mGranted);
    }
}
