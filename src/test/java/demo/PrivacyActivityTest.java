/*
 * Robolectric tests drive the consent flow through the app's real launch intent. They check four
 * things: the policy text and both buttons show on first launch; agreeing stores the "agree" key,
 * opens MainActivity and closes the screen; refusing closes it, stores nothing and starts nothing;
 * and a launch after agreeing forwards to MainActivity at once. launch and startedScreen are also
 * used by the other test classes in this document. Within one test, preferences persist across
 * launches, and the last test depends on this.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltalix.mfsflymn.R;

import demo.common.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /** Starts the app as the launcher does: the manifest's launcher intent, resolved by the package manager. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loads whatever class the manifest names as launcher, so changing the launcher activity
        // changes what every test starts.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static String startedScreen(Activity activity) {
        // Robolectric consumes the intent it returns, so a second call yields the next started
        // intent or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsPolicyAndBothButtons() throws Exception {
        Activity screen = launch().get();
        assertTrue(screen instanceof PrivacyActivity);
        assertTrue(screen.getActionBar().isShowing());
        TextView privacy = screen.findViewById(R.id.privacy);
        assertTrue(privacy.getText().toString().startsWith("隐私协议"));
        assertTrue(privacy.getParent() instanceof ScrollView);
        assertEquals("同意", ((Button) screen.findViewById(R.id.agree)).getText().toString());
        assertEquals("不同意", ((Button) screen.findViewById(R.id.refuse)).getText().toString());
        // Nothing is started, so the screen waits for a button press.
        assertNull(startedScreen(screen));
    }

    @Test
    public void agreeStoresConsentOpensMainAndCloses() throws Exception {
        Activity screen = launch().get();
        screen.findViewById(R.id.agree).performClick();
        assertTrue(SPUtils.contains(screen, "agree"));
        assertEquals(MainActivity.class.getName(), startedScreen(screen));
        // True once finish() has been called.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refuseClosesAndStoresNothing() throws Exception {
        Activity screen = launch().get();
        screen.findViewById(R.id.refuse).performClick();
        assertTrue(screen.isFinishing());
        assertNull(startedScreen(screen));
        assertFalse(SPUtils.contains(screen, "agree"));
        // A fresh launch still forwards nothing, which shows that refusing left no consent behind.
        assertNull(startedScreen(launch().get()));
    }

    @Test
    public void launchAfterAgreeingOpensMainAtOnce() throws Exception {
        launch().get().findViewById(R.id.agree).performClick();
        // Started intents collect in one shared queue, so clearing it drops the intent from the
        // click and the read below sees only the second launch's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Activity screen = launch().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // On a launch after consent, the screen forwards without finishing itself.
        assertFalse(screen.isFinishing());
        // MainActivity, built from the forwarded intent, stays open.
        assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
    }
}
