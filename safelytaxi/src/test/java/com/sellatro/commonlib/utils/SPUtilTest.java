/*
 * Writes a string, an int and a long through SPUtil under two file names and reads each back with
 * a default of the matching type. It also checks that a key read from the file it was not saved in
 * returns the default.
 */
package com.sellatro.commonlib.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Test
    public void valuesComeBackFromTheirNamedFileAndDefaultsStandInForMissingKeys() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil sp = SPUtil.getInstance();
        sp.save(context, "UserInfoTitle", "UserInfoPhone", "13800000000");
        sp.save(context, "UserInfoTitle", "UserInfoLogin", 2);
        sp.save(context, "app_info_sp", "upgrade_index", 1234567890123L);

        assertEquals("13800000000", sp.read(context, "UserInfoTitle", "UserInfoPhone", ""));
        assertEquals(2, (int) sp.read(context, "UserInfoTitle", "UserInfoLogin", 0));
        assertEquals(1234567890123L, (long) sp.read(context, "app_info_sp", "upgrade_index", -1L));
        // Each key was saved in only one file, so reading it from the other file returns the given
        // default: the empty string here and -1 on the next line.
        assertEquals("", sp.read(context, "app_info_sp", "UserInfoPhone", ""));
        assertEquals(-1L, (long) sp.read(context, "UserInfoTitle", "upgrade_index", -1L));
    }
}
