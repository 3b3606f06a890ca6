/*
 * Hosts the profile editor and passes it the launching intent's extras, which include the user
 * bean.
 */
package com.ixnodor.view.activity;

import android.os.Bundle;

import com.ixnodor.R;
import com.ixnodor.view.fragment.EditProfileFragment;

public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            final EditProfileFragment fragment = new EditProfileFragment();
            // An empty Bundle ensures getArguments is never null in the fragment.
            fragment.setArguments(this.getIntent().getExtras() == null ? new Bundle() : this.getIntent().getExtras());
            this.getFragmentManager().beginTransaction().add(R.id.main_root, fragment).commit();
        }
    }
}
