/*
 * Handles the server reply to an unbind request. parseResponse saves only the reply's "code" field
 * as a string and returns null, so handleSuccess decides by resultCode. "20000" shows a success
 * toast and refreshes the bind list, and any other code shows the same toast as a transport
 * failure.
 */
package com.ixnodor.view.fragment;

import android.view.View;

import com.hike.libary.http.JsonResponseHandler;
import com.ixnodor.data.model.BindResponse;
import com.ixnodor.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONObject;

class UnbindCallback extends JsonResponseHandler {
    final EditProfileFragment fragment;
    /**
     * parseResponse writes this field and handleSuccess reads it; for example, a body of
     * {"code":20000} yields "20000".
     */
    private String resultCode;

    UnbindCallback(final EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int i, Header[] array, String s, Object o) {
        this.handleSuccess(i, array, s, (BindResponse) o);
    }

    @Override
    public void onFailure(int i, Header[] array, Throwable throwable, String s, Object o) {
        this.handleFailure(i, array, throwable, s, (BindResponse) o);
    }

    @Override
    protected Object parseResponseBody(String s) throws Throwable {
        return this.parseResponse(s);
    }

    @Override
    public void onFinish() {
        // This runs after both success and failure.
        this.fragment.loadingView.setVisibility(View.GONE);
        this.fragment.maskView.setVisibility(View.GONE);
        super.onFinish();
    }

    public void handleFailure(int i, Header[] array, Throwable throwable, String s, BindResponse response) {
        // Without a host activity there is nothing to show the toast in, so the method returns.
        if (this.fragment.getBaseActivity() == null) {
            return;
        }
        ToastUtils.show(this.fragment.getBaseActivity(), "解绑失败！");
    }

    public void handleSuccess(int i, Header[] array, String s, BindResponse response) {
        if (this.fragment.getBaseActivity() == null) {
            return;
        }
        if ("20000".equals(this.resultCode)) {
            ToastUtils.show(this.fragment.getBaseActivity(), "解绑成功！");
            this.fragment.refreshBindList();
        } else {
            ToastUtils.show(this.fragment.getBaseActivity(), "解绑失败！");
        }
    }

    protected BindResponse parseResponse(final String s) throws Throwable {
        this.resultCode = new JSONObject(s).optString("code");
        return null;
    }
}
