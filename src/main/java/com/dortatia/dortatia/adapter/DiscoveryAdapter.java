/*
 * Binds the rows of a discovery feed, where each MultiDiscovery item carries a view type and a
 * payload object whose shape depends on that type. The constructor maps each type to a layout.
 * convert casts the payload and fills the row, either inline or through the private render and set
 * helpers, which build nested RecyclerViews with their own adapters and click handlers. The banner
 * and ad rows build page views for a ScrollerViewpager and rebuild a dot indicator on each page
 * change. Clicks open activities with ids from the payload, post EventMessage codes on the default
 * EventBus, or go through bannerClick, which routes by the banner's ad_url_type.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CityChannelActivity;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.HotDestinationActivity;
import com.dortatia.dortatia.activity.MapHouseActivity;
import com.dortatia.dortatia.activity.MigrateDetailActivity;
import com.dortatia.dortatia.activity.MigrateHomeActivity;
import com.dortatia.dortatia.activity.MoreActivity;
import com.dortatia.dortatia.activity.MyShootActivity;
import com.dortatia.dortatia.activity.OpenVideoActivity;
import com.dortatia.dortatia.activity.PropertyListActivity;
import com.dortatia.dortatia.activity.ShootMyDetailActivity;
import com.dortatia.dortatia.activity.TrusteeshipActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.LivebroadcastActivity;
import com.dortatia.dortatia.activity.home.MapPropertyActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.DiscoveryBean;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.MultiDiscovery;
import com.dortatia.dortatia.model.SeeItemBean;
import com.dortatia.dortatia.model.SeeMultipleItemData;
import com.dortatia.dortatia.model.UserData;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomGridLayoutManager;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.view.scrollpage.OnViewpagerChangeListener;
import com.dortatia.dortatia.view.scrollpage.ScrollerViewpager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:发现页面adapter
 */
public class DiscoveryAdapter extends BaseMultiItemQuickAdapter<MultiDiscovery, BaseViewHolder> {
    /**
     * Registers one layout per view type, and BaseMultiItemQuickAdapter inflates the matching
     * layout for each item. A type with no registration here has no layout in this adapter.
     */
    public DiscoveryAdapter(List< MultiDiscovery > data) {
        super(data);
        addItemType(MultiDiscovery.BANNER_ITEM, R.layout.item_home_banner);
        addItemType(MultiDiscovery.HOME_DESTINATION, R.layout.layout_discovery_notices);
        addItemType(MultiDiscovery.HOME_HOUSE, R.layout.layout_home_haofang);
        addItemType(MultiDiscovery.HOME_AD, R.layout.item_ad_new);
        addItemType(MultiDiscovery.HOME_LUPAI, R.layout.item_home_lupai);
        addItemType(MultiDiscovery.HOME_BRANDS, R.layout.item_home_brands);
        addItemType(MultiDiscovery.HOME_SERVICE, R.layout.item_home_service);
        addItemType(MultiDiscovery.HOME_BOTTOM, R.layout.item_home_bottom);
        addItemType(MultiDiscovery.HOME_FEATURED, R.layout.item_home_featured);
    }

    /**
     * Runs for each bound row. It reads the payload and the row's view type, then casts the
     * payload to the list or bean that type expects, so a payload of another shape fails with
     * ClassCastException at the cast. Rows can be bound again, so the branches create new adapters
     * and set new listeners on every bind.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiDiscovery item) {
        Object object = item.getObj();
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case MultiDiscovery.BANNER_ITEM:

                // Copies the payload so that padding the list below does not change the item's own
                // list.
                List< DiscoveryBean.BannerBean > bannerList = new ArrayList<>((List< DiscoveryBean.BannerBean >) object);
                RecyclerView recycler_view_dot = helper.getView(R.id.recycler_view_dot);
                // Hides the dot indicator when there is only one banner, because there is nothing
                // to page between.
                if (bannerList.size() == 1) {
                    recycler_view_dot.setVisibility(View.GONE);
                } else {
                    recycler_view_dot.setVisibility(View.VISIBLE);
                }

                // Builds one placeholder bean per real banner, before the padding, so the dot
                // count matches the real banners. For example, two banners give two dots even
                // though four pages are made.
                List< UserData.OrderFlowBean > dot = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    dot.add(new UserData.OrderFlowBean());
                }
                // Pads short lists for the pager. One banner becomes three copies, and two banners
                // [a, b] become [a, b, a, b]. ArrayList.addAll copies its argument to an array
                // first, so adding the list to itself doubles it exactly once.
                if (bannerList.size() == 1) {
                    bannerList.add(bannerList.get(0));
                    bannerList.add(bannerList.get(0));
                } else if (bannerList.size() == 2) {
                    bannerList.addAll(bannerList);
                }
                ScrollerViewpager view_page = helper.getView(R.id.view_page);
                // Clears pages left from an earlier bind before init installs the new ones.
                view_page.removeAllViews();
                CustomLinearLayoutManager manager1 = new CustomLinearLayoutManager(mContext);
                // Turns off scrolling on the dot row, so it only reflects the pager position
                // through the adapters set on it.
                manager1.setScrollEnabled(false);
                manager1.setOrientation(CustomLinearLayoutManager.HORIZONTAL);
                recycler_view_dot.setLayoutManager(manager1);
                // Starts with the first dot selected. The change listener below swaps in a new
                // HomeDotAdapter built with the current position.
                HomeDotAdapter dotAdapter = new HomeDotAdapter(dot, 0);
                recycler_view_dot.setAdapter(dotAdapter);


                ArrayList< View > views = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    // Inflates a fresh banner layout with no parent for each page, and the views
                    // are handed to the pager through init.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_ban, null, false);
                    TextView textView = view.findViewById(R.id.tv_title);
                    TextView tv_title_sub = view.findViewById(R.id.tv_title_sub);
                    TextView tv_more = view.findViewById(R.id.tv_more);
                    TextView tv_location = view.findViewById(R.id.tv_location);

                    // Reads slogan entries by position: index 0 is the title and index 1 the
                    // subtitle, and both are set only when at least two entries exist. The text
                    // size is the entry's px value halved and applied as sp, so a px of 36 gives
                    // 18sp.
                    if (bannerList.get(i).getAd_slogan().size() > 1) {
                        textView.setText(bannerList.get(i).getAd_slogan().get(0).getText());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bannerList.get(i).getAd_slogan().get(0).getPx() / 2);
                        tv_title_sub.setText(bannerList.get(i).getAd_slogan().get(1).getText());
                        tv_title_sub.setTextSize(TypedValue.COMPLEX_UNIT_SP, bannerList.get(i).getAd_slogan().get(1).getPx() / 2);
                    }
                    // Fills the more label from index 2 only when that text has non-whitespace
                    // content. Whitespace-only text makes the label INVISIBLE, so it keeps its
                    // space. Empty or null text leaves the label as the layout defines it.
                    if (bannerList.get(i).getAd_slogan().size() > 2) {
                        if (!TextUtils.isEmpty(bannerList.get(i).getAd_slogan().get(2).getText())) {
                            if (bannerList.get(i).getAd_slogan().get(2).getText() != null && !TextUtils.isEmpty(bannerList.get(i).getAd_slogan().get(2).getText().trim())) {
                                tv_more.setVisibility(View.VISIBLE);
                                tv_more.setBackgroundResource(R.drawable.bg_stroker_white3);
                                tv_more.setText(bannerList.get(i).getAd_slogan().get(2).getText());
                            } else {
                                tv_more.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // Uses index 3 as the location line. Empty text removes the label with GONE,
                    // and with fewer than four entries the label keeps its layout default.
                    if (bannerList.get(i).getAd_slogan().size() > 3) {
                        if (TextUtils.isEmpty(bannerList.get(i).getAd_slogan().get(3).getText())) {
                            tv_location.setVisibility(View.GONE);
                        } else {
                            tv_location.setVisibility(View.VISIBLE);
                            tv_location.setText(bannerList.get(i).getAd_slogan().get(3).getText());
                        }
                    }

                    views.add(view);
                    ImageView img = view.findViewById(R.id.iv_img);
                    GlideUtils.loadImg(mContext, img, bannerList.get(i).getImg());
                    // Copies the loop index into an effectively final local so the lambda can
                    // capture it, and each image click routes its own banner through bannerClick.
                    // Padded pages hold the same banner objects, so a repeated page routes to the
                    // same banner as its original.
                    int finalI = i;
                    img.setOnClickListener(v -> {
                        bannerClick(mContext, bannerList.get(finalI));
                    });
                }
                // Interrupts the pager's thread from an earlier bind, if there is one, before a
                // new set of pages is installed.
                if (view_page.thread != null) {
                    view_page.thread.interrupt();
                }
                view_page.init(views, 3, new OnViewpagerChangeListener() {
                    @Override
                    public void onChange(int position) {
                        HomeDotAdapter dotAdapter = new HomeDotAdapter(dot, position);
                        recycler_view_dot.setAdapter(dotAdapter);
                    }
                });

                TextView tv_house = (TextView) helper.getView(R.id.tv_house);
                TextView tv_map = (TextView) helper.getView(R.id.tv_map);
                TextView tv_hosting = (TextView) helper.getView(R.id.tv_hosting);
                TextView tv_data = (TextView) helper.getView(R.id.tv_data);
                TextView tv_immigration = (TextView) helper.getView(R.id.tv_immigration);
                TextView tv_data_data = helper.getView(R.id.tv_data_data);
                // Reads the "local" preference to decide the shortcuts. Only the value "cn" keeps
                // the immigration entry and gives it a click handler; any other value, including
                // the empty default, hides it.
                String value = (String) SharedPreferencesUtil.getData("local", "");
                if (value.equals("cn")) {
                    tv_immigration.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, MigrateHomeActivity.class);
                        mContext.startActivity(intent);
                    });
                } else {
                    tv_immigration.setVisibility(View.GONE);
                }

                // Reads the preference again at click time rather than using the value from the
                // bind, so a change made after the row was bound still affects the result. "cn"
                // opens MapPropertyActivity; anything else opens MapHouseActivity.
                tv_data.setOnClickListener(v -> {
                    String value1 = (String) SharedPreferencesUtil.getData("local", "");
                    if (value1.equals("cn")) {
                        Intent intent = new Intent(mContext, MapPropertyActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, MapHouseActivity.class);
                        mContext.startActivity(intent);
                    }
                });

                //房源托管
                tv_hosting.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, TrusteeshipActivity.class);
                    mContext.startActivity(intent);
                });
                //查询房源
                tv_house.setOnClickListener(v -> EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_JUMP_TO_HOUSEPROPERTY_CODE, "")));
                //服务保障
                tv_map.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, MoreActivity.class);
                    mContext.startActivity(intent);
                });

                break;
            case MultiDiscovery.HOME_DESTINATION:
                //热门目的地
                List< DiscoveryBean.HotDestinationBean > computex = (List< DiscoveryBean.HotDestinationBean >) object;
                // Shows the destinations in a horizontal list that the user can scroll, unlike
                // most nested lists in this adapter.
                RecyclerView recycler_view_destination = helper.getView(R.id.recycler_view_destination);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycler_view_destination.setLayoutManager(manager);
                DestinationHotAdapter destinationHotAdapter = new DestinationHotAdapter(computex);
                recycler_view_destination.setAdapter(destinationHotAdapter);
                RelativeLayout re_title = helper.getView(R.id.re_title);
                re_title.setOnClickListener(v -> {
                    mContext.startActivity(new Intent(mContext, HotDestinationActivity.class));
                });
                // Reads the same list by position and opens the city channel with that
                // destination's id.
                destinationHotAdapter.setOnItemClickListener((adapter, view, position) -> {
                    CityChannelActivity.openActivity(mContext, computex.get(position).getId());
                });
                break;
            case MultiDiscovery.HOME_HOUSE:
                //热门国家
                List< DiscoveryBean.HouseBean > hotCountry = (List< DiscoveryBean.HouseBean >) object;
                RecyclerView recycler_view_tip = helper.getView(R.id.recycler_view_tip);
                RecyclerView recycler_view_data1 = helper.getView(R.id.recycler_view_data);
                TextView tv_view_more1 = helper.getView(R.id.tv_view_more);
                // Fixes the country tab row in place: its layout manager refuses scrolling, and
                // nested scrolling is turned off for it.
                CustomLinearLayoutManager manager1111 = new CustomLinearLayoutManager(mContext);
                manager1111.setScrollEnabled(false);
                manager1111.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycler_view_tip.setLayoutManager(manager1111);
                recycler_view_tip.setNestedScrollingEnabled(false);

                HotCountrySearchAdapter searchAdapter2 = new HotCountrySearchAdapter(hotCountry);
                recycler_view_tip.setAdapter(searchAdapter2);
                RelativeLayout re_Title = helper.getView(R.id.re_title);
                re_Title.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, PropertyListActivity.class);
                    mContext.startActivity(intent);
                });
                // Handles a tap on a country by marking the country, redrawing the tabs and
                // rebuilding the house grid for it. It then replaces the view-more listener with
                // one that passes the country's name and id as "country_name" and "country_id"
                // extras.
                searchAdapter2.setOnItemClickListener((adapter, view, position) -> {
                    searchAdapter2.setSelect(position);
                    searchAdapter2.notifyDataSetChanged();
                    // Shows in the grid whichever country was tapped last. The bind itself shows
                    // index 0, so the payload must hold at least one country.
                    setHotData(recycler_view_data1, hotCountry.get(position));
                    //查看更多
                    tv_view_more1.setOnClickListener(new View.OnClickListener( ) {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PropertyListActivity.class);
                            intent.putExtra("country_name", hotCountry.get(position).getName( ));
                            intent.putExtra("country_id", hotCountry.get(position).getId( ));
                            mContext.startActivity(intent);
                        }
                    });
                });
                // Sets the starting view-more listener, which opens the property list with no
                // country extras. It stays in place until a country tap replaces it, since the
                // item listener above only runs on a later tap.
                tv_view_more1.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, PropertyListActivity.class);
                    mContext.startActivity(intent);
                });
                //初始化数据
                setHotData(recycler_view_data1, hotCountry.get(0));
                break;
            case MultiDiscovery.HOME_AD:
                //广告
                List< DiscoveryBean.BannerBean > list1 = new ArrayList<>((List< DiscoveryBean.BannerBean >) object);
                ScrollerViewpager slv_page = helper.getView(R.id.slv_page);
                RecyclerView recycler_view_ad = helper.getView(R.id.recycler_view_ad);
                LinearLayout lin_add = helper.getView(R.id.lin_add);

                // Uses the static container and hides the pager when there is exactly one ad;
                // rendAdView draws only that ad. Otherwise the pager shows the pages built below.
                if (list1.size() == 1) {
                    lin_add.setVisibility(View.VISIBLE);
                    slv_page.setVisibility(View.GONE);
                    rendAdView(lin_add, list1);
                } else {
                    lin_add.setVisibility(View.GONE);
                    slv_page.setVisibility(View.VISIBLE);
                    // Counts the dots from the ads before any padding, one placeholder bean each.
                    List< UserData.OrderFlowBean > list = new ArrayList<>();
                    for (int i = 0; i < list1.size(); i++) {
                        list.add(new UserData.OrderFlowBean());
                    }
                    if (list1.size() == 1) {
                        list1.add(list1.get(0));
                        list1.add(list1.get(0));
                    } else if (list1.size() == 2) {
                        // Doubles a two-ad list to [a, b, a, b] for the pager, while the dot list
                        // keeps two entries.
                        list1.addAll(list1);
                    }
                    ArrayList< View > list11 = new ArrayList<>();
                    CustomLinearLayoutManager manager2 = new CustomLinearLayoutManager(mContext);
                    manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                    manager2.setScrollEnabled(false);
                    recycler_view_ad.setLayoutManager(manager2);

                    for (int i = 0; i < list1.size(); i++) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ad_show, null, false);
                        TextView t1 = view.findViewById(R.id.tv_title);
                        TextView t2 = view.findViewById(R.id.tv_content);
                        // Forces both labels to color_444444 before the text is set, which
                        // replaces whatever color the layout gives them.
                        t1.setTextColor(mContext.getResources( ).getColor(R.color.color_444444));
                        t2.setTextColor(mContext.getResources( ).getColor(R.color.color_444444));
                        // Chooses the text by slogan count. One entry fills only the title. Two to
                        // four fill the title and content from indices 0 and 1. Any other count,
                        // such as zero or five, leaves both labels as the layout sets them. Sizes
                        // are px halved as sp, so 28 gives 14sp.
                        switch (list1.get(i).getAd_slogan().size()) {
                            case 1:
                                t1.setText(list1.get(i).getAd_slogan().get(0).getText());
                                t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, list1.get(i).getAd_slogan().get(0).getPx() / 2);
                                break;
                            case 2:
                            case 3:
                            case 4:
                                t1.setText(list1.get(i).getAd_slogan().get(0).getText());
                                t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, list1.get(i).getAd_slogan().get(0).getPx() / 2);
                                t2.setText(list1.get(i).getAd_slogan().get(1).getText());
                                t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, list1.get(i).getAd_slogan().get(1).getPx() / 2);
                                break;
                        }
                        list11.add(view);
                        ImageView img = view.findViewById(R.id.iv_img);
                        GlideUtils.loadImg(mContext, img, list1.get(i).getImg());
                        int finalI = i;
                        img.setOnClickListener(v -> {
                            bannerClick(mContext, list1.get(finalI));
                        });
                    }
                    // Starts with dot 0 selected. DotAdapter also receives 2 as a third argument,
                    // and the change listener passes the same value each time.
                    recycler_view_ad.setAdapter(new DotAdapter(list, 0, 2));
                    // Interrupts any thread from an earlier bind before the pager is set up again,
                    // as in the banner row.
                    if (slv_page.thread != null) {
                        slv_page.thread.interrupt( );
                    }
                    slv_page.init(list11, 5, new OnViewpagerChangeListener( ) {
                        @Override
                        public void onChange(int position) {
                            // Catches and prints any exception from building or setting the dot
                            // adapter, so a failure there leaves the old dots in place without
                            // stopping the callback.
                            try {
                                DotAdapter dotAdapters = new DotAdapter(list, position, 2);
                                recycler_view_ad.setAdapter(dotAdapters);
                            } catch (Exception e) {
                                e.printStackTrace( );
                            }
                        }
                    });
                    // Hides the dot row when fewer than two real ads exist; in this branch that
                    // can only be an empty list.
                    if (list.size( ) < 2) {
                        recycler_view_ad.setVisibility(View.GONE);
                    }
                }
                break;
            case MultiDiscovery.HOME_LUPAI:
                // Treats the payload as a list of groups, each holding its videos in getValue().
                // The first group is shown on bind, so the list must not be empty.
                List< DiscoveryBean.LupaiBean > lupaiList = (List< DiscoveryBean.LupaiBean >) object;
                RelativeLayout re_title2 = helper.getView(R.id.re_title);
                RecyclerView recycler_view_tip2 = helper.getView(R.id.recycler_view_tip);
                RecyclerView recycler_view_data2 = helper.getView(R.id.recycler_view_data);
                // Stores "more" under "lu_more" in ConfigPreference, then posts event code 33 with
                // an empty payload, so the flag is already written when the post is made.
                re_title2.setOnClickListener(v -> {
                    ConfigPreference.getInstance( ).saveStringValue("lu_more", "more");
                    EventBus.getDefault( ).post(new EventMessage(33, ""));
                });
                CustomLinearLayoutManager manager2222 = new CustomLinearLayoutManager(mContext);
                manager2222.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycler_view_tip2.setLayoutManager(manager2222);
                HotLupaiSearchAdapter searchAdapter22 = new HotLupaiSearchAdapter(lupaiList);
                recycler_view_tip2.setAdapter(searchAdapter22);

                // Handles a tap on a group by marking it in the tab adapter and rebuilding the
                // video grid from that group's list.
                searchAdapter22.setOnItemClickListener((adapter, view, position) -> {
                    searchAdapter22.setSelect(position);
                    setHotLupaiData(recycler_view_data2, lupaiList.get(position).getValue( ));
                });
                //初始化数据
                setHotLupaiData(recycler_view_data2, lupaiList.get(0).getValue( ));
                break;
            // Binds nothing, so the row shows its inflated layout as it is.
            case MultiDiscovery.HOME_BRANDS:
                //4个品牌
                break;
            case MultiDiscovery.HOME_SERVICE:
                //服务保障
                renderService(helper, (List< DiscoveryBean.ServiceBean >) object);
                break;
            case MultiDiscovery.HOME_BOTTOM:
                // Passes the payload to renderBottom, which reads fixed positions 0 to 2, so it
                // needs at least three entries.
                renderBottom(helper, (List< DiscoveryBean.BottomBean >) object);
                break;
            case MultiDiscovery.HOME_FEATURED:
                //精选架构
                DiscoveryBean discoveryBean = (DiscoveryBean) object;

                //精选顶部
                renderFeaturedTop(helper, discoveryBean);
                //精选热门路拍
                renderLupai(helper, discoveryBean);
                //精选底部

                renderFeaturedBottom(helper, discoveryBean);
                // Builds the featured row from the three render helpers. Both the view-more label
                // and the global block then post event code 33 with an empty payload.
                TextView tv_view_more = helper.getView(R.id.tv_view_more);
                LinearLayout lin_global = helper.getView(R.id.lin_global);
                tv_view_more.setOnClickListener(v -> EventBus.getDefault( ).post(new EventMessage(33, "")));
                lin_global.setOnClickListener(v -> EventBus.getDefault( ).post(new EventMessage(33, "")));
                //精选热门路拍
                RelativeLayout re_lupai = helper.getView(R.id.re_lupai);
                re_lupai.setOnClickListener(v -> EventBus.getDefault( ).post(new EventMessage(EventCodeConstant.EVENT_DICOVERFMENT_TO_LUPAI, "")));
                break;
        }
    }

    /**
     * Fills the static ad container with the first ad only, since the loop runs once with i = 0.
     * The text rules match the paged ads: a slogan count of 1 sets the title, and 2 to 4 set the
     * title and content. The container is emptied before the view is added, so a rebind replaces
     * the old ad instead of placing another beside it.
     */
    private void rendAdView(LinearLayout lin_add, List< DiscoveryBean.BannerBean > list1) {
        for (int i = 0; i < 1; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ad_show, null, false);
            TextView t1 = view.findViewById(R.id.tv_title);
            TextView t2 = view.findViewById(R.id.tv_content);
            t1.setTextColor(mContext.getResources( ).getColor(R.color.color_444444));
            t2.setTextColor(mContext.getResources( ).getColor(R.color.color_444444));
            switch (list1.get(i).getAd_slogan().size( )) {
                case 1:
                    t1.setText(list1.get(i).getAd_slogan( ).get(0).getText( ));
                    t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, list1.get(i).getAd_slogan( ).get(0).getPx( ) / 2);
                    break;
                case 2:
                case 3:
                case 4:
                    t1.setText(list1.get(i).getAd_slogan( ).get(0).getText( ));
                    t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, list1.get(i).getAd_slogan( ).get(0).getPx( ) / 2);
                    t2.setText(list1.get(i).getAd_slogan( ).get(1).getText( ));
                    t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, list1.get(i).getAd_slogan( ).get(1).getPx( ) / 2);
                    break;
            }
            lin_add.removeAllViews( );
            lin_add.addView(view);
            ImageView img = view.findViewById(R.id.iv_img);
            GlideUtils.loadImg(mContext, img, list1.get(i).getImg( ));
            int finalI = i;
            img.setOnClickListener(v -> {
                bannerClick(mContext, list1.get(finalI));
            });
        }
    }

    //精选顶部
    private void renderFeaturedTop(BaseViewHolder helper, DiscoveryBean discoveryBean) {
        // Builds one vertical, non-scrolling list from two sources in order: the header live
        // videos first, then the upper guides.
        RecyclerView recyclerViewTop = helper.getView(R.id.recycler_view_top);
        List< SeeMultipleItemData > mData = new ArrayList<>();
        //精选直播
        for (int i = 0; i < discoveryBean.getSelected_global_header_zhibo_video().size(); i++) {
            // Calls setDis_home(1) on each header live video bean before wrapping it as item type
            // 3.
            discoveryBean.getSelected_global_header_zhibo_video().get(i).setDis_home(1);
            mData.add(new SeeMultipleItemData(3, discoveryBean.getSelected_global_header_zhibo_video().get(i)));
        }

        //精选上部攻略
        if (!discoveryBean.getSelected_global_gonglue_3().isEmpty()) {
            for (int i = 0; i < discoveryBean.getSelected_global_gonglue_3().size(); i++) {
                if (discoveryBean.getSelected_global_gonglue_3().get(i).getImg_num_type() > 1) {
                    mData.add(new SeeMultipleItemData(2, discoveryBean.getSelected_global_gonglue_3().get(i)));
                } else {
                    mData.add(new SeeMultipleItemData(1, discoveryBean.getSelected_global_gonglue_3().get(i)));
                }
            }
        }
        CustomLinearLayoutManager managerTop = new CustomLinearLayoutManager(mContext);
        managerTop.setOrientation(CustomLinearLayoutManager.VERTICAL);
        managerTop.setScrollEnabled(false);
        recyclerViewTop.setLayoutManager(managerTop);
        SeeMultipleAdapter seeMu = new SeeMultipleAdapter(mData);
        recyclerViewTop.setAdapter(seeMu);
        // Dispatches clicks on getDate_type(). "article" opens the news detail and raises the view
        // count; "video" opens a player and raises the play count; any other value does nothing.
        // The counts are strings, so a pv of "41" is parsed, becomes 42 and is stored back as
        // "42", and notifyItemChanged redraws only that row. parseInt needs a plain decimal string
        // here.
        seeMu.setOnItemClickListener((adapter, view, position) -> {
            switch (mData.get(position).getData( ).getDate_type( )) {
                case "article":
                    NewsDetailActivity.openDetailActivity(mContext, mData.get(position).getData( ).getId( ), mData.get(position).getData( ).getArticle_type( ));
                    //浏览数加一
                    mData.get(position).getData( ).setPv(Integer.parseInt(mData.get(position).getData( ).getPv( )) + 1 + "");
                    seeMu.notifyItemChanged(position);
                    break;
                case "video":
                    //打开视频
                    if (!mData.get(position).getData( ).getZ_or_g( ).equals("zhi_bo")) {
                        Intent intent = new Intent(mContext, OpenVideoActivity.class);
                        intent.putExtra("live_id", mData.get(position).getData( ).getId( ));
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, LivebroadcastActivity.class);
                        intent.putExtra("live_id", mData.get(position).getData( ).getId( ));
                        mContext.startActivity(intent);
                    }
                    //播放数加一
                    mData.get(position).getData( ).setNum(Integer.parseInt(mData.get(position).getData( ).getNum( )) + 1 + "");
                    seeMu.notifyItemChanged(position);
                    break;
            }
        });
    }

    //精选底部
    private void renderFeaturedBottom(BaseViewHolder helper, DiscoveryBean discoveryBean) {
        // Handles clicks the same way as the top list, but takes items from three lists in a fixed
        // order. The second guide list comes first, then the public videos as type 7, then the
        // final guide list. Guides map to type 2 or 1 by getImg_num_type(), as in the top list.
        RecyclerView recycler_view_bottom = helper.getView(R.id.recycler_view_bottom);
        List< SeeMultipleItemData > mData = new ArrayList<>();
        for (int i = 0; i < discoveryBean.getSelected_global_gonglue_2().size(); i++) {
            if (discoveryBean.getSelected_global_gonglue_2().get(i).getImg_num_type() > 1) {
                mData.add(new SeeMultipleItemData(2, discoveryBean.getSelected_global_gonglue_2().get(i)));
            } else {
                mData.add(new SeeMultipleItemData(1, discoveryBean.getSelected_global_gonglue_2().get(i)));
            }
        }
        if (!discoveryBean.getSelected_global_public_video().isEmpty()) {
            for (int i = 0; i < discoveryBean.getSelected_global_public_video().size(); i++) {
                mData.add(new SeeMultipleItemData(7, discoveryBean.getSelected_global_public_video().get(i)));
            }
        }
        for (int i = 0; i < discoveryBean.getSelected_global_gonglue_final().size(); i++) {
            if (discoveryBean.getSelected_global_gonglue_final().get(i).getImg_num_type() > 1) {
                mData.add(new SeeMultipleItemData(2, discoveryBean.getSelected_global_gonglue_final().get(i)));
            } else {
                mData.add(new SeeMultipleItemData(1, discoveryBean.getSelected_global_gonglue_final().get(i)));
            }
        }
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(mContext);
        manager.setOrientation(CustomLinearLayoutManager.VERTICAL);
        manager.setScrollEnabled(false);
        recycler_view_bottom.setLayoutManager(manager);
        SeeMultipleAdapter seeMu = new SeeMultipleAdapter(mData);
        recycler_view_bottom.setAdapter(seeMu);
        seeMu.setOnItemClickListener((adapter, view, position) -> {
            switch (mData.get(position).getData( ).getDate_type( )) {
                case "article":
                    NewsDetailActivity.openDetailActivity(mContext, mData.get(position).getData( ).getId( ), mData.get(position).getData( ).getArticle_type( ));
                    //浏览数加一
                    mData.get(position).getData( ).setPv(Integer.parseInt(mData.get(position).getData( ).getPv( )) + 1 + "");
                    seeMu.notifyItemChanged(position);
                    break;
                case "video":
                    //打开视频
                    if (!mData.get(position).getData( ).getZ_or_g( ).equals("zhi_bo")) {
                        Intent intent = new Intent(mContext, OpenVideoActivity.class);
                        intent.putExtra("live_id", mData.get(position).getData( ).getId( ));
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, LivebroadcastActivity.class);
                        intent.putExtra("live_id", mData.get(position).getData( ).getId( ));
                        mContext.startActivity(intent);
                    }
                    //播放数加一
                    mData.get(position).getData( ).setNum(Integer.parseInt(mData.get(position).getData( ).getNum( )) + 1 + "");
                    seeMu.notifyItemChanged(position);
                    break;
            }
        });
    }

    //精选热门路拍
    private void renderLupai(BaseViewHolder helper, DiscoveryBean discoveryBean) {
        // Shows the lupai videos in a horizontal list, with RecomendVideoAdapter given 1 as its
        // second argument. An item click opens ShootMyDetailActivity for that video, and the
        // iv_user child opens the owner's page through MyShootActivity.
        RecyclerView recycler_view_lu = helper.getView(R.id.recycler_view_lu);
        RelativeLayout re_lupai = helper.getView(R.id.re_lupai);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(CustomLinearLayoutManager.HORIZONTAL);
        recycler_view_lu.setLayoutManager(manager);
        re_lupai.setOnClickListener(v -> EventBus.getDefault( ).post(new EventMessage(EventCodeConstant.EVENT_DICOVERFMENT_TO_LUPAI, "")));
        RecomendVideoAdapter adapter = new RecomendVideoAdapter(discoveryBean.getSelected_global_lupai_video(), 1);
        recycler_view_lu.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(mContext, ShootMyDetailActivity.class);
            intent.putExtra("id", discoveryBean.getSelected_global_lupai_video( ).get(position).getId( ));
            // Sends position and like count as strings built by concatenating with "", so position
            // 3 becomes "3". "type" is sent empty, and "mpassport_id" is the video's return
            // passport id.
            intent.putExtra("like_position", position + "");
            intent.putExtra("like_count", discoveryBean.getSelected_global_lupai_video( ).get(position).getLike_count( ) + "");
            intent.putExtra("type", "");
            intent.putExtra("mpassport_id", discoveryBean.getSelected_global_lupai_video( ).get(position).getReturn_passport_id( ));
            mContext.startActivity(intent);
        });
        adapter.setOnItemChildClickListener((adapter12, view, position) -> {
            // Reacts only to child clicks on the view with id iv_user.
            switch (view.getId( )) {
                case R.id.iv_user:
                    MyShootActivity.openActivituy(mContext, discoveryBean.getSelected_global_lupai_video( ).get(position).getReturn_passport_id( ));
                    break;
            }
        });
    }

    /**
     * Shows the service entries in a vertical, non-scrolling list. Tapping the section header
     * opens MoreActivity.
     */
    private void renderService(BaseViewHolder helper, List< DiscoveryBean.ServiceBean > bodybottomBean) {
        //服务保障
        RecyclerView recycler_view_service = helper.getView(R.id.recycler_view_service);

        LinearLayout lin_our_service = helper.getView(R.id.lin_our_service);
        lin_our_service.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MoreActivity.class);
            mContext.startActivity(intent);
        });
        CustomLinearLayoutManager manager2111 = new CustomLinearLayoutManager(mContext);
        manager2111.setScrollEnabled(false);
        manager2111.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_service.setLayoutManager(manager2111);

        OurServiceAdapter serviceAdapter = new OurServiceAdapter(bodybottomBean);
        recycler_view_service.setAdapter(serviceAdapter);
    }

    /**
     * Maps three entries by position: 0 to the city labels, 1 to the develop labels and 2 to the
     * sale labels, each taking its number and name. Further entries are ignored, and a list with
     * fewer than three throws IndexOutOfBoundsException.
     */
    private void renderBottom(BaseViewHolder helper, List< DiscoveryBean.BottomBean > bodbottomBean) {

        TextView tv_city = helper.getView(R.id.tv_city);
        TextView tv_develop = helper.getView(R.id.tv_develop);
        TextView tv_sale = helper.getView(R.id.tv_sale);

        TextView tv_city_title = helper.getView(R.id.tv_city_title);//城市覆盖
        TextView tv_develop_title = helper.getView(R.id.tv_develop_title);//海外机构
        TextView tv_sale_title = helper.getView(R.id.tv_sale_title);//去年房产销售额
        tv_city.setText(bodbottomBean.get(0).getNumber( ));
        tv_city_title.setText(bodbottomBean.get(0).getName( ));
        tv_develop.setText(bodbottomBean.get(1).getNumber( ));
        tv_develop_title.setText(bodbottomBean.get(1).getName( ));
        tv_sale.setText(bodbottomBean.get(2).getNumber( ));
        tv_sale_title.setText(bodbottomBean.get(2).getName( ));
    }

    /**
     * Builds a two-column, non-scrolling grid of one group's videos. Each call creates a new
     * layout manager and adapter, so switching groups replaces the grid rather than updating it.
     */
    private void setHotLupaiData(RecyclerView recyclerView, List< SeeItemBean > value) {
        //设置数据
        CustomGridLayoutManager manager = new CustomGridLayoutManager(mContext, 2);
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        DiscoveryVideoAdapter adapter = new DiscoveryVideoAdapter(value);
        recyclerView.setAdapter(adapter);
        // Uses the same detail extras as the featured lupai list, read from the list this grid was
        // built with, so a click always refers to the group currently shown.
        adapter.setOnItemClickListener((adapter13, view, position) -> {
            Intent intent = new Intent(mContext, ShootMyDetailActivity.class);
            intent.putExtra("id", value.get(position).getId( ));
            intent.putExtra("like_position", position + "");
            intent.putExtra("like_count", value.get(position).getLike_count( ) + "");
            intent.putExtra("type", "");
            intent.putExtra("mpassport_id", value.get(position).getReturn_passport_id( ));
            mContext.startActivity(intent);
        });
        adapter.setOnItemChildClickListener((adapter14, view, position) -> {
            switch (view.getId( )) {
                case R.id.iv_user:
                    MyShootActivity.openActivituy(mContext, value.get(position).getReturn_passport_id( ));
                    break;
            }
        });
    }

    /**
     * Builds a two-column grid of the given country's houses from item.getData(). A click opens
     * the house detail with the tapped house's id, read from the same list.
     */
    private void setHotData(RecyclerView recycler_view_data, DiscoveryBean.HouseBean item) {
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(mContext, 2);
        recycler_view_data.setLayoutManager(manager);
        manager.setScrollEnabled(false);
        ExplorerHouseAdapter exphouseAdapter = new ExplorerHouseAdapter(item.getData( ));
        recycler_view_data.setAdapter(exphouseAdapter);
        exphouseAdapter.setOnItemClickListener((adapter, view, position) -> {
            HouseDetailActivity.openHouseDetail(mContext, item.getData( ).get(position).getId( ));
        });
    }

    /**
     * 展示页面fragment适配器
     */
    public class MyViewPageAdapter extends FragmentPagerAdapter {
        /**
         * Holds titles and fragments as parallel lists indexed by page position. The count comes
         * from the fragment list, so the title list needs at least as many entries. Both lists are
         * stored by reference. As a non-static inner class, it can only be created through a
         * DiscoveryAdapter instance.
         */
        private ArrayList< String > mTitleList;
        private ArrayList< Fragment > mFragmentList;

        public MyViewPageAdapter(FragmentManager fm, ArrayList< String > mTitleList, ArrayList< Fragment > mFragmentList) {
            super(fm);
            this.mTitleList = mTitleList;
            this.mFragmentList = mFragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        //重写这个方法，将设置每个Tab的标题
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    /**
     * Routes a banner by getAd_url_type(), passing getAd_url() to the target screen as a link or
     * an id. Types 2 and 6 both open the house detail, 3 also passes the article type, and 7 opens
     * the migrate detail. Any other value does nothing. The Context parameter shadows the
     * adapter's field of the same name, and the callers pass that field.
     */
    private void bannerClick(Context mContext, DiscoveryBean.BannerBean data1) {
        switch (data1.getAd_url_type( )) {
            case 1: //普通链接
                CommonWebViewActivity.openCommonWebView(mContext, data1.getAd_url( ));
                break;
            case 2://房源
                HouseDetailActivity.openHouseDetail(mContext, data1.getAd_url( ));
                break;
            case 3://文章
                NewsDetailActivity.openDetailActivity(mContext, data1.getAd_url( ), data1.getArticle_type( ));
                break;
            case 4://直播
                LivebroadcastActivity.openLiveActivity(mContext, data1.getAd_url( ));
                break;
            case 5://视频
                ShootMyDetailActivity.openActivity(mContext, data1.getAd_url( ));
                break;
            case 6:
                HouseDetailActivity.openHouseDetail(mContext, data1.getAd_url( ));
                break;
            case 7:
                MigrateDetailActivity.openDetail(mContext, data1.getAd_url( ));
                break;
        }
    }
}
