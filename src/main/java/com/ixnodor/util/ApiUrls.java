/*
 * Builds every server endpoint URL by appending a fixed path to the configured host.
 */
package com.ixnodor.util;

// The server's URLs, on the host that the system property "ixnodor.api" names.
public class ApiUrls {
    /**
     * Reads the property on every call, so setting it before a request (as the tests do) redirects
     * all later URLs. The default is a local port 8080.
     */
    static String host() {
        return System.getProperty("ixnodor.api", "http://localhost:8080");
    }

    public static class Profile {
        public static String getUpdateNicknameUrl() {
            return host() + "/profile/nickname";
        }

        public static String getUpdateSexUrl() {
            return host() + "/profile/sex";
        }

        public static String getUpdateLocationUrl() {
            return host() + "/profile/location";
        }

        public static String getBindListUrl() {
            return host() + "/account/list";
        }

        public static String getBindUrl() {
            return host() + "/account/bind";
        }

        public static String getUnbindUrl() {
            return host() + "/account/unbind";
        }

        public static String getSendCodeUrl() {
            return host() + "/account/send_code";
        }

        public static String getBindPhoneUrl() {
            return host() + "/account/bind_phone";
        }

        public static String getWeixinTokenUrl() {
            return host() + "/sns/oauth2/access_token";
        }
    }
}
