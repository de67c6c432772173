/*
 * Shows a two-column staggered grid of video items of one list type and pages through them from
 * the server. The newInstance factories put the list type, an optional user id, a count and
 * optional preloaded items into the arguments. initView reads those arguments, builds the adapter,
 * shows cached "recommend_lupai" items and asks for the first page. getData drives all paging
 * through mlast_id: empty means a first page, which replaces the list and refreshes the cache, and
 * non-empty means a later page, which is appended. Tapping an item opens the draft editor or the
 * detail screen, and the detail screen's result removes that item or updates its like count.
 */
package com.dortatia.dortatia.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.PublishActivity;
import com.dortatia.dortatia.activity.PublishVideoActivity;
import com.dortatia.dortatia.activity.ShootMyDetailActivity;
import com.dortatia.dortatia.adapter.FamouVideoAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.LupaiBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.rxpermissions.RxPermissions;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FamousFragment extends BaseNewFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Backing list for the adapter. initView may replace it with the passed list and getData with
     * a reply's list, so code should read it through this field and not keep its own reference.
     */
    List<LupaiBean> mDatas = new ArrayList<>();
    private FamouVideoAdapter mAdapter;
    /**
     * List kind sent to the server. It also decides caching, the empty view and whether loading is
     * shown. It falls back to "recommend_lupai" when the arguments carry no type.
     */
    private String type;

    String mlast_id = ""; // 分页用的最后一条ID

    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.net_error_panel)
    View errorView;

    /**
     * Count passed by two of the factories. initData reads it only for fav list types, where 0
     * hides the loading view.
     */
    private int mnum;

    /**
     * User id sent with every list request and to the detail screen. It stays empty unless a
     * factory stored "passport_id".
     */
    private String mpassport_id = "";


    /**
     * Stores only "type", so num reads as 0 and passport_id stays empty.
     */
    public static FamousFragment newInstance(String type) {

        FamousFragment fragment = new FamousFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FamousFragment newInstance(String type, int num) {

        FamousFragment fragment = new FamousFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("num", num);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FamousFragment newInstance(String type, String passport_id, int num) {

        FamousFragment fragment = new FamousFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("passport_id", passport_id);
        bundle.putInt("num", num);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores preloaded items and no type, so initView falls back to "recommend_lupai". The cast to
     * Serializable means the given List implementation must be serializable.
     */
    public static FamousFragment newInstance(List<LupaiBean> lupaiBeen) {

        FamousFragment fragment = new FamousFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) lupaiBeen);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Order matters: arguments are read first, then the adapter is built over mDatas, cached items
     * are shown if none were passed, and the first page is requested.
     */
    @Override
    protected void initView(View view) {

        if (getArguments() != null) {
            // num is read only when a type is present; with only preloaded data it stays 0.
            if (getArguments().getString("type") == null) {
                type = "recommend_lupai";
            } else {
                type = getArguments().getString("type");
                mnum = getArguments().getInt("num", 0);
            }

            // Preloaded items replace the empty list before the adapter is created below, so the
            // adapter starts with them and getCache leaves them alone.
            if (getArguments().getSerializable("data") != null) {
                mDatas = (List<LupaiBean>) getArguments().getSerializable("data");
            }

            if (getArguments().get("passport_id") != null) {
                mpassport_id = getArguments().getString("passport_id");
            }
        }

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // With no item animator, the whole-list notifications used in getData redraw without
        // change animations.
        recyclerView.setItemAnimator(null);
        mAdapter = new FamouVideoAdapter(mDatas);
        recyclerView.setAdapter(mAdapter);

        // Retry reshows loading through initData, then requests with whatever mlast_id currently
        // holds.
        errorView.setOnClickListener(v -> {
            initData();
            getData();
        });


        mAdapter.setOnItemClickListener((adapter, view1, i) -> {
            // An item whose is_draft is "1" reopens the publish screen with its fields. Any other
            // item opens the detail screen with request code 301.
            if (mDatas.get(i).getIs_draft() != null && "1".equals(mDatas.get(i).getIs_draft())) {
                PublishActivity.openActivity(getContext(), mDatas.get(i).getUrl(), mDatas.get(i).getImg(), mDatas.get(i).getId(), mDatas.get(i).getContent(), mDatas.get(i).getHouse_id(), mDatas.get(i).getHouse_name(), mDatas.get(i).getType(), mDatas.get(i).getType_name());
            } else {
                Intent intent = new Intent(getContext(), ShootMyDetailActivity.class);
                intent.putExtra("id", mDatas.get(i).getId());
                // Position and like count travel as strings. onActivityResult reads like_position
                // back to find the item to remove or update.
                intent.putExtra("like_position", "" + i);
                intent.putExtra("like_count", mDatas.get(i).getLike_count() + "");
                intent.putExtra("type", type);
                intent.putExtra("mpassport_id", mpassport_id);
                startActivityForResult(intent, 301);
            }

        });
        // Cached items appear before the network reply unless items were passed. mlast_id is reset
        // so the request asks for the first page.
        getCache();
        mlast_id = "";
        getData();
    }

    /**
     * Acts only for "recommend_lupai" with a non-empty stored value and while mDatas is empty, so
     * items passed in the arguments are kept; it fills mDatas with the JSON array that getData
     * saved from its last first-page reply.
     */
    private void getCache() {

        String lupai = ConfigPreference.getInstance().getStringValue("recommend_lupai");
        if (!TextUtils.isEmpty(lupai)&&type.equals("recommend_lupai")&&mDatas.isEmpty()) {
            mDatas.clear();
            mlast_id = "";
            // The stored text must be a JSON array of LupaiBean objects, as getData writes it.
            // Each element is mapped with Gson and added in order.
            JsonArray report = new JsonParser().parse(lupai).getAsJsonArray();

            Gson gson = new Gson();
            for (JsonElement element : report) {
                LupaiBean lupaiBean = gson.fromJson(element, LupaiBean.class);

                mDatas.add(lupaiBean);
            }
            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void initData() {

        if (mDatas == null) mDatas = new ArrayList<>();


        // Panels are touched only while nothing is shown, so a reload over existing items keeps
        // them on screen.
        if (mDatas.isEmpty()) {
            if (loadingView != null) {
                // For fav lists, loading is hidden when num is 0 and otherwise left as it is; any
                // other type shows it. Example: "my_fav" with num 0 hides it, while
                // "recommend_lupai" shows it.
                if (type.contains("my_fav") || type.contains("ta_fav")) {
                    if (mnum == 0) {
                        loadingView.setVisibility(View.GONE);

                    }
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests one page for type, mlast_id and mpassport_id on an IO thread and handles the reply
     * on the main thread. bindUntilEvent ends the subscription at the fragment's DESTROY event,
     * and the filter drops null replies.
     */
    final void getData() {

        RetroAdapter.getService()
                .getLupaiList(type, mlast_id, mpassport_id)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed later page is marked failed. A failed first page with nothing
                        // shown hides loading and shows the error panel.
                        if (!TextUtils.isEmpty(mlast_id)) {
                            mAdapter.loadMoreFail();
                        } else if (mDatas.isEmpty()) {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }
                            if (errorView != null) {
                                errorView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                })
                .subscribe(base -> {
                    // 100 is the only success code, and both panels are hidden before the list
                    // changes.
                    if (base.getCode() == 100) {

                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        if (errorView != null) {
                            errorView.setVisibility(View.GONE);
                        }
                        // First page: the reply is written to the cache and replaces the shown
                        // list.
                        if (TextUtils.isEmpty(mlast_id)) {
                            // Only the recommend list is cached, and only from a first page, so
                            // getCache restores the latest first page.
                            if (type.equals("recommend_lupai")) {
                                Gson gson = new Gson();
                                String lupai = gson.toJson(base.getData());
                                ConfigPreference.getInstance().saveStringValue("recommend_lupai", lupai);

                            }
                            // The fresh first page replaces the list, including one already filled
                            // from cache or arguments.
                            if (base.getData() != null) {
                                mDatas.clear();
                                // mDatas now refers to the reply's list, the same object given to
                                // setNewData, so later appends through mDatas add to that list.
                                mDatas = base.getData();
                                mAdapter.setNewData(base.getData());
                                mAdapter.notifyDataSetChanged();
                                // The empty view depends on type. Example: "recommend_lupai"
                                // contains "lupai" and not "ta", so it gets the own-video text and
                                // a publish button. "ta_fav" gets the fav image and the other-user
                                // text, and "my_fav" gets the own text. A type matching neither
                                // check gets no empty view.
                                View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_shoot, (ViewGroup) recyclerView.getParent(), false);
                                ImageView mImg = (ImageView) emptyView.findViewById(R.id.iv_img);
                                TextView mTips = (TextView) emptyView.findViewById(R.id.tv_tips);
                                TextView mAction = (TextView) emptyView.findViewById(R.id.tv_action);
                                if (type.contains("lupai")) {
                                    mImg.setImageResource(R.drawable.empty_video);
                                    if (type.contains("ta")) {
                                        mTips.setText(getResources().getString(R.string.not_post_video));
                                        mAction.setVisibility(View.GONE);
                                    } else {
                                        mTips.setText(getResources().getString(R.string.you_not_post_video));
                                        mAction.setVisibility(View.VISIBLE);
                                        mAction.setText(getResources().getString(R.string.go_publish));
                                        mAction.setOnClickListener(v -> {
                                            // Publishing asks for camera, storage and audio
                                            // permissions. A true result opens the publish screen,
                                            // and anything else shows a toast asking for the
                                            // permission.
                                            RxPermissions permissions = new RxPermissions(getActivity());
                                            permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                                                    .subscribe(new Action1<Boolean>() {
                                                        @Override
                                                        public void call(Boolean aBoolean) {
                                                            if (aBoolean) {
                                                                startActivity(PublishVideoActivity.class);
                                                            } else {
                                                                ToastHelper.toast(getResources().getString(R.string.open_storage_permit));
                                                            }
                                                        }
                                                    });
                                        });
                                    }
                                    mAdapter.setEmptyView(emptyView);
                                    mAdapter.notifyDataSetChanged();
                                } else if (type.contains("fav")) {
                                    mImg.setImageResource(R.drawable.empty_fav);
                                    if (type.contains("ta")) {
                                        mTips.setText(getResources().getString(R.string.ta_not_like_video));
                                    } else {
                                        mTips.setText(getResources().getString(R.string.you_not_like_video));
                                    }
                                    mAdapter.setEmptyView(emptyView);
                                }
                            }

                            // Load-more is set up only when the first page has at least 10 items,
                            // so a shorter first page leaves paging off.
                            if (mDatas != null && mDatas.size() > 9) {
                                mAdapter.setLoadMoreView(new CustomLoadMoreView());
                                mAdapter.setEnableLoadMore(true);
                                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // The last shown item's id becomes the cursor. Because it
                                        // is non-empty, the next reply takes the append branch.
                                        mlast_id = mDatas.get(mDatas.size() - 1).getId();
                                        getData();
                                    }
                                });

                                // Fewer than 10 items ends paging; 10 or more leaves it open for
                                // another page.
                                if (base.getData().size() < 10) {
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else {

                            // On a later page, an empty reply ends paging; otherwise the items are
                            // appended and the adapter is given mDatas again. Example: a page of 7
                            // appends 7 and ends paging, while a page of 10 keeps it open.
                            if (base.getData().isEmpty()) {

                                mAdapter.loadMoreEnd(true);
                            } else {
                                mDatas.addAll(base.getData());
                                mAdapter.setNewData(mDatas);

                                if (base.getData().size() < 10) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }

                        }
                        // The notified range starts at the list size minus the reply's size and
                        // spans the reply's items. Example: 20 items after appending a page of 10
                        // notifies positions 10 to 19.
                        if (mDatas.size() > 1) {
                            mAdapter.notifyItemRangeInserted(mDatas.size() - base.getData().size(), base.getData().size());

                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        // These views are read here without null checks, and the catch keeps a
                        // missing view from breaking the handler.
                        try {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        // Any code other than 100 hides loading and shows the error panel. Network
                        // failures are handled in doOnError above.
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        if (errorView != null) {
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }

                }, Throwable::printStackTrace);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_famous;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar text and icons for this screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Subscribe(threadMode
            = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // A fav refresh event clears the cursor, so the reply replaces the list as a first page.
        if (event.getCode() == EventCodeConstant.EVENT_REFERSH_LUPAI_FAV) {
            mlast_id = "";
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 303 removes the item at the position sent to the detail screen. Any other
        // result with an in-range like_position updates that item's like count. Example:
        // like_position "3" with 5 items sets item 3's count from like_count. The request code is
        // not checked.
        if (resultCode == 303) {
            mAdapter.remove(Integer.parseInt(data.getStringExtra("like_position")));
            mAdapter.notifyDataSetChanged();
        } else {
            if(null != data) {
                if(null != data.getStringExtra("like_position")) {
                    if (!TextUtils.isEmpty(data.getStringExtra("like_position"))) {
                        // The position must be below the current size, since the list may have
                        // changed while the detail screen was open.
                        if (mDatas.size() > Integer.parseInt(data.getStringExtra("like_position"))) {
                            mDatas.get(Integer.parseInt(data.getStringExtra("like_position"))).setLike_count(data.getStringExtra("like_count"));

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
           }
    }
}
