/*
 * Drives the destination search screen, which shows four groups of tappable tips: countries,
 * cities and houses from a hot-search request, plus the user's saved search history. While the
 * user types, each change cancels the previous suggestion request and starts a new one, and
 * ToolsAdapter lists the results with the typed text highlighted. Submitting from the keyboard
 * saves the query to the history file and opens HouseListActivity. Tapping a tip or a result opens
 * HouseListActivity or HouseDetailActivity with ids taken from the stored response. The tip taps
 * index data and houseLists by position, so they rely on initData having filled those fields
 * first.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.HouseListActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SearchData;
import com.dortatia.dortatia.model.SearchHotData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.SerializableUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.AlertDialog;
import com.dortatia.dortatia.view.OnItemClick;
import com.dortatia.dortatia.view.SearchTipsGroupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements OnItemClick so that each SearchTipsGroupView, which receives this activity in
 * initViews, can route taps to onClick(position, tag).
 */
public class DestinationSearhActivity extends BaseNewActivity implements OnItemClick {

    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.search_edit)
    EditText seachEditText;
    @Bind(R.id.img_del)
    ImageView img_del;
    @Bind(R.id.txt_cancle)
    TextView txt_cancle;
    @Bind(R.id.search_tips1)
    SearchTipsGroupView search_tips1;
    @Bind(R.id.search_tips2)
    SearchTipsGroupView search_tips2;
    @Bind(R.id.search_tips3)
    SearchTipsGroupView search_tips3;
    @Bind(R.id.search_tips4)
    SearchTipsGroupView search_tips4;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.img_delall)
    ImageView img_delall;
    @Bind(R.id.lin3)
    LinearLayout lin3;
    @Bind(R.id.re_empty)
    RelativeLayout re_empty;
    /**
     * Holds the last successful hot-search response. onClick reads country and city ids from it by
     * tip position.
     */
    private SearchHotData data;
    /**
     * strLists1, strLists2 and strLists3 hold names in the same order as the country, city and
     * house lists in data. A tip's position therefore indexes both the name list and the matching
     * entry.
     */
    private List<String> strLists1 = new ArrayList<>();
    private List<String> strLists2 = new ArrayList<>();
    private List<String> strLists3 = new ArrayList<>();
    private List<String> strLists4 = new ArrayList<>();
    /**
     * Holds the house entries from the hot-search response; a tag 3 tip position indexes into this
     * list.
     */
    List<SearchHotData.CityBean> houseLists;
    /**
     * Holds the search history with the newest entry first, mirrored to the
     * SERIALIZABLE_FILENAME_GET_HISTORY file. It may become null after initHistory, so the code
     * checks for null before using it.
     */
    private List<String> datalists = new ArrayList<>();
    /**
     * Holds the in-flight suggestion request. doDongtai unsubscribes it before starting another,
     * so only the latest query's results reach the list.
     */
    private Subscription searchSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_destination_searh;
    }

    /**
     * Wires the delete, cancel, clear-all and keyboard-search listeners and loads saved history
     * into the fourth tip group. Tapping the network error panel retries initData.
     */
    @Override
    protected void initView() {
        addListener();
        clearSearch();
        setCancle();
        setCleanAll();
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        initHistory();
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#f5f5f5"));
        watchSearch();
    }

    /**
     * Requests hot-search data with an empty query and shows the loading panel until a result or
     * an error arrives.
     */
    @Override
    protected void initData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        RetroAdapter.getService().showSearch("")
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<SearchHotData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<SearchHotData>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<SearchHotData> data) {
                        return data != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(new Action1<ModelBase<SearchHotData>>() {
                    @Override
                    public void call(ModelBase<SearchHotData> base) {
                        // Fills the tips only when the code is 100 and data is present. Any other
                        // response shows the error panel instead.
                        if (base.getCode() == 100 && base.getData() != null) {
                            data = base.getData();
                            for (int i = 0; i < base.getData().getCountry().size(); i++) {
                                strLists1.add(base.getData().getCountry().get(i).getName());
                            }
                            for (int i = 0; i < base.getData().getCity().size(); i++) {
                                strLists2.add(base.getData().getCity().get(i).getName());
                            }
                            houseLists = base.getData().getHouse();
                            for (int i = 0; i < base.getData().getHouse().size(); i++) {
                                strLists3.add(base.getData().getHouse().get(i).getName());
                            }
                            // A group with no names is never initialised. An empty house list also
                            // hides lin3.
                            if (!strLists1.isEmpty())
                                search_tips1.initViews(strLists1, 1, DestinationSearhActivity.this);
                            if (!strLists2.isEmpty())
                                search_tips2.initViews(strLists2, 2, DestinationSearhActivity.this);
                            if (!strLists3.isEmpty())
                                search_tips3.initViews(strLists3, 3, DestinationSearhActivity.this);
                            else
                                lin3.setVisibility(View.GONE);

                            //显示输入法
                            seachEditText.requestFocus();
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            // Toggles the soft keyboard only while the input method manager is
                            // active.
                            if (inputMethodManager.isActive())
                                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);

                            errorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets a white status bar with dark icons and lets the layout fit the system windows.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * Reads the persisted history into datalists and builds the fourth tip group only when at
     * least one entry exists.
     */
    private void initHistory() {
        datalists = (List<String>) SerializableUtil.readSerializableObject(getApplicationContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_HISTORY);
        if (datalists != null && !datalists.isEmpty()) {
            setTiphistory();
        }
    }

    /**
     * Copies the history into strLists4 and gives it tag 4, which onClick maps to a history
     * search.
     */
    private void setTiphistory() {
        for (String str : datalists) {
            strLists4.add(str);
        }
        search_tips4.initViews(strLists4, 4, DestinationSearhActivity.this);

    }

    /**
     * Asks for confirmation before clearing history. Confirming deletes the history file, empties
     * datalists and removes the fourth group's views. Cancelling does nothing.
     */
    private void setCleanAll() {
        img_delall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog(DestinationSearhActivity.this).builder()
                        .setMsg("确定删除全部历史记录吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SerializableUtil.deleteSerializableObject(
                                        getApplicationContext(),
                                        SerializableUtil.SERIALIZABLE_FILENAME_GET_HISTORY);
                                if (datalists != null) datalists.clear();
                                search_tips4.removeAllViews();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();


            }
        });

    }

    private void setCancle() {
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Clearing the text fires afterTextChanged with an empty string, which hides the delete icon
     * and the result list and cancels any suggestion request. The keyboard is hidden only when a
     * focused view with a window token exists.
     */
    private void clearSearch() {
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                re_empty.setVisibility(View.GONE);
                seachEditText.setText("");
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    /**
     * Handles only IME_ACTION_SEARCH and returns true to consume it. Other editor actions return
     * false and get default handling.
     */
    public void watchSearch() {
        seachEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) seachEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(DestinationSearhActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Moves the query to the front of the history before navigating. For example, with history
     * ["Paris", "London"] and the text " London ", every entry equal to "London" is removed.
     * "London" is then inserted at index 0, giving ["London", "Paris"], and that list is written
     * to the file.
     */
    private void doSearch() {
        if (datalists != null && !datalists.isEmpty()) {
            List<String> data = new ArrayList<>();
            for (String str : datalists) {
                if (str.equals(seachEditText.getText().toString().trim())) {
                    data.add(str);
                }
            }
            if (!data.isEmpty()) {
                datalists.removeAll(data);
            }

        } else {
            datalists = new ArrayList<>();
        }

        // Blank queries are neither added nor persisted, but the code below still opens the house
        // list.
        if (!TextUtils.isEmpty(seachEditText.getText().toString().trim())) {
            datalists.add(0, seachEditText.getText().toString().trim());
            SerializableUtil.writeSerializableObject(getApplicationContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_HISTORY, datalists);
        }
        // Posts EVENT_JUMP_TO_FINISH_HOUSELIST before the new HouseListActivity starts.
        EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_JUMP_TO_FINISH_HOUSELIST, ""));
        Intent intent = new Intent(DestinationSearhActivity.this, HouseListActivity.class);
        Bundle bd = new Bundle();
        // key holds the untrimmed text and may be empty. uoolustr is added only when the untrimmed
        // text is non-empty.
        bd.putString("key", "" + seachEditText.getText().toString());
        if (!TextUtils.isEmpty(seachEditText.getText().toString())) bd.putString("uoolustr", "" + seachEditText.getText().toString());
        intent.putExtras(bd);
        startActivity(intent);

        // Closes the search screen, so back navigation from the list skips it.
        finish();
    }


    /**
     * Only afterTextChanged acts. Non-empty text shows the delete icon and the result list and
     * starts a lookup, while empty text hides both and calls doDongtai with "", which cancels the
     * pending request.
     */
    private void addListener() {
        seachEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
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
    }


    /**
     * Cancels the previous request first. Whitespace-only text, such as "  ", makes no request and
     * only hides the empty panel.
     */
    private void doDongtai(String where) {
        if (searchSubscription != null) searchSubscription.unsubscribe();
        if (where.trim().length() == 0) {

            re_empty.setVisibility(View.GONE);
        } else {
            // A new vertical LinearLayoutManager is set on each non-blank query.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_view.setLayoutManager(linearLayoutManager);

            recycler_view.setBackgroundColor(Color.parseColor("#ffffff"));
            // Queries suggestions for the raw text with a fixed second argument, "1", and binds
            // the stream to the activity's lifetime.
            searchSubscription = RetroAdapter.getService().showSearchList(where, "1")
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ModelBase<List<SearchData>>>bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(new Func1<ModelBase<List<SearchData>>, Boolean>() {
                        @Override
                        public Boolean call(ModelBase<List<SearchData>> data) {
                            return data != null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ModelBase<List<SearchData>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            recycler_view.setAdapter(new ToolsAdapter(new ArrayList<SearchData>(), seachEditText.getText().toString().trim()));
                            re_empty.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(ModelBase<List<SearchData>> base) {
                            List<SearchData> houseDatas = new ArrayList<SearchData>();
                            if (base != null && base.getCode() == 100 && base.getData().size() > 0) {
                                for (int i = 0; i < base.getData().size(); i++) {

                                    houseDatas.add(base.getData().get(i));
                                }

                                recycler_view.setAdapter(new ToolsAdapter(houseDatas, seachEditText.getText().toString().trim()));

                                re_empty.setVisibility(View.GONE);

                            } else {
                                houseDatas.clear();
                                recycler_view.setAdapter(new ToolsAdapter(houseDatas, seachEditText.getText().toString().trim()));

                                re_empty.setVisibility(View.VISIBLE);
                            }

                        }
                    });


        }
    }

    /**
     * Each tag matches the value passed to initViews for a group. Tag 1 sends country_id and the
     * country name to HouseListActivity. Tag 2 sends country_id, city_id and the city name. Tag 3
     * opens HouseDetailActivity with the house id. Tag 4 searches a history entry. Unlike
     * doSearch, none of these cases finishes the activity.
     */
    @Override
    public void onClick(int position, int tag) {
        Bundle bd = new Bundle();
        Intent intent = new Intent(DestinationSearhActivity.this, HouseListActivity.class);
        switch (tag) {
            case 1:
                bd.putString("country_id", "" + data.getCountry().get(position).getId());
                bd.putString("uoolustr", strLists1.get(position));
                intent.putExtras(bd);
                startActivity(intent);
                break;
            case 2:
                bd.putString("country_id", "" + data.getCity().get(position).getCountry_id());
                bd.putString("city_id", "" + data.getCity().get(position).getId());
                bd.putString("uoolustr", strLists2.get(position));
                intent.putExtras(bd);
                startActivity(intent);
                break;
            case 3:
                Intent intent1 = new Intent(DestinationSearhActivity.this, HouseDetailActivity.class);
                intent1.putExtra("house_id", "" + houseLists.get(position).getId());
                startActivity(intent1);
                break;
            case 4:
                // Re-reads the stored history and uses the tapped position to pick the entry sent
                // as both key and uoolustr.
                datalists = (List<String>) SerializableUtil.readSerializableObject(getApplicationContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_HISTORY);
                bd.putString("key", datalists.get(position));
                bd.putString("uoolustr", datalists.get(position));
                intent.putExtras(bd);
                startActivity(intent);
                break;
        }
    }

    /**
     * Adapts one response's SearchData list to rows. doDongtai builds a new instance for each
     * response.
     */
    public class ToolsAdapter extends RecyclerView.Adapter {

        private List<com.dortatia.dortatia.model.SearchData> houseDatas;
        private String keyStr;

        public ToolsAdapter(List<com.dortatia.dortatia.model.SearchData> houseDatas, String keyStr) {
            this.houseDatas = houseDatas;
            this.keyStr = keyStr;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_result, parent, false);
            return new HouseItem(view);
        }

        /**
         * Colours the whole title when the raw typed text is at least as long as the title.
         * Otherwise it finds the trimmed query in the title and colours that span. For example,
         * title "London Bridge" with query "Bridge" gives index 7 and colours characters 7 to 13.
         * A title that does not contain the query is shown plain.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HouseItem item = (HouseItem) holder;
            final com.dortatia.dortatia.model.SearchData data = houseDatas.get(position);
            if (seachEditText.getText().toString().length() >= data.getTitle().length()) {
                item.textView.setTextColor(Color.parseColor("#548cdf"));
                item.textView.setText(data.getTitle());

            } else {
                int index = data.getTitle().indexOf(seachEditText.getText().toString().trim());
                if (index >= 0) {
                    if (seachEditText.getText().toString().trim().length() + index > data.getTitle().length()) {
                        SpannableStringBuilder style = new SpannableStringBuilder(data.getTitle());
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#548cdf")), index, data.getTitle().length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        item.textView.setText(style);


                    } else {
                        SpannableStringBuilder style = new SpannableStringBuilder(data.getTitle());
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#548cdf")), index, seachEditText.getText().toString().trim().length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        item.textView.setText(style);
                    }
                } else {

                    item.textView.setText(data.getTitle());
                }

            }

            // Type 1 and type 3 results post the finish-house-list event and save country, city
            // and school ids in ConfigPreference before opening HouseListActivity. Type 1 also
            // sets detail_fav_state and passes country_id. Type 3 passes key and dev_id instead.
            // Any other type opens HouseDetailActivity with the result id.
            holder.itemView.setOnClickListener((v) -> {


                if (data.getType() == 1) {
                    EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_JUMP_TO_FINISH_HOUSELIST, ""));
                    ConfigPreference.getInstance().saveBooleanValue("detail_fav_state", true);
                    ConfigPreference.getInstance().saveStringValue("country_id", "" + data.getCountry_id());
                    ConfigPreference.getInstance().saveStringValue("city_id", "" + data.getCity_id());
                    ConfigPreference.getInstance().saveStringValue("school_id", "" + data.getSchool_id());

                    Bundle bd = new Bundle();
                    Intent intent = new Intent(DestinationSearhActivity.this, HouseListActivity.class);
                    bd.putString("country_id", "" + data.getCountry_id());
                    bd.putString("uoolustr", data.getTitle());
                    intent.putExtras(bd);
                    startActivity(intent);
                } else if (data.getType() == 3) {
                    EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_JUMP_TO_FINISH_HOUSELIST, ""));

                    Bundle bd = new Bundle();
                    Intent intent = new Intent(DestinationSearhActivity.this, HouseListActivity.class);
                    bd.putString("uoolustr", data.getTitle());
                    ConfigPreference.getInstance().saveStringValue("country_id", "" + data.getCountry_id());
                    ConfigPreference.getInstance().saveStringValue("city_id", "" + data.getCity_id());
                    ConfigPreference.getInstance().saveStringValue("school_id", "" + data.getSchool_id());
                    bd.putString("key", data.getTitle());
                    bd.putString("dev_id", data.getDev_id());
                    intent.putExtras(bd);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(DestinationSearhActivity.this, HouseDetailActivity.class);
                    intent.putExtra("house_id", "" + data.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows when the list is null instead of failing.
            return houseDatas != null ? houseDatas.size() : 0;
        }

        /**
         * Caches the title TextView found by R.id.where so onBindViewHolder does not look it up on
         * every bind.
         */
        public class HouseItem extends RecyclerView.ViewHolder {
            TextView textView;

            public HouseItem(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.where);

            }


        }
    }
}
