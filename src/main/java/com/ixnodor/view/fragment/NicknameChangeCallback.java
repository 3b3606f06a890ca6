/*
 * Shows the nickname saved in EditInfoFragment on the edit-profile fragment's nickname label;
 * userBean is not touched here.
 */
package com.ixnodor.view.fragment;

class NicknameChangeCallback implements EditInfoFragment.OnSaveListener {
    final NicknameClickListener nicknameListener;

    NicknameChangeCallback(final NicknameClickListener nicknameClickListener) {
        this.nicknameListener = nicknameClickListener;
    }

    @Override
    public void onSave(final String nickname) {
        this.nicknameListener.fragment.nicknameText.setText(nickname);
    }
}
