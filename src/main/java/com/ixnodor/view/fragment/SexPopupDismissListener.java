/*
 * Hides the fragment's dim mask whenever the sex popup closes, whether by a choice, the cancel
 * item or a touch outside it.
 */
package com.ixnodor.view.fragment;

import android.view.View;
import android.widget.PopupWindow;

class SexPopupDismissListener implements PopupWindow.OnDismissListener {
    final SexClickListener sexListener;

    SexPopupDismissListener(final SexClickListener sexClickListener) {
        this.sexListener = sexClickListener;
    }

    @Override
    public void onDismiss() {
        this.sexListener.fragment.maskView.setVisibility(View.GONE);
    }
}
