package com.dortatia.dortatia.activity;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.fragment.MapGoogleFragment;

/**
 * The house map outside the "cn" locale (Google map): hosts MapGoogleFragment, whose own layout
 * holds the map fragment R.id.google_map.
 */
public class MapHouseActivity extends BaseNewActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_house;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, new MapGoogleFragment()).commit();
    }
}
