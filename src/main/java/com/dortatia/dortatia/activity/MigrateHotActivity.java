/*
 * Search screen that shows tappable tag groups of country names, house names and past search
 * terms. It turns a typed query or a tapped tag into a launch of MigrateListActivity or
 * MigrateDetailActivity. `initView` wires the listeners and loads history from a serialized file.
 * `initData`, which also reruns when the error panel is tapped, fetches the country and house
 * lists off the main thread and fills the first two groups. The history list `datalists` is shared
 * state: `doSearch` moves the query to its front and persists it, the clear-all dialog deletes the
 * file, and history taps re-read the file by position.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SearchHotData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.SerializableUtil;
import com.dortatia.dortatia.view.AlertDialog;
import com.dortatia.dortatia.view.OnItemClick;
import com.dortatia.dortatia.view.SearchTipsGroupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 移民搜索热点
 */

public class MigrateHotActivity extends BaseNewActivity implements OnItemClick {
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

    @Bind(R.id.search_tips3)
    SearchTipsGroupView search_tips3;

    @Bind(R.id.search_tips4)
    SearchTipsGroupView search_tips4;

    @Bind(R.id.img_delall)
    ImageView img_delall;

    @Bind(R.id.lin3)
    LinearLayout lin3;


    /**
     * Kept so a country tap can look up the id at the same position as the name shown from
     * `strLists1`.
     */
    private SearchHotData data;
    private List<String> strLists1 = new ArrayList<>(); //国名
    private List<String> strLists3 = new ArrayList<>();  //房源


    private List<String> strLists4 = new ArrayList<>();  //历史记录

    /**
     * Mirrors the persisted history. After `initHistory` it may be null if the read yields null,
     * and `doSearch` covers that case by starting a new list.
     */
    private List<String> datalists = new ArrayList<>();
    /**
     * Same order as `strLists3`, so a tapped house position maps to this entry's id.
     */
    List<SearchHotData.CityBean> houseLists;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // White status bar with dark icons; `fitsSystemWindows` keeps the layout from drawing
        // under it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_migrate_hot;
    }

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

        // Only the history group is filled at this point, from disk. The country and house groups
        // wait for `initData`'s network result.
        initHistory();

        // Paints a light grey window background behind the layout.
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#f5f5f5"));

        watchSearch();
    }

    @Override
    protected void initData() {
        // The loading panel covers the request. Both the success and failure branches below hide
        // it again.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on an io thread, is dropped once the activity is destroyed, and skips
        // null responses. Results arrive on the main thread so the views can be updated.
        RetroAdapter.getService()
                .getMigrateHot()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<SearchHotData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(base -> {
                    // Code 100 with non-null data is the only success case. Any other code, or
                    // missing data, shows the error panel instead.
                    if (base.getCode() == 100 && base.getData() != null) {
                        data = base.getData();
                        // Names are copied into string lists because the tag groups take strings.
                        // Each group is built with a type code (1, 3, 4) that matches the cases
                        // switched on in `onClick`.
                        for(int k = 0;k < base.getData().getCountry().size();k++ ){
                            strLists1.add(base.getData().getCountry().get(k).getName());
                        }

                        houseLists = base.getData().getHouse();
                        for(int i = 0;i < base.getData().getHouse().size();i++ ){
                            strLists3.add(base.getData().getHouse().get(i).getName());

                        }


                        // An empty country list leaves its group untouched, while an empty house
                        // list hides the whole `lin3` section.
                        if(!strLists1.isEmpty()){
                            search_tips1.initViews(strLists1, 1, MigrateHotActivity.this);
                        }

                        if(!strLists3.isEmpty()){
                            // Inside this lambda `this` is the activity itself, the same listener
                            // passed as `MigrateHotActivity.this` above.
                            search_tips3.initViews(strLists3, 3, this);
                        }else {
                            lin3.setVisibility(View.GONE);
                        }

                        // After a successful load, the search box takes focus and the soft
                        // keyboard is toggled open if the input method is active.
                        seachEditText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm.isActive()){
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    }else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    private void initHistory(){
        // The unchecked cast expects the file to hold a `List<String>`, as written by `doSearch`.
        datalists = (List<String>) SerializableUtil.readSerializableObject(getApplicationContext(), SerializableUtil.SERIALIZABLE_FILENAME_MIGRATE_HISTORY);
        if(datalists != null && !datalists.isEmpty()){
            setTiphistory();
        }
    }

    /**
     * History is copied into `strLists4`, a separate list from `datalists`, and given to the
     * history group with type code 4.
     */
    private void setTiphistory(){
        for(String str : datalists){
            strLists4.add(str);
        }

        search_tips4.initViews(strLists4, 4, this);
    }

    private void setCleanAll(){
        img_delall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog(MigrateHotActivity.this).builder()
                        .setMsg("确定删除全部历史记录吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming deletes the history file, resets the in-memory list
                                // and empties the group's views. Cancelling does nothing.
                                SerializableUtil.deleteSerializableObject(getApplicationContext(), SerializableUtil.SERIALIZABLE_FILENAME_MIGRATE_HISTORY);
                                datalists = new ArrayList<>();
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
    private void setCancle(){
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MigrateHotActivity.this.finish();
            }
        });
    }

    private void clearSearch(){
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires `afterTextChanged` with an empty string, which hides
                // this button again.
                seachEditText.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    // Hiding the keyboard needs a focused view with a window token; when there is
                    // none, the call is skipped.
                    if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    public      void watchSearch(){
        seachEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed (returns true). Other actions
                // return false so default handling still applies.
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
     * Removes every stored entry equal to the trimmed query, inserts the query at index 0, and
     * persists the list, so history runs newest first without repeats. For example, history [b, a,
     * c] with query " a " becomes [a, b, c].
     */
    private void doSearch(){
        //doSearch操作时才加入历史记录列表中
        if(datalists != null && !datalists.isEmpty()){
            List<String> deleteList = new ArrayList<>();
            for(String string : datalists){
                if(string.equals(seachEditText.getText().toString().trim())){
                    deleteList.add(string);
                }
            }

            if(!deleteList.isEmpty()){
                datalists.removeAll(deleteList);
            }

        }else {
            // A null or empty history starts a fresh list so the insert below has a target.
            datalists = new ArrayList<>();
        }

        // A blank query is not recorded in history, but the list screen below still opens, with an
        // empty key.
        if(!TextUtils.isEmpty(seachEditText.getText().toString().trim())){
            // newest search goes first
            datalists.add(0, seachEditText.getText().toString().trim());
            SerializableUtil.writeSerializableObject(getApplicationContext(), SerializableUtil.SERIALIZABLE_FILENAME_MIGRATE_HISTORY, datalists);
        }

        // An EventBus event with the finish-house-list code is posted before the new list screen
        // is started.
        EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_JUMP_TO_FINISH_HOUSELIST, ""));

        Intent intent = new Intent(MigrateHotActivity.this, MigrateListActivity.class);

        Bundle bundle = new Bundle();
        // `key` carries the raw, untrimmed text, even when empty. `uoolustr` is added only when
        // that untrimmed text is non-empty, so a query of only spaces sets it even though history
        // skipped it.
        bundle.putString("key", ""+seachEditText.getText().toString());

        if(!TextUtils.isEmpty(seachEditText.getText().toString())){
            bundle.putString("uoolustr", ""+seachEditText.getText().toString());
        }

        intent.putExtras(bundle);
        startActivity(intent);
        // This screen closes after launching the list, so back navigation skips it.
        MigrateHotActivity.this.finish();
    }

    private void addListener(){
        seachEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The clear button shows only while there is text; `doDongtai` receives the
                // current text, or an empty string.
                if(editable.toString().length()>0){
                    img_del.setVisibility(View.VISIBLE);
                    doDongtai(editable.toString());
                }else{
                    img_del.setVisibility(View.GONE);
                    doDongtai("");
                }
            }
        });
    }

    @Override
    public void onClick(int position, int type) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(MigrateHotActivity.this, MigrateListActivity.class);

        switch (type) {
            case 1:
                //热门国家
                bundle.putString("city_id", ""+data.getCountry().get(position).getId());
                bundle.putString("uoolustr", strLists1.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case 3:
                //精选民房
                MigrateDetailActivity.openDetail(MigrateHotActivity.this,  houseLists.get(position).getId());
                break;

            case 4:
             //历史记录
                datalists = (List<String>) SerializableUtil.readSerializableObject(getApplicationContext(), SerializableUtil.SERIALIZABLE_FILENAME_MIGRATE_HISTORY);
                bundle.putString("key", datalists.get(position));
                bundle.putString("uoolustr", datalists.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private void doDongtai(String txt) {

    }

}
