// Stand-in for the ad SDK's logger (not the real SDK): writes internal errors to android.util.Log.
package logging;

import android.content.Context;
import android.util.Log;

import core.InternalAdError;

public final class AdLogger {
    private AdLogger() {
    }

    public static void log(Context context, String tag, LogLevel level, InternalAdError error) {
        Log.println(level.priority, "ads." + tag, error.getCode().getErrorCode() + " " + error.getCode() + ": " + error.getMessage());
    }
}
