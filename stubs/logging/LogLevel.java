// Stand-in for the ad SDK's log levels (not the real SDK), mapped to android.util.Log priorities.
package logging;

import android.util.Log;

public enum LogLevel {
    ERROR(Log.ERROR),
    WARNING(Log.WARN);

    final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
