package com.elrolia.qbank;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs MainActivity under Robolectric as it is. The checks run, and the
 * process ends at the native hash check, so the last line below is never printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainActivity {
    @Test
    public void start() {
        System.out.println("Starting MainActivity");
        Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("MainActivity passed its checks and is running");
    }
}
