/*
 * Feeds a completed JSON reply from the BaseUiListener hook through the fragment's
 * parseAuthResult, then passes the result to handleAuthResult.
 */
package com.ixnodor.view.fragment;

import org.json.JSONObject;

class JsonCallback extends EditProfileFragment.BaseUiListener {
    final EditProfileFragment fragment;

    JsonCallback(final EditProfileFragment fragment) {
        // BaseUiListener is an inner class of the fragment, so its constructor needs this
        // enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    protected void doComplete(final JSONObject jsonObject) {
        final String result = this.fragment.parseAuthResult(jsonObject);
        this.fragment.handleAuthResult(result);
    }
}
