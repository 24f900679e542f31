package com.sellatro.compositetaxi;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    @Test
    public void theManifestsApplicationIsTheOneInstance() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
    }
}
