/*
 * Starts a gallery pick for a new avatar from the avatar popup. It turns cropping on and
 * compression off in the fragment's shared cropParams, launches the gallery intent with request
 * code 127, and closes the popup.
 */
package com.ixnodor.view.fragment;

import android.content.Intent;
import android.view.View;

import com.ixnodor.photo.crop.CropHelper;

class PhotoClickListener implements View.OnClickListener {
    final AvatarClickListener avatarListener;

    PhotoClickListener(final AvatarClickListener avatarClickListener) {
        this.avatarListener = avatarClickListener;
    }

    @Override
    public void onClick(final View view) {
        this.avatarListener.fragment.cropParams.cropEnabled = true;
        this.avatarListener.fragment.cropParams.compressEnabled = false;
        final Intent intent = CropHelper.buildGalleryIntent(this.avatarListener.fragment.cropParams);
        this.avatarListener.fragment.startActivityForResult(intent, 127);
        this.avatarListener.fragment.avatarPopup.dismiss();
    }
}
