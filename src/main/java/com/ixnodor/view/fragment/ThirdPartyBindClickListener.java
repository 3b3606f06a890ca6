/*
 * Handles a tap on one row of the bound-accounts list. The platform type, read from platformList
 * at the stored position, picks the service. The row's label picks the action: when it reads 绑定,
 * the tap starts a login or authorization for that service. Otherwise the tap unbinds every entry
 * of that type in boundAccountList.
 */
package com.ixnodor.view.fragment;

import android.view.View;

import com.tencent.mm.sdk.openapi.SendAuth;
import com.ixnodor.data.model.BindAccount;
import com.ixnodor.util.AnalyticsUtils;

class ThirdPartyBindClickListener implements View.OnClickListener {
    final EditProfileFragment.BindAdapter adapter;
    final EditProfileFragment.BindViewHolder viewHolder;
    final int position;

    ThirdPartyBindClickListener(final EditProfileFragment.BindAdapter adapter, final EditProfileFragment.BindViewHolder viewHolder, final int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // The label is trimmed before the comparison, so padding does not change the action, and
        // any other text counts as unbind.
        final boolean bind = "绑定".equals(this.viewHolder.bindText.getText().toString().trim());
        AnalyticsUtils.onEvent(this.adapter.fragment.getActivity(), "编辑资料_" + this.adapter.fragment.platformList.get(this.position).getType());
        if ("sina".equals(this.adapter.fragment.platformList.get(this.position).getType())) {
            if (bind) {
                this.adapter.fragment.loginSina();
            } else {
                // The loop does not stop at the first match, so each sina entry in the list gets
                // its own unbind call.
                for (int i = 0; i < this.adapter.fragment.boundAccountList.size(); ++i) {
                    final BindAccount account = this.adapter.fragment.boundAccountList.get(i);
                    if ("sina".equals(account.getType())) {
                        this.adapter.fragment.unbindAccount(account.getOpenId(), account.getType());
                    }
                }
            }
        } else if ("qq".equals(this.adapter.fragment.platformList.get(this.position).getType())) {
            if (bind) {
                this.adapter.fragment.loginQq();
            } else {
                for (int j = 0; j < this.adapter.fragment.boundAccountList.size(); ++j) {
                    final BindAccount account = this.adapter.fragment.boundAccountList.get(j);
                    if ("qq".equals(account.getType())) {
                        this.adapter.fragment.unbindAccount(account.getOpenId(), account.getType());
                    }
                }
            }
        } else if ("weixin".equals(this.adapter.fragment.platformList.get(this.position).getType())) {
            if (bind) {
                // WeChat binding goes through a SendAuth request with the userinfo scope, and the
                // state string tags the returned authorization as a binding.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_binding";
                this.adapter.fragment.wxApi.sendReq(req);
            } else {
                for (int k = 0; k < this.adapter.fragment.boundAccountList.size(); ++k) {
                    final BindAccount account = this.adapter.fragment.boundAccountList.get(k);
                    if ("weixin".equals(account.getType())) {
                        this.adapter.fragment.unbindAccount(account.getOpenId(), account.getType());
                    }
                }
            }
        } else if ("phone".equals(this.adapter.fragment.platformList.get(this.position).getType()) && bind) {
            PhoneBindDialog.create(this.adapter.fragment.getActivity()).setOnBindSuccessListener(new ThirdPartyBindCallback(this));
        }
    }
}
