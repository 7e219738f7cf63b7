/*
 * Wraps one private preferences file, so callers store a boolean under a key and later ask only
 * whether that key was ever written.
 */
package demo.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, where the consent screen keeps what it stores across launches.
 */
public class SPUtils {
    private static final String FILE_NAME = "settings";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk later, so a contains call
        // right after already sees the key.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Checks presence, not value, so a stored false still counts.
     */
    public static boolean contains(Context context, String key) {
        return preferences(context).contains(key);
    }
}
