/*
 * Loads immigration data from the network and shows it as two lists: countries on the left and, on
 * the right, the houses of the selected country. loadImmigrationData shows the loading panel, runs
 * the request off the main thread and passes the result to handleResponse, which shows the error
 * panel for a failure or a non-100 code and otherwise calls populateCountries. populateCountries
 * builds a fresh two-list layout and puts it in place of the previous one. The selected country
 * index is kept in selectionState under "position". It is read by CountryAdapter for highlighting,
 * written when a row is tapped, and reset to 0 on every load. The first row of the house list also
 * carries a country information header built by addCountryInfo.
 */
package com.dortatia.dortatia.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.home.HouseDetail;
import com.dortatia.dortatia.adapter.OnCountrySelectedListener;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.model.ImmigrationData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImiFragment extends BaseFragment {

    @Bind(R.id.lin_area)
    LinearLayout linArea;

    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.net_error_panel)
    View errorView;

    /**
     * The house list of the layout built most recently; the country listener swaps its adapter.
     */
    private RecyclerView itemRecyclerView;
    private View rootView;
    /**
     * The layout added to linArea by the last successful load, kept so the next load can remove it
     * first.
     */
    private View contentView;
    private List<ImmigrationData.CountriesBean.HousesBean> houses;
    private HousesAdapter housesAdapter;
    /**
     * Holds a single key, "position": the index of the selected country, matching an index into
     * getCountries().
     */
    private HashMap<String, Integer> selectionState = new HashMap<>();
    /**
     * The last successful response, which HousesAdapter reads when it builds the header row.
     */
    private ImmigrationData immigrationData;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout is kept across view recreation, but ButterKnife.bind below runs on
        // every call and binds the fields to that same layout again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_imi_fragment, container, false);
        }

        ButterKnife.bind(this, rootView);
        errorView.setOnClickListener(this::onRetryClicked);
        // A load starts on every onCreateView, not only the first.
        loadImmigrationData();
        return rootView;
    }

    private void onRetryClicked(View v) {
        loadImmigrationData();
    }

    /**
     * Resets the selection to index 0 before the request, so the country highlight matches the
     * first country that populateCountries shows.
     */
    private void loadImmigrationData() {
        selectionState.put("position", 0);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and stops when the fragment reaches DESTROY. Null
        // responses are dropped, and the rest are delivered on the main thread.
        RetroAdapter.getService().getImmigrationData()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY))
                .filter(ImiFragment::isValidResponse)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showLoadError(throwable);
                    }

                    // The throwable is not inspected; only the error and loading panels change.
                    public void showLoadError(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                // failures upstream are shown by the step above; errors thrown by handleResponse
                // are shown here
                .subscribe(this::handleResponse, throwable -> {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                });
    }

    /**
     * Returns a boxed Boolean so it can serve as the filter function. Only a null model is
     * rejected.
     */
    static Boolean isValidResponse(ModelBase model) {
        return model != null;
    }

    /**
     * Success means code 100 together with non-null data. For example, code 100 with null data, or
     * any other code, shows the error panel. The data object is cast to ImmigrationData.
     */
    final void handleResponse(ModelBase model) {
        if (model.getCode() == 100 && model.getData() != null) {
            this.immigrationData = (ImmigrationData) model.getData();
            populateCountries((ImmigrationData) model.getData());
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the bound view fields; the request subscription is already tied to the DESTROY event.
     */
    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Builds a new layout on each successful load. Country names are collected in server order, so
     * row i of the country list maps to getCountries().get(i), which the listener depends on. An
     * empty country list makes get(0) below throw IndexOutOfBoundsException before anything is
     * added to linArea.
     */
    private void populateCountries(ImmigrationData immigrationData) {
        View view = View.inflate(getContext(), R.layout.layout_immi, null);
        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.country_recyclerview);
        this.itemRecyclerView = (RecyclerView) view.findViewById(R.id.item_recyclerview);
        List<String> counties = new ArrayList<>();
        for (int i = 0; i < immigrationData.getCountries().size(); i++) {
            counties.add(immigrationData.getCountries().get(i).getName());
        }
        LinearLayoutManager countryLayoutManager = new LinearLayoutManager(getContext());
        countryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(countryLayoutManager);

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setScrollEnabled(true);
        itemRecyclerView.setLayoutManager(layoutManager);

        // Each selection installs a new HousesAdapter for country i, and not an update of the old
        // one, so the header row is rebuilt for that country.
        OnCountrySelectedListener listener = new OnCountrySelectedListener() {
            @Override
            public void onCountrySelected(int i) {
                houses = immigrationData.getCountries().get(i).getHouses();
                housesAdapter = new HousesAdapter(houses, i);
                itemRecyclerView.setAdapter(housesAdapter);
            }
        };
        CountryAdapter countryAdapter = new CountryAdapter(counties, listener);
        recyclerview.setAdapter(countryAdapter);

        // Shows the first country's houses at first, matching the selection of 0 set in
        // loadImmigrationData.
        houses = immigrationData.getCountries().get(0).getHouses();
        housesAdapter = new HousesAdapter(houses, 0);
        itemRecyclerView.setAdapter(housesAdapter);

        // Removes the previous layout, so a retry or reload replaces the lists instead of stacking
        // a second copy.
        if (contentView != null) {
            linArea.removeView(contentView);
        }
        contentView = view;
        linArea.addView(view);
    }

    /**
     * Inflates the country header and appends it as the last child of convertView. HousesAdapter
     * depends on that position to find it again. The icon is loaded in every case. When the
     * country has no infos, the header is still added but set to GONE.
     */
    private void addCountryInfo(ImmigrationData immigrationData, LinearLayout convertView, int countryIndex) {
        View view = View.inflate(getContext(), R.layout.layout_immi_right1, null);
        GlideImageView img = (GlideImageView) view.findViewById(R.id.img);
        TextView desc = (TextView) view.findViewById(R.id.img_txt);
        TextView immi_info = (TextView) view.findViewById(R.id.immi_info);

        img.loadImage(immigrationData.getCountries().get(countryIndex).getIcon());
        TextView fuli = (TextView) view.findViewById(R.id.fuli);
        TextView jvzhu = (TextView) view.findViewById(R.id.jvzhu);
        TextView jvzhuPer = (TextView) view.findViewById(R.id.jvzhu_percent);
        TextView fuliPer = (TextView) view.findViewById(R.id.fuli_percent);
        TextView jiaoyu = (TextView) view.findViewById(R.id.jiaoyu);
        TextView jiaoyuPer = (TextView) view.findViewById(R.id.jiaoyu_percent);
        TextView touzi = (TextView) view.findViewById(R.id.touzi);
        TextView touziPer = (TextView) view.findViewById(R.id.touzi_percent);
        TextView jiuye = (TextView) view.findViewById(R.id.jiuye);
        TextView jiuyePer = (TextView) view.findViewById(R.id.jiuye_percent);

        if (immigrationData.getCountries().get(countryIndex).getInfos() == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            desc.setText(immigrationData.getCountries().get(countryIndex).getInfos().getIntroduce());
            immi_info.setText(immigrationData.getCountries().get(countryIndex).getInfos().getImmigrant());

            // The rate at index i fills a fixed label and value pair. For example, three rates
            // fill jvzhu, fuli and jiaoyu, leave touzi and jiuye with their layout text, and any
            // rate past index 4 is ignored.
            for (int i = 0; i < immigrationData.getCountries().get(countryIndex).getInfos().getRates().size(); i++) {
                switch (i) {
                    case 0:
                        jvzhu.setText(immigrationData.getCountries().get(countryIndex).getInfos().getRates().get(0).getName());
                        jvzhuPer.setText(immigrationData.getCountries().get(countryIndex).getInfos().getRates().get(0).getVal());
                        break;
                    case 1:
                        fuli.setText(immigrationData.getCountries().get(countryIndex).getInfos().getRates().get(1).getName());
                        fuliPer.setText(immigrationData.getCountries().get(countryIndex).getInfos().getRates().get(1).getVal());
                        break;
                    case 2:
                        jiaoyu.setText(immigrationData.getCountries().get(countryIndex).getInfos().getRates().get(2).getName());
                        jiaoyuPer.setText(immigrationData.getCountries().get(countryIndex).getInfos().getRates().get(2).getVal());
                        break;
                    case 3:
                        touzi.setText(immigrationData.getCountries().get(countryIndex).getInfos().getRates().get(3).getName());
                        touziPer.setText(immigrationData.getCountries().get(countryIndex).getInfos().getRates().get(3).getVal());
                        break;
                    case 4:
                        jiuye.setText(immigrationData.getCountries().get(countryIndex).getInfos().getRates().get(4).getName());
                        jiuyePer.setText(immigrationData.getCountries().get(countryIndex).getInfos().getRates().get(4).getVal());
                        break;
                }
            }
        }

        convertView.addView(view);
    }

    /**
     * Lists the country names and highlights the row whose index equals selectionState's
     * "position".
     */
    public class CountryAdapter extends RecyclerView.Adapter {

        private OnCountrySelectedListener listener;
        private List<String> countries;

        public CountryAdapter(List<String> counties, OnCountrySelectedListener listener) {
            this.listener = listener;
            this.countries = counties;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_immi_left, parent, false);
            return new CountryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {
            ((CountryViewHolder) holder).nameView.setText(countries.get(listPosition));

            // The stored Integer is unboxed, so this compares values. The selected row gets a
            // white background with its divider visible; every other row gets #f5f5f5 with no
            // divider.
            if (selectionState.get("position") == listPosition) {
                ((CountryViewHolder) holder).divider.setVisibility(View.VISIBLE);
                ((CountryViewHolder) holder).container.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                ((CountryViewHolder) holder).divider.setVisibility(View.GONE);
                ((CountryViewHolder) holder).container.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }
            // listPosition is captured when the row is bound. selectCountry rebinds every row
            // through notifyDataSetChanged, so the captured indexes are refreshed after each tap.
            holder.itemView.setOnClickListener(v -> selectCountry(listPosition, v));
        }

        /**
         * Order matters: the new index is stored first, then all rows are redrawn so the highlight
         * moves, and only then is the house list swapped through the listener.
         */
        final void selectCountry(int position, View v) {
            selectionState.put("position", position);
            notifyDataSetChanged();
            listener.onCountrySelected(position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return countries != null ? countries.size() : 0;
        }

        public class CountryViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView divider;
            RelativeLayout container;

            public CountryViewHolder(View itemView) {
                super(itemView);
                this.nameView = (TextView) itemView.findViewById(R.id.immi_country);
                this.divider = (TextView) itemView.findViewById(R.id.line);
                container = (RelativeLayout) itemView.findViewById(R.id.lin_immigra);
            }
        }
    }

    /**
     * Shows the houses of one country. countryIndex chooses which country's header is built from
     * the fragment's immigrationData.
     */
    public class HousesAdapter extends RecyclerView.Adapter {

        private List<ImmigrationData.CountriesBean.HousesBean> houses;
        private int countryIndex;

        public HousesAdapter(List<ImmigrationData.CountriesBean.HousesBean> houses, int countryIndex) {
            this.houses = houses;
            this.countryIndex = countryIndex;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_immi_right2, parent, false);
            return new HouseViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HouseViewHolder owner = (HouseViewHolder) holder;
            // Only row 0 shows the header. A recycled holder may still carry an earlier header, so
            // that header is removed before a new one is appended, and the new one is then found
            // as the last child. Other rows hide topView but keep any old header inside it.
            if (position == 0) {
                owner.topView.setVisibility(View.VISIBLE);
                if (owner.header != null) {
                    owner.topView.removeView(owner.header);
                }
                addCountryInfo(immigrationData, owner.topView, countryIndex);
                owner.header = owner.topView.getChildAt(owner.topView.getChildCount() - 1);
            } else {
                owner.topView.setVisibility(View.GONE);
            }
            owner.image.loadImage(houses.get(position).getImg());
            // The title is the city name, a space, then the house title.
            owner.title.setText(houses.get(position).getCity_name() + " " + houses.get(position).getTitle());
            // TextUtils.isEmpty is also true for null, so a null room or size hides its view.
            if (!TextUtils.isEmpty(houses.get(position).getRoom())) {
                owner.room.setText(houses.get(position).getRoom());
                owner.room.setVisibility(View.VISIBLE);
            } else {
                owner.room.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(houses.get(position).getSize())) {
                owner.size.setText(houses.get(position).getSize());
                owner.size.setVisibility(View.VISIBLE);
            } else {
                owner.size.setVisibility(View.GONE);
            }
            // Prefixes the price with the yen/yuan sign; for example, a price of 200 shows as
            // ¥200.
            owner.price.setText("\u00A5" + houses.get(position).getPrice());
            owner.rent.setText(houses.get(position).getRent_earn());

            // A house with no url opens HouseDetail, with its id passed as a string under
            // "house_id". Otherwise its url opens in CommonWebViewActivity.
            owner.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(houses.get(position).getUrl())) {
                        Intent intent = new Intent(getContext(), HouseDetail.class);
                        intent.putExtra("house_id", houses.get(position).getId() + "");
                        startActivity(intent);
                    } else {
                        CommonWebViewActivity.start(getContext(), houses.get(position).getUrl(), "", false);
                    }
                }
            });

            owner.time.setText(houses.get(position).getInfo());
        }

        @Override
        public int getItemCount() {
            return houses != null ? houses.size() : 0;
        }

        /**
         * header is not set here. It stays null until this holder is first bound at position 0.
         */
        public class HouseViewHolder extends RecyclerView.ViewHolder {
            GlideImageView image;
            TextView title;
            TextView room;
            TextView size;
            TextView price;
            TextView rent;
            TextView time;
            LinearLayout topView;
            View header;

            public HouseViewHolder(View itemView) {
                super(itemView);
                image = (GlideImageView) itemView.findViewById(R.id.img);
                title = (TextView) itemView.findViewById(R.id.immi_title);
                room = (TextView) itemView.findViewById(R.id.immi_room);
                size = (TextView) itemView.findViewById(R.id.immi_size);
                price = (TextView) itemView.findViewById(R.id.immi_zongjia);
                rent = (TextView) itemView.findViewById(R.id.immi_shouyi);
                topView = (LinearLayout) itemView.findViewById(R.id.top_view);
                time = (TextView) itemView.findViewById(R.id.immi_time);
            }
        }
    }
}
