/*
 * Shows short text toasts. Each call with a context builds a new Toast from the application
 * context and keeps it in a static field. A call with a null context reuses that last toast
 * instead. Shown messages are also logged to Bugly, and when no toast exists the message only goes
 * to logcat.
 */
package com.dratetro.camerascan.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.bugly.crashreport.BuglyLog;

public final class TToast {

    private static Toast lastToast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int length) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(length);
            toast.show();
            BuglyLog.i("context:" + context.getClass().getName(), " msg:" + msg);
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }

    private static Toast getToast(Context context) {
        if (context == null) {
            // Before any call with a non-null context this is null, so the message is only logged.
            return lastToast;
        }
        // Using the application context keeps the toast from holding on to an activity.
        lastToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        return lastToast;
    }
}
