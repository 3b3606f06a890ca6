/*
 * Handles the reply to a WeChat token request made during account binding. The body is parsed into
 * a WeixinTokenResult, and on success its openId is saved on the fragment as weixinOpenId. That id
 * is then passed straight to bindAccount with type "weixin" and an empty third argument.
 */
package com.ixnodor.view.fragment;

import com.hike.libary.http.JsonResponseHandler;
import com.ixnodor.data.model.WeixinTokenResult;

import org.apache.http.Header;

class WeixinAuthCallback extends JsonResponseHandler {
    final EditProfileFragment fragment;

    WeixinAuthCallback(final EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int i, Header[] array, String s, Object o) {
        this.handleSuccess(i, array, s, (WeixinTokenResult) o);
    }

    @Override
    public void onFailure(int i, Header[] array, Throwable throwable, String s, Object o) {
        this.handleFailure(i, array, throwable, s, (WeixinTokenResult) o);
    }

    @Override
    protected Object parseResponseBody(String s) throws Throwable {
        return this.parseResponse(s);
    }

    public void handleFailure(int i, Header[] array, Throwable throwable, String s, WeixinTokenResult result) {
        if (this.fragment.getBaseActivity() == null) {
            return;
        }
        return;
    }

    public void handleSuccess(int i, Header[] array, String s, final WeixinTokenResult result) {
        if (this.fragment.getBaseActivity() == null) {
            return;
        }
        // The id is kept on the fragment before binding, so other fragment code can still read it
        // after this callback returns.
        this.fragment.weixinOpenId = result.openId;
        this.fragment.bindAccount(this.fragment.weixinOpenId, "weixin", "");
    }

    protected WeixinTokenResult parseResponse(String s) throws Throwable {
        return WeixinTokenResult.parse(s);
    }
}
