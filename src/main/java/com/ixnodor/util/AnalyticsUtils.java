/*
 * Sends analytics events to the Android log at info level under the tag "Analytics".
 */
package com.ixnodor.util;

import android.content.Context;
import android.util.Log;

// Analytics is an outside service: an event is only logged.
public class AnalyticsUtils {
    public static void onEvent(final Context context, final String event) {
        Log.i("Analytics", event);
    }
}
