// Stand-in for the outside hike HTTP library (not served): the reply handler of AsyncHttpClient.
package com.hike.libary.http;

import org.apache.http.Header;

public abstract class JsonResponseHandler {
    public abstract void onSuccess(int statusCode, Header[] headers, String responseBody, Object response);

    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseBody, Object response);

    protected abstract Object parseResponseBody(String responseBody) throws Throwable;

    public void onFinish() {
    }
}
