/*
 * Finds the launcher activity through the package manager and builds it, then polls for up to 20 s
 * until Splash starts another activity. It then checks that at least 3 s passed and that the
 * started activity is MainActivity. A second Splash is then built to check that back does not
 * finish it.
 */
package com.quamedex.mygermanassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void launcherShowsSplashThenOpensHomeAndIgnoresBack() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quamedex.mygermanassistant");
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        long start = System.nanoTime();
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();

        // Polls every 50 ms. If the 20 s limit is reached, getNextStartedActivity below returns
        // null and the test fails on that call instead of passing.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.nanoTime() - start < 20_000_000_000L) {
            Thread.sleep(50);
        }
        // Only a lower bound is checked: home must not open before the 3 s wait.
        assertTrue(System.nanoTime() - start >= 3_000_000_000L);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A second splash starts fast, well inside its own 3 s.
        Splash again = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // Back on the splash must be ignored, leaving the activity running.
        again.onBackPressed();
        assertFalse(again.isFinishing());
    }
}
