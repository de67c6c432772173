/*
 * Shows a paged list of videos for one video type taken from the fragment arguments. requestData
 * fetches a page for that type. A fresh request (first load, refresh or error retry) uses the
 * current page and replaces the list, while load-more from the adapter advances the page and
 * appends. Each response becomes multi-type list items whose item type depends on the video type,
 * and the first page is also written to a per-type cache file. The page counter is shared state:
 * load-more increments it before the request and rolls it back if the request fails.
 */
package com.dortatia.dortatia.fragment.home;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.VideoMulitipleAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.VideoData;
import com.dortatia.dortatia.model.VideoMultipleItemData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.SerializableUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoItemFragment extends BaseNewFragment {
    /**
     * Video type "1", "2" or "3" from the "type" argument. Any other value, including the default
     * empty string, gets no list items from addMultipleData and no cache file.
     */
    private String type = "";
    /**
     * Page number sent to the server, starting at 1.
     */
    private int page = 1;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    private ViewGroup rootView;
    private VideoMulitipleAdapter videoAdapter;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place and never replaced,
     * so the adapter always sees the same list.
     */
    private List<VideoMultipleItemData> videolist = new ArrayList<>();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            type = getArguments().getString("type", "");
        }
    }

    /**
     * The error panel retries from page 1. It shows the loading panel again and requests as a
     * non-load-more call, which replaces the list.
     */
    @Override
    protected void initData() {
        setLoadError();
        errorView.setOnClickListener(v -> {
            // requestData(false) does not reset the page itself. Without this reset, a retry would
            // fetch the last page reached and replace the whole list with it.
            page = 1;
            setLoadError();
        });
    }

    @Override
    protected void initView(View rootView) {
        initLoading();
        initSmartView();
        initRecycleview();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclview_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Shows the loading panel and makes a fresh, non-load-more request for the current page.
     */
    private void setLoadError() {
        initLoading();
        requestData(false);
    }

    private void initLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    private void initRecycleview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        videoAdapter = new VideoMulitipleAdapter(videolist);
        recyclerview.setAdapter(videoAdapter);
        videoAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls this when the list reaches its end, and each call requests the next
        // page.
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(true);
            }
        });
        requestData(false);
    }

    private void initSmartView() {
        smartRefreshLayout.setHeaderHeight(90);
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
                    // Pull-to-refresh starts over at page 1 and replaces the list.
                    page = 1;
                    requestData(false);
                }
        );
    }


    /**
     * isLoadMore chooses between appending the next page and replacing the list with the current
     * page. It also decides which panels and adapter calls react to the result.
     */
    public void requestData(boolean isLoadMore) {
        if (isLoadMore) {
            // Example: after page 1 has loaded, the first load-more sets page to 2 and requests
            // "2". If that fails, onError sets it back to 1, so the next load-more asks for "2"
            // again.
            page = ++page;
        }
        // A null response is filtered out and reaches neither onNext nor onError.
        RetroAdapter.getService().getVideoList(type, page + "")
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<VideoData>>>bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<VideoData>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastHelper.toast("error");
                        // Any running refresh is ended as failed. For load-more, the page is
                        // rolled back and the adapter shows its failure footer. For a fresh load,
                        // the error panel replaces the loading panel.
                        smartRefreshLayout.finishRefresh(false);
                        if (isLoadMore) {
                            page--;
                            videoAdapter.loadMoreFail();
                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(ModelBase<List<VideoData>> listModelBase) {
                        // The refresh ends as a success whatever the response code. Only code 100
                        // with non-null data fills the list.
                        smartRefreshLayout.finishRefresh();
                        if (listModelBase.getCode() == 100 && listModelBase.getData() != null) {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            if (!isLoadMore) {
                                // Fresh data replaces the list, so the old items are cleared
                                // first.
                                videolist.clear();
                                addMultipleData(listModelBase);
                                // Cache the first page per video type
                                switch (type) {
                                    case "1":
                                        SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_VIDEO1, listModelBase.getData());
                                        break;
                                    case "2":
                                        SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_VIDEO2, listModelBase.getData());
                                        break;
                                    case "3":
                                        SerializableUtil.writeSerializableObject(getContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_VIDEO3, listModelBase.getData());
                                        break;
                                }
                                // The empty view is set only when a first page comes back empty.
                                // An empty load-more page just ends paging.
                                if (listModelBase.getData().isEmpty()) {
                                    View emptyview = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerview.getParent(), false);
                                    videoAdapter.setEmptyView(emptyview);
                                }
                                // Fewer than 10 entries means the server has no further page. For
                                // type "3" the count is the inner data list of the first item, not
                                // the number of items, so one item holding 12 videos keeps
                                // load-more on. For the other types, 12 items do the same.
                                // loadMoreEnd(true) on a first page hides the end-of-list footer.
                                if ("3".equals(type)) {
                                    if (listModelBase.getData().isEmpty() || listModelBase.getData().get(0).getData().size() < 10) {
                                        videoAdapter.loadMoreEnd(true);
                                    } else {
                                        videoAdapter.loadMoreComplete();
                                    }
                                } else {
                                    if (listModelBase.getData().size() < 10) {
                                        videoAdapter.loadMoreEnd(true);
                                    } else {
                                        videoAdapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                addMultipleData(listModelBase);
                                if ("3".equals(type)) {
                                    if (listModelBase.getData().isEmpty() || listModelBase.getData().get(0).getData().size() < 10) {
                                        // On a load-more page, the plain loadMoreEnd() leaves the
                                        // end-of-list footer visible.
                                        videoAdapter.loadMoreEnd();
                                    } else {
                                        videoAdapter.loadMoreComplete();
                                    }
                                } else {
                                    if (listModelBase.getData().size() < 10) {
                                        videoAdapter.loadMoreEnd();
                                    } else {
                                        videoAdapter.loadMoreComplete();
                                    }
                                }
                            }
                            // Redraws the whole list after the items have been either replaced or
                            // appended.
                            videoAdapter.notifyDataSetChanged();
                        } else {
                            // When the code is not 100 or the data is null, the error panel is
                            // shown, the server's message is toasted, and the list is left as it
                            // was.
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            ToastHelper.toast(listModelBase.getMsg());
                        }
                    }
                });
    }

    /**
     * Wraps each video in a VideoMultipleItemData with an item-type number. Type "1" uses 2 for
     * videos whose own type is "2" and 1 otherwise, type "2" always uses 3, and type "3" always
     * uses 4. For example, in type "1" a page of videos typed "2" then "1" adds items with 2 then
     * 1.
     */
    private void addMultipleData(ModelBase<List<VideoData>> videoData) {
        for (int i = 0; i < videoData.getData().size(); i++) {
            switch (type) {
                case "1":
                    if ("2".equals(videoData.getData().get(i).getType())) {
                        videolist.add(new VideoMultipleItemData(2, videoData.getData().get(i)));
                    } else {
                        videolist.add(new VideoMultipleItemData(1, videoData.getData().get(i)));
                    }
                    break;
                case "2":
                    videolist.add(new VideoMultipleItemData(3, videoData.getData().get(i)));
                    break;
                case "3":
                    videolist.add(new VideoMultipleItemData(4, videoData.getData().get(i)));
                    break;
            }
        }

    }

}
