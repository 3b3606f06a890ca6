// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.openapi;

public class SendAuth {
    public static class Req {
        public String scope;
        public String state;
    }

    /**
     * Lacks the WeChat SDK's errCode field.
     */
    public static class Resp {
        public String code;
        public String state;
    }
}
