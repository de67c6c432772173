/*
 * Puts a FirstChooseFragment into the start_index_content container the first time the screen is
 * built.
 */
package com.dortatia.dortatia.activity;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.fragment.splash.FirstChooseFragment;

/**
 * First-run guide: hosts FirstChooseFragment, whose skip stores "first_showed" and opens
 * MainActivity.
 */
public class IndexActivity extends BaseNewActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.start_activity_index;
    }

    @Override
    protected void initView() {
        // When the activity is recreated, the fragment manager restores the fragment itself, so
        // one is added only while the container is still empty.
        if (getSupportFragmentManager().findFragmentById(R.id.start_index_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.start_index_content, new FirstChooseFragment())
                    .commit();
        }
    }
}
