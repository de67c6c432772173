/*
 * Shows either a single-choice list of strings passed in the intent or, when the position extra is
 * "1", a decimal input field, and returns the choice to the caller with result code 1002. initView
 * wires the toolbar and the retry panel. initData chooses which panel to show and, for the list,
 * marks the preselected row in an index-to-boolean map that the adapter reads when it binds rows.
 * Tapping a row returns its string under a key chosen by the position extra. Leaving through the
 * toolbar returns the typed rate only if one was entered.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.fragment.home.InvestFragment;
import com.dortatia.dortatia.widget.recyclerView.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectionRatioActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.lin_area)
    LinearLayout lin_area;
    @Bind(R.id.re_lilv)
    RelativeLayout re_lilv;
    @Bind(R.id.edit_lilv)
    EditText edit_lilv;
    private ToolsAdapter adapter;

    /**
     * Maps each row index to whether that row is selected. initData fills one false entry per data
     * item and then sets one index to true.
     */
    private  HashMap<Integer,Boolean> map = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_type;
    }

    @Override
    protected void initView() {
        initToolbar();

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Asks for a white status bar with dark icons and content that fits inside the system
        // windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        // Prefixing an empty string turns a missing extra into the text "null", so only an
        // explicit "1" selects the rate panel.
        if ("1".equals("" + getIntent().getStringExtra("position"))) {
            // Accepts digits with a decimal point.
            edit_lilv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            re_lilv.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            re_lilv.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            // A missing data extra leaves this null and the size call throws, so callers must pass
            // it for every position other than "1".
            ArrayList<String> data = getIntent().getStringArrayListExtra("data");
            for (int i = 0; i < data.size(); i++) {
                map.put(i,false);
            }
            // Without a select extra the first row is preselected. Otherwise select must parse as
            // an int; for example "2" marks the third row.
            if (getIntent().getStringExtra("select")==null)
            map.put(0,true);
            else {
                map.put(Integer.parseInt(getIntent().getStringExtra("select")),true);
            }
            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_view.setLayoutManager(manager);
            recycler_view.addItemDecoration(new DividerGridItemDecoration(this));
            adapter = new ToolsAdapter(data);
            recycler_view.setAdapter(adapter);
        }

    }

    private void initToolbar() {
        toolbar_title.setText(getIntent().getStringExtra("type"));
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow sets a result only on the rate screen and only when the
                        // field holds text. In every other case the screen closes without setting
                        // a result here.
                        if ("1".equals("" + getIntent().getStringExtra("position"))){
                            if (!TextUtils.isEmpty(edit_lilv.getText().toString())){
                                // setResult does not start this intent; only its loan_rate extra
                                // reaches the caller.
                                Intent intent = new Intent(SelectionRatioActivity.this, InvestFragment.class);
                                intent.putExtra("loan_rate", edit_lilv.getText().toString());
                                setResult(1002, intent);
                                finish();
                            }else {
                                finish();
                            }
                        }else {
                            finish();
                        }
                    }
                }
        );
    }

    public class ToolsAdapter
            extends RecyclerView.Adapter {

        private List<String> houseDatas;

        public ToolsAdapter(List<String> houseDatas) {
            this.houseDatas = houseDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_select_type, viewGroup, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            HouseItem houseItem = (HouseItem) viewHolder;
            houseItem.textView.setText(houseDatas.get(i));
            // map.get(i) is unboxed, so a row index with no map entry throws NullPointerException.
            if (map.get(i)){
                houseItem.img.setVisibility(View.VISIBLE);
                houseItem.textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }else {
                houseItem.img.setVisibility(View.INVISIBLE);
                houseItem.textView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            viewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(SelectionRatioActivity.this, InvestFragment.class);
                // The result key follows the position extra: "0" gives loan_scale, "2" gives
                // loan_year and "3" gives loan_type. Any other value still returns 1002 but with
                // no extra, and a null position makes the string switch throw.
                switch (getIntent().getStringExtra("position")) {
                    case "0":
                        intent.putExtra("loan_scale", houseDatas.get(i));
                        break;
                    case "2":
                        intent.putExtra("loan_year", houseDatas.get(i));
                        break;
                    case "3":
                        intent.putExtra("loan_type", houseDatas.get(i));
                        break;
                }
                setResult(1002, intent);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return houseDatas != null ? houseDatas.size() : 0;
        }

        /**
         * Caches the row's text view and its check image, both looked up by id.
         */
        public class HouseItem extends RecyclerView.ViewHolder {

            TextView textView;
          ImageView img;

            public HouseItem(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.where);
                img = (ImageView) itemView.findViewById(R.id.img);
            }
        }
    }
}
