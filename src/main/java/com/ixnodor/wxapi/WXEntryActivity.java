/*
 * Receives WeChat's reply in an activity that closes immediately, passing binding codes to the
 * profile screen by broadcast.
 */
package com.ixnodor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixnodor.view.fragment.EditProfileFragment;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

// Started by WeChat with its reply: a binding sign-in's code goes on to the profile editor.
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Must match the IntentFilter that EditProfileFragment registers.
     */
    public static final String ACTION_WEIXIN_CODE = "com.ixnodor.WEIXIN_CODE";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent hands WeChat's reply to onResp before finish closes this screen.
        WXAPIFactory.createWXAPI(this, EditProfileFragment.WEIXIN_APP_ID).handleIntent(this.getIntent(), this);
        this.finish();
    }

    @Override
    public void onResp(final SendAuth.Resp resp) {
        // Only replies tagged with the "wechat_binding" state are forwarded. Other replies are
        // dropped.
        if ("wechat_binding".equals(resp.state)) {
            // setPackage keeps the broadcast inside this app, matching the not-exported receiver.
            this.sendBroadcast(new Intent(ACTION_WEIXIN_CODE).setPackage(this.getPackageName()).putExtra("code", resp.code));
        }
    }
}
