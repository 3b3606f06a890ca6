// Stand-in for the outside hike image library (not served).
package com.hike.libary.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static Bitmap decodeResource(final Context context, final int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }
}
