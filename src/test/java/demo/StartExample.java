/*
 * Launches the consent screen and prints its title, the first and last policy lines and both
 * button labels. Then, for each name in the comma-separated clicks property, it launches again,
 * presses the view with that id and prints what started and whether the screen closed. Every
 * launch prints its own line. Preferences persist through the run, so once agree is pressed, later
 * launches report MainActivity. Views are found by resource name at runtime, which lets a property
 * value name any id.
 */
package demo;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the launcher's part under Robolectric, the app's host here, and prints what the
 * user sees. Run: mvn -q test -Dtest=StartExample -Dclicks=refuse,agree
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        String[] policy = text(screen, "privacy").split("\n");
        System.out.println("Title: " + screen.getTitle());
        System.out.println("Policy, first line: " + policy[0]);
        // With no newline in the policy, split yields one element, so the first and last lines
        // print the same.
        System.out.println("Policy, last line: " + policy[policy.length - 1]);
        System.out.println("Buttons: " + text(screen, "agree") + " | " + text(screen, "refuse"));
        // An unset property splits to one empty string, and repeated commas give empty names; both
        // are skipped.
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (click.isEmpty()) continue;
            screen = launch();
            screen.findViewById(id(screen, click)).performClick();
            System.out.println("Pressed " + click + ": started " + started(screen)
                    + "; consent screen closed: " + screen.isFinishing());
        }
        // A final launch shows where the clicks left the app, e.g. after "refuse,agree" it reports
        // MainActivity started.
        launch();
    }

    /** Starts the launcher's activity and prints what it opened at once. */
    private static Activity launch() throws Exception {
        Activity screen = PrivacyActivityTest.launch().get();
        System.out.println("Launch: " + screen.getLocalClassName() + " shown, started " + started(screen));
        return screen;
    }

    private static String started(Activity screen) {
        String next = PrivacyActivityTest.startedScreen(screen);
        return next == null ? "nothing" : next;
    }

    private static int id(Activity screen, String name) {
        // Returns 0 for a name with no such id, and findViewById then finds no view.
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    private static String text(Activity screen, String name) {
        return ((TextView) screen.findViewById(id(screen, name))).getText().toString();
    }
}
