package com.ixnodor.data.model;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinTokenResult {
    public String openId;

    public static WeixinTokenResult parse(final String s) throws JSONException {
        final WeixinTokenResult result = new WeixinTokenResult();
        result.openId = new JSONObject(s).getString("openid");
        return result;
    }
}
