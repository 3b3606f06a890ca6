/*
 * Holds the avatar picker's options and the single output location that both the capture intent
 * and the result handler use.
 */
package com.ixnodor.photo.crop;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class CropParams {
    public boolean cropEnabled;
    public boolean compressEnabled;
    public final Uri uri;

    public CropParams(final Context context) {
        // The file name is fixed, so each new picture replaces the previous one in the cache
        // directory.
        this.uri = Uri.fromFile(new File(context.getCacheDir(), "avatar"));
    }
}
