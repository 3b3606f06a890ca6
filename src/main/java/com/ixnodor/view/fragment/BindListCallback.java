/*
 * Fetches the list of accounts bound on the server and repaints the bind rows.
 */
package com.ixnodor.view.fragment;

import com.hike.libary.http.JsonResponseHandler;
import com.ixnodor.data.model.BindAccount;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class BindListCallback extends JsonResponseHandler {
    final EditProfileFragment fragment;

    BindListCallback(final EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The o argument is expected to be the list built by parseResponseBody.
     */
    @Override
    public void onSuccess(int i, Header[] array, String s, Object o) {
        // Skips the update once the fragment is detached. The list is replaced wholesale, then
        // notifyDataSetChanged lets BindAdapter recompute each row's bind or unbind label.
        if (this.fragment.getBaseActivity() != null) {
            this.fragment.boundAccountList = (List<BindAccount>) o;
            this.fragment.bindAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed request leaves the previous list and labels unchanged.
     */
    @Override
    public void onFailure(int i, Header[] array, Throwable throwable, String s, Object o) {
    }

    @Override
    protected Object parseResponseBody(String s) throws Throwable {
        // Expects {"data":[{"type":..,"openId":..},..]}. A missing array or field throws a
        // JSONException, and an empty array gives an empty list, which marks every row unbound.
        final JSONArray data = new JSONObject(s).getJSONArray("data");
        final List<BindAccount> accounts = new ArrayList<>();
        for (int i = 0; i < data.length(); ++i) {
            final JSONObject account = data.getJSONObject(i);
            accounts.add(new BindAccount(account.getString("type"), account.getString("openId")));
        }
        return accounts;
    }
}
