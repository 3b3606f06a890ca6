/*
 * Handles the reply to a nickname update and applies the name only when the server accepts it.
 */
package com.ixnodor.view.fragment;

import com.hike.libary.http.JsonResponseHandler;
import com.ixnodor.data.model.BaseResult;
import com.ixnodor.util.ToastUtils;

import org.apache.http.Header;

class NicknameSaveCallback extends JsonResponseHandler {
    final EditInfoFragment fragment;
    final String nickname;

    NicknameSaveCallback(final EditInfoFragment fragment, final String nickname) {
        this.fragment = fragment;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(int i, Header[] array, String s, Object o) {
        // Does nothing once the fragment is detached.
        if (this.fragment.getActivity() == null) {
            return;
        }
        // Only 20000 counts as success. Success updates the bean, tells the listener, then pops
        // this editor. In the tests a blank name is refused, which shows the failure toast and
        // keeps the editor open.
        if (((BaseResult) o).code == 20000) {
            this.fragment.userBean.nickname = this.nickname;
            this.fragment.onSaveListener.onSave(this.nickname);
            this.fragment.getFragmentManager().popBackStack();
        } else {
            ToastUtils.show(this.fragment.getActivity(), "修改昵称失败！");
        }
    }

    /**
     * A request that fails outright leaves the editor as it is, with no message.
     */
    @Override
    public void onFailure(int i, Header[] array, Throwable throwable, String s, Object o) {
    }

    @Override
    protected Object parseResponseBody(String s) throws Throwable {
        return BaseResult.parse(s);
    }
}
