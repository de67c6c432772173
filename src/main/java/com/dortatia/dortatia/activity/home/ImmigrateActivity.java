/*
 * Shows an immigration screen. On creation it fetches immigration data over the network and fills
 * a two-pane list: a left column of country names chooses which country's houses appear on the
 * right, with a country info card above the first house. Loading and error panels are toggled
 * around the request, and tapping the error panel retries it. The selected country is kept in the
 * positions map under the key "position"; it is seeded from the launching intent's "index" extra
 * and updated by CountryAdapter clicks. A collapsing app bar fades the title fragment in as it
 * collapses, and an ActivityCloseEvent with isClose true finishes the activity.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.rollviewpager.OnItemClickListener;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.event.ActivityCloseEvent;
import com.dortatia.dortatia.fragment.home.TitleFragment;
import com.dortatia.dortatia.model.ImmigrationData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImmigrateActivity extends BaseSlidingActivity {

    @Bind(R.id.appbar)
    AppBarLayout app_bar;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.lin_area)
    LinearLayout linArea;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Field
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private TitleFragment titleFragment;


    /**
     * Records which of the three app bar ranges the last offset fell in, so the fixed alphas for
     * fully open and fully closed are set only when a state is entered, not on every callback.
     */
    private enum ExpandState {EXPANDED, COLLAPSED, INTERNEDIATE}

    private ExpandState expandState;
    private RecyclerView itemRecyclerView;
    /**
     * Houses of the country currently shown on the right; replaced together with houseAdapter
     * whenever a country is picked.
     */
    private List<ImmigrationData.CountriesBean.HousesBean> houses;
    private HouseAdapter houseAdapter;
    /**
     * Holds the selected country index under the single key "position"; CountryAdapter reads it to
     * highlight a row and writes it on click.
     */
    private HashMap<String, Integer> positions = new HashMap<>();
    private int selectedIndex;
    /**
     * Full response data, kept so HouseAdapter can build the country card for row 0.
     */
    private ImmigrationData immigrationData;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Setup Methods
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_immigrate);
        // Views must be bound before errorView and the other bound fields are used below.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive ActivityCloseEvent; onDestroy undoes it.
        de.greenrobot.event.EventBus.getDefault().register(this);
        errorView.setOnClickListener(this::onErrorClick);
        setupEmpty();
        // The request runs asynchronously, so setupTitle below still runs before any result
        // arrives.
        loadData();
        setupTitle();
    }


    /**
     * Retry runs the whole load again: it re-reads the intent index and shows the loading panel.
     */
    private void onErrorClick(View view) {
        loadData();
    }

    private void setupTitle() {
        titleFragment = (TitleFragment) getSupportFragmentManager().
                findFragmentById(R.id.fragment_good_detail_title);
        // Sets the fixed title text on the fragment declared in the layout; from here on its
        // visibility is driven only by the alpha set in the offset listener.
        titleFragment.initTitleStr("海外移民");
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the bar is fully expanded, so the title is hidden.
                if (verticalOffset == 0) { // Open
                    if (expandState != ExpandState.EXPANDED) {
                        expandState = ExpandState.EXPANDED;
                        titleFragment.setAlpha(0);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) { // Closed
                    if (expandState != ExpandState.COLLAPSED) {
                        expandState = ExpandState.COLLAPSED;
                        titleFragment.setAlpha(1);
                    }
                } else { // Intermediate
                    // The alpha is updated for every offset inside the intermediate range.
                    if (expandState != ExpandState.INTERNEDIATE) {
                        expandState = ExpandState.INTERNEDIATE;
                    }
                    // Alpha grows with scroll distance, measured against the pixel value
                    // DisplayUtil.dip2px gives for 180. For example, if that value is 540 and the
                    // offset is -270, alpha is 270/540 = 0.5.
                    titleFragment.setAlpha((float) Math.abs(verticalOffset) / DisplayUtil.dip2px(180));
                }
            }
        });

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Load and Refresh Methods
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void loadData() {
        // The selected country comes from the launching intent's "index" extra, defaulting to 0.
        // It is written to positions so the left list highlights that row.
        selectedIndex = getIntent().getIntExtra("index", 0);
        positions.put("position", selectedIndex);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Request chain: fetch on an io thread, unsubscribe when the activity is destroyed, drop
        // null responses, then switch to the main thread before touching views.
        RetroAdapter.getService().getImmigrationData()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(ImmigrateActivity::isValid)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(this::handleResult, throwable -> {
                });

    }


    /**
     * Filter predicate for the request. A null response is dropped, so neither handleResult nor
     * the error path runs for it.
     */
    static Boolean isValid(ModelBase m) {
        return (m != null);
    }

    private void handleResult(ModelBase m) {

        // Code 100 with non-null data is the only success case; any other code, or missing data,
        // shows the error panel.
        if (m.getCode() == 100 && m.getData() != null) {
            // Stored for HouseAdapter, which reads it when binding row 0.
            immigrationData = (ImmigrationData) m.getData();
            showCountries((ImmigrationData) m.getData());
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);

        }
    }

    /**
     * Inflates the two-column layout, gives the left list the country names and the right list the
     * houses of selectedIndex, then adds the layout to linArea. selectedIndex must be a valid
     * index into the country list, or get throws.
     */
    private void showCountries(ImmigrationData immi) {
        View view = View.inflate(getApplicationContext(), R.layout.layout_immi, null);
        RecyclerView countryRecyclerView = (RecyclerView) view.findViewById(R.id.country_recyclerview);
        itemRecyclerView = (RecyclerView) view.findViewById(R.id.item_recyclerview);
        List<String> countryNames = new ArrayList<>();
        for (int i = 0; i < immi.getCountries().size(); i++) {
            countryNames.add(immi.getCountries().get(i).getName());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countryRecyclerView.setLayoutManager(layoutManager);

        // The right list uses CustomLinearLayoutManager, with scrolling switched on.
        CustomLinearLayoutManager _layoutManager = new CustomLinearLayoutManager(getApplicationContext());
        _layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _layoutManager.setScrollEnabled(true);
        itemRecyclerView.setLayoutManager(_layoutManager);

        // CountryAdapter calls this after recording the new selection. A new HouseAdapter is built
        // for that country's houses instead of updating the old one.
        OnItemClickListener rollItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                houses = immi.getCountries().get(i).getHouses();
                houseAdapter = new HouseAdapter(houses, i);
                itemRecyclerView.setAdapter(houseAdapter);
            }
        };
        countryRecyclerView.setAdapter(new CountryAdapter(countryNames, rollItemClickListener));
        // Initial content of the right list, matching the row highlighted from positions.
        houses = immi.getCountries().get(selectedIndex).getHouses();
        houseAdapter = new HouseAdapter(houses, selectedIndex);
        itemRecyclerView.setAdapter(houseAdapter);

        // The layout is added as a further child of linArea; earlier children are not removed.
        linArea.addView(view);
    }

    /**
     * Builds the info card for the country at index and adds it to linearLayout. The card is
     * always inflated and added, and the icon always loads, but the card is hidden with GONE when
     * the country has no infos.
     */
    private void addCountryCard(ImmigrationData immi, LinearLayout linearLayout, int index) {
        final GlideImageView img;
        TextView imgTxt, immiInfo;

        final TextView jvzhu, fuli, jiaoyu, touzi, jiuye, jvzhuPercent, fuliPercent, jiaoyuPercent, touziPercent, jiuyePercent;
        View view = View.inflate(getApplicationContext(), R.layout.layout_immi_right1, null);
        img = (GlideImageView) view.findViewById(R.id.img);
        imgTxt = (TextView) view.findViewById(R.id.img_txt);
        immiInfo = (TextView) view.findViewById(R.id.immi_info);
        img.loadImage(immi.getCountries().get(index).getIcon());
        jvzhu = (TextView) view.findViewById(R.id.jvzhu);
        jvzhuPercent = (TextView) view.findViewById(R.id.jvzhu_percent);
        fuliPercent = (TextView) view.findViewById(R.id.fuli_percent);
        jiaoyu = (TextView) view.findViewById(R.id.jiaoyu);
        jiaoyuPercent = (TextView) view.findViewById(R.id.jiaoyu_percent);
        touzi = (TextView) view.findViewById(R.id.touzi);
        touziPercent = (TextView) view.findViewById(R.id.touzi_percent);
        jiuye = (TextView) view.findViewById(R.id.jiuye);
        jiuyePercent = (TextView) view.findViewById(R.id.jiuye_percent);
        if (immi.getCountries().get(index).getInfos() == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            imgTxt.setText(immi.getCountries().get(index).getInfos().getIntroduce());
            immiInfo.setText(immi.getCountries().get(index).getInfos().getImmigrant());
            // fuli is final and assigned only on this branch, which is the only place it is used.
            fuli = (TextView) view.findViewById(R.id.fuli);
            // Rates map by position onto five fixed label and value pairs: rate 0 fills jvzhu and
            // jvzhuPercent, rate 1 fills fuli and fuliPercent, and so on up to rate 4. Entries
            // past index 4 match no case and are ignored. With fewer than five rates, the
            // remaining pairs keep their layout text.
            for (int i = 0; i < immi.getCountries().get(index).getInfos().getRates().size(); i++) {
                switch (i) {
                    case 0:
                        jvzhu.setText(immi.getCountries().get(index).getInfos().getRates().get(0).getName());
                        jvzhuPercent.setText(immi.getCountries().get(index).getInfos().getRates().get(0).getVal());
                        break;
                    case 1:
                        fuli.setText(immi.getCountries().get(index).getInfos().getRates().get(1).getName());
                        fuliPercent.setText(immi.getCountries().get(index).getInfos().getRates().get(1).getVal());
                        break;
                    case 2:
                        jiaoyu.setText(immi.getCountries().get(index).getInfos().getRates().get(2).getName());
                        jiaoyuPercent.setText(immi.getCountries().get(index).getInfos().getRates().get(2).getVal());
                        break;
                    case 3:
                        touzi.setText(immi.getCountries().get(index).getInfos().getRates().get(3).getName());
                        touziPercent.setText(immi.getCountries().get(index).getInfos().getRates().get(3).getVal());
                        break;
                    case 4:
                        jiuye.setText(immi.getCountries().get(index).getInfos().getRates().get(4).getName());
                        jiuyePercent.setText(immi.getCountries().get(index).getInfos().getRates().get(4).getVal());
                        break;
                }
            }
        }
        linearLayout.addView(view);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Adapter Class
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public class CountryAdapter extends RecyclerView.Adapter {
        /**
         * Country names in server order; a row position equals the country index used by the
         * listener and HouseAdapter.
         */
        private List<String> countries;
        private OnItemClickListener listener;

        public CountryAdapter(List<String> countryNames, OnItemClickListener rollItemClickListener) {
            listener = rollItemClickListener;
            countries = countryNames;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_immi_left, parent, false);
            return new CountryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
            countryViewHolder.countryText.setText(countries.get(position));
            // A row is marked selected when its position equals the index stored under "position".
            // A selected row gets a white background and a visible line; other rows get grey and a
            // hidden line.
            if (positions.get("position") == position) {
                countryViewHolder.line.setVisibility(View.VISIBLE);
                countryViewHolder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                countryViewHolder.line.setVisibility(View.GONE);
                countryViewHolder.layout.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }
            // Clicks go through onItemClick with the position captured at bind time.
            holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        }

        /**
         * Order matters here. The selection is recorded and all rows are redrawn so the highlight
         * moves, and only then does the listener swap the right list to the clicked country's
         * houses.
         */
        final void onItemClick(int i, View view) {
            positions.put("position", i);
            notifyDataSetChanged();
            listener.onItemClick(i);
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows.
            return (countries != null) ? countries.size() : 0;
        }


        public class CountryViewHolder extends RecyclerView.ViewHolder {
            TextView countryText;
            TextView line;
            RelativeLayout layout;

            /**
             * Looks up the name text, the marker line and the row background once per holder.
             */
            public CountryViewHolder(View itemView) {
                super(itemView);
                countryText = (TextView) itemView.findViewById(R.id.immi_country);
                line = (TextView) itemView.findViewById(R.id.line);
                layout = (RelativeLayout) itemView.findViewById(R.id.lin_immigra);

            }
        }
    }


    /**
     * Lists one country's houses. index is that country's position and is used only to build the
     * country card shown above the first row.
     */
    public class HouseAdapter extends RecyclerView.Adapter {

        private List<ImmigrationData.CountriesBean.HousesBean> houses;
        private int index;

        public HouseAdapter(List<ImmigrationData.CountriesBean.HousesBean> houses, int index) {
            this.houses = houses;
            this.index = index;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_immi_right2, parent, false);
            return new HouseViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HouseViewHolder houseViewHolder = (HouseViewHolder) holder;
            // Only row 0 shows the country card. Each bind of row 0 replaces the card in
            // topView.
            if (position == 0) {
                houseViewHolder.topView.setVisibility(View.VISIBLE);
                houseViewHolder.topView.removeAllViews();
                addCountryCard(immigrationData, houseViewHolder.topView, index);
            } else {
                houseViewHolder.topView.setVisibility(View.GONE);
            }
            // The title joins the city name and the house title with a space.
            houseViewHolder.image.loadImage(houses.get(position).getImg());
            houseViewHolder.titleText.setText(houses.get(position).getCity_name()+" "+houses.get(position).getTitle());

            // Room and size views are hidden when their value is null or empty, so a recycled
            // holder never keeps the previous house's text.
            if (!TextUtils.isEmpty(houses.get(position).getRoom())) {
                houseViewHolder.roomText.setVisibility(View.VISIBLE);
                houseViewHolder.roomText.setText(houses.get(position).getRoom());
            } else {
                houseViewHolder.roomText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(houses.get(position).getSize())) {
                houseViewHolder.sizeText.setVisibility(View.VISIBLE);
                houseViewHolder.sizeText.setText(houses.get(position).getSize());
            } else {
                houseViewHolder.sizeText.setVisibility(View.GONE);
            }
            // Price is shown with a yen sign prefix and no further formatting.
            houseViewHolder.priceText.setText("¥" + houses.get(position).getPrice());
            houseViewHolder.earnText.setText(houses.get(position).getRent_earn());
            houseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Houses with no url open HouseDetail, passing the id as the string extra
                    // "house_id"; houses with a url open it in CommonWebViewActivity instead.
                    if (TextUtils.isEmpty(houses.get(position).getUrl())) {
                        Intent intent = new Intent(ImmigrateActivity.this, HouseDetail.class);
                        intent.putExtra("house_id", houses.get(position).getId() + "");
                        startActivity(intent);
                    }
                    else{
                        CommonWebViewActivity.start(ImmigrateActivity.this, houses.get(position).getUrl(), "", false);
                    }
                }
            });

            houseViewHolder.timeText.setText(houses.get(position).getInfo());

        }


        @Override
        public int getItemCount() {
            // Null houses gives an empty list.
            return (houses != null) ? houses.size() : 0;
        }

        /**
         * Caches the views of one house row, including topView, the container that holds the
         * country card on row 0.
         */
        public class HouseViewHolder extends RecyclerView.ViewHolder {
            GlideImageView image;
            TextView titleText;
            TextView roomText;
            TextView sizeText;
            TextView priceText;
            TextView earnText;
            LinearLayout topView;
            TextView timeText;

            public HouseViewHolder(View itemView) {
                super(itemView);
                image = (GlideImageView) itemView.findViewById(R.id.img);
                titleText = (TextView) itemView.findViewById(R.id.immi_title);
                roomText = (TextView) itemView.findViewById(R.id.immi_room);
                sizeText = (TextView) itemView.findViewById(R.id.immi_size);
                priceText = (TextView) itemView.findViewById(R.id.immi_zongjia);
                earnText = (TextView) itemView.findViewById(R.id.immi_shouyi);
                topView = (LinearLayout) itemView.findViewById(R.id.top_view);
                timeText = (TextView) itemView.findViewById(R.id.immi_time);
            }
        }
    }

    /**
     * Empty hook called during setupContent before loading.
     */
    private void setupEmpty() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind clears the bound view fields through
        // ImmigrateActivity$$ViewBinder.unbind. The event bus registration from setupContent is
        // removed so no more close events arrive.
        ButterKnife.unbind(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        houses = null;
        // positions is cleared and set to null only when it has entries, which it does once
        // loadData has run.
        if (!positions.isEmpty()) {
            positions.clear();
            positions = null;
        }
        houseAdapter = null;
        immigrationData  =null;
        itemRecyclerView = null;
    }

    /**
     * greenrobot EventBus delivers events to methods named onEventMainThread on the main thread.
     * The activity finishes only when the event reports isClose true.
     */
    public void onEventMainThread(ActivityCloseEvent event) {
        if (event.isClose()) {
            finish();
        }
    }


}
