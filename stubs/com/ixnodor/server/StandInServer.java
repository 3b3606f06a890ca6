// Stand-in for the app's server and WeChat's token server: one user's profile, bound accounts and texted
// codes in memory. Replies {"code":N}: 20000 done, 40308 refused, 20006 wrong code, 20001 already bound.
package com.ixnodor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StandInServer implements HttpHandler {
    public final Map<String, String> profile = new HashMap<>();
    public final List<String> accounts = new ArrayList<>();
    public final Map<String, String> codes = new HashMap<>();
    final HttpServer server;

    public StandInServer() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/", this);
        this.server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    public void stop() {
        this.server.stop(0);
    }

    @Override
    public synchronized void handle(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final Map<String, String> form = new HashMap<>();
        for (final String field : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            final int equals = field.indexOf('=');
            if (equals > 0) {
                final String value = URLDecoder.decode(field.substring(equals + 1), "UTF-8");
                // The client encodes location values twice.
                form.put(field.substring(0, equals), path.endsWith("location") ? URLDecoder.decode(value, "UTF-8") : value);
            }
        }
        final byte[] body = this.answer(path, form).toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    JSONObject answer(final String path, final Map<String, String> form) {
        final String account = form.get("type") + " " + form.get("openId");
        final String phone = form.get("phone");
        int code = 20000;
        // Unlike WeChat's token endpoint, which also needs appid, secret and grant_type and
        // accepts each code only once, this never refuses a code and returns it as the
        // access_token, so the same code always yields the same openid.
        if (path.equals("/sns/oauth2/access_token")) {
            // WeChat's own server: the openid of the user who signed in with this code.
            return new JSONObject(Map.of("openid", "wx" + form.get("code").hashCode(), "access_token", form.get("code")));
        } else if (path.equals("/account/list")) {
            final JSONArray list = new JSONArray();
            for (final String bound : this.accounts) {
                list.put(new JSONObject(Map.of("type", bound.split(" ")[0], "openId", bound.split(" ")[1])));
            }
            return new JSONObject(Map.of("code", code, "data", list));
        } else if (path.startsWith("/profile/")) {
            final String value = form.getOrDefault(path.endsWith("location") ? "province" : path.substring(9), "");
            if (value.isEmpty() || (path.endsWith("sex") && !value.equals("male") && !value.equals("female"))) {
                code = 40308;
            } else {
                this.profile.putAll(form);
            }
        } else if (path.equals("/account/bind")) {
            code = this.bind(account);
        } else if (path.equals("/account/unbind")) {
            code = this.accounts.remove(account) ? code : 40308;
        } else if (path.equals("/account/send_code")) {
            this.codes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
            System.out.println("Texted code " + this.codes.get(phone) + " to " + phone);
        } else if (path.equals("/account/bind_phone")) {
            code = form.get("code").equals(this.codes.get(phone)) ? this.bind("phone " + phone) : 20006;
        } else {
            code = 40400;
        }
        return new JSONObject(Map.of("code", code));
    }

    int bind(final String account) {
        if (this.accounts.contains(account)) {
            return 20001;
        }
        this.accounts.add(account);
        return 20000;
    }
}
