// Stand-in for the outside hike HTTP library (not served): sends a form POST on a background thread
// and hands the reply to a JsonResponseHandler on the main looper.
package com.hike.libary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a form POST on a new thread, then posts the same Request to the main looper, where run
 * parses the reply and calls either onSuccess or onFailure, then always onFinish.
 */
public class AsyncHttpClient {
    public void post(final Context context, final String url, final RequestParams params, final JsonResponseHandler handler) {
        new Thread(new Request(url, params, handler)).start();
    }

    static class Request implements Runnable {
        final String url;
        final RequestParams params;
        final JsonResponseHandler handler;
        int statusCode;
        String responseBody;
        Throwable error;

        Request(final String url, final RequestParams params, final JsonResponseHandler handler) {
            this.url = url;
            this.params = params;
            this.handler = handler;
        }

        @Override
        public void run() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                this.send();
                new Handler(Looper.getMainLooper()).post(this);
                return;
            }
            Object response = null;
            try {
                response = this.error == null ? this.handler.parseResponseBody(this.responseBody) : null;
            } catch (final Throwable t) {
                this.error = t;
            }
            if (this.error == null) {
                this.handler.onSuccess(this.statusCode, new Header[0], this.responseBody, response);
            } else {
                this.handler.onFailure(this.statusCode, new Header[0], this.error, this.responseBody, response);
            }
            this.handler.onFinish();
        }

        void send() {
            try {
                final HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(this.params.encode().getBytes("UTF-8"));
                this.statusCode = connection.getResponseCode();
                this.responseBody = new String(connection.getInputStream().readAllBytes(), "UTF-8");
            } catch (final IOException e) {
                this.error = e;
            }
        }
    }
}
