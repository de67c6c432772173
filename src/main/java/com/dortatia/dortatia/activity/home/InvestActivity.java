/*
 * Builds a scrolling listing screen from one network response. loadData fetches the data on an io
 * thread and hands it to bindData on the main thread. bindData then calls the add* builders in
 * turn, and each appends inflated rows to the shared linArea container, so call order becomes
 * screen order. The inner adapters fill the grid and horizontal RecyclerViews and pass only tap
 * positions back to listeners. Those listeners turn the tapped item's fields into Intent extras
 * and start the next activity. Any failure shows the error panel, and tapping it reruns loadData.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dortatia.dortatia.widget.recyclerView.OnItemClickListener;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.GouData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.swipeback.SwipeBackActivity;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.transformation.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class InvestActivity extends SwipeBackActivity {

    /**
     * These fields are package-private so the generated ViewBinder in the same package can assign
     * them and later null them.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Every builder appends to this container. loadData records its child count so that rows from
     * a failed build can be removed again.
     */
    @Bind(R.id.lin_banner)
    LinearLayout linArea;

    @Bind(R.id.net_error_panel)
    View errorView;

    @Bind(R.id.loading_layout)
    View loadingView;

    /**
     * The steps run in this order because binding needs the layout set first. The retry listener
     * and the toolbar setup need the bound fields, and only then does loadData start the first
     * fetch.
     */
    @Override
    protected void initContent() {
        setContentView(R.layout.activity_invest);
        ButterKnife.bind(this);
        // Tapping the error panel reruns the whole fetch. A failed build removes its partial rows
        // and a rejected response adds none, so a retry appends onto the same children as before.
        errorView.setOnClickListener(this::onRetryClick);
        initToolbar();
        loadData();
        // Logs a TCAgent event each time this content is initialised.
        TCAgent.onEvent(this, "海外购房");
    }

    private void onRetryClick(View view) {
        loadData();
    }

    /**
     * Resets the panels to the loading state, records linArea's current child count and subscribes
     * to the data request. The count marks where this attempt's rows begin. For example, with 2
     * children before and 9 after a failure midway through the build, the error handler removes 7
     * views starting at index 2.
     */
    private void loadData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        final int baseCount = linArea.getChildCount();

        // The request runs on an io thread, and results are observed on the main thread, where
        // views may be changed. The subscription ends on the DESTROY event. A null response is
        // dropped by the filter, so neither bindData nor the error handler runs and the views keep
        // the loading state set above.
        RetroAdapter.getService().getGouData()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(InvestActivity::Judge)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1<Throwable>() {
                    // doOnError sits upstream of subscribe, so it sees request failures but not
                    // exceptions thrown inside bindData. For a request failure it runs first, and
                    // then the subscribe error handler sets the same visibility.
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }

                    public void showError(Throwable ex) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(this::bindData, throwable -> {
                    // also covers failures while rows are built: drop the rows added so far
                    linArea.removeViews(baseCount, linArea.getChildCount() - baseCount);
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                });
    }

    /**
     * Predicate for the filter step in loadData: only non-null responses reach bindData.
     */
    private static Boolean Judge(ModelBase data) {
        return data != null;
    }

    /**
     * Builds the screen only when the response code is 100 and it carries a payload, and otherwise
     * shows the error panel without adding rows. The payload is cast to GouData for each getter,
     * so a payload of another type throws ClassCastException. That exception reaches the subscribe
     * error handler, which rolls back the rows.
     */
    private void bindData(ModelBase data) {
        if (data.getCode() == 100 && data.getData() != null) {

            // Each section appends to linArea, so the call order is the order on screen. Rows are
            // removed only if building fails, so this branch must run at most once per screen.
            addTopMenu();

            // Each getter result is passed on as is. A builder that loops over a null list throws
            // on size(), and the rows added before it are then removed by the error handler.
            addQuickRow(((GouData) data.getData()).getQuick());

            addCountriesRow(((GouData) data.getData()).getCountries());

            addInvestSection(
                    ((GouData) data.getData()).getHouses_invest(),
                    ((GouData) data.getData()).getCities(),
                    ((GouData) data.getData()).getCondition_invest());

            addSchoolSection(
                    ((GouData) data.getData()).getSchools(),
                    ((GouData) data.getData()).getHouses_school(),
                    ((GouData) data.getData()).getCondition_school());

            addImmigrantSection(
                    ((GouData) data.getData()).getCountry(),
                    ((GouData) data.getData()).getHouses_immigrant(),
                    ((GouData) data.getData()).getCondition_immigrant());

            // Reached only when every builder returned without throwing, so the loading view is
            // hidden only after the full screen exists.
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {
            // Covers a non-100 code or a missing payload. Nothing was added to linArea, so a retry
            // starts from the same base.
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a divider, a titled header, a country strip, then two rows per house: a listing card
     * and an info row whose layout depends on visa data. The section's "more" footer comes last. A
     * null houses list throws on size() after the header rows are already added.
     */
    private void addImmigrantSection(
            List<GouData.CountryBean> countries,
            List<GouData.HousesImmigrantBean> houses,
            List<GouData.ConditionInvestBean> conditions) {

        View hw_line = View.inflate(getApplicationContext(), R.layout.layout_home_commonline, null);
        linArea.addView(hw_line);

        View hw_title = View.inflate(getApplicationContext(), R.layout.layout_haiwai_title, null);
        TextView haiwai_title = ((TextView)hw_title.findViewById(R.id.hw_title));
        // Reuses the shared title layout and overwrites its text, whereas addInvestSection keeps
        // the layout's own text.
        haiwai_title.setText("移民房");
        linArea.addView(hw_title);

        addCountryRow(countries);

        for (int i = 0; i < houses.size(); i++) {
            View layout_invest_school = View.inflate(getApplicationContext(), R.layout.layout_invest_school, null);
            GlideImageView inv_image = ((GlideImageView) layout_invest_school.findViewById(R.id.image));
            TextView inv_tile = ((TextView) layout_invest_school.findViewById(R.id.invest_school_tile));
            TextView invest_shouyi = ((TextView) layout_invest_school.findViewById(R.id.invest_school_shouyi));
            TextView invest_zongjia = ((TextView) layout_invest_school.findViewById(R.id.invest_school_zongjia));
            TextView invest_school_tips1 = ((TextView) layout_invest_school.findViewById(R.id.invest_school_tips1));
            TextView invest_school_tips2 = ((TextView) layout_invest_school.findViewById(R.id.invest_school_tips2));
            TextView invest_school_tips3 = ((TextView) layout_invest_school.findViewById(R.id.invest_school_tips3));
            TextView invest_location = ((TextView) layout_invest_school.findViewById(R.id.invest_location));

            // Copies the loop index into a final local so each click listener opens the house at
            // its own position, since the anonymous class cannot capture the changing i.
            final int index = i;
            LinearLayout ll_jingxuan = ((LinearLayout) layout_invest_school.findViewById(R.id.invest_jingxuan));
            ll_jingxuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), HouseDetail.class);
                    // The id is turned into text by concatenation, so HouseDetail always receives
                    // "house_id" as a String extra.
                    intent.putExtra("house_id", "" + houses.get(index).getId());
                    startActivity(intent);
                }
            });

            inv_image.loadTransformedImage(houses.get(i).getImg(), this::loadRoundedImage);
            inv_tile.setText(houses.get(i).getTitle());
            invest_shouyi.setText(houses.get(i).getYear_change());
            // The price is shown after the ¥ sign exactly as the model returns it, with no number
            // formatting. A null price shows as "null".
            invest_zongjia.setText("¥" + houses.get(i).getPrice());

            // Each tip label is hidden when its field is null or empty, since TextUtils.isEmpty
            // covers both. Every card is freshly inflated, so a hidden label is never shown again
            // by reuse.
            if (TextUtils.isEmpty(houses.get(i).getTenement())) {
                invest_school_tips1.setVisibility(View.GONE);
            } else {
                invest_school_tips1.setText(houses.get(i).getTenement());
            }

            if (TextUtils.isEmpty(houses.get(i).getPeriod())) {
                invest_school_tips2.setVisibility(View.GONE);
            } else {
                invest_school_tips2.setBackgroundResource(R.drawable.bg_shape_jingxuan_blue);
                invest_school_tips2.setText(houses.get(i).getPeriod());
            }

            // This section never uses the third tip label.
            invest_school_tips3.setVisibility(View.GONE);

            invest_location.setText(houses.get(i).getArea());

            linArea.addView(layout_invest_school);

            View invest_imivisa;
            // The visa layout is used when either visa field has text, and the income layout only
            // when both are empty. For example, an empty visa with a non-empty visa_content picks
            // the visa layout, hides its first label and shows the content in the second.
            if (TextUtils.isEmpty(houses.get(i).getVisa()) && TextUtils.isEmpty(houses.get(i).getVisa_content())) {
                invest_imivisa = View.inflate(getApplicationContext(), R.layout.layout_invest_income, null);
                TextView invest_income = ((TextView) invest_imivisa.findViewById(R.id.invest_income));
                TextView invest_fangjia = ((TextView) invest_imivisa.findViewById(R.id.invest_fangjia));

                // The income layout repeats the year-change value already set on the card above,
                // and hides its own label when that value is empty.
                if (TextUtils.isEmpty(houses.get(i).getYear_change())) {
                    invest_income.setVisibility(View.GONE);
                } else {
                    invest_income.setText(houses.get(i).getYear_change());
                }

                if (TextUtils.isEmpty(houses.get(i).getRent_earn())) {
                    invest_fangjia.setVisibility(View.GONE);
                } else {
                    invest_fangjia.setText(houses.get(i).getRent_earn());
                }

            } else {
                invest_imivisa = View.inflate(getApplicationContext(), R.layout.layout_invest_imivisa, null);

                TextView invest_income = ((TextView) invest_imivisa.findViewById(R.id.invest_income));
                TextView invest_fangjia = ((TextView) invest_imivisa.findViewById(R.id.invest_fangjia));

                if (TextUtils.isEmpty(houses.get(i).getVisa())) {
                    invest_income.setVisibility(View.GONE);
                } else {
                    invest_income.setText(houses.get(i).getVisa());
                }

                if (TextUtils.isEmpty(houses.get(i).getVisa_content())) {
                    invest_fangjia.setVisibility(View.GONE);
                } else {
                    invest_fangjia.setText(houses.get(i).getVisa_content());
                }
            }
            // Whichever layout was chosen is added directly under its card, so each house
            // contributes exactly two children to linArea.
            linArea.addView(invest_imivisa);
        }

        // Closes the section with its spacer-framed "more" link.
        addMoreImmigrantFooter(conditions);
    }

    /**
     * Passed as a method reference to GlideImageView.loadTransformedImage. Given a Glide request,
     * it applies RoundedCornersTransformation with argument 5 and starts loading into imageView.
     */
    final void loadRoundedImage(RequestBuilder load, ImageView imageView) {
        load.apply(new com.bumptech.glide.request.RequestOptions().transforms(new BitmapTransformation[]{new RoundedCornersTransformation(getApplicationContext(), 5)}))
                .into(imageView);
    }

    /**
     * Adds a horizontal strip of countries for this section. The strip uses its own adapter and
     * listener, separate from addCountriesRow's strip.
     */
    private void addCountryRow(List<GouData.CountryBean> cities) {
        View recycledView = View.inflate(getApplicationContext(), R.layout.layout_recycleviewsc_item, null);
        RecyclerView recyclerView = (RecyclerView) recycledView.findViewById(R.id.recycler_view);
        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TCAgent.onEvent(InvestActivity.this, "海外购房", "移民房-选择国家");
                Intent intent = new Intent(InvestActivity.this, ImmigrateActivity.class);
                // ImmigrateActivity receives the tapped adapter position as "index", not a country
                // id.
                intent.putExtra("index", position);
                startActivity(intent);
            }
        };
        recyclerView.setAdapter(new ImmigrantCountryAdapter(cities, listener));
        linArea.addView(recycledView);
    }

    /**
     * Appends a 20-pixel white spacer, the "more" link and a second spacer. The link logs a
     * TCAgent event and opens ImmigrateActivity with no extras.
     */
    private void addMoreImmigrantFooter(List<GouData.ConditionInvestBean> conditions) {

        View greyline = new View(getApplicationContext());
        // This gives a full-width white spacer 20 pixels high above the "more" link.
        greyline.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
        greyline.setBackgroundColor(Color.WHITE);
        linArea.addView(greyline);

        View getmore = View.inflate(getApplicationContext(), R.layout.layout_getmore, null);
        TextView get_more = ((TextView) getmore.findViewById(R.id.get_more));
        get_more.setText("更多移民房>");
        get_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(InvestActivity.this, "海外购房", "移民房模块-更多");
                Intent intent = new Intent(InvestActivity.this, ImmigrateActivity.class);
                startActivity(intent);
            }
        });

        linArea.addView(getmore);

        // The second spacer matches the first and separates this footer from whatever is added to
        // linArea next.
        View greyline2 = new View(getApplicationContext());
        greyline2.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
        greyline2.setBackgroundColor(Color.WHITE);
        linArea.addView(greyline2);
    }

    /**
     * Inflates the top menu and gives each of its five entries a listener that logs a TCAgent
     * event and opens its own activity. It then appends the menu to linArea, followed by a divider
     * line.
     */
    private void addTopMenu() {
        View top = View.inflate(getApplicationContext(), R.layout.layout_invest_top, null);
        TextView txt_zn = (TextView) top.findViewById(R.id.txt_zn);
        TextView txt_sj = (TextView) top.findViewById(R.id.txt_sj);
        TextView txt_bk = (TextView) top.findViewById(R.id.txt_bk);
        TextView txt_hl = (TextView) top.findViewById(R.id.txt_hl);
        TextView txt_daikuan = (TextView) top.findViewById(R.id.txt_daikuan);

        // This entry opens RankActivity without extras.
        txt_daikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(InvestActivity.this, "海外购房", "排行榜");
                Intent intent = new Intent(InvestActivity.this, RankActivity.class);
                startActivity(intent);
            }
        });

        txt_zn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(InvestActivity.this, "海外购房", "投资房");
                Intent intent = new Intent(InvestActivity.this, FangActivity.class);

                Bundle bundle = new Bundle();
                // buyers_purpose "1" is the same preset the city taps in addInvestSection put
                // first, so both paths open FangActivity with that filter.
                bundle.putString("buyers_purpose", "1");
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });
        txt_sj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(InvestActivity.this, "海外购房", "学区房");
                Intent intent = new Intent(getApplicationContext(), SchoolActivity.class);
                startActivity(intent);
            }
        });
        txt_bk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(InvestActivity.this, "海外购房", "移民房");
                Intent intent = new Intent(InvestActivity.this, ImmigrateActivity.class);
                startActivity(intent);
            }
        });
        txt_hl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(InvestActivity.this, "海外购房", "视频看房");
                Intent intent = new Intent(InvestActivity.this, NewsActivity.class);
                // NewsActivity receives type "video".
                intent.putExtra("type", "video");
                startActivity(intent);
            }
        });

        // The menu goes in before its divider, so the divider sits between the menu and the
        // quick-search grid that bindData adds next.
        linArea.addView(top);
        View hw_line = View.inflate(getApplicationContext(), R.layout.layout_home_commonline, null);
        linArea.addView(hw_line);

    }

    /**
     * Adds a three-column grid of quick-search entries. A tap turns the tapped entry's condition
     * list into FangActivity string extras. Keys other than the seven handled names are skipped,
     * and a repeated key overwrites the earlier extra of the same name.
     */
    private void addQuickRow(final List<GouData.QuickBean> quick) {
        View recycledView = View.inflate(getApplicationContext(), R.layout.layout_recycleview_item, null);
        RecyclerView recyclerView = (RecyclerView) recycledView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new ScrollGridLayoutManager(getApplicationContext(), 3));
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(InvestActivity.this, FangActivity.class);
                Bundle bundle = new Bundle();

                GouData.QuickBean qb = quick.get(position);
                // Scalar values are read as doubles and truncated to int before being stored as
                // text. For example, 12.0 becomes "12" and 2.9 becomes "2".
                for (int j = 0; j < qb.getCondition().size(); j++) {
                    GouData.QuickBean.ConditionBean cd = qb.getCondition().get(j);
                    if ("country_id".equals(cd.getKey())) {
                        bundle.putString("country_id", "" + new Double((double) cd.getVal()).intValue());
                    } else if ("city_id".equals(cd.getKey())) {
                        bundle.putString("city_id", "" + new Double((double) cd.getVal()).intValue());
                    } else if ("price".equals(cd.getKey())) {
                        bundle.putString("price", "" + new Double((double) cd.getVal()).intValue());
                    } else if ("order".equals(cd.getKey())) {
                        bundle.putString("order", "" + new Double((double) cd.getVal()).intValue());
                    } else if ("buyers_purpose".equals(cd.getKey())) {
                        bundle.putString("buyers_purpose", "" + new Double((double) cd.getVal()).intValue());
                    } else if ("tenement".equals(cd.getKey())) {
                        // For "tenement" the value may be one number or a list. A single number is
                        // stored under "tag", and a list is joined under "tenement". The "tag"
                        // branch below does the same with the two extra names exchanged.
                        if (cd.getVal() instanceof Double) {
                            bundle.putString("tag", "" + new Double((double) cd.getVal()).intValue());
                        } else {
                            // Joins the list with commas and no trailing comma: [3.0, 7.0] gives
                            // "3,7" and [5.0] gives "5", both through the same path. An empty list
                            // skips both branches and stores an empty string.
                            ArrayList<Double> list = (ArrayList) cd.getVal();
                            StringBuilder sb = new StringBuilder();
                            if (list.size() == 1) {
                                sb.append("" + new Double(list.get(0)).intValue());
                            } else {
                                for (int k = 0; k < list.size(); k++) {
                                    if (k == list.size() - 1) {
                                        sb.append("" + new Double(list.get(k)).intValue());
                                    } else {
                                        sb.append((new Double(list.get(k)).intValue() + ","));
                                    }
                                }
                            }
                            bundle.putString("tenement", sb.toString());
                        }
                    } else if ("tag".equals(cd.getKey())) {
                        if (cd.getVal() instanceof Double) {
                            bundle.putString("tenement", "" + new Double((double) cd.getVal()).intValue());
                        } else {
                            ArrayList<Double> list = (ArrayList) cd.getVal();
                            StringBuilder sb = new StringBuilder();
                            if (list.size() == 1) {
                                sb.append("" + new Double(list.get(0)).intValue());
                            } else {
                                for (int k = 0; k < list.size(); k++) {
                                    if (k == list.size() - 1) {
                                        sb.append("" + new Double(list.get(k)).intValue());
                                    } else {
                                        sb.append((new Double(list.get(k)).intValue() + ","));
                                    }
                                }
                            }
                            bundle.putString("tag", sb.toString());
                        }
                    }
                }
                // Extras are attached only after every condition is processed, so the last value
                // written for each name wins.
                intent.putExtras(bundle);
                TCAgent.onEvent(InvestActivity.this, "海外购房", "快搜");
                startActivity(intent);
            }
        };
        recyclerView.setAdapter(new QuickAdapter(quick, listener));

        linArea.addView(recycledView);
    }

    /**
     * Grid adapter for the quick-search names. It reports only the tapped position, and the
     * listener in addQuickRow looks up the entry itself in the same list.
     */
    public class QuickAdapter extends RecyclerView.Adapter {
        private OnItemClickListener listener;
        private List<GouData.QuickBean> quick;

        public QuickAdapter(List<GouData.QuickBean> quick, OnItemClickListener listener) {
            super();
            this.listener = listener;
            this.quick = quick;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_invest_tips_item, parent, false);
            return new QuickHolder(v);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            QuickHolder viewHolder = (QuickHolder) holder;
            viewHolder.nameView.setText(quick.get(pos).getName());

            // Hides the divider on every third item, for example positions 2, 5 and 8, which are
            // the last cells of each row in the three-column grid.
            if ((pos + 1) % 3 == 0) {
                viewHolder.lineView.setVisibility(View.GONE);
            }

            // The listener reports the position captured when this holder was bound.
            holder.itemView.setOnClickListener(view -> onItemClick(pos, view));

        }

        final void onItemClick(int pos, View view) {
            listener.onItemClick(pos);
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid instead of throwing.
            return quick != null ? quick.size() : 0;
        }

        public class QuickHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            View lineView;

            public QuickHolder(View view) {
                super(view);
                this.nameView = (TextView) view.findViewById(R.id.invest_value1);
                this.lineView = view.findViewById(R.id.quick_line);
            }
        }
    }

    /**
     * Appends a divider and title, a four-column grid of cities, two rows per house and the
     * spacer-framed "more" link. City taps and the "more" link both open FangActivity with
     * condition pairs copied in as string extras.
     */
    private void addInvestSection(
            List<GouData.HousesInvestBean> houses,
            final List<GouData.CitiesBean> cities,
            final List<GouData.ConditionInvestBean> conditions) {

        View hw_line = View.inflate(getApplicationContext(), R.layout.layout_home_commonline, null);
        linArea.addView(hw_line);

        View hw_title = View.inflate(getApplicationContext(), R.layout.layout_haiwai_title, null);
        linArea.addView(hw_title);

        View recycledView = View.inflate(getApplicationContext(), R.layout.layout_recycleviewhw_item, null);
        RecyclerView recyclerView = (RecyclerView) recycledView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new ScrollGridLayoutManager(getApplicationContext(), 4));
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent intent = new Intent(InvestActivity.this, FangActivity.class);
                Bundle bundle = new Bundle();
                // buyers_purpose is put before the loop, so a city condition with the same key
                // replaces this preset.
                bundle.putString("buyers_purpose", "1");
                for (int j = 0; j < cities.get(position).getCondition().size(); j++) {
                    // Values are added by string concatenation, so each arrives in its toString
                    // form, without the int truncation that addQuickRow applies.
                    bundle.putString(cities.get(position).getCondition().get(j).getKey(), "" +
                            cities.get(position).getCondition().get(j).getVal());
                }

                intent.putExtras(bundle);
                TCAgent.onEvent(InvestActivity.this, "海外购房", "投资房模块-推荐热门城市");
                startActivity(intent);
            }
        };
        CityAdapter adapter = new CityAdapter(cities, listener);
        recyclerView.setAdapter(adapter);
        linArea.addView(recycledView);

        // Same card structure as the other sections. Here the tips show tenement, room and size,
        // and each tap also logs a TCAgent event.
        for (int i = 0; i < houses.size(); i++) {
            View layout_invest_school = View.inflate(getApplicationContext(), R.layout.layout_invest_school, null);
            GlideImageView inv_image = ((GlideImageView) layout_invest_school.findViewById(R.id.image));
            TextView inv_tile = ((TextView) layout_invest_school.findViewById(R.id.invest_school_tile));
            TextView invest_shouyi = ((TextView) layout_invest_school.findViewById(R.id.invest_school_shouyi));
            TextView invest_zongjia = ((TextView) layout_invest_school.findViewById(R.id.invest_school_zongjia));
            TextView invest_school_tips1 = ((TextView) layout_invest_school.findViewById(R.id.invest_school_tips1));
            TextView invest_school_tips2 = ((TextView) layout_invest_school.findViewById(R.id.invest_school_tips2));
            TextView invest_school_tips3 = ((TextView) layout_invest_school.findViewById(R.id.invest_school_tips3));
            TextView invest_location = ((TextView) layout_invest_school.findViewById(R.id.invest_location));

            final int index = i;
            LinearLayout ll_jingxuan = ((LinearLayout) layout_invest_school.findViewById(R.id.invest_jingxuan));
            ll_jingxuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TCAgent.onEvent(InvestActivity.this, "海外购房", "投资房模块-单套房源");
                    Intent intent = new Intent(getApplicationContext(), HouseDetail.class);
                    intent.putExtra("house_id", "" + houses.get(index).getId());
                    startActivity(intent);
                }
            });

            // Images in this section go through loadInvestImage, which rounds with argument 5.
            inv_image.loadTransformedImage(houses.get(i).getImg(), this::loadInvestImage);
            // The card title joins city name and title with a hyphen, for example "X" and "Y" give
            // "X-Y". A null part shows as "null".
            inv_tile.setText(houses.get(i).getCity_name() + "-" + houses.get(i).getTitle());
            invest_shouyi.setText(houses.get(i).getYear_earn());
            invest_zongjia.setText("¥" + houses.get(i).getPrice());

            if (TextUtils.isEmpty(houses.get(i).getTenement())) {
                invest_school_tips1.setVisibility(View.GONE);
            } else {
                invest_school_tips1.setText(houses.get(i).getTenement());
            }

            if (TextUtils.isEmpty(houses.get(i).getRoom())) {
                invest_school_tips2.setVisibility(View.GONE);
            } else {
                invest_school_tips2.setText(houses.get(i).getRoom());
            }

            if (TextUtils.isEmpty(houses.get(i).getSize())) {
                invest_school_tips3.setVisibility(View.GONE);
            } else {
                invest_school_tips3.setText(houses.get(i).getSize());
            }
            invest_location.setText(houses.get(i).getCountry_name());

            linArea.addView(layout_invest_school);

            // Unlike the immigration section, this section always uses the income layout, showing
            // yearly earnings and rent.
            View invest_imivisa = View.inflate(getApplicationContext(), R.layout.layout_invest_income, null);
            TextView invest_income = ((TextView) invest_imivisa.findViewById(R.id.invest_income));
            TextView invest_fangjia = ((TextView) invest_imivisa.findViewById(R.id.invest_fangjia));

            if (TextUtils.isEmpty(houses.get(i).getYear_earn())) {
                invest_income.setVisibility(View.GONE);
            } else {
                invest_income.setText(houses.get(i).getYear_earn());
            }

            if (TextUtils.isEmpty(houses.get(i).getRent_earn())) {
                invest_fangjia.setVisibility(View.GONE);
            } else {
                invest_fangjia.setText(houses.get(i).getRent_earn());
            }


            linArea.addView(invest_imivisa);
        }

        // The 20-pixel white spacers frame the "more" link, the same way addMoreImmigrantFooter
        // does.
        View greyline = new View(getApplicationContext());
        greyline.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
        greyline.setBackgroundColor(Color.WHITE);
        linArea.addView(greyline);

        View getmore = View.inflate(getApplicationContext(), R.layout.layout_getmore, null);
        TextView get_more = ((TextView) getmore.findViewById(R.id.get_more));
        get_more.setText("更多投资房>");
        get_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多投资房
                TCAgent.onEvent(InvestActivity.this, "海外购房", "投资房模块-更多投资房");
                Intent intent = new Intent(InvestActivity.this, FangActivity.class);
                Bundle bundle = new Bundle();
                // Each preset condition becomes a string extra, so FangActivity opens with this
                // section's filters. The list is read only at tap time, so a null list throws
                // then, not while building.
                for (int i = 0; i < conditions.size(); i++) {
                    bundle.putString(conditions.get(i).getKey(), "" + conditions.get(i).getVal());
                }

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        linArea.addView(getmore);

        View greyline2 = new View(getApplicationContext());
        greyline2.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
        greyline2.setBackgroundColor(Color.WHITE);
        linArea.addView(greyline2);
    }

    /**
     * Four-column grid adapter for cities: each cell shows a name and a rounded icon, and a tap
     * reports the position back to addInvestSection's listener.
     */
    public class CityAdapter extends RecyclerView.Adapter {
        private OnItemClickListener listener;
        private List<GouData.CitiesBean> cities;

        public CityAdapter(List<GouData.CitiesBean> cities, OnItemClickListener listener) {
            super();
            this.listener = listener;
            this.cities = cities;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hw_touzi, parent, false);
            return new CityHolder(v);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            CityHolder viewHolder = (CityHolder) holder;
            viewHolder.nameView.setText(cities.get(pos).getName());
            // The icon is rounded with argument 5 through this adapter's own loadRoundedImage.
            viewHolder.imageView.loadTransformedImage(cities.get(pos).getIcon(), this::loadRoundedImage);
            holder.itemView.setOnClickListener(view -> onItemClick(pos, view));
        }

        private void loadRoundedImage(RequestBuilder load, ImageView imageView) {
            load.apply(new com.bumptech.glide.request.RequestOptions().transforms(new BitmapTransformation[]{new RoundedCornersTransformation(getApplicationContext(), 5)}))
                    .into(imageView);
        }

        private void onItemClick(int pos, View view) {
            listener.onItemClick(pos);
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid.
            return cities != null ? cities.size() : 0;
        }

        public class CityHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            GlideImageView imageView;

            public CityHolder(View view) {
                super(view);
                this.nameView = (TextView) view.findViewById(R.id.invest_value1);
                this.imageView = (GlideImageView) view.findViewById(R.id.image);
            }
        }
    }

    /**
     * Method reference for the investment cards. It applies the same rounding, argument 5, as
     * loadRoundedImage and loadSchoolImage.
     */
    final void loadInvestImage(RequestBuilder load, ImageView imageView) {
        load.apply(new com.bumptech.glide.request.RequestOptions().transforms(new BitmapTransformation[]{new RoundedCornersTransformation(getApplicationContext(), 5)}))
                .into(imageView);
    }

    /**
     * Appends a divider, a titled header, a horizontal strip of schools with a scroll-to-end
     * action, two rows per house and the spacer-framed "more" link. A school tap opens
     * FangSchoolActivity, while the "more" link and scrolling past the end open SchoolActivity.
     */
    private void addSchoolSection(
            final List<GouData.SchoolsBean> schools,
            List<GouData.HousesSchoolBean> houses,
            List<GouData.ConditionSchoolBean> conditions) {

        View hw_line = View.inflate(getApplicationContext(), R.layout.layout_home_commonline, null);
        linArea.addView(hw_line);

        View hw_title = View.inflate(getApplicationContext(), R.layout.layout_haiwai_title, null);
        TextView haiwai_title = ((TextView) hw_title.findViewById(R.id.hw_title));
        haiwai_title.setText("学区房");

        linArea.addView(hw_title);

        View recycledView = View.inflate(getApplicationContext(), R.layout.layout_recycleviewsc_item, null);
        RecyclerView recyclerView = (RecyclerView) recycledView.findViewById(R.id.recycler_view);
        // lm is final because onScrolled below reads it to track the last visible item.
        final LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TCAgent.onEvent(InvestActivity.this, "海外购房", "学区房模块-推荐学校");
                Intent intent = new Intent(InvestActivity.this, FangSchoolActivity.class);
                intent.putExtra("school_name", schools.get(position).getName());
                // rim_id comes from the first condition only, so each school needs at least one
                // condition. An empty list throws IndexOutOfBoundsException at tap time.
                intent.putExtra("rim_id", "" + schools.get(position).getCondition().get(0).getVal());
                startActivity(intent);
            }
        };
        SchoolAdapter adapter = new SchoolAdapter(schools, listener);
        recyclerView.setAdapter(adapter);

        // scrolling past the last school opens the full school list
        final int[] lastVisibleItemPosition = {0};
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                int visibleItemCount = manager.getChildCount();
                int totalItemCount = manager.getItemCount();

                // All four conditions must hold: items are laid out, the scroll has settled, the
                // last visible position has reached the final item and the strip cannot scroll
                // further right. For example, with 6 schools, position 5 is at least 6 − 1, so
                // SchoolActivity opens once the fling stops. The first check keeps an empty strip
                // (0 − 1 = −1) from matching.
                if (visibleItemCount > 0
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition[0] >= totalItemCount - 1) {
                    boolean atRowEnd = !recyclerView.canScrollHorizontally(1);
                    if (atRowEnd) {
                        TCAgent.onEvent(InvestActivity.this, "海外购房", "学区房模块-推荐学校");
                        Intent intent = new Intent(getApplicationContext(), SchoolActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step, so the value is current by the time the state
                // becomes idle.
                lastVisibleItemPosition[0] = lm.findLastVisibleItemPosition();
            }
        });

        linArea.addView(recycledView);


        // House rows repeat addInvestSection's card and income layout. Taps open HouseDetail
        // without a TCAgent event.
        for (int i = 0; i < houses.size(); i++) {
            View layout_invest_school = View.inflate(getApplicationContext(), R.layout.layout_invest_school, null);
            GlideImageView inv_image = ((GlideImageView) layout_invest_school.findViewById(R.id.image));
            TextView inv_tile = ((TextView) layout_invest_school.findViewById(R.id.invest_school_tile));
            TextView invest_shouyi = ((TextView) layout_invest_school.findViewById(R.id.invest_school_shouyi));
            TextView invest_zongjia = ((TextView) layout_invest_school.findViewById(R.id.invest_school_zongjia));
            TextView invest_school_tips1 = ((TextView) layout_invest_school.findViewById(R.id.invest_school_tips1));
            TextView invest_school_tips2 = ((TextView) layout_invest_school.findViewById(R.id.invest_school_tips2));
            TextView invest_school_tips3 = ((TextView) layout_invest_school.findViewById(R.id.invest_school_tips3));
            TextView invest_location = ((TextView) layout_invest_school.findViewById(R.id.invest_location));

            final int index = i;
            LinearLayout ll_jingxuan = ((LinearLayout) layout_invest_school.findViewById(R.id.invest_jingxuan));
            ll_jingxuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), HouseDetail.class);
                    intent.putExtra("house_id", "" + houses.get(index).getId());
                    startActivity(intent);
                }
            });

            inv_image.loadTransformedImage(houses.get(i).getImg(), this::loadSchoolImage);
            inv_tile.setText(houses.get(i).getCity_name() + "-" + houses.get(i).getTitle());
            invest_shouyi.setText(houses.get(i).getYear_earn());
            invest_zongjia.setText("¥" + houses.get(i).getPrice());

            if (TextUtils.isEmpty(houses.get(i).getTenement())) {
                invest_school_tips1.setVisibility(View.GONE);
            } else {
                invest_school_tips1.setText(houses.get(i).getTenement());
            }

            if (TextUtils.isEmpty(houses.get(i).getRoom())) {
                invest_school_tips2.setVisibility(View.GONE);
            } else {
                invest_school_tips2.setText(houses.get(i).getRoom());
            }

            if (TextUtils.isEmpty(houses.get(i).getSize())) {
                invest_school_tips3.setVisibility(View.GONE);
            } else {
                invest_school_tips3.setText(houses.get(i).getSize());
            }
            invest_location.setText(houses.get(i).getCountry_name());

            linArea.addView(layout_invest_school);

            View invest_imivisa = View.inflate(getApplicationContext(), R.layout.layout_invest_income, null);
            TextView invest_income = ((TextView) invest_imivisa.findViewById(R.id.invest_income));
            TextView invest_fangjia = ((TextView) invest_imivisa.findViewById(R.id.invest_fangjia));

            if (TextUtils.isEmpty(houses.get(i).getYear_earn())) {
                invest_income.setVisibility(View.GONE);
            } else {
                invest_income.setText(houses.get(i).getYear_earn());
            }

            if (TextUtils.isEmpty(houses.get(i).getRent_earn())) {
                invest_fangjia.setVisibility(View.GONE);
            } else {
                invest_fangjia.setText(houses.get(i).getRent_earn());
            }


            linArea.addView(invest_imivisa);
        }

        View greyline = new View(getApplicationContext());
        greyline.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
        greyline.setBackgroundColor(Color.WHITE);
        linArea.addView(greyline);

        View getmore = View.inflate(getApplicationContext(), R.layout.layout_getmore, null);
        TextView get_more = ((TextView) getmore.findViewById(R.id.get_more));
        get_more.setText("更多学区房>");
        get_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(InvestActivity.this, "海外购房", "学区房模块-推荐学校");
                Intent intent = new Intent(getApplicationContext(), SchoolActivity.class);
                startActivity(intent);
            }
        });

        linArea.addView(getmore);

        View greyline2 = new View(getApplicationContext());
        greyline2.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
        greyline2.setBackgroundColor(Color.WHITE);
        linArea.addView(greyline2);
    }

    /**
     * Horizontal adapter for schools: it shows the name and icon, and marks the last cell with the
     * "more" overlay that goes with the scroll-to-end action in addSchoolSection.
     */
    public class SchoolAdapter extends RecyclerView.Adapter {
        private OnItemClickListener listener;
        private List<GouData.SchoolsBean> schools;

        public SchoolAdapter(List<GouData.SchoolsBean> schools, OnItemClickListener listener) {
            super();
            this.listener = listener;
            this.schools = schools;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hw_school, parent, false);
            return new SchoolHolder(v);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            SchoolHolder viewHolder = (SchoolHolder) holder;
            viewHolder.nameView.setText(schools.get(pos).getName());
            // A null or empty icon goes to the plain loadImage, and only a non-empty icon gets the
            // rounded transform with argument 4.
            if(TextUtils.isEmpty(schools.get(pos).getIcon())){
                viewHolder.imageView.loadImage(schools.get(pos).getIcon());
            }else{
                viewHolder.imageView.loadTransformedImage(schools.get(pos).getIcon(), this::loadRoundedImage);
            }

            // Only the last school shows the overlay, for example position 5 of 6. The else branch
            // resets holders that were recycled from the last position.
            if (pos == schools.size() - 1) {
                viewHolder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moreLayout.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(view -> onItemClick(pos, view));
        }

        private void loadRoundedImage(RequestBuilder load, ImageView imageView) {
            load.apply(new com.bumptech.glide.request.RequestOptions().transforms(new BitmapTransformation[]{new RoundedCornersTransformation(getApplicationContext(), 4)}))
                    .into(imageView);
        }

        private void onItemClick(int pos, View view) {
            listener.onItemClick(pos);
        }

        @Override
        public int getItemCount() {
            return schools != null ? schools.size() : 0;
        }

        public class SchoolHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            GlideImageView imageView;
            RelativeLayout moreLayout;

            public SchoolHolder(View view) {
                super(view);
                this.nameView = (TextView) view.findViewById(R.id.invest_value1);
                this.imageView = (GlideImageView) view.findViewById(R.id.image);
                this.moreLayout = (RelativeLayout) view.findViewById(R.id.show_more);
            }
        }
    }

    /**
     * Method reference for the school cards, with the same rounding, argument 5, as
     * loadInvestImage.
     */
    final void loadSchoolImage(RequestBuilder load, ImageView imageView) {
        load.apply(new com.bumptech.glide.request.RequestOptions().transforms(new BitmapTransformation[]{new RoundedCornersTransformation(getApplicationContext(), 5)}))
                .into(imageView);
    }

    /**
     * Adds a horizontal country strip and makes the layout's top line visible. A tap logs the
     * country name as the TCAgent label and opens FangActivity filtered by "country_id".
     */
    private void addCountriesRow(final List<GouData.CountriesBean> countries) {
        View recycledView = View.inflate(getApplicationContext(), R.layout.layout_recycleview_item, null);
        recycledView.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) recycledView.findViewById(R.id.recycler_view);
        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(InvestActivity.this, FangActivity.class);
                Bundle bundle = new Bundle();
                // The event label is the tapped country's name, so each country is logged under
                // its own label.
                TCAgent.onEvent(InvestActivity.this, "海外购房", countries.get(position).getName());
                bundle.putString("country_id", "" + countries.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        recyclerView.setAdapter(new CountryAdapter(countries, listener));
        linArea.addView(recycledView);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The navigation icon finishes the activity, and the title is set in code, not in the layout.
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(this::onBackClick);
        toolbar_title.setText("海外购房");
    }

    /**
     * ButterKnife.unbind runs the generated unbind, which sets the five bound fields to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Binds the fields right after super.onCreate. initContent binds again after setting its
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Horizontal adapter for countries. Icons load through plain loadImage with no transform, and
     * each cell shows the country name below.
     */
    public class CountryAdapter extends RecyclerView.Adapter {
        private OnItemClickListener listener;
        private List<GouData.CountriesBean> countries;

        public CountryAdapter(List<GouData.CountriesBean> countries, OnItemClickListener listener) {
            super();
            this.listener = listener;
            this.countries = countries;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_country_item, parent, false);
            return new CountryHolder(v);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            CountryHolder viewHolder = (CountryHolder) holder;
            // No rounding here, unlike the other four adapters.
            viewHolder.imageView.loadImage(countries.get(pos).getIcon());
            viewHolder.locationView.setText(countries.get(pos).getName());

            holder.itemView.setOnClickListener(view -> onItemClick(pos, view));
        }

        final void onItemClick(int pos, View view) {
            listener.onItemClick(pos);
        }

        @Override
        public int getItemCount() {
            return countries != null ? countries.size() : 0;
        }

        public class CountryHolder extends RecyclerView.ViewHolder {
            GlideImageView imageView;
            TextView locationView;

            public CountryHolder(View view) {
                super(view);
                this.imageView = (GlideImageView) view.findViewById(R.id.image);
                this.locationView = (TextView) view.findViewById(R.id.where);
            }
        }
    }

    /**
     * Horizontal adapter for the immigration country strip. It shows the name and icon and reports
     * the tapped position to addCountryRow's listener.
     */
    public class ImmigrantCountryAdapter extends RecyclerView.Adapter {
        private OnItemClickListener listener;
        private List<GouData.CountryBean> countries;

        public ImmigrantCountryAdapter(List<GouData.CountryBean> countries, OnItemClickListener listener) {
            super();
            this.listener = listener;
            this.countries = countries;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hw_imi, parent, false);
            return new ImmigrantCountryHolder(v);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            ImmigrantCountryHolder viewHolder = (ImmigrantCountryHolder) holder;
            viewHolder.nameView.setText(countries.get(pos).getName());
            // Same icon rule as SchoolAdapter: an empty icon takes the plain load, and a non-empty
            // one is rounded with argument 4.
            if(TextUtils.isEmpty(countries.get(pos).getIcon())){
                viewHolder.imageView.loadImage(countries.get(pos).getIcon());
            }else{
                viewHolder.imageView.loadTransformedImage(countries.get(pos).getIcon(), this::loadRoundedImage);
            }


            holder.itemView.setOnClickListener(view -> onItemClick(pos, view));
        }

        private void loadRoundedImage(RequestBuilder load, ImageView imageView) {
            load.apply(new com.bumptech.glide.request.RequestOptions().transforms(new BitmapTransformation[]{new RoundedCornersTransformation(getApplicationContext(), 4)}))
                    .into(imageView);
        }

        private void onItemClick(int pos, View view) {
            listener.onItemClick(pos);
        }

        @Override
        public int getItemCount() {
            return countries != null ? countries.size() : 0;
        }

        public class ImmigrantCountryHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            GlideImageView imageView;

            public ImmigrantCountryHolder(View view) {
                super(view);
                this.nameView = (TextView) view.findViewById(R.id.invest_value1);
                this.imageView = (GlideImageView) view.findViewById(R.id.image);
            }
        }
    }

}
