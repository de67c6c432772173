/*
 * Runs the search screen. initView wires the toolbar, text field, delete icons and retry panel,
 * and shows history tips read from a serialized file. initData fetches hot suggestions and fills
 * tip groups 1 to 3 with country, city and house names. Typing calls doDongtai, which requests
 * fuzzy matches and shows them through ToolsAdapter. Pressing the keyboard's search key moves the
 * term to the front of history and opens PropertyListActivity. onClick handles taps on any tip
 * group, keyed by the group number given to initViews, and looks up ids by position in the shared
 * lists filled earlier.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.dortatia.dortatia.activity.PropertyListActivity;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements OnItemClick so that each SearchTipsGroupView can report a tap back through onClick
 * with its position and the group number it was built with.
 */
public class SearchActivity extends BaseNewActivity implements OnItemClick {

    @Bind(R.id.search_edit)
    EditText seachEditText;
    @Bind(R.id.img_del)
    ImageView img_del;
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
    @Bind(R.id.lin3)
    LinearLayout lin3;
    @Bind(R.id.img_delall)
    ImageView img_delall;
    @Bind(R.id.re_empty)
    RelativeLayout re_empty;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * House entries from the hot-search response, kept so that a tap in group 3 can look up the
     * house id by position.
     */
    List<SearchHotData.CityBean> houseLists;
    /**
     * strLists1 to strLists3 hold country, city and house names in response order, so a tip
     * position indexes both these names and the matching entries in data.
     */
    private List<String> strLists1 = new ArrayList<>();
    private List<String> strLists2 = new ArrayList<>();
    private List<String> strLists3 = new ArrayList<>();
    private List<String> strLists4 = new ArrayList<>();
    /**
     * Search history, newest term first. It is read from the history file and written back after
     * each saved search.
     */
    private List<String> datalists = new ArrayList<>();
    /**
     * The whole hot-search payload. onClick reads country and city ids from it, so it is null
     * until a successful initData response.
     */
    private SearchHotData data;


    @Override
    protected void initView() {
        addListener();
        clearSearch();
        setCleanAll();
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        initHistory();
        watchSearch();
    }

    @Override
    protected void initData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        RetroAdapter.getService().showSearch("")
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<SearchHotData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<SearchHotData>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<SearchHotData> ret) {
                        return ret != null;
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
                    public void call(ModelBase<SearchHotData> modelBase) {

                        // 100 is the success code checked here. Any other code, or a missing
                        // payload, shows the error panel instead.
                        if (modelBase.getCode() == 100 && modelBase.getData() != null) {
                            data = modelBase.getData();
                                for (int i = 0; i < modelBase.getData().getCountry().size(); i++) {
                                    strLists1.add(modelBase.getData().getCountry().get(i).getName());
                                }
                                for (int i = 0; i < modelBase.getData().getCity().size(); i++) {
                                    strLists2.add(modelBase.getData().getCity().get(i).getName());
                                }
                                houseLists=modelBase.getData().getHouse();
                                for (int i = 0; i < modelBase.getData().getHouse().size(); i++) {
                                    strLists3.add(modelBase.getData().getHouse().get(i).getName());
                                }

                            // Groups 1 and 2 are left unpopulated when their lists are empty. An
                            // empty house list instead hides the whole lin3 section.
                            if (!strLists1.isEmpty()) {
                                search_tips1.initViews(strLists1, 1, SearchActivity.this);
                            }
                            if (!strLists2.isEmpty()) {
                                search_tips2.initViews(strLists2, 2, SearchActivity.this);
                            }
                            if (!strLists3.isEmpty()) {
                                search_tips3.initViews(strLists3, 3, SearchActivity.this);
                            } else {
                                lin3.setVisibility(View.GONE);
                            }
                            // After the tips are filled, the search field takes focus and the soft
                            // keyboard is toggled if the input method reports itself active.
                            seachEditText.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm.isActive()) {
                                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                            errorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }

                    }
                }, Throwable::printStackTrace);


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Replaces datalists with what the history file holds. Tips are built only when the read
     * yields a non-null, non-empty list.
     */
    private void initHistory() {
        datalists = (List<String>) SerializableUtil.readSerializableObject(getApplicationContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_HISTORY);
        if (datalists != null && !datalists.isEmpty()) {
            setTiphistory();
        }
    }

    /**
     * 添加历史搜索list
     */
    private void setTiphistory() {
        // Copies history into strLists4, so tip group 4 shows the terms in stored order, newest
        // first.
        for (String message : datalists
                ) {
            strLists4.add(message);
        }
        search_tips4.initViews(strLists4, 4, SearchActivity.this);
    }


    /**
     * 清空已搜索过的所有数据
     */
    private void setCleanAll() {
        // Asks for confirmation first. Confirming deletes the history file, empties the in-memory
        // list and removes every view from tip group 4. Cancelling does nothing.
        img_delall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog(SearchActivity.this).builder()
                        .setMsg(getResources().getString(R.string.del_all))
                        .setPositiveButton(getResources().getString(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SerializableUtil.deleteSerializableObject(getApplicationContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_HISTORY);
                                        if (datalists != null) {
                                            datalists.clear();
                                        }
                                        search_tips4.removeAllViews();
                                    }
                                })
                        .setNegativeButton(getResources().getString(R.string.cancle), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();

            }
        });
    }

    /**
     * 清空搜索框
     */
    private void clearSearch() {

        // Clearing the text also fires the text watcher, which hides the delete icon and the
        // result list. This handler hides the empty-result panel and then the keyboard.
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_empty.setVisibility(View.GONE);
                seachEditText.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 得到InputMethodManager的实例
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

    }


    public void watchSearch() {
        // Only the keyboard's search action starts a search and consumes the event. Other actions
        // return false, so their default handling still runs.
        seachEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) seachEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 执行搜索结果跳转
     */
    private void doSearch() {
        // Drops every earlier copy of the trimmed term from history so that it appears only once.
        // Example: history [a, b, a] with term a collects [a, a] and removes both, leaving [b].
        // After the insert below, the result is [a, b].
        if (datalists != null && !datalists.isEmpty()) {

            List<String> newlist = new ArrayList<>();

            for (String item : datalists
                    ) {
                if (item.equals(seachEditText.getText().toString().trim())) {
                    newlist.add(item);
                }
            }
            if (!newlist.isEmpty()) {
                datalists.removeAll(newlist);
            }

        } else {
            // With no stored history a fresh list is started, so the insert below has a list to go
            // into.
            datalists = new ArrayList<>();
        }
        // A blank term is not stored, but the event, navigation and finish below still run.
        if (!TextUtils.isEmpty(seachEditText.getText().toString().trim())) {
            // The new term is inserted first. For example, [b, a] plus c gives [c, b, a].
            datalists.add(0, seachEditText.getText().toString().trim());
            SerializableUtil.writeSerializableObject(getApplicationContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_HISTORY, datalists);
        }
        // Posts the EVENT_JUMP_TO_FINISH_HOUSELIST event before opening a new property list, then
        // closes this screen.
        EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_JUMP_TO_FINISH_HOUSELIST, ""));
        Intent intent = new Intent(SearchActivity.this, PropertyListActivity.class);
        // key carries the raw, untrimmed text, and uoolustr is added only when that raw text is
        // non-empty.
        intent.putExtra("key", seachEditText.getText().toString()+"");
        if (!TextUtils.isEmpty(seachEditText.getText().toString())) {
            intent.putExtra("uoolustr", seachEditText.getText().toString()+"");
        }
        startActivity(intent);
        finish();
    }

    /**
     * 添加事件
     */
    private void addListener() {
        // The navigation icon simply closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        seachEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every edit. Non-empty text shows the delete icon and the result list and
            // queries for that text. Empty text hides both and passes an empty key, so doDongtai
            // only hides the empty panel.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    img_del.setVisibility(View.VISIBLE);
                    doDongtai(s.toString());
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
     * 展示模糊搜索结果
     */
    private void doDongtai(String keys) {
        // Whitespace-only input sends no request. It only hides the empty panel.
        if (keys.trim().length() == 0) {
            re_empty.setVisibility(View.GONE);
            return;
        }
        // A new vertical layout manager and a white background are set on every call, before the
        // request goes out.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setBackgroundColor(Color.parseColor("#ffffff"));
        // Requests matches for the untrimmed keyword, with the fixed string "1" as the second
        // argument. onError is empty, so a failed request leaves whatever results were already
        // shown.
        RetroAdapter.getService().showSearchList(keys, "1")
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<SearchData>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<List<SearchData>>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<List<SearchData>> ret) {
                        return ret != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<SearchData>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ModelBase<List<SearchData>> modelBase) {
                        // Several requests can be pending while the user types. A response whose
                        // keyword no longer equals the current text is dropped, so only the latest
                        // query updates the list.
                        if (!keys.equals(seachEditText.getText().toString())) {
                            return;
                        }
                        List<SearchData> houseDatas = new ArrayList<SearchData>();
                        // A successful response with at least one item gets a new adapter over a
                        // copy of the items. Anything else installs an empty adapter, which clears
                        // old rows, and shows the empty panel.
                        if (modelBase != null && modelBase.getCode() == 100 && modelBase.getData().size() > 0) {
                            for (int i = 0; i < modelBase.getData().size(); i++) {
                                houseDatas.add(modelBase.getData().get(i));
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


    @Override
    public void onClick(int postion, int item) {

        Intent intent = new Intent(SearchActivity.this, PropertyListActivity.class);
        switch (item) {
            case 1:
                intent.putExtra("country_id",data.getCountry().get(postion).getId()+"");
                intent.putExtra("country_name", strLists1.get(postion));
                intent.putExtra("uoolustr", strLists1.get(postion));
                startActivity(intent);
                break;
            case 2:
                intent.putExtra("country_id",data.getCity().get(postion).getCountry_id()+"");
                intent.putExtra("city_id", data.getCity().get(postion).getId()+"");
                intent.putExtra("city_name",strLists2.get(postion));
                intent.putExtra("uoolustr", strLists2.get(postion));
                startActivity(intent);
                break;
            case 3:
                Intent intent1 = new Intent(SearchActivity.this, HouseDetailActivity.class);
                intent1.putExtra("house_id",houseLists.get(postion).getId()+"");
                startActivity(intent1);
                break;
            case 4:
                // Group 4 rereads the history file rather than using strLists4, so the position is
                // matched against the order of the stored list.
                datalists = (List<String>) SerializableUtil.readSerializableObject(getApplicationContext(), SerializableUtil.SERIALIZABLE_FILENAME_GET_HISTORY);
                intent.putExtra("key", datalists.get(postion));
                intent.putExtra("uoolustr", datalists.get(postion));
                startActivity(intent);
                break;
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Shows fuzzy-search results, one row per item, as a title with the typed text coloured blue.
     * Highlighting reads the live text of the search field each time a row is bound.
     */
    public class ToolsAdapter extends RecyclerView.Adapter {

        private List<SearchData> houseDatas;
        private String keyStr;

        public ToolsAdapter(List<SearchData> houseDatas, String str) {

            this.houseDatas = houseDatas;
            this.keyStr = str;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_result, parent, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            HouseItem holder2 = (HouseItem) holder;
            final SearchData houseData = houseDatas.get(position);
            // If the untrimmed typed text is at least as long as the title, the whole title is
            // coloured blue. Otherwise the first occurrence of the trimmed text is coloured.
            // Example: title "Park View" and text "View" give idx 5 and a span from 5 to 9.
            if (seachEditText.getText().toString().length()>=houseData.getTitle().length()){
                holder2.textView.setTextColor(Color.parseColor("#548cdf"));
                holder2.textView.setText(houseData.getTitle());
            }else {
                int idx = houseData.getTitle().indexOf(seachEditText.getText().toString().trim());
                if (idx>=0){
                    if (seachEditText.getText().toString().trim().length()+idx>houseData.getTitle().length()){

                        SpannableStringBuilder style=new SpannableStringBuilder(houseData.getTitle());
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#548cdf")),idx,idx+houseData.getTitle().length(),Spannable .SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder2.textView.setText(style);

                    }else {

                        SpannableStringBuilder style=new SpannableStringBuilder(houseData.getTitle());
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#548cdf")),idx,idx+seachEditText.getText().toString().trim().length(),Spannable .SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder2.textView.setText(style);
                    }
                }else {
                    // When the typed text does not occur in the title, the title keeps the default
                    // colour.
                    holder2.textView.setText(houseData.getTitle());
                }
            }


            // Taps are routed by result type. Types 1 and 3 post the finish-house-list event, save
            // country and city ids to preferences and open the property list. Type 1 also sets
            // detail_fav_state and passes the country name. Type 3 passes the title and dev_id.
            // Any other type opens house detail by id.
            holder.itemView.setOnClickListener(v -> {

                if (houseData.getType() == 1) {  //点击的是国家
                    EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_JUMP_TO_FINISH_HOUSELIST, ""));
                    ConfigPreference.getInstance().saveBooleanValue("detail_fav_state", true);
                    ConfigPreference.getInstance().saveStringValue("country_id", houseData.getCountry_id()+"");
                    ConfigPreference.getInstance().saveStringValue("city_id", houseData.getCity_id()+"");
                    Intent intent = new Intent(SearchActivity.this, PropertyListActivity.class);
                    intent.putExtra("country_id", houseData.getCountry_id()+"");
                    intent.putExtra("country_name", houseData.getName());
                    intent.putExtra("uoolustr", houseData.getName());
                    startActivity(intent);
                } else if (houseData.getType() == 3) {    //点击的是楼盘
                    EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_JUMP_TO_FINISH_HOUSELIST, ""));
                    Intent intent = new Intent(SearchActivity.this, PropertyListActivity.class);
                    intent.putExtra("uoolustr", houseData.getTitle());
                    ConfigPreference.getInstance().saveStringValue("country_id", houseData.getCountry_id()+"");
                    ConfigPreference.getInstance().saveStringValue("city_id", houseData.getCity_id()+"");
                    intent.putExtra("key", houseData.getTitle());
                    intent.putExtra("dev_id", houseData.getDev_id());
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(SearchActivity.this, HouseDetailActivity.class);
                    intent.putExtra("house_id",houseData.getId()+"");
                    startActivity(intent);

                }

            });
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows, so an adapter can be created before results arrive.
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {

            TextView textView;

            /**
             * Caches the title view from the result row layout so that binding does not look it up
             * again.
             */
            public HouseItem(View itemView) {
                super(itemView);

                textView = (TextView) itemView.findViewById(R.id.where);

            }
        }

    }

}
