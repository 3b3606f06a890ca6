// Stand-in for Tencent's QQ sign-in SDK.
package com.tencent.tauth;

/**
 * Lacks the QQ SDK's onCancel.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);
}
