/*
 * Hosts the house list. initView sets up the toolbar: back closes the screen, one image opens the
 * map view, the other passes the search field to ImUtils.doImAllot, and tapping search opens the
 * search screen. initData puts one HouseFragment into the content container and hands it the
 * launch intent's filter extras. The screen also closes when an EventMessage with
 * EVENT_JUMP_TO_FINISH_HOUSELIST arrives. The fragment is referenced only weakly, and onDestroy
 * drops that reference.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.fragment.home.HouseFragment;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.utils.ImUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseListActivity extends BaseNewActivity {
    @Bind(R.id.content)
    FrameLayout content;
    private WeakReference<Fragment> fragment;

    @Bind(R.id.right_img)
    ImageView right_img;
    @Bind(R.id.right_img_im)
    ImageView right_img_im;
    @Bind(R.id.search_edits)
    TextView search_edits;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Starts the screen with no extras, so initFrament takes its empty-Bundle branch and the
     * fragment gets no filters.
     */
    public static void openHouseListActivituy(Context context) {
        context.startActivity(new Intent(context, HouseListActivity.class));
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets a white status bar with dark font; fitsSystemWindows keeps the content clear of the
        // system bars.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        initFrament();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        initToolbar();
    }

    private void initFrament() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment houseFragment = new HouseFragment();
        // Only a weak reference is kept here; once the transaction commits, the fragment manager
        // holds the fragment itself.
        fragment = new WeakReference<Fragment>(houseFragment);
        Bundle b = getIntent().getExtras();
        // Each filter key is read and written back under the same name, so its value reaches the
        // fragment unchanged. A key that was absent is stored with a null value, because getString
        // returns null for it.
        if (b != null) {
            b.putString("city_id", b.getString("city_id"));
            b.putString("country_id", b.getString("country_id"));
            b.putString("price", b.getString("price"));
            b.putString("tag", b.getString("tag"));
            b.putString("tenement", b.getString("tenement"));
            b.putString("order", b.getString("order"));
            b.putString("buyers_purpose", b.getString("buyers_purpose"));
            b.putString("school_id", b.getString("school_id"));
            b.putString("key", b.getString("key"));
            // dev_id is the one key rewritten only when present, so an absent dev_id stays absent
            // instead of becoming a null entry.
            if (b.getString("dev_id") != null) {
                b.putString("dev_id", b.getString("dev_id"));
            }
            // title is set to the literal text "title", whatever the intent carried.
            b.putString("title", "title");
            b.putString("house_type", b.getString("house_type"));
            b.putString("uoolustr", b.getString("uoolustr"));
            houseFragment.setArguments(b);
        } else {
            // Without extras the fragment still gets an empty Bundle, so its arguments are not
            // null.
            b = new Bundle();
            houseFragment.setArguments(b);
        }
        ft.add(R.id.content, houseFragment).commit();
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> finish());

        right_img.setOnClickListener(view ->
                startActivity(new Intent(this, MapPropertyActivity.class))
        );

        // Logs a TCAgent event for the search tap before opening SearchActivity.
        search_edits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(HouseListActivity.this, "房产", "房源搜索");
                startActivity(new Intent(HouseListActivity.this, SearchActivity.class));

            }
        });

        right_img_im.setOnClickListener(view ->
                ImUtils.doImAllot(this, search_edits)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the weak reference after the base class has finished its own teardown.
        fragment=null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // Only EVENT_JUMP_TO_FINISH_HOUSELIST closes this screen; other codes are ignored.
        // ThreadMode.MAIN delivers the event on the main thread, so finish() runs there.
        if (eventMessage.getCode() == EventCodeConstant.EVENT_JUMP_TO_FINISH_HOUSELIST) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fang;
    }
}
