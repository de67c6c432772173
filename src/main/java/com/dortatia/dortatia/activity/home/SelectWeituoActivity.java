/*
 * Lists AssetData entries fetched from the network service, plus one extra final row with a fixed
 * prompt. initContent binds views, sets the toolbar, starts loadAssets and makes the error panel a
 * retry control. handleResponse hands the list to showAssets, which builds an AssetAdapter, then
 * shows the count with one character highlighted. Tapping a row opens WeituoActivity with that
 * row's asset id and position, passing on the type extra this activity was started with.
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
import butterknife.ButterKnife;

import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.model.AssetData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.widget.recyclerView.DividerItemDecoration;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectWeituoActivity extends BaseSlidingActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.fangc_num) TextView fangc_num;


    @Override
    protected void initContent() {
        setContentView(R.layout.activity_select_weituo);
        ButterKnife.bind(this);
        setupToolbar();

        loadAssets();

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAssets();
            }
        });

    }


    /**
     * Same pattern as SchoolActivity's load: loading state first, fetch on an IO thread, results
     * on the main thread, stream ended at DESTROY, null responses dropped. Failures reach the UI
     * only through doOnError; the subscriber's empty error handler just consumes the error so
     * RxJava does not rethrow it.
     */
    private void loadAssets(){
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        RetroAdapter.getService().getAssets()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(SelectWeituoActivity::hasBase)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(this::handleResponse, throwable -> { });
    }


    static Boolean hasBase(ModelBase base){
        return base != null;
    }

    private void handleResponse(ModelBase base){
        if(base.getCode() == 100 && base.getData() != null){
            // showAssets must run before the count below, since its adapter appends to this same
            // list: with 3 assets the list grows to 4 and size()-1 gives 3.
            showAssets(((List<AssetData>) base.getData()));
            String strNum = getResources().getString(R.string.house_fangc_num);
            // the adapter appended one extra entry, so it is not counted here
            SpannableStringBuilder style2 = new SpannableStringBuilder(String.format(strNum, (((List<AssetData>) base.getData()).size()-1) + ""));

            int start, end;
            // The span covers the single character at index 11 (end 12 is exclusive); setSpan
            // throws if the formatted text is shorter than 12 characters.
            start = 11;
            end = 12;
            style2.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fangc_num.setText(style2);
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }else{

            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    private void showAssets(List<AssetData> assets) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);

        AssetAdapter mAdapter = new AssetAdapter(assets);

        recycler_view.addItemDecoration(new DividerItemDecoration(this));
        recycler_view.setAdapter(mAdapter);

    }


    private void onNavigationClick(View view) {
        finish();
    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar_title.setText("选择委托房产");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    public class AssetAdapter extends RecyclerView.Adapter {
        private List<AssetData> assets;

        /**
         * Keeps and appends to the caller's own list, so it must be non-null and modifiable, and
         * the caller sees it grow by one.
         */
        public AssetAdapter(List<AssetData> assets){

            this.assets = assets;
            // trailing null entry stands for "new property"
            assets.add(null);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_zichan_item, parent, false);
            return new AssetViewHolder(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
            AssetViewHolder holder = (AssetViewHolder)rawHolder;

            // The appended null entry gets a fixed prompt; every other entry shows its house name.
            if(assets.get(position) == null){
                holder.title.setText("我有新的房产需要委托");
            }else {
                holder.title.setText(assets.get(position).getHouse_name());
            }

            holder.itemView.setOnClickListener(view -> openAsset(position, view));

        }

        /**
         * The null entry sends an empty asset id and position 0; a real entry sends its id and
         * adapter position, so the first asset and the new-entry row both send position 0. type is
         * copied from this activity's intent and is null if absent.
         */
        final  void openAsset(int position,View v) {

            Intent intent = new Intent(SelectWeituoActivity.this, WeituoActivity.class);
            if(assets.get(position) == null){
                intent.putExtra("asset_id","");
                intent.putExtra("position",0);
            }else{
                intent.putExtra("asset_id",assets.get(position).getId());
                intent.putExtra("position",position);
            }

            intent.putExtra("type",getIntent().getStringExtra("type"));
            startActivity(intent);

        }


        @Override
        public int getItemCount() {
            return assets != null ? assets.size() : 0;
        }

        public class AssetViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            public AssetViewHolder(View itemView) {
                super(itemView);
                title = (TextView)itemView.findViewById(R.id.txt_zichan);
            }
        }
    }

}
