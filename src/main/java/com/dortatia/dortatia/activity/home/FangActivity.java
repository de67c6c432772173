/*
 * Hosts a HouseFragment in the content frame under a toolbar whose navigation button finishes the
 * activity. initContent inflates the layout, binds the views, wires the toolbar, and then adds the
 * fragment. The launching intent's extras become the fragment's arguments, or an empty Bundle is
 * used when there are none.
 */
package com.dortatia.dortatia.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.fragment.home.HouseFragment;

import java.lang.ref.WeakReference;

public class FangActivity extends BaseSlidingActivity {
    /**
     * A weak reference, so this field alone does not keep the fragment alive. It is cleared in
     * onDestroy.
     */
    private WeakReference<Fragment> houseFragmentRef;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.content)
    FrameLayout content;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_fang);
        ButterKnife.bind(this);
        setupToolbar();
        addHouseFragment();
    }

    private void addHouseFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment houseFragment = new HouseFragment();
        houseFragmentRef = new WeakReference(houseFragment);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each filter key is written back with its own value. A key absent from the extras
            // therefore ends up present in the arguments, mapped to null.
            bundle.putString("city_id", bundle.getString("city_id"));
            bundle.putString("country_id", bundle.getString("country_id"));
            bundle.putString("price", bundle.getString("price"));
            bundle.putString("tag", bundle.getString("tag"));
            bundle.putString("tenement", bundle.getString("tenement"));
            bundle.putString("order", bundle.getString("order"));
            bundle.putString("buyers_purpose", bundle.getString("buyers_purpose"));
        } else {
            // Guarantees the fragment always receives a non-null arguments Bundle.
            bundle = new Bundle();
        }
        houseFragment.setArguments(bundle);
        // commit schedules the transaction rather than running it at once, so the fragment's views
        // do not exist yet when this method returns.
        transaction.add(R.id.content, houseFragment).commit();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        houseFragmentRef = null;
    }
}
