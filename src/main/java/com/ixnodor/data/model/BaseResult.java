/*
 * Turns a JSON reply into its integer "code". Callers treat 20000 as success, so a missing or
 * non-numeric code (0) counts as failure.
 */
package com.ixnodor.data.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResult {
    public int code;

    public static BaseResult parse(final String json) throws JSONException {
        final BaseResult result = new BaseResult();
        result.code = new JSONObject(json).optInt("code");
        return result;
    }
}
