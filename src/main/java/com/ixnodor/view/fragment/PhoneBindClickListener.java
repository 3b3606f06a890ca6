/*
 * Sends either a code request or a bind request for PhoneBindDialog, depending on which button was
 * pressed.
 */
package com.ixnodor.view.fragment;

import android.view.View;

import com.hike.libary.http.RequestParams;
import com.ixnodor.R;
import com.ixnodor.util.ApiUrls;

class PhoneBindClickListener implements View.OnClickListener {
    final PhoneBindDialog dialog;

    PhoneBindClickListener(final PhoneBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // One listener serves both buttons. Any view other than the send-code button is treated as
        // bind.
        final boolean sendCode = view.getId() == R.id.send_code_button;
        final RequestParams params = new RequestParams();
        // Both requests carry the trimmed phone and code, so a code request sends whatever is in
        // the code box, even if empty.
        params.put("phone", this.dialog.phoneEdit.getText().toString().trim());
        params.put("code", this.dialog.codeEdit.getText().toString().trim());
        this.dialog.activity.getHttpClient().post(this.dialog.activity, sendCode ? ApiUrls.Profile.getSendCodeUrl() : ApiUrls.Profile.getBindPhoneUrl(), params, new PhoneBindCallback(this.dialog, sendCode));
    }
}
