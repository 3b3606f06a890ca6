// Stand-in for the outside hike HTTP library (not served): the form parameters of a request.
package com.hike.libary.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class RequestParams {
    final Map<String, String> params = new TreeMap<>();

    public void put(final String key, final String value) {
        this.params.put(key, value);
    }

    String encode() {
        final StringBuilder body = new StringBuilder();
        for (final Map.Entry<String, String> param : this.params.entrySet()) {
            body.append('&').append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        return body.toString();
    }
}
