package com.ixnodor.view.fragment;

import android.text.TextUtils;

import com.hike.libary.http.RequestParams;
import com.ixnodor.util.ApiUrls;
import com.ixnodor.util.LocationPicker;
import com.ixnodor.util.ToastUtils;

import java.net.URLEncoder;

/**
 * Sends a picked province, city and area to the server unless the province is empty or nothing
 * changed.
 */
class LocationSelectedCallback implements LocationPicker.OnLocationSelectedListener {
    final LocationClickListener clickListener;

    LocationSelectedCallback(final LocationClickListener locationClickListener) {
        this.clickListener = locationClickListener;
    }

    @Override
    public void onLocationSelected(final String s, final String s2, final String s3) {
        final RequestParams params = new RequestParams();
        // With an empty province no request is sent and nothing is shown.
        if (!TextUtils.isEmpty(s)) {
            // When province, city and area all equal the stored ones, only a toast is shown and no
            // request is sent.
            if (s.equals(this.clickListener.fragment.userBean.province) && s2.equals(this.clickListener.fragment.userBean.city) && s3.equals(this.clickListener.fragment.userBean.area)) {
                ToastUtils.show(this.clickListener.fragment.getBaseActivity(), "您的位置没有任何修改～～");
                return;
            }
            // Each value is URL-encoded before it is added to the params.
            params.put("province", URLEncoder.encode(s));
            params.put("city", URLEncoder.encode(s2));
            params.put("area", URLEncoder.encode(s3));
            this.clickListener.fragment.getBaseActivity().getHttpClient().post(this.clickListener.fragment.getBaseActivity(), ApiUrls.Profile.getUpdateLocationUrl(), params, new LocationUpdateCallback(this, s, s2, s3));
        }
    }
}
