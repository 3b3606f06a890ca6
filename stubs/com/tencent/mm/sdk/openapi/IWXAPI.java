// Stand-in for the WeChat SDK: sendReq answers at once as if the user
// agreed, starting <package>.wxapi.WXEntryActivity with a made-up code; handleIntent reads it back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class IWXAPI {
    final Context context;

    IWXAPI(final Context context) {
        this.context = context;
    }

    public boolean sendReq(final SendAuth.Req req) {
        final String packageName = this.context.getPackageName();
        this.context.startActivity(new Intent().setClassName(packageName, packageName + ".wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("code", UUID.randomUUID().toString()).putExtra("state", req.state));
        return true;
    }

    /**
     * Unlike the WeChat SDK, which returns false for intents not from WeChat, this always calls
     * onResp and returns true.
     */
    public boolean handleIntent(final Intent intent, final IWXAPIEventHandler handler) {
        final SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = intent.getStringExtra("code");
        resp.state = intent.getStringExtra("state");
        handler.onResp(resp);
        return true;
    }
}
