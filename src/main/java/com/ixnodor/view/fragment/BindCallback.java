/*
 * Handles the server reply to a bind request for the edit-profile fragment. parseResponse reads
 * only the reply's "code" field into resultCode and returns null, so the typed response handed to
 * the handlers carries nothing. handleSuccess therefore branches on resultCode: it shows a toast,
 * and on code 20000 it also refreshes the fragment's bind list.
 */
package com.ixnodor.view.fragment;

import android.view.View;

import com.hike.libary.http.JsonResponseHandler;
import com.ixnodor.data.model.BindResponse;
import com.ixnodor.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONObject;

class BindCallback extends JsonResponseHandler {
    final EditProfileFragment fragment;
    /**
     * parseResponse fills this field and handleSuccess reads it.
     */
    private String resultCode;

    BindCallback(final EditProfileFragment fragment) {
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
        // The loading and mask views are hidden after both success and failure.
        this.fragment.loadingView.setVisibility(View.GONE);
        this.fragment.maskView.setVisibility(View.GONE);
        super.onFinish();
    }

    public void handleFailure(int i, Header[] array, Throwable throwable, String s, BindResponse response) {
        // Returns early when the fragment has no activity, so no toast or refresh is attempted
        // without a host.
        if (this.fragment.getBaseActivity() == null) {
            return;
        }
        return;
    }

    public void handleSuccess(int i, Header[] array, String s, BindResponse response) {
        if (this.fragment.getBaseActivity() == null) {
            return;
        }
        // Example: a body of {"code":20000} gives resultCode "20000" and takes the success path.
        // Code 20006 shows the verification-code error toast, and any other code shows the
        // already-bound-or-registered toast.
        if ("20000".equals(this.resultCode)) {
            ToastUtils.show(this.fragment.getBaseActivity(), "绑定成功！！");
            this.fragment.refreshBindList();
        } else {
            if ("20006".equals(this.resultCode)) {
                ToastUtils.show(this.fragment.getBaseActivity(), "验证码错误！");
                return;
            }
            ToastUtils.show(this.fragment.getBaseActivity(), "该账号已被绑定或注册过");
        }
    }

    protected BindResponse parseResponse(final String s) throws Throwable {
        this.resultCode = new JSONObject(s).optString("code");
        return null;
    }
}
