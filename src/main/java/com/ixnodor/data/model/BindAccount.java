/*
 * Holds one sign-in account as an immutable pair of platform type ("sina", "qq", "weixin" or
 * "phone") and openId.
 */
package com.ixnodor.data.model;

public class BindAccount {
    private final String type;
    private final String openId;

    public BindAccount(final String type, final String openId) {
        this.type = type;
        this.openId = openId;
    }

    public String getType() {
        return this.type;
    }

    public String getOpenId() {
        return this.openId;
    }
}
