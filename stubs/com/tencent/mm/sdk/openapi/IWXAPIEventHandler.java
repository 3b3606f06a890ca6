// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.openapi;

/**
 * Lacks the WeChat SDK's onReq.
 */
public interface IWXAPIEventHandler {
    void onResp(SendAuth.Resp resp);
}
