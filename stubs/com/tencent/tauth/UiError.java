// Stand-in for Tencent's QQ sign-in SDK.
package com.tencent.tauth;

/**
 * The QQ SDK's UiError also has errorCode and errorDetail.
 */
public class UiError {
    public String errorMessage;
}
