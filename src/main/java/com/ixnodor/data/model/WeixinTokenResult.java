/*
 * Pulls the WeChat openid out of a token reply. Unlike optInt in BaseResult, getString throws a
 * JSONException when "openid" is missing.
 */
package com.ixnodor.data.model;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinTokenResult {
    public String openId;

    public static WeixinTokenResult parse(final String json) throws JSONException {
        final WeixinTokenResult result = new WeixinTokenResult();
        result.openId = new JSONObject(json).getString("openid");
        return result;
    }
}
