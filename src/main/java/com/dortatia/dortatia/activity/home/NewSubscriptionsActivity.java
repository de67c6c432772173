/*
 * Builds a subscription form. On start it shows a loading panel and fetches option lists from the
 * server; when the reply code is 100 it appends four choice grids and a submit button to lin_add,
 * in that order. Two multi-choice grids (countries, property types) add or remove item ids in
 * countryList and tagsList, and two single-choice grids (price, purpose) hold one id in priceStr
 * or purposeStr. Every item click ends in selClickable, which enables the button once any of those
 * four holds a value. Submitting joins the lists into comma-separated strings, posts them with the
 * two single ids, and closes the screen on a code 100 reply that carries data.
 */
package com.dortatia.dortatia.activity.home;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.PurposeData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewSubscriptionsActivity extends SlidingActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.scroll_view)
    CustomScrollView scroll_view;
    @Bind(R.id.lin_add)
    LinearLayout lin_add;

    /**
     * Adapters are kept as fields so click handlers can refresh their own grid: adapter11 serves
     * prices and adapter22 purposes (single choice), while adapter1 serves countries and adapter2
     * property types (multi choice). Each one is assigned when its section is rendered.
     */
    private ChoiceWyAdapter adapter11;
    private ChoiceAdapter adapter1;
    private ChoiceAdapter adapter2;
    private ChoiceWyAdapter adapter22;
    /**
     * Created in rendOther, the last rendering step. selClickable uses it, and it is reached only
     * from item clicks, which can happen only after the whole render callback, button included,
     * has run on the main thread.
     */
    private Button submit;

    /**
     * Each holds the id of the chosen price or purpose item as a string, or is empty when nothing
     * is chosen; ChoiceWyAdapter clicks write them and doSubmit sends them unchanged.
     */
    private String priceStr = "";
    private String purposeStr = "";

    /**
     * These hold the ids of the chosen countries and property types in click order; ChoiceAdapter
     * adds an id on select and removes it on deselect.
     */
    private List<String> countryList = new ArrayList<>();
    private List<String> tagsList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_dingyue);
        // Fields must be bound before initToolBar and initData touch toolbar, errorView,
        // loadingView and lin_add.
        ButterKnife.bind(this);
        initToolBar();
        initData();
        // Stores the isback flag as false each time this screen opens; only the toolbar navigation
        // sets it to true, so finishing after a successful submit leaves it false.
        ConfigPreference.getInstance().saveBooleanValue("isback" , false);
    }

    private void setSubmit() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled only by selClickable when at least one choice is set, so
                // doSubmit runs with at least one of the four values non-empty.
                doSubmit();
            }
        });
    }


    private void doSubmit() {

        // Joins each list with commas and no trailing separator: countryList ["3", "7"] becomes
        // "3,7", and an empty list gives an empty string.
        StringBuilder sbCountry=new StringBuilder();
        StringBuilder sbTags=new StringBuilder();
        if (!countryList.isEmpty()){
            for (int i = 0; i <countryList.size() ; i++) {
                if (i==countryList.size()-1){
                    sbCountry.append(countryList.get(i));
                }
                else {
                    sbCountry.append(countryList.get(i)+",");
                }
            }
        }
        if (!tagsList.isEmpty()){
            for (int i = 0; i <tagsList.size() ; i++) {
                if (i==tagsList.size()-1){
                    sbTags.append(tagsList.get(i));
                }
                else {
                    sbTags.append(tagsList.get(i)+",");
                }
            }
        }


        // The dialog is dismissed both in the error path and in the result path.
        ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog
                    (this, "提交订阅中...");
            dialog.show();

            // The request runs on the io scheduler, a null reply is dropped by the filter, and the
            // reply is handled on the main thread; bindUntilEvent ends the stream when the
            // activity is destroyed.
            RetroAdapter.getService()
                    .commitDing(sbCountry.toString(),priceStr,sbTags.toString(),purposeStr)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ModelBase>bindUntilEvent
                            (ActivityEvent.DESTROY))
                    .filter(d -> d != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // doOnError only reacts to the error; the error still passes on to the
                            // subscriber's printStackTrace handler.
                            dialog.dismiss();
                            ToastHelper.toast("订阅失败");
                        }
                    })
                    .subscribe(data -> {
                        dialog.dismiss();
                        // Only code 100 with a non-null data payload counts as success and closes
                        // the screen; any other reply shows the server's message as a toast and
                        // keeps the form open.
                        if (data.getCode() == 100 && data.getData() != null) {
                            ToastHelper.toast("订阅成功");
                            finish();
                        } else {
                            ToastHelper.toast(data.getMsg());
                        }
                    }, Throwable::printStackTrace);
    }

    private void initData() {
        // The screen starts in the loading state; both a failed request and a reply without code
        // 100 swap it for the error panel.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        RetroAdapter.getService().getPurpose().
                subscribeOn(Schedulers.io()).
                compose(this.<ModelBase>bindUntilEvent(ActivityEvent.DESTROY)).
                filter(d -> d != null).observeOn(AndroidSchedulers.mainThread()).
                doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }).
                subscribe(data -> {
                    // Sections are appended to lin_add in call order, which sets the on-screen
                    // order: countries, price, purpose, property type, then the submit button that
                    // rendOther creates for selClickable to use.
                    if (data.getCode() == 100 && data.getData() != null) {
                        rendCountry(((PurposeData) data.getData()).getCountry());
                        rendPrice(((PurposeData) data.getData()).getPrices());
                        rendPurpose(((PurposeData) data.getData()).getBuyer_purpose());
                        rendTenement(((PurposeData) data.getData()).getTenement());
                        rendOther();
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    private void rendOther() {
        View view = View.inflate(this, R.layout.layout_qd, null);
        submit = (Button) view.findViewById(R.id.submit);
        // The button starts disabled with the bg_unclick background, the same state selClickable
        // sets when nothing is chosen; the listener is attached now but fires only after
        // selClickable enables the button.
        submit.setClickable(false);
        submit.setEnabled(false);
        submit.setBackgroundResource(R.drawable.bg_unclick);
        setSubmit();
        lin_add.addView(view);
    }


    private void rendPurpose(List<PurposeData.DataBean> purposeList) {

        View view = View.inflate(this, R.layout.layout_find_box, null);
        TextView txt_type = (TextView) view.findViewById(R.id.txt_type);
        TextView indicate = (TextView) view.findViewById(R.id.indicate1);
        indicate.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id
                .recycler_view_type);
        txt_type.setText("置业目的(单选)");
        // Purpose options go in a four-column grid; ChoiceWyAdapter type 2 makes each choice write
        // purposeStr and refresh adapter22.
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setScrollEnabled(false);
        adapter22 = new ChoiceWyAdapter(purposeList, 2);
        recyclerView.setAdapter(adapter22);
        lin_add.addView(view);
    }


    private void rendPrice(List<PurposeData.DataBean> priceList) {

        View view = View.inflate(this, R.layout.layout_find_box, null);
        TextView txt_type = (TextView) view.findViewById(R.id.txt_type);
        TextView indicate = (TextView) view.findViewById(R.id.indicate1);
        indicate.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id
                .recycler_view_type);
        txt_type.setText("意向总价(单选)");
        // Prices use three columns; ChoiceWyAdapter type 1 makes each choice write priceStr and
        // refresh adapter11.
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setScrollEnabled(false);
        adapter11 = new ChoiceWyAdapter(priceList, 1);
        recyclerView.setAdapter(adapter11);
        lin_add.addView(view);
    }


    /**
     * Single-choice grid adapter: clicks leave at most one position mapped to true in selectMap,
     * and that item's id is mirrored into priceStr (type 1) or purposeStr (type 2). A position
     * with no map entry counts as unselected.
     */
    public class ChoiceWyAdapter extends RecyclerView.Adapter {

        private HashMap<Integer, Boolean> selectMap = new HashMap<>();
        private List<PurposeData.DataBean> houseDatas;
        private int type;

        public ChoiceWyAdapter(List<PurposeData.DataBean> houselist, int cnType) {
            this.type = cnType;
            this.houseDatas = houselist;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R
                            .layout.layout_best_checkbox2,
                    parent, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final HouseItem houseItem = (HouseItem) holder;
            houseItem.checkBox1.setText(houseDatas.get(position).getName());
            // Styling is read from selectMap on every bind, so notifyDataSetChanged redraws every
            // row: pressed background and #3370CB text for true, normal background and #666666
            // text for false or a missing entry.
            if (selectMap.get(position) == null || !selectMap.get(position)) {
                houseItem.checkBox1.setBackgroundResource(R.drawable
                        .choice_sel_normal);
                houseItem.checkBox1.setTextColor(Color.parseColor("#666666"));
            } else if (selectMap.get(position)) {
                //选中文字变色 背景变色
                if (selectMap.get(position)) {
                    houseItem.checkBox1.setBackgroundResource(R.drawable
                            .choice_sel_press);
                    houseItem.checkBox1.setTextColor(Color.parseColor
                            ("#3370CB"));
                }
            }
            houseItem.checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断该点击的button的真假
                    if (selectMap.get(position) == null ||
                            !selectMap.get(position)) {
                        // false变为true
                        for (int i = 0; i < houseDatas.size(); i++) {
                            // In a list of 4, selecting position 2 writes false at 0, 1 and 3 and
                            // true at 2, which clears any earlier choice.
                            if (i != position) {
                                selectMap.put(i, false);
                                houseItem.checkBox1.setTextColor(Color.parseColor("#666666"));
                            } else {
                                houseItem.checkBox1.setTextColor(Color.parseColor
                                        ("#3370CB"));
                                selectMap.put(position, true);
                            }
                        }
                    } else if (selectMap.get(position)) {
                        // true变为false
                        houseItem.checkBox1.setTextColor(Color.parseColor
                                ("#666666"));
                        // Clicking the selected item again clears it, so nothing is chosen in this
                        // grid.
                        selectMap.put(position, false);
                    }
                    // Both branches above put a value at position, so the lookup below is
                    // non-null. For example, choosing a price item with id 15 sets priceStr to
                    // "15", and clicking it again resets priceStr to empty; the full refresh then
                    // restyles every row, and selClickable re-checks the button.
                    if (type == 1) {
                            if (selectMap.get(position)) {
                                priceStr=houseDatas.get(position).getId() + "";
                            } else {
                                priceStr= "";
                            }
                            adapter11.notifyDataSetChanged();
                    } else if (type == 2) {
                            if (selectMap.get(position)) {
                                purposeStr=houseDatas.get(position).getId() + "";
                            } else {
                                purposeStr="";
                            }
                            adapter22.notifyDataSetChanged();
                    }
                    selClickable();
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid.
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            TextView checkBox1;

            public HouseItem(View itemView) {
                super(itemView);
                checkBox1 = (TextView) itemView.findViewById(R.id.checkBox1);
            }
        }
    }


    private void rendTenement(List<PurposeData.DataBean> houseList) {
        View view = View.inflate(this, R.layout.layout_find_box, null);
        TextView txt_type = (TextView) view.findViewById(R.id.txt_type);
        TextView indicate = (TextView) view.findViewById(R.id.indicate1);
        indicate.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id
                .recycler_view_type);
        txt_type.setText("物业类型(可多选)");
        // Property types go in four columns; ChoiceAdapter type 2 records ids in tagsList and
        // refreshes adapter2.
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setScrollEnabled(false);
        adapter2 = new ChoiceAdapter(houseList, 2);
        recyclerView.setAdapter(adapter2);
        lin_add.addView(view);
    }


    private void rendCountry(List<PurposeData.DataBean> houseDatas) {

        View view = View.inflate(this, R.layout.layout_find_box, null);
        TextView txt_type = (TextView) view.findViewById(R.id.txt_type);
        TextView indicate = (TextView) view.findViewById(R.id.indicate1);
        indicate.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id
                .recycler_view_type);
        txt_type.setText("意向国家(可多选)");
        // Countries go in four columns; ChoiceAdapter type 1 records ids in countryList and
        // refreshes adapter1.
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setScrollEnabled(false);
        adapter1 = new ChoiceAdapter(houseDatas, 1);
        recyclerView.setAdapter(adapter1);
        lin_add.addView(view);
    }

    private void initToolBar() {
        // Toolbar navigation stores isback as true before finishing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigPreference.getInstance().saveBooleanValue("isback" , true);
                finish();
            }
        });
        toolbar_title.setText("新增订阅");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields through the binder's unbind after the parent's teardown.
        ButterKnife.unbind(this);
    }

    /**
     * Multi-choice grid adapter: each position's flag in selectMap toggles on its own, and the
     * item's id is added to or removed from countryList (type 1) or tagsList (type 2) to match.
     */
    public class ChoiceAdapter extends RecyclerView.Adapter {

        private HashMap<Integer, Boolean> selectMap = new HashMap<>();
        private List<PurposeData.DataBean> houseDatas;
        private int type;

        public ChoiceAdapter(List<PurposeData.DataBean> houseDatas,  int type) {
            this.houseDatas = houseDatas;
            this.type = type;
            // Filling false for every position keeps selectMap.get non-null in the click handler;
            // the list must be non-null here because its size is read.
            for (int i = 0; i < houseDatas.size(); i++) {
                selectMap.put(i, false);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R
                            .layout.layout_best_checkbox2,
                    parent, false);
            return new HouseItem(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final HouseItem houseItem = (HouseItem) holder;
            houseItem.checkBox1.setText(houseDatas.get(position).getName());
            if (selectMap.get(position) == null || !selectMap.get(position)) {
                houseItem.checkBox1.setBackgroundResource(R.drawable
                        .choice_sel_normal);
                houseItem.checkBox1.setTextColor(Color.parseColor("#666666"));

            } else if (selectMap.get(position)) {
                //选中文字变色 背景变色
                if (selectMap.get(position)) {
                    houseItem.checkBox1.setBackgroundResource(R.drawable
                            .choice_sel_press);
                    houseItem.checkBox1.setTextColor(Color.parseColor
                            ("#3370CB"));

                }
            }
            houseItem.checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断该点击的button的真假
                    if (!selectMap.get(position)) {
                        // false变为true
                        if (type == 1) {
                            // Ids are stored as strings, so selecting ids 4 and then 9 gives
                            // countryList ["4", "9"].
                            selectMap.put(position, true);
                            countryList.add(houseDatas.get(position).getId() + "");
                            adapter1.notifyDataSetChanged();
                        } else if (type == 2) {
                            selectMap.put(position, true);
                            tagsList.add(houseDatas.get(position).getId() + "");
                            adapter2.notifyDataSetChanged();
                        }
                    } else {
                        // true变为false
                        if (type == 1) {
                            selectMap.put(position, false);
                            // remove works by value and drops the first equal id string, so
                            // deselecting id 4 leaves ["9"].
                            countryList.remove(houseDatas.get(position).getId() + "");
                            adapter1.notifyDataSetChanged();
                        } else if (type == 2) {
                            selectMap.put(position, false);
                            tagsList.remove(houseDatas.get(position).getId() + "");
                            adapter2.notifyDataSetChanged();
                        }
                    }
                    selClickable();
                }
            });

        }


        @Override
        public int getItemCount() {
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            TextView checkBox1;

            public HouseItem(View itemView) {
                super(itemView);

                checkBox1 = (TextView) itemView.findViewById(R.id.checkBox1);

            }
        }
    }


    /**
     * Enables submit when at least one of the four choices is set: any country, a price, any
     * property type or a purpose; for example, purposeStr "5" alone is enough. With all four
     * empty, the button returns to the disabled bg_unclick state it had when created.
     */
    private void selClickable() {
        StringBuilder sbCountry=new StringBuilder();
        StringBuilder sbTags=new StringBuilder();
        if (!countryList.isEmpty()){
            for (int i = 0; i <countryList.size() ; i++) {
                if (i==countryList.size()-1){
                    sbCountry.append(countryList.get(i));
                }
                else {
                    sbCountry.append(countryList.get(i)+",");
                }
            }
        }
        if (!tagsList.isEmpty()){
            for (int i = 0; i <tagsList.size() ; i++) {
                if (i==tagsList.size()-1){
                    sbTags.append(tagsList.get(i));
                }
                else {
                    sbTags.append(tagsList.get(i)+",");
                }
            }
        }

        if (countryList.size() > 0) {
            submit.setEnabled(true);
            submit.setClickable(true);
            submit.setBackgroundResource(R.drawable.bg_register_next);
        } else if (!TextUtils.isEmpty(priceStr)) {
            submit.setEnabled(true);
            submit.setClickable(true);
            submit.setBackgroundResource(R.drawable.bg_register_next);
        }else if (tagsList.size()>0) {
            submit.setEnabled(true);
            submit.setClickable(true);
            submit.setBackgroundResource(R.drawable.bg_register_next);
        } else if (!TextUtils.isEmpty(purposeStr)) {
            submit.setEnabled(true);
            submit.setClickable(true);
            submit.setBackgroundResource(R.drawable.bg_register_next);
        } else {
            submit.setEnabled(false);
            submit.setClickable(false);
            submit.setBackgroundResource(R.drawable.bg_unclick);
        }
    }
}
