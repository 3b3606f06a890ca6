/*
 * Refreshes the fragment's bind list through the adapter after PhoneBindDialog reports a
 * successful phone binding.
 */
package com.ixnodor.view.fragment;

class ThirdPartyBindCallback implements PhoneBindDialog.OnBindSuccessListener {
    final ThirdPartyBindClickListener bindListener;

    ThirdPartyBindCallback(final ThirdPartyBindClickListener bindListener) {
        this.bindListener = bindListener;
    }

    @Override
    public void onBindSuccess() {
        this.bindListener.adapter.fragment.refreshBindList();
    }
}
