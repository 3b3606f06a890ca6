// Stand-in for Tencent's QQ sign-in SDK: login answers at once, as if the user agreed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class Tencent {
    public static Tencent createInstance(final String appId, final Context context) {
        return new Tencent();
    }

    /**
     * Unlike the QQ SDK, this shows no sign-in screen and calls onComplete at once.
     */
    public void login(final Activity activity, final String scope, final IUiListener listener) {
        listener.onComplete(new JSONObject(Map.of("openid", UUID.randomUUID().toString(), "access_token", UUID.randomUUID().toString())));
    }
}
