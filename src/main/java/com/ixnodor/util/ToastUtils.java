/*
 * Shows text as a short toast.
 */
package com.ixnodor.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(final Context context, final String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
