/*
 * Turns a picked location into an update request. An empty province does nothing, and a pick equal
 * to the stored province, city and area only shows a no-change toast. Otherwise the three values
 * are URL-encoded into request params and posted to the location-update URL, and
 * LocationUpdateCallback holds the raw values to apply once the server confirms.
 */
package com.ixnodor.view.fragment;

import android.text.TextUtils;

import com.hike.libary.http.RequestParams;
import com.ixnodor.util.ApiUrls;
import com.ixnodor.util.LocationPicker;
import com.ixnodor.util.ToastUtils;

import java.net.URLEncoder;

class LocationSelectedCallback implements LocationPicker.OnLocationSelectedListener {
    final LocationClickListener clickListener;

    LocationSelectedCallback(final LocationClickListener locationClickListener) {
        this.clickListener = locationClickListener;
    }

    @Override
    public void onLocationSelected(final String province, final String city, final String area) {
        final RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(province)) {
            if (province.equals(this.clickListener.fragment.userBean.province) && city.equals(this.clickListener.fragment.userBean.city) && area.equals(this.clickListener.fragment.userBean.area)) {
                ToastUtils.show(this.clickListener.fragment.getBaseActivity(), "您的位置没有任何修改～～");
                return;
            }
            params.put("province", URLEncoder.encode(province));
            params.put("city", URLEncoder.encode(city));
            params.put("area", URLEncoder.encode(area));
            // The unencoded names go to the callback, so userBean and the label receive plain text
            // rather than the encoded form.
            this.clickListener.fragment.getBaseActivity().getHttpClient().post(this.clickListener.fragment.getBaseActivity(), ApiUrls.Profile.getUpdateLocationUrl(), params, new LocationUpdateCallback(this, province, city, area));
        }
    }
}
