/*
 * Builds a scrolling house-detail page from one HouseDetailData object passed in the fragment
 * arguments. onAttach reads the id and the bean, then onCreateView inflates the root once and
 * populate appends each section in turn to the linArea container: photo pager, title block,
 * banner, building info, map with nearby facilities, optional school tabs, room types and a
 * closing button. Taps on headers, rows, the map and photos start other activities and pass the
 * house id along. The MapView created in the facilities section gets its lifecycle calls forwarded
 * from onResume, onPause and onDestroy, and the fragment itself serves as the map marker's
 * info-window adapter.
 */
package com.dortatia.dortatia.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.LoupanActivity;
import com.dortatia.dortatia.activity.home.MapActivity;
import com.dortatia.dortatia.activity.home.PhotoDetailActivity;
import com.dortatia.dortatia.activity.home.ZhoubianActivity;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.event.ActivityCloseEvent;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.view.RollHintView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源详情 碎片
 */

public class HouseDetailFragment extends BaseFragment implements AMap.InfoWindowAdapter {
    //fragment 的根视图
    private View rootView;
    /**
     * Every section built by populate is appended here in call order, so the order of calls in
     * populate is the top-to-bottom order on screen.
     */
    @Bind(R.id.data_content)
    ViewGroup linArea;

    /**
     * Taken from mapView the first time and kept; the null check in addSupportingSection reuses
     * this instance instead of fetching a new one.
     */
    private AMap aMap;
    /**
     * Stays null until addSupportingSection runs, which is why onResume, onPause and onDestroy
     * check it before forwarding.
     */
    private MapView mapView;
    //保存页面默认状态的数据
    private Bundle savedState;
    //页面传来的数据
    private String houseId;
    /**
     * Read from the "bean" argument in onAttach; populate dereferences it with no null check, so
     * the argument must be supplied before the view is created.
     */
    private HouseDetailData houseData;
    //选取图片数量显示文本
    private TextView picCountText;
    /**
     * Kept as text so onPageSelected can build the "current/total" label; set once in addPicPager
     * from the number of pictures.
     */
    private String  picCountTotal;
    /**
     * Assigned once in addPicPager and holds the views prebuilt by buildPicViews.
     */
    private PicPagerAdapter picAdapter;

    /**
     * Runs before onCreateView, so houseId and houseData are ready when populate reads them; with
     * no arguments both stay null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            houseId = bundle.getString("id");
            houseData = (HouseDetailData) bundle.getSerializable("bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is kept on the fragment, so when onCreateView runs again on the same instance
        // the layout is not inflated, bound or populated again and the existing tree is returned
        // without duplicating sections.
        boolean firstCreate = rootView == null;
        if (firstCreate) {
            rootView = inflater.inflate(R.layout.fragment_school, container, false);
            ButterKnife.bind(this, rootView);
        }
        // Stored before populate runs so addSupportingSection can hand it to mapView.onCreate.
        savedState = savedInstanceState;

        if (firstCreate) {
            populate(houseData);
        }
        return rootView;
    }

    /**
     * Each helper inflates its own views and appends them to linArea, so reordering these calls
     * reorders the page. The school section is skipped for an empty list; every other section is
     * added unconditionally.
     */
    private void populate(HouseDetailData data) {
        //添加多张图片
        addPicPager(data.getPics());
        //添加title相关信息
        addTitleSection(data);
        //添加广告条
        addBanner(data);
        //添加楼盘信息
        addHouseInfo(data.getHouse_info());
        //附近信息
        addSupportingSection(data);
        //添加学校界面
        if (!data.getSchools().isEmpty()) {
            addSchoolSection(data.getSchools());
        }
        addRoomSection(data.getRooms());
        addMoreButton();
    }

    /**
     * 添加广告条
     * @param data
     */
    private void addBanner(HouseDetailData data) {
        // A thin divider row goes in before the banner, the same pattern used before each later
        // section.
        View commonLine = View.inflate(getContext(), R.layout.layout_home_commonline, null);
        linArea.addView(commonLine);
        View bannerArea = View.inflate(getContext(), R.layout.layout_home_banner, null);
        RollPagerView rollPagerView = (RollPagerView) bannerArea.findViewById(R.id.banner);
        ViewGroup.LayoutParams lp = rollPagerView.getLayoutParams();
        // The banner height is fixed at 95dp converted to pixels for the current density, and 5000
        // is the autoplay delay handed to the pager.
        lp.height = DisplayUtil.dip2px(95.0F);
        rollPagerView.setLayoutParams(lp);
        rollPagerView.setPlayDelay(5000);
        //设置指示器颜色
        rollPagerView.setHintView(new RollHintView(getContext(), Color.parseColor("#548CDF"), Color.parseColor("#D7D7D7")));
        //播放item 点击监听
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        linArea.addView(bannerArea);
    }

    /**
     * 添加 查看更多 按钮
     */
    private void addMoreButton() {
        // populate calls this last, so the button sits at the bottom of the content.
        View buttonMore = View.inflate(getContext(), R.layout.layout_more_up, null);
        RelativeLayout btnMore = (RelativeLayout) buttonMore.findViewById(R.id.getmore);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping passes a new ActivityCloseEvent(true) to EventBus.getDefault().post.
                de.greenrobot.event.EventBus.getDefault().post(new ActivityCloseEvent(true));
            }
        });
        linArea.addView(buttonMore);
    }

    /**
     * 添加 户型相关内容
     * @param rooms
     */
    private void addRoomSection(final List<HouseDetailData.RoomsBean> rooms) {
        // Divider, then a header titled 户型介绍, then a horizontal list with one card per room.
        View commonLine = View.inflate(getContext(), R.layout.layout_home_commonline, null);
        linArea.addView(commonLine);
        View roomTitle = View.inflate(getContext(), R.layout.layout_home_common_head, null);
        TextView txtTitle = (TextView) roomTitle.findViewById(R.id.name);
        txtTitle.setText("户型介绍");
        // The header's more text is emptied and given the no-op ignore handler, so unlike the
        // building and facilities headers this one leads nowhere.
        TextView txtMore = (TextView) roomTitle.findViewById(R.id.more);
        txtMore.setOnClickListener(HouseDetailFragment::ignore);
        txtMore.setText("");
        linArea.addView(roomTitle);
        //添加内容
        View roomDetail = View.inflate(getContext(), R.layout.layout_recycleview_item, null);
        RecyclerView recyclerView = (RecyclerView) roomDetail.findViewById(R.id.recycler_view);
        // Horizontal orientation lets the room cards scroll sideways inside the vertical page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        List<String> list = new ArrayList<>();

        // Gets the adapter position and opens the photo viewer with every picture of that room,
        // starting at index 0. Example: a room with 3 pictures sends a 3-URL list with position 0
        // and the house id.
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), PhotoDetailActivity.class);
                ArrayList<String> urls = new ArrayList<>();
                for (int j = 0; j < rooms.get(position).getPics().size(); j++) {
                    urls.add(rooms.get(position).getPics().get(j).getImg());
                }
                intent.putStringArrayListExtra("pics", urls);
                intent.putExtra("position", 0);
                intent.putExtra("house_id", houseId);
                startActivity(intent);
            }
        };

        RoomsAdapter adapter = new RoomsAdapter(rooms, listener);
        recyclerView.setAdapter(adapter);
        linArea.addView(roomDetail);
    }

    /**
     * Does nothing; used as a method reference so the room header's more text gets a listener with
     * no effect.
     */
    private static void ignore(View view) {}
    /**
     * 添加　周边学校
     */
    private void addSchoolSection(final List<HouseDetailData.SchoolsBean> schools) {
        View commonLine = View.inflate(getContext(), R.layout.layout_home_commonline, null);
        linArea.addView(commonLine);
        View schoolTitle = View.inflate(getContext(), R.layout.layout_home_common_head, null);
        TextView txtTitle = (TextView) schoolTitle.findViewById(R.id.name);
        txtTitle.setText("周边学校");
        linArea.addView(schoolTitle);
        //中间区域
        View school3 = View.inflate(getContext(), R.layout.layout_school3, null);
        // Three tab areas, each with a label and an indicator image, above one shared list
        // container that fillSchools refills.
        final RelativeLayout rel3 = (RelativeLayout) school3.findViewById(R.id.school3);
        final RelativeLayout rel2 = (RelativeLayout) school3.findViewById(R.id.school2);
        final RelativeLayout rel1 = (RelativeLayout) school3.findViewById(R.id.school1);
        final LinearLayout schoolList = (LinearLayout) school3.findViewById(R.id.lin_area);
        final TextView txtSch1 = (TextView) school3.findViewById(R.id.school_txt1);
        final TextView txtSch2 = (TextView) school3.findViewById(R.id.school_txt2);
        final TextView txtSch3 = (TextView) school3.findViewById(R.id.school_txt3);
        final ImageView img1 = (ImageView) school3.findViewById(R.id.img_school1);
        final ImageView img2 = (ImageView) school3.findViewById(R.id.img_school2);
        final ImageView img3 = (ImageView) school3.findViewById(R.id.img_school3);
        //每一项下的具体文字
        txtSch1.setText("附近大学(" + schools.get(0).getList().size() + ")");
        txtSch2.setText("附近中学(" + schools.get(1).getList().size() + ")");
        txtSch3.setText("附近小学(" + schools.get(2).getList().size() + ")");
        //设置默认选中的文字
        fillSchools(schools, schoolList, 0);
        // Each tab shows only its own indicator and rebuilds the shared list with its group index;
        // INVISIBLE rather than GONE keeps the hidden indicators' space so the tabs do not shift.
        rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.INVISIBLE);
                fillSchools(schools, schoolList ,0);
            }
        });
        rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.INVISIBLE);
                fillSchools(schools, schoolList, 1);
            }
        });
        rel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.VISIBLE);

                fillSchools(schools, schoolList, 2);
            }
        });
        linArea.addView(school3);

        //添加提示信息
        View noticeTips = View.inflate(getContext(), R.layout.layout_notice_tips, null);
        TextView mTxtNotice = (TextView) noticeTips.findViewById(R.id.desc_pay);
        mTxtNotice.setText("以上学校信息仅供参考，您可联系示例顾问咨询详情");
        linArea.addView(noticeTips);
    }

    //填充school 信息
    private void fillSchools(List<HouseDetailData.SchoolsBean> schools, LinearLayout linArea, int index) {
        //先清空所有子view
        linArea.removeAllViews();
        // One row per school, filled with its English name, name, nature and distance; the last
        // row hides its divider. Example: 3 schools give rows 0 to 2 and only row 2 hides its
        // line. An empty group leaves the container empty.
        for (int j = 0; j < schools.get(index).getList().size(); j++) {
            View v1 = View.inflate(getContext(), R.layout.layout_school_item, null);
            TextView txtEn = (TextView) v1.findViewById(R.id.house_enname);
            TextView txt = (TextView) v1.findViewById(R.id.house_name);
            TextView type = (TextView) v1.findViewById(R.id.school_type);
            TextView dis = (TextView) v1.findViewById(R.id.school_distance);
            View line = v1.findViewById(R.id.school_line);
            txtEn.setText(schools.get(index).getList().get(j).getName_en());
            txt.setText(schools.get(index).getList().get(j).getName());
            type.setText(schools.get(index).getList().get(j).getNature());
            dis.setText(schools.get(index).getList().get(j).getDistance());
            if (j == schools.get(index).getList().size() - 1) {
                line.setVisibility(View.INVISIBLE);
            }
            linArea.addView(v1);
        }
    }

    /**
     * 添加周边配套
     * @param data
     */
    private void addSupportingSection(final HouseDetailData data) {
        View commonLine = View.inflate(getContext(), R.layout.layout_home_commonline, null);
        linArea.addView(commonLine);
        View supportingTitle = View.inflate(getContext(), R.layout.layout_home_common_head, null);
        TextView txtTitle = (TextView) supportingTitle.findViewById(R.id.name);
        txtTitle.setText("周边配套");
        TextView txtMore = (TextView) supportingTitle.findViewById(R.id.more);
        // The whole name area of the header is the tap target and opens the facilities screen for
        // this house.
        View nameArea = supportingTitle.findViewById(R.id.name_area);
        nameArea.setOnClickListener(this::openZhoubian);
        txtMore.setText("");
        // setCompoundDrawables draws nothing without bounds, so the arrow is sized to its minimum
        // width and height first and then placed right of the emptied more text.
        Drawable draw = getResources().getDrawable(R.drawable.show_more);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        txtMore.setCompoundDrawables(null, null, draw, null);
        linArea.addView(supportingTitle);
        //设置地图
        View mapLayout = View.inflate(getContext(), R.layout.layout_house_map, null);
        mapView = (MapView) mapLayout.findViewById(R.id.map);
        // The MapView must get onCreate before getMap is called; the bundle is the one stored in
        // onCreateView.
        mapView.onCreate(savedState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // A tap anywhere on the map opens the full map screen with the raw latitude and longitude
        // strings, the house id and the title.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(getActivity(), MapActivity.class);
                intent.putExtra("lat", data.getLatitude());
                intent.putExtra("lng", data.getLongitude());
                intent.putExtra("house_id", houseId);
                intent.putExtra("house_name", data.getTitle());
                startActivity(intent);
            }
        });
        //隐藏缩放控件
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //添加建筑标记
        addMarker(aMap, new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude())), data.getTitle());
        //设置镜头位置
        moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude())), 18, 30, 0)));
        linArea.addView(mapLayout);

        //添加商家信息
        for (int i = 0; i < data.getSupporting().size(); i++) {
            View detail = View.inflate(getContext(), R.layout.layout_map_info, null);
            TextView nameFunction = (TextView) detail.findViewById(R.id.map_title);
            TextView place = (TextView) detail.findViewById(R.id.map_name);
            TextView distance = (TextView) detail.findViewById(R.id.map_distance);
            RelativeLayout ll = (RelativeLayout) detail.findViewById(R.id.more_place);
            final View line = detail.findViewById(R.id.dash_line);
            nameFunction.setText(data.getSupporting().get(i).getName() + ":");
            place.setText(data.getSupporting().get(i).getVal().get(0).getName());
            distance.setText(data.getSupporting().get(i).getVal().get(0).getDistance());
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ZhoubianActivity.class);
                    intent.putExtra("house_id", houseId);
                    startActivity(intent);
                }
            });
            if (i == data.getSupporting().size() - 1) {
                line.setVisibility(View.INVISIBLE);
            }
            linArea.addView(detail);
        }
    }

    /**
     * Needs aMap to be set, which addSupportingSection does just before calling this.
     */
    private void moveCamera(CameraUpdate factory) {
        aMap.moveCamera(factory);
    }

    /**
     * 设置建筑物标记
     * @param aMap
     * @param latLng
     * @param title
     */
    private void addMarker(AMap aMap, LatLng latLng, String title) {
        // Registering this fragment as the adapter makes getInfoWindow build the bubble;
        // showInfoWindow opens it at once, so the title shows without a tap.
        aMap.setInfoWindowAdapter(this);
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location)));
        marker.setTitle(title);
        marker.showInfoWindow();
    }

    //图片地址列表
    private ArrayList<String> picUrls = new ArrayList<>();
    /**
     * 添加一个可滚动翻页的图片
     * @param pics
     */
    private void addPicPager(List<HouseDetailData.PicsBean> pics) {
        // URLs go into the picUrls field, which the pager's click handler later sends whole to the
        // photo viewer; populate runs once per instance, so the list is not filled twice.
        for (int i = 0; i < pics.size(); i++) {
            picUrls.add(pics.get(i).getImg());
        }
        View viewPicpager = View.inflate(getContext(), R.layout.layout_detail_pics, null);
        ViewPager viewPic = (ViewPager) viewPicpager.findViewById(R.id.picpager);
        picCountText = (TextView) viewPicpager.findViewById(R.id.pic_show_txt);
        //总图片数目
        picCountTotal = pics.size() + "";
        picCountText.setText("1/"+ picCountTotal);
        List<View> viewPicList = buildPicViews(picUrls);
        picAdapter = new PicPagerAdapter(viewPicList);
        viewPic.setAdapter(picAdapter);
        // picCountText is assigned above, before the listener that rewrites it is attached.
        viewPic.setOnPageChangeListener(pageListener);
        linArea.addView(viewPicpager);
    }

    /**
     * 构建一个图片viewpager 的 viewlist
     * @param pics
     * @return
     */
    private List<View> buildPicViews(List<String> pics) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            View picsShows = View.inflate(getContext(), R.layout.layout_pics_item, null);
            GlideImageView image = (GlideImageView) picsShows.findViewById(R.id.image);
            // One item view is inflated per URL and passed the URL through image.loadImage. The pager
            // reuses these same views rather than creating new ones.
            image.loadImage(pics.get(i));
            list.add(picsShows);
        }
        return list;
    }

    /**
     * 房源标题　价格　位置等相关信息
     * @param data
     */
    private void addTitleSection(HouseDetailData data) {
        // Three blocks in a row: title, sale condition and city; then three figure/caption pairs;
        // then up to four tags.
        View title = View.inflate(getContext(), R.layout.layout_housedetail_title, null);
        TextView txtDesc = (TextView) title.findViewById(R.id.house_title);
        TextView txtSale = (TextView) title.findViewById(R.id.house_sale);
        TextView txtCity = (TextView) title.findViewById(R.id.house_city);
        txtDesc.setText(data.getTitle());
        txtSale.setText(data.getSale_condition());
        txtCity.setText(data.getCity());
        linArea.addView(title);
        View income = View.inflate(getContext(), R.layout.layout_house_increase, null);
        TextView increase1 = (TextView) income.findViewById(R.id.house_increase1);
        TextView increase2 = (TextView) income.findViewById(R.id.house_increase2);
        TextView increase3 = (TextView) income.findViewById(R.id.house_increase3);
        TextView txtTips1 = (TextView) income.findViewById(R.id.house_tips1);
        TextView txtTips2 = (TextView) income.findViewById(R.id.house_tips2);
        TextView txtTips3 = (TextView) income.findViewById(R.id.house_tips3);
        // Each datas entry is a pair: index 1 goes to the increase text and index 0 to its tip
        // text. Only the first three entries are read.
        increase1.setText(data.getDatas().get(0).get(1));
        increase2.setText(data.getDatas().get(1).get(1));
        increase3.setText(data.getDatas().get(2).get(1));
        txtTips1.setText(data.getDatas().get(0).get(0));
        txtTips2.setText(data.getDatas().get(1).get(0));
        txtTips3.setText(data.getDatas().get(2).get(0));
        linArea.addView(income);
        View tags = View.inflate(getContext(), R.layout.layout_house_tag, null);
        TextView tagTxt4 = (TextView) tags.findViewById(R.id.house_tag4);
        TextView tagTxt3 = (TextView) tags.findViewById(R.id.house_tag3);
        TextView tagTxt2 = (TextView) tags.findViewById(R.id.house_tag2);
        TextView tagTxt1 = (TextView) tags.findViewById(R.id.house_tag1);
        LinearLayout lin4 = (LinearLayout) tags.findViewById(R.id.lin_tag4);
        LinearLayout lin3 = (LinearLayout) tags.findViewById(R.id.lin_tag3);
        LinearLayout lin2 = (LinearLayout) tags.findViewById(R.id.lin_tag2);
        // Tags fill from slot 1, and the count decides how many trailing slots are hidden with
        // INVISIBLE, which keeps their space. Example: 2 tags fill slots 1 and 2 and hide slots 4
        // and 3. A count outside 1 to 4 matches no case, so no tag text is set.
        switch (data.getTags().size()) {
            case 1:
                lin4.setVisibility(View.INVISIBLE);
                lin3.setVisibility(View.INVISIBLE);
                lin2.setVisibility(View.INVISIBLE);
                tagTxt1.setText(data.getTags().get(0));
                break;
            case 2:
                lin4.setVisibility(View.INVISIBLE);
                lin3.setVisibility(View.INVISIBLE);
                tagTxt1.setText(data.getTags().get(0));
                tagTxt2.setText(data.getTags().get(1));
                break;
            case 3:
                lin4.setVisibility(View.INVISIBLE);
                tagTxt1.setText(data.getTags().get(0));
                tagTxt2.setText(data.getTags().get(1));
                tagTxt3.setText(data.getTags().get(2));
                break;
            case 4:
                tagTxt1.setText(data.getTags().get(0));
                tagTxt2.setText(data.getTags().get(1));
                tagTxt3.setText(data.getTags().get(2));
                tagTxt4.setText(data.getTags().get(3));
                break;
        }
        linArea.addView(tags);
    }

    /**
     * 填充楼盘信息
     * @param houseInfo
     */
    private void addHouseInfo(HouseDetailData.HouseInfoBean houseInfo) {
        View commonLine = View.inflate(getContext(), R.layout.layout_home_commonline, null);
        linArea.addView(commonLine);
        View loupanTitle = View.inflate(getContext(), R.layout.layout_home_common_head, null);
        TextView txtTitle = (TextView) loupanTitle.findViewById(R.id.name);
        txtTitle.setText("楼盘信息");
        // Same header pattern as the facilities section: the name area opens the building screen
        // and the more text shows just the arrow.
        TextView txtMore = (TextView) loupanTitle.findViewById(R.id.more);
        View nameArea = loupanTitle.findViewById(R.id.name_area);
        nameArea.setOnClickListener(this::openLoupan);
        txtMore.setText("");
        Drawable draw = getResources().getDrawable(R.drawable.show_more);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        txtMore.setCompoundDrawables(null, null, draw, null);
        linArea.addView(loupanTitle);

        View info = View.inflate(getContext(), R.layout.layout_house_info, null);
        TextView tipText = (TextView) info.findViewById(R.id.house_info);
        tipText.setText(houseInfo.getDesp());
        linArea.addView(info);
        //加数据
        View recycle = View.inflate(getContext(), R.layout.layout_recycleview_item, null);
        RecyclerView recycleInfo = (RecyclerView) recycle.findViewById(R.id.recycler_view);
        // Two-column grid: each label/value pair from getDatas becomes one cell, filled left to
        // right.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recycleInfo.setLayoutManager(manager);
        HouseInfoAdapter adapter = new HouseInfoAdapter(houseInfo.getDatas());
        recycleInfo.setAdapter(adapter);
        linArea.addView(recycle);
    }

    /**
     * ViewPager滚动监听
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            picCountText.setText((position + 1) + "/" + picCountTotal);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * ViewPager 的适配器
     */
    class PicPagerAdapter extends PagerAdapter {

        /**
         * The adapter never creates page views; it shows the list built by buildPicViews, so
         * getCount is the number of pictures.
         */
        private List<View> views;

        public PicPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so comparing references is
            // enough.
            return view == (View)object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int postion) {
            // A view can have only one parent, so destroyItem must remove it before it is added
            // here again. The click listener captures this page's position and sends all of
            // picUrls to the photo viewer, starting there.
            final View view = views.get(postion);
            ((ViewPager)container).addView(view , 0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), PhotoDetailActivity.class);
                    intent.putStringArrayListExtra("pics", picUrls);
                    intent.putExtra("position", postion);
                    startActivity(intent);
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the prebuilt view so a later instantiateItem can add it back.
            container.removeView((View) object);
        }
    }

    /**
     * 房源 户型的 RecycleView 的adapter
     */
    public class RoomsAdapter extends RecyclerView.Adapter{

        /**
         * Set by addRoomSection; a tap on a card passes that card's position to it.
         */
        private OnItemClickListener itemClickListener;
        private List<HouseDetailData.RoomsBean> rooms;

        public RoomsAdapter(List<HouseDetailData.RoomsBean> rooms, OnItemClickListener listener) {
            this.itemClickListener = listener;
            this.rooms = rooms;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_housedetail_huxing, parent, false);
            return new RoomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RoomViewHolder roomViewHolder = (RoomViewHolder) holder;
            roomViewHolder.image.loadImage(rooms.get(position).getPics().get(0).getImg());
            roomViewHolder.roomText.setText("");
            roomViewHolder.sizeText.setText("");
            roomViewHolder.valueText.setText("");
            roomViewHolder.typeText1.setVisibility(View.VISIBLE);
            roomViewHolder.typeText2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rooms.get(position).getName())) {
                roomViewHolder.roomText.setText("•" + rooms.get(position).getName());
            }
            if (!TextUtils.isEmpty(rooms.get(position).getSize())) {
                roomViewHolder.sizeText.setText("•" + rooms.get(position).getSize());
            }
            if (!TextUtils.isEmpty(rooms.get(position).getPrice())) {
                roomViewHolder.valueText.setText("•" + rooms.get(position).getPrice());
            }
            // No tags hide both tag views but keep their space; one tag removes the second view
            // with GONE; two or more show just the first two.
            if (rooms.get(position).getTags().isEmpty()) {
                roomViewHolder.typeText1.setVisibility(View.INVISIBLE);
                roomViewHolder.typeText2.setVisibility(View.INVISIBLE);
            }else if (rooms.get(position).getTags().size() == 1) {
                roomViewHolder.typeText1.setText(rooms.get(position).getTags().get(0));
                roomViewHolder.typeText2.setVisibility(View.GONE);
            }else {
                roomViewHolder.typeText1.setText(rooms.get(position).getTags().get(0));
                roomViewHolder.typeText2.setText(rooms.get(position).getTags().get(1));
            }
            // The lambda captures the bound position and forwards it through onItemClicked to the
            // listener.
            holder.itemView.setOnClickListener(itemView -> onItemClicked(position, itemView));
        }

        final void onItemClicked(int position, View itemView) {
            itemClickListener.onItemClick(position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of throwing.
            return rooms != null ? rooms.size() : 0;
        }

        /**
         * Looks up the card's views once so onBindViewHolder can refill them on each bind without
         * searching again.
         */
        public class RoomViewHolder extends RecyclerView.ViewHolder {
            GlideImageView image; //图片
            TextView sizeText;   //面积
            TextView  roomText; //几房
            TextView valueText; //价格
            TextView typeText1;
            TextView typeText2;

            public RoomViewHolder(View itemView) {
                super(itemView);
                image = (GlideImageView) itemView.findViewById(R.id.image);
                sizeText = (TextView) itemView.findViewById(R.id.deatali_size);
                roomText = (TextView) itemView.findViewById(R.id.deatali_room);
                valueText = (TextView) itemView.findViewById(R.id.deatali_value);
                typeText1 = (TextView) itemView.findViewById(R.id.detail_type1);
                typeText2 = (TextView) itemView.findViewById(R.id.detail_type2);


            }
        }
    }

    /**
     * 楼盘信息 Recycle adpater
     */
    public class HouseInfoAdapter extends RecyclerView.Adapter {
        private List<List<String>> infos;
        public HouseInfoAdapter(List<List<String>> infos) {
            this.infos = infos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_house_info_item, parent, false);
            return new HouseInfoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HouseInfoViewHolder viewHolder = (HouseInfoViewHolder) holder;
            // Each entry is a pair: index 0 is the label, shown with a trailing colon, and index 1
            // is the value.
            viewHolder.titleText.setText(infos.get(position).get(0) + ":");
            viewHolder.valueText.setText(infos.get(position).get(1));
        }

        @Override
        public int getItemCount() {
            return infos != null ? infos.size() : 0;
        }

        public class HouseInfoViewHolder extends RecyclerView.ViewHolder{
            TextView titleText;
            TextView valueText;

            public HouseInfoViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.house_info1);
                valueText = (TextView) itemView.findViewById(R.id.house_info2);
            }
        }
    }

    /**
     * Target of the building-info header tap; passes only the house id.
     */
    private void openLoupan(View view) {
        Intent intent = new Intent(getContext(), LoupanActivity.class);
        intent.putExtra("house_id", houseId);
        startActivity(intent);
    }

    /**
     * Target of the facilities header tap; the per-row handlers in addSupportingSection start the
     * same screen.
     */
    private void openZhoubian(View view) {
        Intent intent = new Intent(getContext(), ZhoubianActivity.class);
        intent.putExtra("house_id", houseId);
        startActivity(intent);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoView = getActivity().getLayoutInflater().inflate(R.layout.layout_map_infowindow, null);
        TextView title = (TextView) infoView.findViewById(R.id.map_title);
        title.setText(marker.getTitle());
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; the whole window comes from getInfoWindow.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
