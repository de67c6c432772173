/*
 * Video screen that places a VideoFragment into the content container below a toolbar with a fixed
 * title. getLayoutId, initView and initData override hooks of BaseNewActivity. initView sets up
 * the toolbar and records an analytics event through TCAgent, and initData adds the fragment.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.fragment.VideoFragment;

public class VideoActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Override
    protected void initView() {
        initToolbar();
        TCAgent.onEvent(this, "视频");
    }

    @Override
    protected void initData() {
        // Uses add rather than replace, so each call puts another VideoFragment into the
        // container; commit is asynchronous, so the fragment attaches after this method returns.
        getSupportFragmentManager().beginTransaction().add(R.id.content,new VideoFragment()).commit();
    }

    private void initToolbar(){
        toolbar_title.setText("视频");
        // The navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }
}
