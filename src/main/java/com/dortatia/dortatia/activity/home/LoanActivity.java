/*
 * Shows a loan landing screen built from one fetched loan index response. On success it clears the
 * lin_add container and appends sections into it in order: top banner, country grid with bank
 * carousel, then a collapsible materials list. A scroll listener fades the title fragment and the
 * status bar in over the first 202 dp. The loading and error panels are switched around each
 * request, and a tap on the error panel retries it. The screen closes itself when a bus event with
 * its open flag set arrives, and the nested adapters fill list rows from the fetched data.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.jude.rollviewpager.RollPagerView;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.adapter.LoanAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.fragment.home.FangTitleFragment;
import com.dortatia.dortatia.model.LoanData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.DortatiaUtils;
import com.dortatia.dortatia.view.ColorPointView;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoanActivity extends BaseNewActivity {

    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.scroll_view)
    CustomScrollView scroll_view;
    @Bind(R.id.lin_add)
    LinearLayout lin_add;
    /**
     * Looked up once in initTitle and then used by every scroll callback.
     */
    private FangTitleFragment mTitleFragment;
    /**
     * Support phone number from the last successful fetch. It stays null until then, and the
     * consultation tap does nothing while it is empty.
     */
    private String mphonestr;
    @Override
    protected void initView() {
        // A retry does not bring back the loading view or hide this panel; both change only when
        // the response or error arrives.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        initTitle();
        // Needed for the onEvent subscriber below; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // The page label is also the event id used by both click events in OnClick.
        TCAgent.onEvent(this, "贷款频道页");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Also wired by the generated binder with debouncing. The consultation tap always logs, but it
     * dials only after a fetch has stored a non-empty phone number.
     */
    @OnClick({R.id.re_consultation,R.id.re_loan})
    public void OnClick(View view){
        if(view.getId()==R.id.re_consultation){
            TCAgent.onEvent(this, "贷款频道页", "联系客服");
            if(!TextUtils.isEmpty(mphonestr)){
                DortatiaUtils.diallPhone(this, mphonestr);
            }
        }else if(view.getId()==R.id.re_loan){
            TCAgent.onEvent(this, "贷款频道页", "申请贷款");
            startActivity(new Intent(this,OfferActivity.class));
        }
    }

    private void initTitle() {
        // The fragment comes from this activity's layout by id.
        mTitleFragment = (FangTitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_good_detail_title);
        scroll_view.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Past 202 dp the title and status bar are fully opaque. Below that, alpha is y
                // divided by that height: if dip2px(202) returns 606, then y = 303 gives 0.5.
                if (y > DisplayUtil.dip2px(202)) {
                    mTitleFragment.setAlpha(1);
                    ImmersionBar.with(LoanActivity.this).statusBarColorTransform(R.color.white).statusBarAlpha(1.0f).init();
                } else {
                    mTitleFragment.setAlpha((float) y / DisplayUtil.dip2px(202));
                    ImmersionBar.with(LoanActivity.this).statusBarColorTransform(R.color.white).statusBarAlpha((float) y / DisplayUtil.dip2px(202)).init();
                }
            }
        });
        mTitleFragment.initTitleStr("全球贷款管家");
    }

    /**
     * The request runs on an IO thread and is handled on the main thread. bindUntilEvent ends the
     * stream at DESTROY, so callbacks stop after the views are unbound. A null response is
     * filtered out and changes nothing, which leaves the current panels as they are.
     */
    private void getData(){
        RetroAdapter
                .getService()
                .getLoanIndex()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<LoanData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(loanDataModelBase -> loanDataModelBase!=null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // doOnError runs before the printStackTrace handler passed to subscribe
                        // and swaps the spinner for the error panel.
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(loanDataModelBase -> {
                    // Only code 100 with non-null data counts as success; anything else shows the
                    // error panel. The container is emptied first so that a retry rebuilds the
                    // sections instead of stacking a second copy, and each render call appends in
                    // the order shown.
                    if(loanDataModelBase.getCode()==100&&loanDataModelBase.getData()!=null){
                        lin_add.removeAllViews();
                        mphonestr = loanDataModelBase.getData().getPhone();
                        rendtop(loanDataModelBase.getData());
                        rendYou(loanDataModelBase.getData());
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    }else{
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }

                }, Throwable::printStackTrace);
    }

    /**
     * Appends the country grid and bank carousel, then calls rendMaterial, so the materials list
     * lands below them in lin_add.
     */
    private void rendYou(LoanData data){
        View view = View.inflate(this,R.layout.layout_loan_you,null);
        lin_add.addView(view);
        GridLayout grid = (GridLayout) view.findViewById(R.id.grid_hot_city);
        int has =0;
        // Countries fill four columns row by row, with has counting the cells placed. For example,
        // the sixth country (has = 5) goes to row 1, column 1.
        for (Iterator<LoanData.CountryBean> iterator = data.getCountry().iterator();iterator.hasNext();) {
            final LoanData.CountryBean country = iterator.next();
            View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_grid_country, null);
            // Each listener captures its own country, so the tapped name opens that country's page
            // with its id as a string and the suffixed name.
            inflate.findViewById(R.id.hot_city_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(LoanActivity.this,CountryLoanActivity.class);
                    intent1.putExtra("id",""+country.getId());
                    intent1.putExtra("name",country.getName()+"贷款");
                    startActivity(intent1);
                }
            });
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            int row = has / 4;
            int column = has % 4;
            layoutParams.rowSpec = GridLayout.spec(row);
            layoutParams.columnSpec = GridLayout.spec(column);
            grid.addView(inflate, layoutParams);
            TextView hot_city_name = (TextView) (inflate.findViewById(R.id.hot_city_name));
            hot_city_name.setText(country.getName());
            GlideImageView imageView = (GlideImageView) inflate.findViewById(R.id.image_giv);
            // The icon is center-cropped first, then rounded at all corners with a 3 dp radius, in
            // the order given to MultiTransformation.
            Glide.with(this).load(country.getIcon()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(DisplayUtil.dip2px(3), 0, RoundedCornersTransformation.CornerType.ALL)))).into(imageView);
            has++;
        }
        RollPagerView banner = (RollPagerView) view.findViewById(R.id.banner);
        // One banner page per group of up to four banks, at most three pages
        List<String> bankLogoList = new ArrayList<>();
        // Only the size of this list carries meaning, since every entry is null. An empty bank
        // list still gives one entry, 6 banks give two, and 13 or more give three.
        if (data.getBank().size() <= 4) {
            bankLogoList.add(null);
        } else if (data.getBank().size() > 4 &&
                data.getBank().size() <= 8) {
            bankLogoList.add(null);
            bankLogoList.add(null);
        } else {
            bankLogoList.add(null);
            bankLogoList.add(null);
            bankLogoList.add(null);
        }
        LoanAdapter loanAdapter = new LoanAdapter(banner,data.getBank(),bankLogoList);
        banner.setAdapter(loanAdapter);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The carousel height is fixed in code at 174 dp, replacing the height from the layout.
        layoutParams.height = DisplayUtil.dip2px(174);
        banner.setLayoutParams(layoutParams);
        ColorPointView colorPointView = new ColorPointView(this, Color.parseColor("#548cdf"), Color.parseColor("#ABACB1"));
        banner.setHintView(colorPointView);
        banner.setAnimationDurtion(0);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        customLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customLinearLayoutManager.setScrollEnabled(false);
        rendMaterial(data, customLinearLayoutManager);
    }

    private void rendCoust(LoanData data,CustomLinearLayoutManager customLinearLayoutManager) {
        View view = View.inflate(this,R.layout.layout_loan_step,null);
        TextView txt_title = (TextView) view.findViewById(R.id.title);
        View line = view.findViewById(R.id.line_bottom);
        txt_title.setText("费用说明");
        lin_add.addView(view);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        recycler_view.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        txt_title.setOnClickListener(view1 -> {
            if (recycler_view.getVisibility() == View.VISIBLE) {
                recycler_view.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.date_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txt_title.setCompoundDrawables(null, null, drawable, null);
            } else if (recycler_view.getVisibility() == View.GONE) {
                recycler_view.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.date_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txt_title.setCompoundDrawables(null, null, drawable, null);
            }
        });
        recycler_view.setLayoutManager(customLinearLayoutManager);
        RefundAdapter adapter = new RefundAdapter(data.getCost(),2);
        recycler_view.setAdapter(adapter);
    }

    /**
     * The section starts collapsed, with the list and its divider hidden. Each title tap flips
     * both together and swaps the title's end arrow, and expanding also scrolls the page to the
     * bottom so the list opened below comes into view.
     */
    private void rendMaterial(LoanData data, LinearLayoutManager linearLayoutManager) {
        View view = View.inflate(this,R.layout.layout_loan_step,null);
        TextView txt_title = (TextView) view.findViewById(R.id.title);
        View line = view.findViewById(R.id.line_bottom);
        txt_title.setText("预审材料清单");
        lin_add.addView(view);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        recycler_view.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        txt_title.setOnClickListener(view1 -> {
            if (recycler_view.getVisibility() == View.VISIBLE) {
                recycler_view.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.date_up);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // first, or the arrow gets zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txt_title.setCompoundDrawables(null, null, drawable, null);
            } else if (recycler_view.getVisibility() == View.GONE) {
                recycler_view.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.date_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txt_title.setCompoundDrawables(null, null, drawable, null);
                // Posted through scrollTobottom, so the scroll runs on a later main-loop turn,
                // after this click handler has changed the visibility.
                scrollTobottom();
            }
        });
        recycler_view.setLayoutManager(linearLayoutManager);
        MaterialAdapter adapter = new MaterialAdapter(data.getMaterial());
        recycler_view.setAdapter(adapter);
    }

    private void rendRefund(LoanData data,CustomLinearLayoutManager customLinearLayoutManager) {
        View view = View.inflate(this,R.layout.layout_loan_step,null);
        TextView txt_title = (TextView) view.findViewById(R.id.title);
        View line = view.findViewById(R.id.line_bottom);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        recycler_view.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        txt_title.setOnClickListener(view1 -> {
            if (recycler_view.getVisibility() == View.VISIBLE) {
                scrollTobottom();
                recycler_view.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.date_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txt_title.setCompoundDrawables(null, null, drawable, null);
            } else if (recycler_view.getVisibility() == View.GONE) {
                scrollTobottom();
                recycler_view.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.date_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txt_title.setCompoundDrawables(null, null, drawable, null);

            }
        });
        txt_title.setText("退款说明");
        lin_add.addView(view);
        recycler_view.setLayoutManager(customLinearLayoutManager);
        RefundAdapter adapter = new RefundAdapter(data.getRefund(),1);
        recycler_view.setAdapter(adapter);

    }
    private void scrollTobottom(){
        // A fresh Handler built on the main thread queues the scroll behind the current work
        // instead of running it right away.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scroll_view.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
    private void scrollToup(){
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scroll_view.fullScroll(View.FOCUS_UP);
            }
        });
    }
    /**
     * Only the first banner entry is used, so get(0) needs at least one. The loan count gets the
     * person suffix, and the amount is turned into text by joining it with an empty string.
     */
    private void rendtop(LoanData data){
        View view = View.inflate(this,R.layout.layout_loan_top,null);
        GlideImageView top_img = (GlideImageView) view.findViewById(R.id.giv_img);
        top_img.loadImage(data.getBanner().get(0).getImg());
        TextView txt_value = (TextView) view.findViewById(R.id.txt_value);
        TextView txt_mid = (TextView) view.findViewById(R.id.txt_mid);
        TextView txt_num = (TextView) view.findViewById(R.id.txt_num);
        txt_mid.setText(data.getBanner().get(0).getDescription());
        txt_num.setText(data.getLoan_num()
                +"人");
        txt_value.setText(""+data.getLoan_money());
        lin_add.addView(view);
    }


    /**
     * Fills flow step rows. Positions 0 to 5 each set their own icon and STEP label, and a
     * position past 5 matches no case, so neither is set for it.
     */
    public class StepAdapter extends RecyclerView.Adapter {
        private List<LoanData.FlowBean> houseDatas;

        public StepAdapter(List<LoanData.FlowBean> houseDatas) {
            this.houseDatas = houseDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loan_stepitem, parent, false);
            return new HouseItem(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final HouseItem houseItem = (HouseItem) holder;
            houseItem.tv_content.setText(houseDatas.get(position).getDescription());
            houseItem.tv_title.setText(houseDatas.get(position).getTitle());
            // Line count is only known after layout, so the check is posted. When the text wraps
            // past two lines, the connector is resized to (lines − 1) × 10 dp tall and 2 dp wide;
            // for example, 4 lines give 30 dp.
            houseItem.tv_content.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = houseItem.tv_content.getLineCount();
                    if(lineCount>2){
                    ViewGroup.LayoutParams layoutParams = houseItem.view_line.getLayoutParams();
                    layoutParams.height = DisplayUtil.dip2px((lineCount-1) * 10);
                    layoutParams.width = DisplayUtil.dip2px(2);
                    houseItem.view_line.setLayoutParams(layoutParams);
                    }
                }
            });
            switch (position) {
                case 0:
                    houseItem.img_step.setImageResource(R.drawable.loan_step1);
                    houseItem.tv_step.setText("STEP 1");
                    break;
                case 1:
                    houseItem.img_step.setImageResource(R.drawable.loan_step2);
                    houseItem.tv_step.setText("STEP 2");
                    break;
                case 2:
                    houseItem.img_step.setImageResource(R.drawable.loan_step3);
                    houseItem.tv_step.setText("STEP 3");
                    break;
                case 3:
                    houseItem.img_step.setImageResource(R.drawable.loan_step4);
                    houseItem.tv_step.setText("STEP 4");
                    // The clickable span covers the first place the item's name appears in its
                    // description. With description "see terms" and name "terms", it runs from
                    // index 4 to 9. LinkMovementMethod is what lets the span receive taps.
                    SpannableStringBuilder builder = new SpannableStringBuilder(houseDatas.get(position).getDescription());
                    houseItem.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                    //设置部分文字点击事件
                    ClickableSpan clickableSpan = new TextClick(houseDatas.get(position).getUrl());
                    builder.setSpan(clickableSpan,houseDatas.get(position).getDescription().indexOf(houseDatas.get(position).getName()), houseDatas.get(position).getDescription().indexOf(houseDatas.get(position).getName())+houseDatas.get(position).getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    houseItem.tv_content.setText(builder);
                    break;
                case 4:
                    houseItem.img_step.setImageResource(R.drawable.loan_step5);
                    houseItem.tv_step.setText("STEP 5");
                    break;
                case 5:
                    // The sixth step hides its connector line.
                    houseItem.view_line.setVisibility(View.GONE);
                    houseItem.img_step.setImageResource(R.drawable.loan_step6);
                    houseItem.tv_step.setText("STEP 6");
                    break;
            }

        }

        @Override
        public int getItemCount() {
            // A null list shows as an empty list.
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            TextView tv_title, tv_content, tv_step;
            GlideImageView img_step;
            View view_line;

            public HouseItem(View itemView) {
                super(itemView);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_step = (TextView) itemView.findViewById(R.id.tv_step);
                view_line = itemView.findViewById(R.id.view_line);
                img_step = (GlideImageView) itemView.findViewById(R.id.img_step);
            }
        }
    }

    /**
     * One row layout serves two uses, chosen by type.
     */
    public class RefundAdapter extends RecyclerView.Adapter {
        private List<LoanData.RefundBean> houseDatas;
        private int type = 0;

        public RefundAdapter(List<LoanData.RefundBean> houseDatas,int type) {
            this.houseDatas = houseDatas;
            this.type = type;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loanmore_item, parent, false);
            return new HouseItem(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final HouseItem houseItem = (HouseItem) holder;
            // Only with type 1 is the last row special: it hides the dot and shows its title in
            // the tips text. Every other row, and every row for any other type, fills the title
            // and description views.
            if (position == houseDatas.size()-1&&type==1) {
                houseItem.tv_dot.setVisibility(View.GONE);
                houseItem.tv_refund_tips.setText(
                        houseDatas.get(position).getTitle());
            } else {

                houseItem.tv_content.setText(houseDatas.get(position).getDescription());
                houseItem.tv_title.setText(houseDatas.get(position).getTitle());
            }

        }

        @Override
        public int getItemCount() {
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            TextView tv_title, tv_content, tv_dot, tv_refund_tips;

            public HouseItem(View itemView) {
                super(itemView);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_dot = (TextView) itemView.findViewById(R.id.tv_dot);
                tv_refund_tips = (TextView) itemView.findViewById(R.id.tv_refund_tips);
            }
        }
    }

    /**
     * Each string becomes one row's title.
     */
    public class MaterialAdapter extends RecyclerView.Adapter {
        private List<String> houseDatas;

        public MaterialAdapter(List<String> houseDatas) {
            this.houseDatas = houseDatas;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loanmore_item, parent, false);
            return new HouseItem(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final HouseItem houseItem = (HouseItem) holder;

            // The description view in the shared row layout is never set here.
            houseItem.tv_title.setText(
                   houseDatas.get(position));

        }

        @Override
        public int getItemCount() {
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            TextView tv_title, tv_content;

            public HouseItem(View itemView) {
                super(itemView);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            }
        }
    }
    /**
     * A link span that opens its URL in the in-app web view when tapped.
     */
    private class TextClick extends ClickableSpan {

        private String url;

        public TextClick(String url) {
            this.url = url;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the app's link color and turns off the default underline.
            ds.setColor(LoanActivity.this.getResources().getColor(R.color.color_1682e1));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            CommonWebViewActivity.openCommonWebView(LoanActivity.this, url);
        }
    }

    /**
     * Clears the bound views and stops bus delivery. The Rx request is already ended by its
     * DESTROY binding.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, and only an event whose open flag is true closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DortatiaEventBus dortatiaEventBus){
        if(dortatiaEventBus.getOpen()){
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load;
    }

}
