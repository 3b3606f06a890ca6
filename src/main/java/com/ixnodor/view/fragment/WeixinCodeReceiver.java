/*
 * Receives a WeChat sign-in code broadcast by WXEntryActivity and exchanges it at the server for
 * an openId through WeixinAuthCallback.
 */
package com.ixnodor.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hike.libary.http.RequestParams;
import com.ixnodor.util.ApiUrls;

class WeixinCodeReceiver extends BroadcastReceiver {
    final EditProfileFragment fragment;

    WeixinCodeReceiver(final EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final RequestParams params = new RequestParams();
        // Sends the app id together with the one-time code from the broadcast.
        params.put("appid", EditProfileFragment.WEIXIN_APP_ID);
        params.put("code", intent.getStringExtra("code"));
        // Uses the fragment's activity client. This works because the receiver is registered only
        // while the fragment's view exists.
        this.fragment.getBaseActivity().getHttpClient().post(context, ApiUrls.Profile.getWeixinTokenUrl(), params, new WeixinAuthCallback(this.fragment));
    }
}
