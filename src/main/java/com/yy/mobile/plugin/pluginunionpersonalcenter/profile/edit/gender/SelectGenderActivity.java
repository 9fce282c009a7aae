/*
 * Lets the user pick male or female and returns the choice to the caller.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.gender;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionpersonalcenter.R;

/**
 * 选择性别：当前性别打勾（key_set_current_gender，1表示女）；点选后返回结果码3及 result_select_gender（1表示女）。
 */
public class SelectGenderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_activity_select_gender);
        // Any value other than 1, including a missing extra, puts the check on male.
        boolean isFemale = getIntent().getIntExtra("key_set_current_gender", 0) == 1;
        TextView male = findViewById(R.id.gender_male);
        TextView female = findViewById(R.id.gender_female);
        male.setText(getString(R.string.str_male) + (isFemale ? "" : "  ✓"));
        female.setText(getString(R.string.str_female) + (isFemale ? "  ✓" : ""));
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
            }
        });
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
            }
        });
    }

    /**
     * Male reports 0 and female 1. Leaving with back sets no result, so the caller gets the
     * default cancelled code.
     */
    private void select(int gender) {
        Intent data = new Intent();
        data.putExtra("result_select_gender", gender);
        setResult(3, data);
        finish();
    }
}
