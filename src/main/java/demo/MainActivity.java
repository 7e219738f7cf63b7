/*
 * An empty Activity that the consent screen opens once the user agrees.
 */
package demo;

// The app's main screen, opened once consent is given. The first commit starts it but did not hold
// it: this is the plain screen written to complete it.

import android.app.Activity;

public class MainActivity extends Activity {
}
