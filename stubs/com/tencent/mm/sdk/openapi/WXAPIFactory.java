// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    /**
     * appId is ignored here, unlike in the WeChat SDK.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI(context);
    }
}
