// Stand-in for the Sina Weibo sign-in SDK: authorize answers at once, as if the user agreed.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
    public SsoHandler(final Activity activity, final String appKey) {
    }

    /**
     * Unlike the Weibo SDK, this shows no sign-in screen and calls onComplete at once.
     */
    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", String.valueOf(System.nanoTime()));
        values.putString("access_token", UUID.randomUUID().toString());
        listener.onComplete(values);
    }
}
