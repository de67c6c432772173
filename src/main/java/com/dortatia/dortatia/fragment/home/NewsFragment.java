/*
 * Shows a scrolling list of news or video entries for one section and fetches it from the server
 * page by page. onAttach reads the section id and type from the arguments. onCreateView binds the
 * list and calls setupViews, which wires swipe-to-refresh, the error view and the footer to
 * loadData and then starts the first load. loadData either restarts the list or appends the page
 * after the last shown entry. Its subscribers rebuild the items list on the main thread and switch
 * the list between loading, content, empty and error states.
 */
package com.dortatia.dortatia.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.NewsItem;
import com.dortatia.dortatia.model.NewsListData;
import com.dortatia.dortatia.model.VideoData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.widget.materialRefresh.SwipeRefreshWrapper;
import com.dortatia.dortatia.widget.recyclerView.LoadingRecyclerViewFooter;
import com.dortatia.dortatia.widget.recyclerView.RecyclerViewAdapter;
import com.dortatia.dortatia.widget.recyclerView.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class NewsFragment extends BaseFragment {

    /**
     * Filled from the layout by ButterKnife.bind in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.recycler_view)
    RecyclerViewWrapper recyclerview;

    /**
     * Rows for the adapter, each pairing a view type number with its data; the response handlers
     * clear or append to this list and then notify the adapter.
     */
    private List<RecyclerViewAdapter.AdapterItem> items = new ArrayList<>();
    private RecyclerViewAdapter adapter;
    /**
     * Taken from the list wrapper in setupViews rather than bound from the layout.
     */
    SwipeRefreshWrapper swipeRefresh;
    private ViewGroup rootView;
    /**
     * Section id sent with news requests; it and type stay empty strings when the fragment has no
     * arguments.
     */
    private String lanmuId = "";
    /**
     * The value "video" selects the video endpoint and VideoData rows; any other value selects the
     * news endpoint.
     */
    private String type = "";
    /**
     * Runs before onCreateView, so lanmuId and type are set before setupViews starts the first
     * load.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            lanmuId = bundle.getString("lanmu_id");
            type = bundle.getString("type");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_news, parent, false);
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }



    /**
     * Must run after ButterKnife.bind because it uses recyclerview at once; it ends by showing the
     * loading view and requesting the first page.
     */
    public void setupViews() {
        recyclerview.setBackgroundColor(getResources().getColor(R.color.topic_bg));
        LinearLayoutManager verticalManager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(verticalManager);
        adapter = new RecyclerViewAdapter(getContext(), null);
        // With auto load off, further pages come only through the load-more listener and the
        // footer callbacks below.
        adapter.setAutoLoadMore(false);
        recyclerview.setAdapter(adapter);
        adapter.setItems(items);
        recyclerview.initViews();

        recyclerview.setOnLoadMoreListener(new RecyclerViewWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int itemsCount, int maxLastVisiblePosition) {
                loadData(true);
            }
        });


        // Assigned here, before the loadData(false) call at the end of this method calls
        // setRefreshing on it.
        swipeRefresh = recyclerview.swipeRefreshWrapper;
        // A pull restarts the list from the first page through reload.
        swipeRefresh.setOnRefreshListener(this::reload);
        swipeRefresh.setEnabled(true);

        // Tapping the error view retries a full reload, not a page append.
        recyclerview.setErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
        // Both callbacks request the next page themselves and return false.
        adapter.setFooterListener(new LoadingRecyclerViewFooter.FooterListener() {
            @Override
            public boolean canLoadMore() {
                loadData(true);
                return false;
            }

            @Override
            public boolean canRetry() {
                loadData(true);
                return false;
            }
        });
        // Loading view first; the response handler later switches to content, empty or error.
        recyclerview.showLoading();
        loadData(false);
    }

    /**
     * Swipe-to-refresh target, the same as loadData(false).
     */
    final void reload() {
        loadData(false);
    }

    /**
     * With loadMore false it reloads from the first page (more "0", lastId "0") and replaces
     * items; with true it asks for the page after the last shown row and appends to items. The
     * video endpoint gets only lastId, while the news endpoint also gets the section id, the more
     * flag and a fixed "1".
     */
    public void loadData(final boolean loadMore) {
        String more = "0";
        String lastId = "0";
        if (loadMore) {
            more = "1";
            // Clears any earlier end-of-data mark before the next page is requested.
            recyclerview.setIsFullData(false);
            adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.loading);
            // With no rows yet lastId stays "0"; otherwise the last row's id is used, so with 3
            // rows pos is 3 and the row at index 2 is read.
            if (adapter.getItems() != null && adapter.getItems().size() > 0) {
                int pos = adapter.getItems().size();
                if(type.equals("video")){
                    // Concatenation with an empty string turns the video id into the String the
                    // request takes.
                    lastId = "" + ((VideoData) adapter.getItems().get((pos-1)).data).getId();
                }
                else {
                    lastId = ((NewsItem) adapter.getItems().get((pos-1)).data).getId();
                }

            }
        } else {
            // The spinner is turned off once the refresh succeeds or fails.
            swipeRefresh.setRefreshing(true);
        }
        if(type.equals("video")){
            // The request runs on the io scheduler and is tied to the fragment's DESTROY event.
            // Null responses are filtered out, and results arrive on the main thread so the
            // handlers can touch views.
            RetroAdapter.getApi().getVideoList(lastId).subscribeOn(rx.schedulers.Schedulers.io()).compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY)).filter(NewsFragment::isBaseNotNull).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Unlike the news branch, a failed video request also shows a toast.
                    e.printStackTrace();
                    ToastHelper.toast("error");
                    // A failed first-page load shows the full error view; a failed append only
                    // marks the footer, so the rows already shown stay.
                    if (!loadMore) {
                        swipeRefresh.setRefreshing(false);
                        recyclerview.showError();
                    } else {
                        adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.error);
                    }
                }

                @Override
                public void onNext(Object resultObject) {
                    handleResponse((ModelBase) resultObject);
                }

                // Code 100 with non-null data counts as success; any other response is handled
                // like a failed request.
                public void handleResponse(ModelBase<List<VideoData>> model) {
                    if (model.getCode() == 100 && model.getData() != null) {
                        if (!loadMore) {
                            // A reload drops the old rows before adding the new page.
                            items.clear();
                            swipeRefresh.setRefreshing(false);
                            for (int i = 0; i < model.getData().size(); i++) {
                                    // Each video becomes a row of view type 3.
                                    items.add(new RecyclerViewAdapter.AdapterItem(3, model.getData().get(i)));

                            }

                            adapter.notifyDataSetChanged();

                            // showContent comes first, and an empty page then replaces it with the
                            // empty view.
                            recyclerview.showContent();


                            if (model.getData() != null && model.getData().size() == 0) {
                                recyclerview.showEmpty();
                            }

                        } else {
                            // The footer returns to idle before the new rows are appended.
                            adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.idle);
                            for (int i = 0; i < model.getData().size(); i++) {
                                    items.add(new RecyclerViewAdapter.AdapterItem(3, model.getData().get(i)));

                            }
                            adapter.notifyDataSetChanged();

                            // An empty appended page means there is no more data, so the footer
                            // shows full and the wrapper is marked full until the next
                            // loadData(true) clears it.
                            if (model.getData() != null && model.getData().size() == 0) {
                                adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.full);
                                recyclerview.setIsFullData(true);
                            }

                        }
                    } else {
                        if (!loadMore) {
                            swipeRefresh.setRefreshing(false);
                            recyclerview.showError();
                        } else {
                            adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.error);
                        }
                    }
                }

            });
        }
        else {
            // Same scheduling and lifecycle chain as the video request, with isBaseValid as the
            // null filter.
            RetroAdapter.getApi().getNewsList(lanmuId, lastId, more, "1").subscribeOn(rx.schedulers.Schedulers.io()).compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY)).filter(NewsFragment::isBaseValid).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    if (!loadMore) {
                        swipeRefresh.setRefreshing(false);
                        recyclerview.showError();
                    } else {
                        adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.error);
                    }
                }

                @Override
                public void onNext(Object resultObject) {
                    handleResponse((ModelBase) resultObject);
                }

                public void handleResponse(ModelBase<NewsListData> model) {
                    if (model.getCode() == 100 && model.getData() != null) {
                        if (!loadMore) {
                            items.clear();
                            swipeRefresh.setRefreshing(false);
                            if (!type.equals("video")) {
                                // On reload the banner row of view type 1 goes in first, at
                                // position 0, ahead of the news rows.
                                items.add(new RecyclerViewAdapter.AdapterItem(1, model.getData().getBanners()));
                            }
                            for (int i = 0; i < model.getData().getNews().size(); i++) {
                                if (!type.equals("video")) {
                                    // News items with more than two pictures use view type 6 and
                                    // all others use type 2; for example, 3 pictures give type 6,
                                    // while 2 pictures or a null list give type 2.
                                    if (model.getData().getNews().get(i).getPics() != null && model.getData().getNews().get(i).getPics().size() > 2) {
                                        items.add(new RecyclerViewAdapter.AdapterItem(6, model.getData().getNews().get(i)));
                                    } else {
                                        items.add(new RecyclerViewAdapter.AdapterItem(2, model.getData().getNews().get(i)));
                                    }
                                } else {
                                    items.add(new RecyclerViewAdapter.AdapterItem(3, model.getData().getNews().get(i)));
                                }

                            }

                            adapter.notifyDataSetChanged();

                            recyclerview.showContent();


                            // An empty news list shows the empty view even though the banner row
                            // was added.
                            if (model.getData().getNews() != null && model.getData().getNews().size() == 0) {
                                recyclerview.showEmpty();
                            }

                        } else {
                            adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.idle);
                            for (int i = 0; i < model.getData().getNews().size(); i++) {
                                if (!type.equals("video")) {
                                    if (model.getData().getNews().get(i).getPics() != null && model.getData().getNews().get(i).getPics().size() > 2) {
                                        items.add(new RecyclerViewAdapter.AdapterItem(6, model.getData().getNews().get(i)));
                                    } else {
                                        items.add(new RecyclerViewAdapter.AdapterItem(2, model.getData().getNews().get(i)));
                                    }
                                } else {
                                    items.add(new RecyclerViewAdapter.AdapterItem(3, model.getData().getNews().get(i)));
                                }

                            }
                            adapter.notifyDataSetChanged();

                            // As in the video branch, an empty appended page sets the footer to
                            // full and marks the wrapper full.
                            if (model.getData().getNews() != null && model.getData().getNews().size() == 0) {
                                adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.full);
                                recyclerview.setIsFullData(true);
                            }

                        }
                    } else {
                        if (!loadMore) {
                            swipeRefresh.setRefreshing(false);
                            recyclerview.showError();
                        } else {
                            adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.error);
                        }
                    }
                }

            });
        }
    }


    /**
     * Filter predicate for video responses that passes only non-null models.
     */
    static Boolean isBaseNotNull(ModelBase baseModel) {
        return baseModel != null;
    }

    /**
     * The same null check, used as the filter for news responses.
     */
    static Boolean isBaseValid(ModelBase baseModel) {

        return baseModel != null;
    }

    /**
     * Unbinding sets recyclerview to null, and it happens in onDestroy, the same lifecycle event
     * that the requests are tied to through bindUntilEvent.
     */
    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }


}
