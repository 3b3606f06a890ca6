/*
 * Sends the edited nickname to the server when save is pressed.
 */
package com.ixnodor.view.fragment;

import android.view.View;

import com.hike.libary.http.RequestParams;
import com.ixnodor.util.ApiUrls;
import com.ixnodor.view.activity.BaseActivity;

class NicknameSaveClickListener implements View.OnClickListener {
    final EditInfoFragment fragment;

    NicknameSaveClickListener(final EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Trimming turns " " into "", so a blank name is sent as "" and the server's reply decides
        // whether it is accepted.
        final String nickname = this.fragment.nicknameEdit.getText().toString().trim();
        final RequestParams params = new RequestParams();
        params.put("nickname", nickname);
        final BaseActivity activity = (BaseActivity) this.fragment.getActivity();
        // The activity must be a BaseActivity, because its shared client sends the request.
        activity.getHttpClient().post(activity, ApiUrls.Profile.getUpdateNicknameUrl(), params, new NicknameSaveCallback(this.fragment, nickname));
    }
}
