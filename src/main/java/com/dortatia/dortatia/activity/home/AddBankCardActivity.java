/*
 * Shows the add-bank-account screen. setContentView inflates the layout and binds the two toolbar
 * views, then sets the title and makes the navigation button close the activity. onDestroy
 * releases the bound views.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;

public class AddBankCardActivity extends SlidingActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_bank_card);
        // Binding has to come before initToolbar, because initToolbar reads both bound fields.
        ButterKnife.bind(this);
        initToolbar();

    }
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar_title.setText("添加银行账户");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
