/*
 * Closes the avatar photo menu when its cancel item is tapped, and hides the dim mask that
 * AvatarClickListener showed when it opened the menu.
 */
package com.ixnodor.view.fragment;

import android.view.View;

class AvatarCancelClickListener implements View.OnClickListener {
    final AvatarClickListener avatarListener;

    AvatarCancelClickListener(final AvatarClickListener avatarClickListener) {
        this.avatarListener = avatarClickListener;
    }

    @Override
    public void onClick(final View view) {
        this.avatarListener.fragment.avatarPopup.dismiss();
        this.avatarListener.fragment.maskView.setVisibility(View.GONE);
    }
}
