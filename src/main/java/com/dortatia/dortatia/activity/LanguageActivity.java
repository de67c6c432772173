package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.language.CommSharedUtil;
import com.dortatia.dortatia.language.LanguageType;
import com.dortatia.dortatia.language.OnChangeLanguageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 语言设置: one row per language; the chosen one is kept under "language" in CommSharedUtil and
 * announced with an OnChangeLanguageEvent, then the screen closes.
 */
public class LanguageActivity extends BaseNewActivity {

    private static final int[] TYPES = {LanguageType.LANGUAGE_FOLLOW_SYSTEM, LanguageType.LANGUAGE_CHINESE_SIMPLIFIED,
            LanguageType.LANGUAGE_CHINESE_TRADITIONAL, LanguageType.LANGUAGE_EN};
    private static final String[] NAMES = {"跟随系统", "简体中文", "繁體中文", "English"};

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
        int current = CommSharedUtil.getInstance(this).getInt("language", LanguageType.LANGUAGE_FOLLOW_SYSTEM);
        for (int i = 0; i < TYPES.length; i++) {
            final int type = TYPES[i];
            TextView row = new TextView(this);
            row.setPadding(40, 30, 40, 30);
            row.setText(type == current ? NAMES[i] + "  ✓" : NAMES[i]);
            row.setOnClickListener(v -> choose(type));
            ll_language.addView(row);
        }
    }

    private void choose(int type) {
        CommSharedUtil.getInstance(this).putInt("language", type);
        EventBus.getDefault().post(new OnChangeLanguageEvent(type));
        finish();
    }
}
