/*
 * Shows schools grouped by country, fetched from the network service. initContent sets the layout,
 * binds views, makes the error panel a retry control and starts loadSchools; a good response goes
 * through handleResponse to showCountries. showCountries builds one section with a horizontal
 * country strip and a column of school rows for the selected country. CountryAdapter keeps the
 * selected position and, on a tap, redraws its rows and calls a listener that rebuilds the school
 * rows through addSchools. Tapping a school row opens FangSchoolActivity with that school's name
 * and rim id.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SchoolData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.HashMap;
import java.util.List;

public class SchoolActivity extends BaseSlidingActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.lin_area)
    LinearLayout linArea;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_school);
        ButterKnife.bind(this);
        // The error panel doubles as a retry button: tapping it reruns loadSchools, which hides
        // the panel and shows the loading view again.
        errorView.setOnClickListener(this::onErrorClicked);
        setupToolbar();
        loadSchools();
    }

    private void onErrorClicked(View view){
        loadSchools();
    }


    /**
     * Puts the screen in its loading state, then fetches on an IO thread and handles results on
     * the main thread. The stream is bound to the activity lifecycle and ends at DESTROY. Null
     * responses are dropped by hasBase, so handleResponse only ever sees a non-null response.
     */
    private void loadSchools() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        RetroAdapter.getService().getSchools()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(SchoolActivity::hasBase)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })

                .subscribe(this::handleResponse, throwable -> {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                });
    }

    /**
     * Returns a boxed Boolean to fit RxJava's filter function; any non-null response passes.
     */
    static Boolean hasBase(ModelBase base){
        return base != null;
    }

    /**
     * Success needs both code 100 and non-null data; the data is then cast to SchoolData, so any
     * other payload type fails with ClassCastException. Anything else, such as code 100 with null
     * data, shows the error panel.
     */
    private void handleResponse(ModelBase base){
        if(base.getCode() == 100 && base.getData() != null){
            showCountries(((SchoolData)base.getData()));
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }else{
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    private void showCountries(final SchoolData data){
        View  v = View.inflate(this.getApplicationContext(), R.layout.layout_homepage_goodhouse, null);
        TextView name = (TextView) v.findViewById(R.id.name);
        TextView underline = (TextView) v.findViewById(R.id.underline);
        final LinearLayout addLayout = (LinearLayout) v.findViewById(R.id.lin_add);
        RelativeLayout name_area = (RelativeLayout) v.findViewById(R.id.name_area);
        name_area.setVisibility(View.GONE);
        underline.setVisibility(View.GONE);
        name.setText("大学学区房");
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        com.jude.rollviewpager.OnItemClickListener listener = new com.jude.rollviewpager.OnItemClickListener() {
            @Override
            public void onItemClick(int roll) {
                // Clearing first matters: addSchools only appends rows, so without it a second tap
                // would stack the new country's schools under the old ones.
                addLayout.removeAllViews();
                addSchools(roll, data, addLayout);
            }
        };

        CountryAdapter mAdapter = new CountryAdapter(data.getCountries(), listener);

        recyclerView.setAdapter(mAdapter);
        // Starts on country 0, matching the adapter's initial selection. An empty or null country
        // list adds no school rows.
        if (data.getCountries() != null && !data.getCountries().isEmpty()) {
            addSchools(0,data, addLayout);
        }


        linArea.addView(v);

    }


    /**
     * Appends one row per school of the country at index pos, in list order; pos must be a valid
     * index, and a country with no schools adds nothing. With pos 1 and three schools, three rows
     * are added, each keeping its own index 0, 1 or 2 for its click handler.
     */
    private void addSchools(final int pos, final SchoolData data, final LinearLayout layout){
        for(int i = 0; i < data.getCountries().get(pos).getSchools().size(); i++){
            View  v = View.inflate(this.getApplicationContext(), R.layout.layout_schoolitem, null);
            RelativeLayout re_schlool =  (RelativeLayout) v.findViewById(R.id.re_schlool);
            TextView school_name = (TextView) v.findViewById(R.id.school_name);
            TextView pro_num = (TextView) v.findViewById(R.id.pro_num);
            TextView more = (TextView) v.findViewById(R.id.more);
            more.setText("");
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; without that the arrow would be drawn at zero size.
            Drawable d = getResources().getDrawable(R.drawable.show_more);
            d.setBounds(0,0,d.getMinimumWidth(),d.getMinimumHeight());
            more.setCompoundDrawables(null,null,d,null);
            school_name.setText(data.getCountries().get(pos).getSchools().get(i).getName());
            pro_num.setText(data.getCountries().get(pos).getSchools().get(i).getHouse_num() + "个项目");
            // Copies the loop index into a final local so the anonymous listener can capture it.
            final  int posii = i;
            re_schlool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SchoolActivity.this, FangSchoolActivity.class);

                    intent.putExtra("school_name", data.getCountries().get(pos).getSchools().get(posii).getName());
                    intent.putExtra("rim_id", data.getCountries().get(pos).getSchools().get(posii).getRim_id() + "");
                    startActivity(intent);
                }
            });

            layout.addView(v);


        }

    }


    private void onNavigationClick(View view) {
        finish();
    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbarTitle.setText("学区房");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds views once the base class's onCreate has run; initContent binds again after
        // setting its own layout, and each bind reassigns the same fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    public class CountryAdapter extends RecyclerView.Adapter {
        private HashMap<String, Integer> selectedIndex = new HashMap<>();
        private List<SchoolData.CountriesBean> countries;
        private com.jude.rollviewpager.OnItemClickListener listener;

        public CountryAdapter(List<SchoolData.CountriesBean> countries, com.jude.rollviewpager.OnItemClickListener listener){
            this.listener = listener;
            this.countries = countries;
            selectedIndex.put("index", 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_school_country, parent, false);

            return new CountryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
            CountryViewHolder holder = (CountryViewHolder)rawHolder;
            holder.icon.loadImage(countries.get(position).getIcon());
            holder.name.setText(countries.get(position).getName());

            holder.itemView.setOnClickListener(view -> selectCountry(position, view));

            // The stored Integer is unboxed for the int comparison. The selected row gets a
            // visible indicator, blue text and a white background; others use INVISIBLE rather
            // than GONE, so the indicator keeps its space, with dark text on color7.
            if(selectedIndex.get("index") == position){
                holder.indicator.setVisibility(View.VISIBLE);
                holder.name.setTextColor(Color.parseColor("#548CDF"));
                holder.container.setBackgroundColor(getResources().getColor(R.color.white));
            }else{
                holder.indicator.setVisibility(View.INVISIBLE);
                holder.name.setTextColor(Color.parseColor("#191A1B"));
                holder.container.setBackgroundColor(getResources().getColor(R.color.color7));
            }
        }

        /**
         * The new position is stored before notifyDataSetChanged so every row rebinds against it,
         * dropping the old highlight; then the listener rebuilds the school rows. Tapping country
         * 2 while 0 is selected highlights only row 2 and shows country 2's schools.
         */
        final void selectCountry(int position, View v) {
            selectedIndex.put("index", position);
            notifyDataSetChanged();
            listener.onItemClick(position);
        }


        @Override
        public int getItemCount() {
            return countries != null ? countries.size() : 0;
        }

        /**
         * layout_school_country
         */
        public class CountryViewHolder extends RecyclerView.ViewHolder {
            GlideImageView icon;
            TextView name;
            View indicator;
            RelativeLayout container;

            public CountryViewHolder(View itemView) {
                super(itemView);
                icon = (GlideImageView)itemView.findViewById(R.id.image);
                name = (TextView)itemView.findViewById(R.id.where);
                indicator = itemView.findViewById(R.id.view_top);
                container = (RelativeLayout) itemView.findViewById(R.id.re_country);
            }
        }
    }

}
