/*
 * Finishes a sex-change request for the edit-profile fragment. It carries the requested value,
 * plus the progress dialog and popup to close, and parses the reply with BaseResult.parse. On code
 * 20000 it stores the value in userBean and sets the sex label. Code 40308 shows the same toast as
 * handleFailure.
 */
package com.ixnodor.view.fragment;

import android.app.ProgressDialog;
import android.widget.PopupWindow;

import com.hike.libary.http.JsonResponseHandler;
import com.ixnodor.data.model.BaseResult;
import com.ixnodor.util.ToastUtils;

import org.apache.http.Header;

class SexUpdateCallback extends JsonResponseHandler {
    final EditProfileFragment fragment;
    final String sex;
    final ProgressDialog progressDialog;
    final PopupWindow popupWindow;

    SexUpdateCallback(final EditProfileFragment fragment, final String sex, final ProgressDialog progressDialog, final PopupWindow popupWindow) {
        this.fragment = fragment;
        this.sex = sex;
        this.progressDialog = progressDialog;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onSuccess(int i, Header[] array, String s, Object o) {
        this.handleSuccess(i, array, s, (BaseResult) o);
    }

    @Override
    public void onFailure(int i, Header[] array, Throwable throwable, String s, Object o) {
        this.handleFailure(i, array, throwable, s, (BaseResult) o);
    }

    @Override
    protected Object parseResponseBody(String s) throws Throwable {
        return this.parseResponse(s);
    }

    public void handleFailure(int i, Header[] array, Throwable throwable, String s, BaseResult result) {
        if (this.fragment.getBaseActivity() == null) {
            return;
        }
        ToastUtils.show(this.fragment.context, "\u4fee\u6539\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
        this.progressDialog.dismiss();
        this.popupWindow.dismiss();
    }

    public void handleSuccess(int i, Header[] array, String s, final BaseResult result) {
        if (this.fragment.getBaseActivity() == null) {
            return;
        }
        if (result.code == 20000) {
            ToastUtils.show(this.fragment.context, "\u6027\u522b\u4fee\u6539\u6210\u529f\uff01");
            this.fragment.userBean.sex = this.sex;
            // The label is set only for "male" and "female"; any other string is still stored in
            // userBean but leaves the label unchanged.
            if (this.sex.equals("male")) {
                this.fragment.sexText.setText("\u7537");
            } else if (this.sex.equals("female")) {
                this.fragment.sexText.setText("\u5973");
            }
        } else if (result.code == 40308) {
            ToastUtils.show(this.fragment.context, "\u4fee\u6539\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
        }
        // These calls run for every code, including codes with no toast, so the dialog and popup
        // close once any reply reaches a fragment that has an activity.
        this.progressDialog.dismiss();
        this.popupWindow.dismiss();
    }

    protected BaseResult parseResponse(String s) throws Throwable {
        return BaseResult.parse(s);
    }
}
