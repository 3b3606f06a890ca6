/*
 * Passes "female" from the sex popup to the fragment's updateSex, together with the dialog
 * returned by showProgressDialog and the sex popup itself.
 */
package com.ixnodor.view.fragment;

import android.view.View;

class FemaleClickListener implements View.OnClickListener {
    final SexClickListener sexListener;

    FemaleClickListener(final SexClickListener sexClickListener) {
        this.sexListener = sexClickListener;
    }

    @Override
    public void onClick(final View view) {
        this.sexListener.fragment.updateSex(this.sexListener.fragment.showProgressDialog(), "female", this.sexListener.fragment.sexPopup);
    }
}
