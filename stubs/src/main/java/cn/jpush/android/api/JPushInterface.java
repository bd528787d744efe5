// Stand-in for JPush (cn.jpush.android.api): JPushInterface. There is no push service here, so
// registrations answer as on a device that cannot reach one: the request times out.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Push client entry points.
 */
public class JPushInterface {

    /** Result code: the request to the push service timed out. */
    public static final int ERROR_TIMEOUT = 6002;

    private JPushInterface() {
    }

    /** Starts the push client; without a push service nothing is connected. */
    public static void init(Context context) {
    }

    /**
     * Registers the alias and tags of this device. The callback (on the main thread, after this
     * returns) gets {@link #ERROR_TIMEOUT}: no push service answered.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_TIMEOUT, alias, tags);
            }
        });
    }
}
