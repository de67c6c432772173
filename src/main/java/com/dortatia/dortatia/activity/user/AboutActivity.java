/*
 * Shows an about screen with a title, the app's version string, and a list of places fetched from
 * the network, each of which opens MapActivity when tapped. initView sets the layout and binds
 * views, then fills the toolbar, the version and the list, in that order. loadData shows the
 * loading panel and requests the list off the main thread. showResult then receives it on the main
 * thread and either installs AboutAdapter or shows the error panel.
 */
package com.dortatia.dortatia.activity.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.MapActivity;
import com.dortatia.dortatia.model.HomeSubs;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.swipeback.SwipeBackActivity;
import com.dortatia.dortatia.utils.GPSUtil;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.List;

public class AboutActivity extends SwipeBackActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.scroll_view)
    ScrollView scroll_view;

    @Bind(R.id.version_name)
    TextView version_name;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Bind(R.id.net_error_panel)
    View errorView;

    @Bind(R.id.loading_layout)
    View loadingView;

    @Override
    protected void initView() {
        // setContentView and ButterKnife.bind must come before the init calls below, because all
        // of them touch bound views.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initToolbar();
        showVersion();
        loadData();
    }

    private void loadData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and is unsubscribed once the activity reaches
        // DESTROY. hasResult drops null responses, and delivery moves to the main thread so
        // showResult and the error handler can touch views.
        RetroAdapter.getInstance().getHomeSubs()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(AboutActivity::hasResult)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request swaps the loading panel for the error panel. The empty
                        // error callback in subscribe then only absorbs the throwable, so it is
                        // not raised as an unhandled error.
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(this::showResult, throwable -> {
                });
    }

    // Drops responses that came back empty.
    static Boolean hasResult(ModelBase base) {
        return base != null;
    }

    private void showResult(final ModelBase<List<HomeSubs>> result) {
        // Only a code of 100 with non-null data counts as success; any other code, or a null list,
        // goes to the error panel in the else branch.
        if (result.getCode() == 100 && result.getData() != null) {

            com.jude.rollviewpager.OnItemClickListener listener = new com.jude.rollviewpager.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(AboutActivity.this, MapActivity.class);
                    // Tapping an item converts its lat and lng strings with GPSUtil.bd09_To_Gcj02
                    // and passes element 0 as "lng" and element 1 as "lat", both as strings, along
                    // with the item's name. A non-numeric coordinate makes parseDouble throw
                    // NumberFormatException.
                    intent.putExtra("lng", "" + (GPSUtil.bd09_To_Gcj02(Double.parseDouble(result.getData().get(position).getLat()),
                            Double.parseDouble(result.getData().get(position).getLng()))[0]));
                    intent.putExtra("lat", "" + (GPSUtil.bd09_To_Gcj02(Double.parseDouble(result.getData().get(position).getLat()),
                            Double.parseDouble(result.getData().get(position).getLng()))[1]));
                    intent.putExtra("house_name", result.getData().get(position).getName());
                    AboutActivity.this.startActivity(intent);
                }
            };
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(CustomLinearLayoutManager.VERTICAL);
            // The list uses a vertical layout manager with setCanScroll(false), and scroll_view is
            // then moved back to its top.
            layoutManager.setCanScroll(false);
            recycler_view.setLayoutManager(layoutManager);
            recycler_view.setAdapter(new AboutAdapter(result.getData(), listener));
            scroll_view.smoothScrollTo(0, 0);
            // The loading and error panels are hidden 200 ms later rather than at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If onDestroy has already run, ButterKnife.unbind has nulled the fields, so
                    // the delayed task returns instead of touching views.
                    if (errorView == null) {
                        return;
                    }
                    errorView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                }
            }, 200);
        } else {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }


    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(this::onBackClicked);
        toolbar_title.setText("关于悦途");
    }

    private void showVersion() {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            // The version comes from the app's own package info and is formatted into the
            // dortatia_version string; if the lookup fails, the text is left as the layout set it.
            version_name.setText(getString(R.string.dortatia_version, info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException is only logged, and the screen still opens.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Lists one row per HomeSubs item using layout_about_item, showing name, address and tel, and
     * forwards row taps to the listener by position.
     */
    public class AboutAdapter extends RecyclerView.Adapter {

        private List<HomeSubs> items;
        private com.jude.rollviewpager.OnItemClickListener listener;

        public AboutAdapter(List<HomeSubs> items, com.jude.rollviewpager.OnItemClickListener listener) {
            this.listener = listener;
            this.items = items;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_about_item, parent, false);
            return new AboutItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AboutItemHolder holder = (AboutItemHolder) viewHolder;
            holder.nameText.setText(items.get(position).getName());
            holder.addressText.setText(items.get(position).getAddress());
            holder.telText.setText(items.get(position).getTel());

            // A new click listener is set on every bind, so the captured position is the one this
            // holder was last bound to.
            viewHolder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty, giving zero rows.
            return items != null ? items.size() : 0;
        }

        final void onItemClick(int position, View view) {
            listener.onItemClick(position);
        }

        public class AboutItemHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView addressText;
            TextView telText;

            public AboutItemHolder(View itemView) {
                super(itemView);
                // title1, title2 and title3 receive name, address and tel in onBindViewHolder.
                nameText = (TextView) itemView.findViewById(R.id.title1);
                addressText = (TextView) itemView.findViewById(R.id.title2);
                telText = (TextView) itemView.findViewById(R.id.title3);
            }
        }

    }
}
