/*
 * Builds the camera and gallery intents for picking an avatar. Both carry the same extras: a crop
 * flag, a 1:1 aspect ratio and the cache file the image should be written to.
 */
package com.ixnodor.photo.crop;

import android.content.Intent;
import android.provider.MediaStore;

public class CropHelper {
    public static Intent buildCaptureIntent(final CropParams params) {
        return withCrop(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), params);
    }

    public static Intent buildGalleryIntent(final CropParams params) {
        return withCrop(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), params);
    }

    /**
     * putExtra returns the same intent, so the caller's intent comes back with these extras added.
     * cropEnabled true becomes the string "true".
     */
    static Intent withCrop(final Intent intent, final CropParams params) {
        return intent.putExtra("crop", String.valueOf(params.cropEnabled)).putExtra("aspectX", 1).putExtra("aspectY", 1).putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }
}
