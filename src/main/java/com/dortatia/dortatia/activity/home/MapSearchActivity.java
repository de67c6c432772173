/*
 * Looks up map search results as the user types and returns the chosen one to the caller. Every
 * text change, and the keyboard's search key, sends the trimmed text to getMapSearch. A reply is
 * shown only if it still matches the current text, and it then replaces the list's adapter.
 * ToolsAdapter colors the part of each title that matches the typed text, and tapping a row sets
 * result code 200 with the item under searchdata and finishes.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.MapSearchData;
import com.dortatia.dortatia.network.RetroAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MapSearchActivity extends BaseNewActivity {
    /**
     * 200 differs from Activity.RESULT_OK (-1), so the caller has to compare the result code
     * against 200 to receive the picked item.
     */
    private static final int RESULTCODE = 200;
    @Bind(R.id.search_edit)
    EditText seachEditText;
    @Bind(R.id.img_del)
    ImageView img_del;
    @Bind(R.id.txt_cancle)
    TextView txt_cancle;
    @Bind(R.id.recycler_view_search)
    RecyclerView recycler_view_search;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons and text so they stay readable; fitsSystemWindows keeps
        // the layout from drawing under the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // Only wires listeners; nothing is searched until the text first changes or the search key
        // is pressed.
        initSearch();
        addListener();
        clearSearch();
        setEvents();
    }

    private void setEvents() {
        txt_cancle.setOnClickListener(view -> MapSearchActivity.this.finish());
    }

    private void clearSearch() {
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which hides this icon and sends a
                // search with an empty key.
                seachEditText.setText("");
                InputMethodManager imm = (InputMethodManager) MapSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method is active and a focused view
                // with a window token exists.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(MapSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

            }
        });
    }

    private void addListener() {
        seachEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Tests the raw, untrimmed text, so a box holding only spaces still shows the
                // clear icon even though the search key trims to empty.
                if (editable.toString().length() > 0) {
                    img_del.setVisibility(View.VISIBLE);
                } else {
                    img_del.setVisibility(View.GONE);
                }
                // Runs on every edit, so typing "park" sends four requests: for "p", "pa", "par"
                // and "park".
                doSearch(seachEditText.getText().toString().trim());
            }
        });
    }

    private void initSearch() {

        seachEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; returning false for other
                // actions leaves them to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) seachEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    doSearch(seachEditText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void doSearch(String key) {
        // Errors go only to printStackTrace, so a failed request leaves the previous list on
        // screen with no message.
        RetroAdapter.getService()
                .getMapSearch(key)
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(modelBase -> {
                    // Code 100 marks success. The key check drops stale replies: if the reply for
                    // "pa" arrives after the text has become "par", it is ignored and the list
                    // keeps what was last shown.
                    if (modelBase.getCode() == 100 && modelBase.getData() != null
                            && key.equals(seachEditText.getText().toString().trim())) {
                        // Each accepted reply builds a new layout manager and a new adapter,
                        // replacing the whole list rather than updating it.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler_view_search.setLayoutManager(layoutManager);
                        recycler_view_search.setBackgroundColor(Color.parseColor("#ffffff"));
                        recycler_view_search.setAdapter(new ToolsAdapter(modelBase.getData(), seachEditText.getText().toString().trim()));
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Shows one row per MapSearchData, inflated from layout_search_result, with the title placed
     * in the view whose id is where.
     */
    public class ToolsAdapter extends RecyclerView.Adapter {

        private List<MapSearchData> houseDatas;
        private String keyStr;


        public ToolsAdapter(List<MapSearchData> datas, String key) {
            this.houseDatas = datas;
            this.keyStr = key;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_result, viewGroup, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HouseItem houseItem = (HouseItem) holder;
            final MapSearchData data = houseDatas.get(position);
            // When the typed text is at least as long as the title, the whole title is colored
            // #548cdf without looking for a match.
            if (seachEditText.getText().toString().length()>=data.getTitle().length()){
                houseItem.textView.setTextColor(Color.parseColor("#548cdf"));
                houseItem.textView.setText(data.getTitle());
            }else {
                // Otherwise only the first occurrence of the trimmed text is colored. For the
                // title "Riverside Park" and the text "side", start is 5 and the span covers 5 to
                // 9.
                int start = data.getTitle().indexOf(seachEditText.getText().toString().trim());
                if (start >=0){
                    if (seachEditText.getText().toString().trim().length()+start > data.getTitle().length()){
                        SpannableStringBuilder builder = new SpannableStringBuilder(data.getTitle());
                        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#548cdf"));
                        builder.setSpan(red, start, data.getTitle().length()+start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        houseItem.textView.setText(builder);
                    }else {
                        SpannableStringBuilder builder = new SpannableStringBuilder(data.getTitle());
                        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#548cdf"));
                        builder.setSpan(red, start, seachEditText.getText().toString().trim().length()+start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        houseItem.textView.setText(builder);
                    }
                }else {
                    // indexOf returned -1, so the title is shown with no color.
                    houseItem.textView.setText(data.getTitle());
                }
            }
             // The listener is set again on every bind, so a recycled row returns the item it
             // currently shows.
             houseItem.itemView.setOnClickListener(v->{
                 Intent intent = new Intent();
                 // putExtra accepts this object only because MapSearchData is Serializable or
                 // Parcelable.
                 intent.putExtra("searchdata",data);
                 MapSearchActivity.this.setResult(RESULTCODE,intent);
                 MapSearchActivity.this.finish();
             });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return houseDatas != null ? houseDatas.size() : 0;
        }


        public class HouseItem extends RecyclerView.ViewHolder {
            TextView textView;

            public HouseItem(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.where);
            }

        }
    }
}
