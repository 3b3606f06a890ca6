/*
 * Base for activities whose fragments and dialogs post requests through one shared HTTP client.
 */
package com.ixnodor.view.activity;

import android.app.Activity;
import android.app.Fragment;

import com.hike.libary.http.AsyncHttpClient;

public class BaseActivity extends Activity {
    /**
     * One client per activity. Fragments, dialogs and response callbacks reach it through
     * getHttpClient.
     */
    private final AsyncHttpClient httpClient = new AsyncHttpClient();

    public AsyncHttpClient getHttpClient() {
        return this.httpClient;
    }

    public void addFragment(final Fragment fragment, final int containerId, final int enter, final int exit, final int popEnter, final int popExit) {
        // The back-stack entry lets Back, or popBackStack, remove the fragment with the pop
        // animations.
        this.getFragmentManager().beginTransaction().setCustomAnimations(enter, exit, popEnter, popExit).add(containerId, fragment).addToBackStack(null).commit();
    }
}
