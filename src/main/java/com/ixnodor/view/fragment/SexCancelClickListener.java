/*
 * Closes the sex popup when its cancel item is tapped, and hides the dim mask that
 * SexClickListener showed when it opened the popup.
 */
package com.ixnodor.view.fragment;

import android.view.View;

class SexCancelClickListener implements View.OnClickListener {
    final SexClickListener sexListener;

    SexCancelClickListener(final SexClickListener sexClickListener) {
        this.sexListener = sexClickListener;
    }

    @Override
    public void onClick(final View view) {
        this.sexListener.fragment.sexPopup.dismiss();
        this.sexListener.fragment.maskView.setVisibility(View.GONE);
    }
}
