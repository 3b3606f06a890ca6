/*
 * Binds a Weibo account once Weibo sign-in completes.
 */
package com.ixnodor.view.fragment;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

class SinaAuthListener implements WeiboAuthListener {
    final EditProfileFragment fragment;

    SinaAuthListener(final EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(final Bundle values) {
        // Maps the SDK bundle's "uid" to the openId and "access_token" to the token.
        this.fragment.bindAccount(values.getString("uid"), "sina", values.getString("access_token"));
    }
}
