/*
 * Lets the user search for a project and hands the chosen one back to the caller. On start it
 * loads a hot list into recycler_view_hot. loadingView shows while the call runs, errorView shows
 * on failure and can be tapped to retry, and the keyboard opens after a successful load. Each edit
 * of the search box starts a new search, cancelling the previous one through mObservable, and
 * fills recycler_view with ToolsAdapter rows. re_empty shows when nothing matches. Tapping a row
 * in either list returns its title and id with result code 201 and closes the screen.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SearchData;
import com.dortatia.dortatia.network.RetroAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectProjectActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_line)
    TextView tv_line;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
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
    @Bind(R.id.re_empty)
    RelativeLayout re_empty;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.recycler_view_hot)
    RecyclerView recycler_view_hot;
    /**
     * Holds only the latest search subscription. doDongtai cancels it before each new request so
     * an earlier response cannot replace newer results, and onDestroy cancels it as well.
     */
    Subscription mObservable;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses a white status bar with dark icons. fitsSystemWindows keeps the layout below the
        // status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        initToolbar();

        // addListener registers the text watcher and clearSearch registers the clear icon; both
        // only attach listeners, and initData starts the first network call afterwards.
        addListener();
        clearSearch();
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Tapping the error panel reruns the hot-list request, which hides the panel again and
        // shows loading.
        errorView.setOnClickListener(v-> getHotData());
    }

    /**
     * Makes the box focusable in touch mode and focused before asking the input method to show the
     * keyboard, because showSoftInput acts on the focused view.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    private void addListener() {
        seachEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) { }
            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even only spaces, shows the clear icon and the results list.
                // doDongtai itself skips whitespace-only text.
                if (s.toString().length() > 0) {
                    img_del.setVisibility(View.VISIBLE);

                    doDongtai(s.toString());
                    recycler_view.setVisibility(View.VISIBLE);
                } else {
                    img_del.setVisibility(View.GONE);

                    recycler_view.setVisibility(View.GONE);
                    // Calling doDongtai with an empty string still cancels an in-flight search and
                    // hides re_empty, so a late response cannot refill the hidden list.
                    doDongtai("");
                }
            }
        });
    }

    private void clearSearch() {
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_empty.setVisibility(View.GONE);
                // Setting the text to empty fires afterTextChanged, which hides the list and
                // cancels the search.
                seachEditText.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard only when an input method is active and a focused view with a
                // window token exists, so no null token reaches hideSoftInputFromWindow.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.icon_x);
        toolbar_title.setText("选择项目");
        tv_line.setVisibility(View.GONE);
        // The navigation icon closes the screen without a result, just like the cancel text.
        toolbar.setNavigationOnClickListener( v -> finish());
    }

    @Override
    protected void initData() {
        getHotData();
    }

    /**
     * Shows loading and hides the error panel before the request. The work runs on the IO
     * scheduler, results come back on the main thread, and the subscription ends when the activity
     * is destroyed.
     */
    private void getHotData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        RetroAdapter.getService().getHotSearch().subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(input->input!=null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<SearchData>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ModelBase<List<SearchData>> listBase) {
                        // Code 100 is the success code. It is checked here and in doDongtai; any
                        // other code is treated as a failure and shows the error panel.
                        if (listBase.getCode() == 100) {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recycler_view_hot.setLayoutManager(layoutManager);
                            // Builds a fresh vertical layout manager and adapter on each
                            // successful load, passing the current trimmed search text.
                            recycler_view_hot.setAdapter(new ToolsAdapter(listBase.getData(), seachEditText.getText().toString().trim()));
                            // The keyboard opens only after a successful load, not while loading
                            // or on error.
                            showSoftInputFromWindow(seachEditText);
                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });


    }

    private void doDongtai(String content) {
        // cancel the previous search request before starting a new one
        if (mObservable!=null)
        {
            mObservable.unsubscribe();
        }
        // Whitespace-only text, for example "  ", stops after the cancel step: no request is sent
        // and the empty hint is hidden.
        if (content.trim().length() == 0) {
            re_empty.setVisibility(View.GONE);
            return;
        }


        // A new vertical layout manager is set on every search, replacing the previous one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setBackgroundColor(Color.parseColor("#ffffff"));

        mObservable=RetroAdapter.getService().getSearchList(content).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(input->input!=null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<SearchData>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ModelBase<List<SearchData>> listBase) {
                        List<SearchData> list = new ArrayList<>();
                        // A non-100 code or an empty data list installs an adapter over an empty
                        // list, clearing old rows, and shows re_empty.
                        if (listBase == null || listBase.getCode() != 100 || listBase.getData().size() <= 0) {
                            list.clear();
                            recycler_view.setAdapter(new ToolsAdapter(list, seachEditText.getText().toString().trim()));
                            re_empty.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Copies the response items into a new list, which the adapter then holds.
                        for (int i = 0; i < listBase.getData().size(); i++) {
                            list.add(listBase.getData().get(i));
                        }
                        // A non-empty result hides the empty hint that an earlier empty search may
                        // have shown.
                        recycler_view.setAdapter(new ToolsAdapter(list, seachEditText.getText().toString().trim()));
                        re_empty.setVisibility(View.GONE);
                    }
                });



    }


    /**
     * Shows SearchData titles in both recycler views using the layout_search_result row. The list
     * it receives is stored as given, not copied.
     */
    public class ToolsAdapter extends RecyclerView.Adapter {
        private List<SearchData> houseDatas;
        private String keyStr;

        public ToolsAdapter(List<SearchData> tools, String key) {
            this.houseDatas = tools;
            this.keyStr = key;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_result, parent, false);
            return new HouseItem(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HouseItem holder_item = ((HouseItem) holder);
            SearchData data = houseDatas.get(position);
            // highlight the part of the title that matches the search text
            if (seachEditText.getText().toString().length() >= data.getTitle().length()) {
                holder_item.textView.setTextColor(Color.parseColor("#548cdf"));
                holder_item.textView.setText(data.getTitle());
            } else {
                // Restores the text color captured when the holder was created, because a recycled
                // holder may still carry the blue from an earlier bind.
                holder_item.textView.setTextColor(holder_item.defaultColors);
                // Searches the title for the trimmed box text. For the title "Alpha Project" and
                // the text "Proj", index is 6.
                int index = data.getTitle().indexOf(seachEditText.getText().toString().trim());
                if (index >= 0) {
                    if (seachEditText.getText().toString().trim().length() + index > data.getTitle().length()) {
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(data.getTitle());
                        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#548cdf")), index, index + data.getTitle().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder_item.textView.setText(stringBuilder);
                    } else {
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(data.getTitle());
                        // Colors only the matched part of the title. In the example above the span
                        // covers positions 6 to 10, which is "Proj".
                        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#548cdf")), index, index + seachEditText.getText().toString().trim().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder_item.textView.setText(stringBuilder);
                    }
                } else {
                    // When the text is not found, the title is shown plainly in the default color.
                    holder_item.textView.setText(data.getTitle());
                }
            }

            // Returns the title as "name" and the id as "id" with result code 201, then closes the
            // screen.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("name", data.getTitle());
                intent.putExtra("id",data.getId());
                setResult(201,intent);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return houseDatas != null ? houseDatas.size() : 0;
        }

        /**
         * Caches the title view and its original colors once per holder, so onBindViewHolder can
         * reset the color on reuse.
         */
        public class HouseItem extends RecyclerView.ViewHolder {
            TextView textView;
            ColorStateList defaultColors;

            public HouseItem(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.where);
                defaultColors = textView.getTextColors();
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the search subscription directly, in addition to the DESTROY binding set up in
        // doDongtai.
        if (mObservable!=null)
        {
            mObservable.unsubscribe();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_project;
    }


}
