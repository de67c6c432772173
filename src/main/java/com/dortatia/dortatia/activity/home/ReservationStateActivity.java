/*
 * Shows a screen where the user picks one price option and one property-use option from
 * server-supplied lists, optionally types a comment, and submits. initData fetches the option
 * lists while a loading panel is visible, then either shows an error panel or builds two option
 * grids and a comment form inside lin_add. Each grid's ChoiceWyAdapter keeps a per-position
 * selection map and writes the chosen item's id into priceStr or purposeStr. doSubmit refuses to
 * send until both are set, then posts them with the intent's "id" extra. The "bookurl" extra is
 * opened in a web view from the link text.
 */
package com.dortatia.dortatia.activity.home;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.BookData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReservationStateActivity extends BaseNewActivity {

    @Bind(R.id.activit_finish)
    TextView activit_finish;
    @Bind(R.id.txt_yuyue)
    TextView txt_yuyue;
    @Bind(R.id.lin_add)
    LinearLayout lin_add;
    //数据加载错误View
    @Bind(R.id.net_error_panel)
    View errorView;
    //加载Loading
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.csl_view)
    CustomScrollView csl_view;
    @Bind(R.id.re_top)
    RelativeLayout re_top;//上面title布局
    /**
     * Kept as fields so the click handler inside ChoiceWyAdapter can redraw the right grid by
     * type, using adapter11 for prices and adapter22 for purposes.
     */
    private ChoiceWyAdapter adapter11;
    private ChoiceWyAdapter adapter22;

    /**
     * Id of the selected price option as text, or empty when none is selected; empty blocks
     * submission in doSubmit.
     */
    private String priceStr="";
    /**
     * Id of the selected property-use option as text, or empty when none is selected; doSubmit
     * checks it after priceStr.
     */
    private String purposeStr="";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the bar library adjust the layout when the soft keyboard opens,
        // which matters for the comment box added by rendOther.
        ImmersionBar.with(this).transparentStatusBar()  //透明状态栏
                .keyboardEnable(true)
                .statusBarDarkFont(true)   //状态栏深色字体
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success_yy;
    }

    @Override
    protected void initView() {
        setFinish();
        setYuyue();

        // Tapping the error panel reruns the whole fetch.
        errorView.setOnClickListener(v -> initData());

        //监听滚动
        csl_view.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                DisplayUtil.dip2px(194+8);
            }
        });
    }

    @Override
    protected void initData() {
        //显示加载界面
        errorView.setVisibility(View.GONE);
        // The error panel is hidden before loading shows, so a retry from the error panel starts
        // from a clean loading state.
        loadingView.setVisibility(View.VISIBLE);

        // The request runs on the io scheduler, is cut off when the activity is destroyed, and
        // delivers on the main thread so both callbacks can touch views.
        RetroAdapter.getService()
                .getBookingComplement()
                .subscribeOn(Schedulers.io()).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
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
                    // Code 100 with non-null data counts as success. The price grid, purpose grid
                    // and comment form are appended to lin_add in that call order, which is the
                    // order they stack on screen; any other response shows the error panel.
                    if (base.getCode() == 100 && base.getData() != null) {
                        rendPrice(base.getData().getPrice());
                        rendPurpose(base.getData().getTenement());
                        rendOther();
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * The comment text is read when submit is tapped, so whatever is typed at that moment is sent.
     */
    private void rendOther(){
        View view = View.inflate(this, R.layout.layout_success_other, null);
        Button submit = view.findViewById(R.id.submit);
        EditText comments = view.findViewById(R.id.comments);
        lin_add.addView(view);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit(comments.getText().toString());
            }
        });
    }

    private void doSubmit(String mess) {
        // Both selections are required; each check shows its own prompt and returns before any
        // dialog or request is made.
        if(TextUtils.isEmpty(priceStr)){
            ToastHelper.toast(getResources().getString(R.string.appointment_price_purpose_select));
            return;
        }
        if(TextUtils.isEmpty(purposeStr)){
            ToastHelper.toast(getResources().getString(R.string.appointment_property_purpose_select));
            return;
        }
        // The progress dialog is shown before the request and dismissed on both the error path and
        // the result path.
        final ProgressDialog dialog = ProgressDialogUtil.getInstance()
                .progressDialog(this, getResources().getString(R.string.appointment_ing));
        dialog.show();

        // Sends the "id" intent extra with the two selected ids and the comment; the comment may
        // be empty because only the selections are checked.
        RetroAdapter.getService().
                getComplement(getIntent().getStringExtra("id"),
                priceStr, purposeStr, mess)
                .subscribeOn(Schedulers.io()).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        ToastHelper.toast(getResources().getString(R.string.failed_submit_appointment));
                    }
                })
                .subscribe(base -> {
                    dialog.dismiss();
                    // On success the screen closes; otherwise the server's message is shown and
                    // the selections stay in place so the user can submit again.
                    if (base.getCode() == 100 && base.getData() != null) {
                        ToastHelper.toast(getResources().getString(R.string.appointment_made));
                         finish();
                    } else {
                        ToastHelper.toast(base.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Builds a titled three-column grid of price options with its manager's scrolling turned off,
     * backed by adapter11 with type 1 so taps write priceStr.
     */
    private void rendPrice(List<BookData.DataBean> list){
        View findBox = View.inflate(this, R.layout.layout_find_box, null);
        TextView textName = findBox.findViewById(R.id.txt_type);
        RecyclerView recycler_view_type = findBox.findViewById(R.id.recycler_view_type);
        textName.setText(getResources().getString(R.string.appointment_price_purpose));

        ScrollGridLayoutManager linearLayoutManager1 = new ScrollGridLayoutManager(this, 3);
        recycler_view_type.setLayoutManager(linearLayoutManager1);
        linearLayoutManager1.setScrollEnabled(false);

        adapter11 = new ChoiceWyAdapter(list,1);
        recycler_view_type.setAdapter(adapter11);
        lin_add.addView(findBox);
    }

    /**
     * Same steps as rendPrice but with four columns, adapter22 and type 2, so taps here write
     * purposeStr.
     */
    private void rendPurpose(List<BookData.DataBean> list){
        View findBox = View.inflate(this, R.layout.layout_find_box, null);
        TextView textName = findBox.findViewById(R.id.txt_type);
        RecyclerView recycler_view_type = findBox.findViewById(R.id.recycler_view_type);
        textName.setText(getResources().getString(R.string.appointment_property_purpose));

        ScrollGridLayoutManager linearLayoutManager2 = new ScrollGridLayoutManager(this, 4);
        recycler_view_type.setLayoutManager(linearLayoutManager2);
        linearLayoutManager2.setScrollEnabled(false);

        adapter22 = new ChoiceWyAdapter(list,2);
        recycler_view_type.setAdapter(adapter22);
        lin_add.addView(findBox);
    }

    private void setYuyue() {
        txt_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the web page from the "bookurl" extra, using the application context
                // rather than the activity.
                CommonWebViewActivity.openCommonWebView(getApplicationContext(),
                        getIntent().getStringExtra("bookurl"));
            }
        });
    }

    private void setFinish() {
        activit_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Single-choice grid adapter: selectMap holds true for at most one position, and type decides
     * which activity field and which adapter a tap updates.
     */
    public class ChoiceWyAdapter extends RecyclerView.Adapter {
        private List<BookData.DataBean> houseDatas;
        /**
         * Maps position to its selected flag; a missing entry counts as unselected, so a new
         * adapter starts with nothing chosen.
         */
        private HashMap<Integer, Boolean> selectMap = new HashMap<>();
        private int type;//1 是价格 2 是物业用途

        /**
         * 构造函数，初始化房源集合
         *
         * @param houseDatas 房源集合
         * @param type 1 是价格 2 是物业用途
         */
        public ChoiceWyAdapter(List<BookData.DataBean> houseDatas, int type) {
            this.type= type;
            this.houseDatas = houseDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_best_checkbox2, parent, false);
            return new HouseItem(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final HouseItem houseItem = (HouseItem) holder;

            // Background and text color are set in both branches because a recycled holder may
            // still show the other state.
            houseItem.checkBox1.setText(houseDatas.get(position).getName());
            if (selectMap.get(position) != null && selectMap.get(position)) {
                //如果为选中状态那么就是深色图片
                if (selectMap.get(position)) {
                    houseItem.checkBox1.setBackgroundResource(R.drawable.choice_sel_press);
                    houseItem.checkBox1.setTextColor(Color.parseColor("#3370CB"));
                }
            } else {
                //如果为未选中状态那么就是浅色图片
                houseItem.checkBox1.setBackgroundResource(R.drawable.choice_sel_normal);
                houseItem.checkBox1.setTextColor(Color.parseColor("#666666"));
            }

            // The listener captures the bound position; every tap ends in notifyDataSetChanged,
            // which rebinds all items with fresh positions.
            houseItem.checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //下面这段代码是控制单选状态的
                    if (selectMap.get(position) != null && selectMap.get(position)) {
                        //如果为选中状态那么就是浅色
                        if (selectMap.get(position)) {
                            houseItem.checkBox1.setTextColor(Color.parseColor("#666666"));
                            selectMap.put(position, false);
                        }
                    } else {
                        //如果为未选中状态那么就是深色
                        for (int index = 0; index < houseDatas.size(); index++) {
                            if (index == position) {
                                houseItem.checkBox1.setTextColor(Color.parseColor("#3370CB"));
                                selectMap.put(position, true);
                            } else {
                                selectMap.put(index, false);
                                houseItem.checkBox1.setTextColor(Color.parseColor("#666666"));
                            }
                        }
                    }
                    // The activity field takes the item's id when this tap selected it, or is
                    // cleared when the tap deselected it. The grid is then fully redrawn so the
                    // backgrounds, which the click never sets, follow selectMap.
                    if(type==1){
                        //价格
                        if (selectMap.get(position)) {
                            // Appending an empty string turns the id into the text later sent by
                            // doSubmit.
                            priceStr = houseDatas.get(position).getId()+"";
                        }else{
                            priceStr = "";
                        }
                        adapter11.notifyDataSetChanged();
                    }else if(type==2){
                        if (selectMap.get(position)) {
                            purposeStr = houseDatas.get(position).getId()+"";
                        }else{
                            purposeStr = "";
                        }
                        adapter22.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list yields an empty grid rather than a failure.
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            TextView checkBox1;

            public HouseItem(View itemView) {
                super(itemView);
                // The found text view acts as the toggle; onBindViewHolder sets its label, colors
                // and click handling.
                checkBox1 = itemView.findViewById(R.id.checkBox1);
            }
        }
    }


}
