/*
 * Shows a discovery feed of one header item followed by news items, fetching more news page by
 * page with the id of the last news shown as the offset. Both requests run on the io scheduler,
 * stop at the DESTROY lifecycle event, skip null responses and deliver on the main thread. Results
 * go into dataList, which the adapter reads directly, so every change is followed by
 * notifyDataSetChanged.
 */
package com.dortatia.dortatia.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.base.BusHelper;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.model.DiscoveryData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.NewsItem;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.widget.materialRefresh.SwipeRefreshWrapper;
import com.dortatia.dortatia.widget.recyclerView.LoadingRecyclerViewFooter;
import com.dortatia.dortatia.widget.recyclerView.RecyclerViewAdapter;
import com.dortatia.dortatia.widget.recyclerView.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DiscoverFragment extends BaseFragment implements RecyclerViewAdapter.OnItemClickListener{
    @Bind(R.id.recycler_view)
    RecyclerViewWrapper recyclerview;
    /**
     * Not bound by ButterKnife; taken from the recycler wrapper in initRecyclerView and kept
     * disabled.
     */
    SwipeRefreshWrapper swipeRefresh;
    private ViewGroup rootView;
    private RecyclerViewAdapter adapter;

    /**
     * Shared with the adapter; item type 5 holds DiscoveryData, types 2 and 6 hold NewsItem.
     */
    private List<RecyclerViewAdapter.AdapterItem> dataList = new ArrayList<RecyclerViewAdapter.AdapterItem>();
    @Bind(R.id.tiwen)
    ImageView tiwen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_discover, container, false);
        }
        ButterKnife.bind(this, rootView);
        initRecyclerView();

        BusHelper.getInstance().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Order matters: the wrapper's views are created before the layout manager, adapter and
     * swipeRefreshWrapper are used, and the first load starts only once every listener is set.
     */
    private void initRecyclerView() {
        recyclerview.initViews();
        recyclerview.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter(getContext(), null);
        adapter.setAutoLoadMore(false);
        recyclerview.setAdapter(adapter);
        adapter.setData(dataList);
        recyclerview.enableLoadMore();
        // Position and count are ignored; paging continues from the last news id.
        recyclerview.setOnLoadMoreListener(this::loadMoreFromLast);

        swipeRefresh = recyclerview.swipeRefreshWrapper;
        swipeRefresh.setEnabled(false);//首先否认刷新功
        // Tapping the error view restarts the whole feed.
        recyclerview.setErrorViewClickListener(this::refresh);
        // canLoadMore always answers false, and canRetry reloads the page after the last news id
        // and then reports true.
        adapter.setFooterListener(new LoadingRecyclerViewFooter.FooterListener() {
            @Override
            public boolean canLoadMore() {
                return false;
            }

            @Override
            public boolean canRetry() {
                loadNewsPage(lastNewsId());
                return true;
            }
        });

        tiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.toast("提问");
            }
        });

        loadDiscovery();

    }

    private void loadMoreFromLast(int position, int count) {
        loadNewsPage(lastNewsId());
    }

    private void refresh(View view) {
        loadDiscovery();
    }

    /**
     * Returns an empty string when the list is empty, the last item is not news, or its id is
     * empty. Example: header, news a, news b gives b; a list holding only the header gives empty.
     */
    private String lastNewsId() {
        String lastNewsId = "";
        //找出现在展示的最后一条news item的id，来查询下一页
        int size = dataList.size();
        if (size > 0 && (dataList.get(size - 1).type == 2|| dataList.get(size - 1).type == 6)) {
            NewsItem lastNews = (NewsItem) dataList.get(size - 1).data;
            if (TextUtils.isEmpty(lastNews.getId())) {
                lastNewsId = "";
            } else {
                lastNewsId = lastNews.getId();
            }
        }
        return lastNewsId;
    }

    /**
     * Clears dataList before the request, so a reload replaces the feed rather than appending to
     * it.
     */
    public void loadDiscovery() {
        dataList.clear();
        recyclerview.showLoading();
        RetroAdapter.getService().getDiscovery().subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY))
                .filter(DiscoverFragment::isModelPresent)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        recyclerview.showError();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleDiscovery((ModelBase <DiscoveryData>) response);
                    }

                    public void handleDiscovery(ModelBase<DiscoveryData> discoveryModelBase) {
                        // Code 100 with data counts as success; otherwise the exception thrown
                        // from onNext is routed by RxJava to onError, which shows the error view.
                        if (discoveryModelBase.getCode() == 100 && discoveryModelBase.getData() != null) {
                            recyclerview.showContent();
                            // The header item is added first so it stays at position 0.
                            dataList.add(new RecyclerViewAdapter.AdapterItem(5, discoveryModelBase.getData()));
                            for (int i = 0; i < discoveryModelBase.getData().getNews().size(); i++) {
                                // More than two pictures selects type 6, anything else type 2:
                                // three pictures gives 6, two pictures or a null list gives 2.
                                if(discoveryModelBase.getData().getNews().get(i).getPics()!=null&&discoveryModelBase.getData().getNews().get(i).getPics().size()
                                        >2){
                                    dataList.add(new RecyclerViewAdapter.AdapterItem(6, discoveryModelBase.getData().getNews().get(i)));
                                }else{
                                    dataList.add(new RecyclerViewAdapter.AdapterItem(2, discoveryModelBase.getData().getNews().get(i)));
                                }

                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            throw new RuntimeException("");
                        }
                    }
                });
    }

    /**
     * Filter predicate that drops null responses before they reach the main-thread subscriber.
     */
    static Boolean isModelPresent(ModelBase model) {
        return model != null;
    }

    /**
     * Clears the full-data flag and shows the loading footer before fetching; offset is the id
     * from lastNewsId, possibly empty.
     */
    private void loadNewsPage(String offset) {
        recyclerview.setIsFullData(false);
        adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.loading);
        RetroAdapter.getService().getNewsList(offset)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY))
                .filter(DiscoverFragment::isModelNotNull)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.error);
                    }

                    @Override
                    public void onNext(Object response) {
                        handleNewsList((ModelBase<List<NewsItem>>) response);
                    }

                    public void handleNewsList(ModelBase<List<NewsItem>> newsListModelBase) {
                        // On success the footer goes idle and each news item is appended after the
                        // existing ones, using the same picture-count type rule as the first page.
                        if (newsListModelBase != null && newsListModelBase.getCode() == 100) {
                            adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.idle);
                            for (int i = 0; i < newsListModelBase.getData().size(); i++) {
                                if(newsListModelBase.getData().get(i).getPics()!=null&&newsListModelBase.getData().get(i).getPics().size()
                                        >2){
                                    dataList.add(new RecyclerViewAdapter.AdapterItem(6, newsListModelBase.getData().get(i)));
                                }else{
                                    dataList.add(new RecyclerViewAdapter.AdapterItem(2, newsListModelBase.getData().get(i)));
                                }

                            }
                            adapter.notifyDataSetChanged();
                            // An empty page marks the feed full, with footer full and
                            // setIsFullData(true), until the next loadNewsPage clears the flag.
                            if (newsListModelBase.getData() != null && newsListModelBase.getData().size() == 0) {
                                adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.full);
                                recyclerview.setIsFullData(true);
                            }
                        } else {
                            // Any other code shows the error footer, from which canRetry can
                            // request the same page again.
                            adapter.setFooterStatus(LoadingRecyclerViewFooter.Status.error);
                        }
                    }

                });
    }

    /**
     * Same null check as isModelPresent, used by the news-page pipeline.
     */
    static Boolean isModelNotNull(ModelBase model) {
        return model != null;
    }


    @Override
    public void onDestroy() {
        // Views are unbound only when the fragment is destroyed.
        ButterKnife.unbind(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
