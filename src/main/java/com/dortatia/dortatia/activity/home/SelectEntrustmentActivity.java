/*
 * Lists the user's assets from a network call and lets the user pick one, or a trailing "new
 * property" row, to continue to HouseEstateEntrustmentActivity. initView sets up the toolbar and
 * calls initData. initData shows the loading view, fetches the asset list on the io scheduler and
 * renders it on the main thread; a tap on the error panel repeats the same call. The adapter keeps
 * the list it is given and appends a null entry to it, and both the count text and the click
 * handling depend on that entry.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.AssetData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.widget.recyclerView.DividerGridItemDecoration;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectEntrustmentActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.fangc_num)
    TextView fangc_num;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_weituo;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        initToolbar();

        initData();

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The subscription is bound to the activity's DESTROY event, so it ends with the activity.
        // The filter drops null responses before they reach the main thread.
        RetroAdapter.getService().getAssetlist().subscribeOn(Schedulers.io()).compose(this.<ModelBase<List<AssetData>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            // doOnError only swaps the panels. The printStackTrace handler passed to subscribe is
            // what consumes the error.
            @Override
            public void call(Throwable throwable) {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }).subscribe(base -> {
            // Success needs both code 100 and non-null data; any other response shows the error
            // panel instead of the list.
            if (base.getCode() == 100 && base.getData() != null) {
                rendAssetlist(base.getData());
                String title = getResources().getString(R.string.house_fangc_num);
                // rendAssetlist has already appended the null entry to this same list through the
                // adapter constructor, so size minus one is the real asset count. For example, 3
                // assets leave 4 entries and the text shows 3, which is why this line must run
                // after rendAssetlist.
                String slogan = String.format(title, "" + (base.getData().size() - 1));
                SpannableStringBuilder builder = new SpannableStringBuilder(slogan);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                // Colours exactly one character, at index 11 of the formatted string, red,
                // whatever the length of the count.
                builder.setSpan(redSpan, 11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                fangc_num.setText(builder);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Creates a new layout manager and adapter on each call, and each call adds one more item
     * decoration to recycler_view.
     */
    private void rendAssetlist(List<AssetData> data) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        // The constructor appends a null entry to data itself, changing the caller's list.
        ZichanAdapter adapter = new ZichanAdapter(data);
        recycler_view.addItemDecoration(new DividerGridItemDecoration(this));
        recycler_view.setAdapter(adapter);
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(
                view -> {
                    finish();
                }
        );
        toolbar_title.setText(getResources().getString(R.string.select_property_entrust));
    }

    /**
     * Shows one row per asset name plus a final row for the null entry, and starts
     * HouseEstateEntrustmentActivity for whichever row is tapped.
     */
    public class ZichanAdapter
            extends RecyclerView.Adapter {

        private List<AssetData> houseDatas;

        public ZichanAdapter(List<AssetData> houseDatas) {
            this.houseDatas = houseDatas;
            // trailing null entry stands for "new property" item
            houseDatas.add(null);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_zichan_item, parent, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            HouseItem houseItem = (HouseItem) viewHolder;
            // The null entry shows a fixed label string instead of a house name.
            if (houseDatas.get(i) == null) {
                houseItem.textView.setText(getResources().getString(R.string.have_property_entrust));
            } else {
                houseItem.textView.setText(houseDatas.get(i).getHouse_name());
            }

            viewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(SelectEntrustmentActivity.this, HouseEstateEntrustmentActivity.class);
                // The null entry sends an empty asset_id and position 0. A real asset sends its id
                // and its list index, so the first asset also sends position 0 but with a
                // non-empty asset_id.
                if (houseDatas.get(i) == null) {
                    intent.putExtra("asset_id", "");
                    intent.putExtra("position", 0);
                } else {
                    intent.putExtra("asset_id", houseDatas.get(i).getId());
                    intent.putExtra("position", i);
                }
                // Passes on the type extra this activity was started with, which is null if it had
                // none.
                intent.putExtra("type",getIntent().getStringExtra("type"));
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return houseDatas != null ? houseDatas.size() : 0;
        }

        /**
         * Holds the row's TextView, looked up once when the holder is created.
         */
        public class HouseItem extends RecyclerView.ViewHolder {

            TextView textView;

            public HouseItem(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.txt_zichan);
            }
        }
    }
}
