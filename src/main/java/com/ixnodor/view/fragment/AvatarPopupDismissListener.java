/*
 * Hides the fragment's dim mask whenever the avatar popup closes, whether by a menu item, the
 * cancel item or a touch outside it.
 */
package com.ixnodor.view.fragment;

import android.view.View;
import android.widget.PopupWindow;

class AvatarPopupDismissListener implements PopupWindow.OnDismissListener {
    final AvatarClickListener avatarListener;

    AvatarPopupDismissListener(final AvatarClickListener avatarClickListener) {
        this.avatarListener = avatarClickListener;
    }

    @Override
    public void onDismiss() {
        this.avatarListener.fragment.maskView.setVisibility(View.GONE);
    }
}
