/*
 * Checks that every launched consent screen adds itself to the shared stack and that destroying
 * one screen removes only that instance.
 */
package demo.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import demo.PrivacyActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActiivtyStackTest {

    @Test
    public void openConsentScreensAreOnTheStackUntilDestroyed() throws Exception {
        ActivityController<? extends Activity> first = PrivacyActivityTest.launch();
        // Two launches give two distinct instances, and both must be on the stack at the same
        // time.
        ActivityController<? extends Activity> second = PrivacyActivityTest.launch();
        ActiivtyStack stack = ActiivtyStack.getScreenManager();
        assertTrue(stack.activityStack.contains(first.get()));
        assertTrue(stack.activityStack.contains(second.get()));

        // Runs the first screen through pause, stop and destroy; the assertions below expect its
        // teardown to remove it while the second stays.
        first.destroy();
        assertFalse(stack.activityStack.contains(first.get()));
        assertTrue(stack.activityStack.contains(second.get()));
    }
}
