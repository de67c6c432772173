/*
 * Binds the sections of a migration home feed in one RecyclerView. Each row gets its layout from
 * its MultiMigrate type, and the row's payload object is cast to the list type that section
 * expects. The banner, tool, featured, video, live and article sections each open a matching
 * activity on tap, passing an id or URL taken from the tapped entry. The featured section builds a
 * ViewPager of HotMigrateFragment pages with a MagicIndicator tab strip. The shared field select
 * records the current page, so its title is drawn bold and the pager is sized for that page's
 * module through pagerHeight.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.CourseAcivity;
import com.dortatia.dortatia.activity.LiveActivity;
import com.dortatia.dortatia.activity.LiveDetailActivity;
import com.dortatia.dortatia.activity.MigrateDetailActivity;
import com.dortatia.dortatia.activity.MigrateListActivity;
import com.dortatia.dortatia.activity.PlayerActivity;
import com.dortatia.dortatia.activity.ProjectActivity;
import com.dortatia.dortatia.activity.ProjectDetailActivity;
import com.dortatia.dortatia.fragment.HotMigrateFragment;
import com.dortatia.dortatia.model.MigrateIndexBean;
import com.dortatia.dortatia.model.ModuleBean;
import com.dortatia.dortatia.model.MultiMigrate;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.banner.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A row's view type must be one registered in the constructor. The list returned by getObj must
 * hold the element type its case casts to, otherwise reading an element throws ClassCastException.
 */
public class MigrateHomeAdapter extends BaseMultiItemQuickAdapter<MultiMigrate, BaseViewHolder> {

    /**
     * Index of the featured pager's current page. It is written when the featured row binds and on
     * every page change, and read by the tab title factories to pick the bold title. One field
     * serves the whole adapter, so only one featured section is tracked at a time.
     */
    private int select;

    /**
     * Maps each of the seven section types to its row layout; a type not registered here has no
     * layout to inflate.
     */
    public MigrateHomeAdapter(List<MultiMigrate> data) {
        super(data);
        addItemType(MultiMigrate.MIGRATE_GALARY, R.layout.item_migrate_banner);
        addItemType(MultiMigrate.MIGRATE_TOOL, R.layout.item_migrate_tools);
        addItemType(MultiMigrate.MIGRATE_FEATURED, R.layout.item_migrate_project);
        addItemType(MultiMigrate.MIGRATE_LVKA, R.layout.item_lvka);
        addItemType(MultiMigrate.MIGRATE_LVKA_LIST, R.layout.item_lvka_list);
        addItemType(MultiMigrate.MIGRATE_LIVE, R.layout.item_live);
        addItemType(MultiMigrate.MIGRATE_ARTICALE, R.layout.item_article);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiMigrate item) {
        // The payload is untyped, and each case below casts it to the list its section reads.
        final Object obj = item.getObj();
        switch (helper.getItemViewType()) {
            case MultiMigrate.MIGRATE_GALARY:
                List<MigrateIndexBean.BannersBean> mData = (List<MigrateIndexBean.BannersBean>) obj;
                LinearLayout lin_add = helper.getView(R.id.lin_add);
                // A single banner is shown as a static rounded image. Any other count, including
                // zero, goes to the carousel branch.
                if (mData.size() == 1) {
                    // The container is cleared first because the holder may be recycled; without
                    // this, each bind would stack another image or carousel into the same row.
                    lin_add.removeAllViews();
                    View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_home_img_show, null, false);
                    lin_add.addView(view2);
                    ImageView iv_img = view2.findViewById(R.id.iv_img);
                    // The corner radius is 3dp converted to pixels.
                    GlideUtils.loadRoundCornerImg(mContext, iv_img, mData.get(0).getImg(), DisplayUtil.dip2px(3));
                    iv_img.setOnClickListener((view) -> {
                        // house_id takes precedence over url. An entry with both opens the detail
                        // screen, one with only a url opens the web view, and one with neither
                        // does nothing on tap.
                        if (mData.get(0).getHouse_id() != null && !TextUtils.isEmpty(mData.get(0).getHouse_id())) {
                            MigrateDetailActivity.openDetail(mContext, mData.get(0).getHouse_id());
                        } else if (mData.get(0).getUrl() != null && !TextUtils.isEmpty(mData.get(0).getUrl())) {
                            //跳转链接
                            CommonWebViewActivity.openCommonWebView(mContext, mData.get(0).getUrl());
                        }
                    });
                } else {
                    lin_add.removeAllViews();
                    View view2 = LayoutInflater.from(mContext).inflate(R.layout.layout_lvka_banner, null, false);
                    lin_add.addView(view2);
                    // A fresh WebBannerAdapter is built on every bind over the same list the click
                    // handler reads, so the position given to onItemClick indexes mData directly.
                    final WebBannerAdapter adapter = new WebBannerAdapter(mContext, mData);
                    BannerLayout bannerLayout = view2.findViewById(R.id.recycler);
                    bannerLayout.setAdapter(adapter);
                    // 点击事件
                    adapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Same precedence as the single-image case, applied to the tapped
                            // position.
                            if (mData.get(position).getHouse_id() != null && !TextUtils.isEmpty(mData.get(position).getHouse_id())) {
                                MigrateDetailActivity.openDetail(mContext, mData.get(position).getHouse_id());
                            } else if (mData.get(position).getUrl() != null && !TextUtils.isEmpty(mData.get(position).getUrl())) {
                                CommonWebViewActivity.openCommonWebView(mContext, mData.get(position).getUrl());
                            }
                        }
                    });

                }
                break;
            case MultiMigrate.MIGRATE_TOOL:
                // Four fixed shortcuts; each tap starts its activity with a plain Intent carrying
                // no extras.
                LinearLayout lin_project = helper.getView(R.id.lin_project);
                LinearLayout lin_news = helper.getView(R.id.lin_news);
                LinearLayout lin_source = helper.getView(R.id.lin_source);
                LinearLayout lin_baike = helper.getView(R.id.lin_baike);

                lin_project.setOnClickListener((v) -> {
                    mContext.startActivity(new Intent(mContext, MigrateListActivity.class));
                });
                lin_news.setOnClickListener((v) -> {
                    mContext.startActivity(new Intent(mContext, CourseAcivity.class));
                });
                lin_source.setOnClickListener((v) -> {
                    mContext.startActivity(new Intent(mContext, LiveActivity.class));
                });
                lin_baike.setOnClickListener((v) -> {
                    mContext.startActivity(new Intent(mContext, ProjectActivity.class));
                });
                break;
            case MultiMigrate.MIGRATE_FEATURED:
                ((TextView) helper.getView(R.id.tv_comment_more)).setOnClickListener(view1 -> mContext.startActivity(new Intent(mContext, MigrateListActivity.class)));
                // Each ModuleBean becomes one tab, with its name as the title and its icon list
                // handed to a HotMigrateFragment page. This keeps titleDatas and the fragment list
                // index-aligned.
                final List<ModuleBean> lectureRoomBeanList = (List<ModuleBean>) obj;
                final MagicIndicator magic_indicator = helper.getView(R.id.magic_indicator);
                final ViewPager vp_comment = helper.getView(R.id.view_page);

                final ArrayList<String> titleDatas = new ArrayList<>();
                final ArrayList<Fragment> list = new ArrayList<>();
                for (int i = 0; i < lectureRoomBeanList.size(); i++) {
                    titleDatas.add(lectureRoomBeanList.get(i).getName());
                    list.add(HotMigrateFragment.newInstance(lectureRoomBeanList.get(i).getIcon()));
                }
                // mContext must be a FragmentActivity here, because the pager's fragments are
                // managed by its support FragmentManager; any other context throws
                // ClassCastException.
                vp_comment.setAdapter(new MyViewPageAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), titleDatas, list));
                // The bounds check guards an empty module list, where the current item is not a
                // valid index. With modules present, the pager is sized for its current page; for
                // example, page 0 whose module has one icon gets 160dp.
                select = vp_comment.getCurrentItem();
                if (select < lectureRoomBeanList.size()) {
                    ViewGroup.LayoutParams initParams = vp_comment.getLayoutParams();
                    initParams.height = pagerHeight(lectureRoomBeanList.get(select));
                    vp_comment.setLayoutParams(initParams);
                }
                magic_indicator.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                final CommonNavigator commonNavigator = new CommonNavigator(mContext);
                // Adjust mode spreads the tabs evenly across the strip width instead of letting
                // them scroll.
                commonNavigator.setAdjustMode(true);
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return titleDatas.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        // Titles shift between grey and dark as the pager scrolls, and tapping a
                        // title switches the pager to that index.
                        SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                        colorTransitionPagerTitleView.setText(titleDatas.get(index));
                        colorTransitionPagerTitleView.setTextSize(15.0f);
                        colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#9b9b9b"));
                        colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#4a4a4a"));
                        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vp_comment.setCurrentItem(index);
                            }
                        });
                        // Bold is applied only to the tab whose index equals select when the title
                        // view is built, so the strip must be rebuilt for the bold to move.
                        if (select == index) {
                            colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                        } else {
                            colorTransitionPagerTitleView.getPaint().setFakeBoldText(false);
                        }

                        return colorTransitionPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        // MODE_EXACTLY draws a fixed 24dp by 4dp green bar with 3dp rounded ends
                        // under the current tab, whatever the title's width.
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setLineHeight(UIUtil.dip2px(context, 4));
                        indicator.setLineWidth(UIUtil.dip2px(context, 24));
                        indicator.setRoundRadius(UIUtil.dip2px(context, 3));

                        indicator.setColors(Color.parseColor("#15ba68"));
                        return indicator;
                    }


                });
                magic_indicator.setNavigator(commonNavigator);

                magic_indicator.setNavigator(commonNavigator);
                // Binding forwards the pager's scroll and selection events to the indicator, so
                // the bar and title colours follow the swipe.
                ViewPagerHelper.bind(magic_indicator, vp_comment);
                // Only page selection is handled here; the two scroll callbacks are left empty.
                vp_comment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageSelected(final int arg0) {
                        // select is updated before the strip is rebuilt, so the new title factory
                        // bolds the newly chosen page.
                        select = arg0;
                        ViewGroup.LayoutParams layoutParams = vp_comment.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        // The height comes from the selected module; for example, moving to a page
                        // whose module has 3 icons gives 320dp.
                        layoutParams.height = pagerHeight(lectureRoomBeanList.get(arg0));
                        vp_comment.setCurrentItem(arg0);
                        // rebuild the titles so the selected one is drawn bold
                        final CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
                            @Override
                            public int getCount() {
                                return titleDatas.size();
                            }

                            @Override
                            public IPagerTitleView getTitleView(Context context, final int index) {
                                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                                colorTransitionPagerTitleView.setText(titleDatas.get(index));
                                colorTransitionPagerTitleView.setTextSize(15.0f);
                                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#9b9b9b"));
                                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#4a4a4a"));
                                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        vp_comment.setCurrentItem(index);
                                    }
                                });
                                if (select == index) {
                                    colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                                } else {
                                    colorTransitionPagerTitleView.getPaint().setFakeBoldText(false);
                                }

                                return colorTransitionPagerTitleView;
                            }

                            @Override
                            public IPagerIndicator getIndicator(Context context) {
                                LinePagerIndicator indicator = new LinePagerIndicator(context);
                                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                                indicator.setColors(Color.parseColor("#15ba68"));
                                return indicator;
                            }
                        };
                        // Setting a new adapter makes the navigator recreate every title and the
                        // indicator, which is what moves the bold styling. The new adapter repeats
                        // the original styling, so only the bold tab changes.
                        commonNavigator.setAdapter(commonNavigatorAdapter);
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });

                break;
            case MultiMigrate.MIGRATE_LVKA:
                // Only the first entry is displayed, so this list must hold at least one element.
                // Its view count is shown with a fixed text suffix appended.
                final List<MigrateIndexBean.VideoDesBean> bean = (List<MigrateIndexBean.VideoDesBean>) obj;
                ((TextView) helper.getView(R.id.tv_comment_more)).setOnClickListener(view1 -> mContext.startActivity(new Intent(mContext, CourseAcivity.class)));
                helper.setText(R.id.tv_name, bean.get(0).getName())
                        .setText(R.id.tv_des, bean.get(0).getDes())
                        .setText(R.id.tv_attention, bean.get(0).getLive_num() + "人已观看");
                break;
            case MultiMigrate.MIGRATE_LVKA_LIST:
                // Each bind creates a new vertical layout manager and LvkaListAdapter for the
                // nested list. Tapping a row opens the player with that row's id, read from the
                // same list the adapter shows.
                List<MigrateIndexBean.VideoBean> list1 = (List<MigrateIndexBean.VideoBean>) obj;
                RecyclerView rc2 = helper.getView(R.id.recycler_view_lvka);
                // 用于布局在recycleview中显示
                CustomLinearLayoutManager linearLayoutManagerr = new CustomLinearLayoutManager(mContext);
                linearLayoutManagerr.setOrientation(LinearLayoutManager.VERTICAL);
                rc2.setLayoutManager(linearLayoutManagerr);
                LvkaListAdapter adapter2 = new LvkaListAdapter(list1);
                rc2.setAdapter(adapter2);
                adapter2.setOnItemClickListener((adapter1, view, position) -> PlayerActivity.openDetail(mContext, list1.get(position).getId()));
                break;
            case MultiMigrate.MIGRATE_LIVE:
                // The live list follows the same pattern. Each bind creates a fresh nested
                // adapter, and a tapped row opens the live detail screen with that entry's id.
                List<MigrateIndexBean.LiveBean> list3 = (List<MigrateIndexBean.LiveBean>) obj;
                RecyclerView rc3 = helper.getView(R.id.recycler_view_live);
                ((TextView) helper.getView(R.id.tv_comment_more)).setOnClickListener(view1 -> mContext.startActivity(new Intent(mContext, LiveActivity.class)));
                // 用于布局在recycleview中显示
                CustomLinearLayoutManager linearLayoutManager1 = new CustomLinearLayoutManager(mContext);
                linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                rc3.setLayoutManager(linearLayoutManager1);
                LiveAdapter adapter3 = new LiveAdapter(list3);
                rc3.setAdapter(adapter3);
                adapter3.setOnItemClickListener((adapter1, view, position) -> LiveDetailActivity.openDetail(mContext, list3.get(position).getId()));
                break;
            case MultiMigrate.MIGRATE_ARTICALE:
                // The article list follows the same pattern. A tapped row opens the detail screen
                // with the article's id, and "more" opens the full list.
                List<MigrateIndexBean.ArticleBean> list4 = (List<MigrateIndexBean.ArticleBean>) obj;
                RecyclerView rc4 = helper.getView(R.id.recycler_view_article);
                ((TextView) helper.getView(R.id.tv_comment_more)).setOnClickListener(view1 -> mContext.startActivity(new Intent(mContext, ProjectActivity.class)));
                // 用于布局在recycleview中显示
                CustomLinearLayoutManager linearLayoutManager4 = new CustomLinearLayoutManager(mContext);
                linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
                rc4.setLayoutManager(linearLayoutManager4);
                ArticaleAdapter adapter4 = new ArticaleAdapter(list4);
                rc4.setAdapter(adapter4);
                adapter4.setOnItemClickListener((adapter1, view, position) -> ProjectDetailActivity.openDetail(mContext, list4.get(position).getId()));
                break;
        }

    }

    /**
     * The pager's height follows the module's icon count: fewer than 2 icons gives 160dp,
     * otherwise 320dp (for example, 3 icons gives 320dp). getIcon() must not be null here.
     */
    private int pagerHeight(ModuleBean module) {
        return DisplayUtil.dip2px(module.getIcon().size() < 2 ? 160 : 320);
    }

}
