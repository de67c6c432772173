/*
 * Searches destinations as the user types and opens the city or country channel for a tapped
 * result. Each text change calls doDongtai, which records the key in mKey and requests matches. A
 * response or error is applied only if its key still equals mKey, so results from an older
 * keystroke are discarded. An empty key clears mKey, the list and the error panel without sending
 * a request. Nothing is fetched until text is entered.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.DesnationSearchAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ChannelSearchData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchDestinationActivity extends BaseNewActivity {
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.search_edit)
    EditText seachEditText;
    @Bind(R.id.img_del)
    ImageView img_del;
    private List<ChannelSearchData> mLists = new ArrayList<>();
    private DesnationSearchAdapter mAdapter;
    /**
     * Key of the most recent search; it is empty when the box is empty or has been cleared.
     */
    private String mKey = "";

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
    protected void initView() {
        toolbar.setNavigationOnClickListener(view -> finish());
        initRecyclerView();
        seachEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text shows the clear icon and the results and starts a search. Empty
                // text hides both and clears state through doDongtai("").
                if (editable.toString().length() > 0) {
                    img_del.setVisibility(View.VISIBLE);
                    doDongtai(editable.toString());
                    recycler_view.setVisibility(View.VISIBLE);
                } else {
                    img_del.setVisibility(View.GONE);
                    recycler_view.setVisibility(View.GONE);
                    doDongtai("");
                }
            }
        });

        // Clears the search input and the results
        img_del.setOnClickListener(view -> {
            // Setting empty text also fires afterTextChanged, which runs doDongtai(""). The lines
            // after it clear the same state directly.
            seachEditText.setText("");
            mLists.clear();
            mKey = "";
            mAdapter.notifyDataSetChanged();
        });

        // Opens the city or country channel of the tapped result
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Only class "city" opens the city channel, by city_id. Every other value, including
            // null, goes to the country channel by country_id.
            if ("city".equals(mLists.get(i).getClassX())) {
                CityChannelActivity.openActivity(SearchDestinationActivity.this, mLists.get(i).getCity_id());
            } else {
                CountryChannelActivity.openActivity(SearchDestinationActivity.this, mLists.get(i).getCountry_id());

            }
        });
    }


    private void doDongtai(String key) {
        // Both null and empty keys take the else branch. Pending requests are not unsubscribed
        // there, but resetting mKey makes their callbacks return without effect.
        if (key != null && !TextUtils.isEmpty(key)) {
            mKey = key;
            RetroAdapter.getService().getSearchMore(mKey)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ModelBase<List<ChannelSearchData>>>bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(o -> o != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An error affects the screen only when it belongs to the latest key.
                            // For example, after typing "ab" following "a", a late failure for "a"
                            // does nothing.
                            if (key.equals(mKey)) {
                                mLists.clear();
                                mAdapter.notifyDataSetChanged();
                                errorView.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .subscribe(dataModelBase -> {
                        // The same check applies to results: a late response for an older key
                        // returns without touching the list.
                        if (!key.equals(mKey)) {
                            return;
                        }
                        errorView.setVisibility(View.GONE);
                        // On code 100 with data, the list is rebuilt. An empty result inflates the
                        // empty layout against the RecyclerView's parent without attaching it, and
                        // sets it as the adapter's empty view. Other codes leave the previous list
                        // showing.
                        if (dataModelBase.getCode() == 100 && dataModelBase.getData() != null) {
                            mLists.clear();
                            if (dataModelBase.getData().isEmpty()){
                                View emptyView = getLayoutInflater().inflate(R.layout.empty_des_search, (ViewGroup) recycler_view.getParent(), false);
                                mAdapter.setEmptyView(emptyView);
                                mAdapter.notifyDataSetChanged();
                            }else {
                                mLists.addAll(dataModelBase.getData());
                                mAdapter.notifyDataSetChanged();
                            }


                        }
                    }, Throwable::printStackTrace);
        } else {
            mKey = "";
            mLists.clear();
            mAdapter.notifyDataSetChanged();
            errorView.setVisibility(View.GONE);

        }


    }


    private void initRecyclerView() {
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(manager);
        mAdapter = new DesnationSearchAdapter(mLists);
        recycler_view.setAdapter(mAdapter);
        // This no-op listener is replaced in initView. initView calls this method first, so
        // mAdapter exists before its real listener is set.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
        });
    }

    @Override
    protected void initData() {
        // Nothing is loaded up front, so both the loading and error views start hidden.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_destination;
    }
}
