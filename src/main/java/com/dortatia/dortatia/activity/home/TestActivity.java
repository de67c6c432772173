/*
 * Shows the activity_test layout in the sliding base activity and does nothing more.
 */
package com.dortatia.dortatia.activity.home;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;

public class TestActivity extends BaseSlidingActivity {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_test);
    }
}
