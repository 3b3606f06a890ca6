/*
 * Passes "male" from the sex popup to the fragment's updateSex, together with the dialog returned
 * by showProgressDialog and the sex popup itself.
 */
package com.ixnodor.view.fragment;

import android.view.View;

class MaleClickListener implements View.OnClickListener {
    final SexClickListener sexListener;

    MaleClickListener(final SexClickListener sexClickListener) {
        this.sexListener = sexClickListener;
    }

    @Override
    public void onClick(final View view) {
        this.sexListener.fragment.updateSex(this.sexListener.fragment.showProgressDialog(), "male", this.sexListener.fragment.sexPopup);
    }
}
