/*
 * Shows the files of one receipt document in a three-column grid and opens each file by its kind
 * when tapped. The document arrives serialized in the launch intent under "data". initData reads
 * it, uses its name as the toolbar title when non-empty, and hands its resource list to the
 * adapter. A tap picks a target from the item's type and URL: an image viewer, an in-app web page,
 * or a system view intent.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.PhotoDetailActivity;
import com.dortatia.dortatia.adapter.ProofAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.FlowBean;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;

import java.util.ArrayList;

/**
 * 收据
 */

public class ProofActivity extends BaseNewActivity{


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Set in initData from the intent; the click handler reads its resource list by adapter
     * position.
     */
    private FlowBean.DocumentsBean documentsBean;

    /**
     * The bean travels as a Serializable extra, which initData casts back.
     */
    public static void openActivituy(Context context, FlowBean.DocumentsBean res) {
        Intent intent = new Intent(context, ProofActivity.class);
        intent.putExtra("data",res);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proof;
    }

    @Override
    protected void initView() {
        initToolbar();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        documentsBean = (FlowBean.DocumentsBean) getIntent().getSerializableExtra("data");
        if (!TextUtils.isEmpty(documentsBean.getNameX())){
            toolbar_title.setText(documentsBean.getNameX());
        }
        // Three columns, with scrolling turned off on the layout manager so the grid does not
        // scroll on its own.
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(getApplicationContext(), 3);
        gridLayoutManager.setScrollEnabled(false);
        gridLayoutManager.setSmoothScrollbarEnabled(false);
        recycler_view.setLayoutManager(gridLayoutManager);
        ProofAdapter adapter = new ProofAdapter(documentsBean.getResource());
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The type is matched exactly against the lowercase strings jpg, png and jpeg. A
                // match opens the photo viewer with a one-element list starting at index 0.
                if ("jpg".equals(documentsBean.getResource().get(position).getType())||
                        "png".equals(documentsBean.getResource().get(position).getType())
                        ||"jpeg".equals(documentsBean.getResource().get(position).getType())){
                    ArrayList<String> arr = new ArrayList<String>();
                    arr.add(documentsBean.getResource().get(position).getUrl());
                    Intent intent = new Intent(ProofActivity.this, PhotoDetailActivity.class);
                    intent.putStringArrayListExtra("pics",arr);
                    intent.putExtra("index",0);
                    intent.putExtra("weituo",true);
                    startActivity(intent);
                }else {
                    // For a non-image, a URL containing ".html" anywhere opens in the in-app web
                    // view.
                    if (documentsBean.getResource().get(position).getUrl() != null
                            && documentsBean.getResource().get(position).getUrl().contains(".html")){
                        CommonWebViewActivity.openCommonWebView(ProofActivity.this,documentsBean.getResource().get(position).getUrl());
                    }else {
                        // Otherwise, when both type and URL are non-empty, the URL is handed to
                        // whatever app handles a VIEW intent; if either is empty the tap does
                        // nothing.
                        if (!TextUtils.isEmpty(documentsBean.getResource().get(position).getType())&&
                                !TextUtils.isEmpty(documentsBean.getResource().get(position).getUrl())){
                            Intent i = new Intent();
                            i.setAction("android.intent.action.VIEW");
                            Uri data = Uri.parse(documentsBean.getResource().get(position).getUrl());
                            i.setData(data);
                            ProofActivity.this.startActivity(i);
                        }
                    }

                }

            }
        });
    }

    private void initToolbar() {
        // Sets the default title for the receipt screen; initData also writes the title when the
        // document has a name.
        toolbar_title.setText("收据");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

}
