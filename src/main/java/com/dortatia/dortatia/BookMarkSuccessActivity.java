package com.dortatia.dortatia;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.dortatia.dortatia.base.BaseNewActivity;

/**
 * Shown once the signed contract has been sent from OnlineSignPropertyActivity: says the contract
 * is signed; the toolbar and the done button close it.
 */
public class BookMarkSuccessActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_sign_result)
    TextView tv_sign_result;
    @Bind(R.id.tv_done)
    TextView tv_done;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_mark_success;
    }

    @Override
    protected void initView() {
        toolbar_title.setText("在线签约");
        tv_sign_result.setText("签约成功");
        tv_done.setText("完成");
        toolbar.setNavigationOnClickListener(view -> finish());
        tv_done.setOnClickListener(view -> finish());
    }
}
