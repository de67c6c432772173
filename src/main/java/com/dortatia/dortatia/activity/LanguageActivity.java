/*
 * Builds the language list in code, with one TextView per entry of TYPES under the matching NAMES
 * label, and marks the stored choice with a tick. A tap stores the new code and restarts
 * MainActivity in a fresh task.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

/**
 * 语言设置: one row per language; the chosen locale is kept under "language" in ConfigPreference,
 * where every request and page reads it, and the main screen starts over in it.
 */
public class LanguageActivity extends BaseNewActivity {

    /**
     * TYPES and NAMES are read by the same index, so they must keep the same length and order;
     * TYPES holds the stored codes and NAMES the labels.
     */
    private static final String[] TYPES = {"cn", "en"};
    private static final String[] NAMES = {"简体中文", "English"};

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, LanguageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_language;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("语言设置");
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        LinearLayout ll_language = findViewById(R.id.ll_language);
        String current = ConfigPreference.getInstance().getStringValue("language");
        for (int i = 0; i < TYPES.length; i++) {
            final String type = TYPES[i];
            TextView row = new TextView(this);
            row.setPadding(40, 30, 40, 30);
            // With nothing stored yet, current is null and no row gets the tick.
            row.setText(type.equals(current) ? NAMES[i] + "  ✓" : NAMES[i]);
            row.setOnClickListener(v -> choose(type));
            ll_language.addView(row);
        }
    }

    private void choose(String type) {
        ConfigPreference.getInstance().saveStringValue("language", type);
        // The two flags drop the whole back stack, so no screen built with the old language stays
        // behind.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
