/*
 * Shows one text field set up from the intent extras and returns its text when confirmed.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionpersonalcenter.R;

/**
 * 文字输入：标题、原文字、提示、行数与最大字数由调用方给出；确定后返回 result_input_text，
 * 结果码：昵称、艺名2，签名4，个人说明6。
 */
public class InputTextActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_activity_input_text);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.input_title)).setText(intent.getStringExtra("key_set_title"));
        ((TextView) findViewById(R.id.input_tips)).setText(intent.getStringExtra("key_tips_text"));

        final EditText input = findViewById(R.id.input_text);
        input.setHint(intent.getStringExtra("key_set_hint"));
        // A single-line request wins over key_set_lines, which defaults to 1.
        if (intent.getBooleanExtra("key_set_single_line", false)) {
            input.setSingleLine(true);
        } else {
            input.setLines(intent.getIntExtra("key_set_lines", 1));
        }
        // With no key_set_max_text_num the limit is Integer.MAX_VALUE, so the length is in effect
        // unlimited.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(intent.getIntExtra("key_set_max_text_num", Integer.MAX_VALUE))});
        // The text is set after the length filter, so a starting text longer than the limit is cut
        // to it.
        input.setText(intent.getStringExtra("key_set_text"));

        findViewById(R.id.input_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("result_input_text", input.getText().toString());
                // The result code comes from key_set_only_sign, read when the button is pressed.
                setResult(resultCode(intent.getStringExtra("key_set_only_sign")), data);
                finish();
            }
        });
    }

    private static int resultCode(String sign) {
        // SIGNATURE gives 4 and DESCRIPTION 6; any other value, including null, gives 2. The
        // constants call equals, so a null extra falls through to the default.
        if ("SIGNATURE".equals(sign)) {
            return 4;
        } else if ("DESCRIPTION".equals(sign)) {
            return 6;
        }
        return 2;
    }
}
