/*
 * Static pass-throughs that hand a tag, a message and a throwable, which may be null, to
 * android.util.Log.
 */
package kr.co.sysavan.sspatcher;

import android.util.Log;

/** Log lines through android.util.Log. */
public class LogHelper {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
