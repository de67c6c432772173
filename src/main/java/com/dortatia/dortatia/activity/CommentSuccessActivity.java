package com.dortatia.dortatia.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;

/**
 * Shown once a review has been published from CommentHouseActivity (request code 201): says the
 * review is in; the toolbar and the done button close it, and the review screen closes with it.
 */
public class CommentSuccessActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_comment_result)
    TextView tv_comment_result;
    @Bind(R.id.tv_done)
    TextView tv_done;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_success;
    }

    @Override
    protected void initView() {
        toolbar_title.setText("点评");
        tv_comment_result.setText("点评发布成功");
        tv_done.setText("完成");
        toolbar.setNavigationOnClickListener(view -> finish());
        tv_done.setOnClickListener(view -> finish());
    }
}
