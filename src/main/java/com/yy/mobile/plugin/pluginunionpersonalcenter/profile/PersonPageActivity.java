/*
 * Hosts a NewPersonPageFragment in the content view and hands it the intent's extras bundle as its
 * arguments.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 个人主页（/User/View）：以 intent 的参数显示 NewPersonPageFragment
 */
public class PersonPageActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the old fragment, so a new one is added only
        // on first creation.
        if (savedInstanceState == null) {
            NewPersonPageFragment fragment = new NewPersonPageFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
