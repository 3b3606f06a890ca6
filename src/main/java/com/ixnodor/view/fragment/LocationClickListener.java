/*
 * Opens a location picker over the activity's content view when the location row is tapped. The
 * picker is seeded with the fragment's userBean, and the chosen province, city and area are routed
 * to LocationSelectedCallback.
 */
package com.ixnodor.view.fragment;

import android.view.View;

import com.ixnodor.util.AnalyticsUtils;
import com.ixnodor.util.LocationPicker;

class LocationClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    LocationClickListener(final EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        AnalyticsUtils.onEvent(this.fragment.getActivity(), "编辑资料_位置");
        final LocationPicker locationPicker = new LocationPicker();
        locationPicker.show(this.fragment.getBaseActivity(), this.fragment.getActivity().findViewById(android.R.id.content), this.fragment.userBean);
        locationPicker.setOnLocationSelectedListener(new LocationSelectedCallback(this));
    }
}
