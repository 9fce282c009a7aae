package com.yy.mobile.plugin.pluginunionpersonalcenter.fans;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows the fans of the user given by the intent's long extra UserFansListFragment.EXTRA_UID.
 */
public class UserFansListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After a restore the fragment manager already holds the fragment,
        // and adding again would stack a second one.
        if (savedInstanceState == null) {
            // A missing uid extra gives uid 0.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, UserFansListFragment.instance(getIntent().getLongExtra(UserFansListFragment.EXTRA_UID, 0)))
                    .commit();
        }
    }
}
