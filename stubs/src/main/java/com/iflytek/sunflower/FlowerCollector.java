// Stand-in for iFlytek statistics (com.iflytek.sunflower): FlowerCollector, usage events. There is
// no statistics service here; events are only logged.
package com.iflytek.sunflower;

import android.content.Context;
import android.util.Log;

public class FlowerCollector {

    private FlowerCollector() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d("FlowerCollector", "event " + eventId);
    }
}
