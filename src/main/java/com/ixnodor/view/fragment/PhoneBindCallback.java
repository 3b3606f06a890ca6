/*
 * Handles both phone requests, sending a code and binding the phone, with the sendCode flag
 * choosing the branch.
 */
package com.ixnodor.view.fragment;

import com.hike.libary.http.JsonResponseHandler;
import com.ixnodor.data.model.BaseResult;
import com.ixnodor.util.ToastUtils;

import org.apache.http.Header;

class PhoneBindCallback extends JsonResponseHandler {
    final PhoneBindDialog dialog;
    final boolean sendCode;

    PhoneBindCallback(final PhoneBindDialog dialog, final boolean sendCode) {
        this.dialog = dialog;
        this.sendCode = sendCode;
    }

    @Override
    public void onSuccess(int i, Header[] array, String s, Object o) {
        final int code = ((BaseResult) o).code;
        if (this.sendCode) {
            // Only a toast is shown after sending a code, so the dialog stays open for the user to
            // type the code.
            ToastUtils.show(this.dialog.activity, code == 20000 ? "已发送" : "发送失败");
        } else if (code == 20000) {
            this.dialog.dismiss();
            this.dialog.onBindSuccessListener.onBindSuccess();
        } else {
            // Code 20006 means a wrong code. Any other non-20000 code shows the "already bound or
            // registered" message. The dialog stays open in both cases.
            ToastUtils.show(this.dialog.activity, code == 20006 ? "验证码错误！" : "该账号已被绑定或注册过");
        }
    }

    @Override
    public void onFailure(int i, Header[] array, Throwable throwable, String s, Object o) {
    }

    @Override
    protected Object parseResponseBody(String s) throws Throwable {
        return BaseResult.parse(s);
    }
}
