// Stand-in for the Sina Weibo sign-in SDK.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Lacks the Weibo SDK's onCancel and onWeiboException callbacks.
 */
public interface WeiboAuthListener {
    void onComplete(Bundle values);
}
