/*
 * Shows a house's pictures as one swipeable pager split into named tabs, with a counter and, on
 * floor-plan pictures, layout details. initView wires retry and the back button, and initData then
 * fetches the content for the "house_id" extra. On success, initTablaout puts every group's
 * pictures into one list, records each group's size in mapIndex and builds one tab per group.
 * mapIndex then links the two directions. Selecting a tab sums the earlier group sizes to get a
 * pager index. Selecting a page walks those sizes to find its group, update the counter and tab
 * indicator, and fill or hide the detail fields.
 */
package com.dortatia.dortatia.activity.home;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.PicDetailAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.constant.ImConstant;
import com.dortatia.dortatia.model.DetailContentData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 房源图集
 */

public class PhotoContentActivity extends BaseNewActivity {


    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.picpager)
    PhotoViewPager picpager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lin_detail)
    LinearLayout lin_detail;
    @Bind(R.id.detali_room)
    TextView detali_room;
    @Bind(R.id.detali_size)
    TextView detali_size;
    @Bind(R.id.detali_value)
    TextView detali_value;
    @Bind(R.id.detail_type1)
    TextView detail_type1;
    @Bind(R.id.detail_type2)
    TextView detail_type2;
    @Bind(R.id.pic_num)
    TextView pic_num;
    @Bind(R.id.tv_im)
    TextView tv_im;
    @Bind(R.id.detali_state)
    TextView detali_state;

    /**
     * Set only after a successful fetch with at least one picture group. The page listener reads
     * group names and pictures from it.
     */
    private DetailContentData data;

    // picture count per tab, keyed by tab index
    private HashMap<Integer, Integer> mapIndex = new HashMap<>();


    @Override
    protected void initView() {
        // Tapping the error panel re-runs the whole fetch.
        errorView.setOnClickListener(view -> initData());
        initToolBar();
    }

    @Override
    protected void initData() {
        getData();
    }


    private void getData() {
        // The error panel is hidden and the loading view shown before the request; each failure
        // path below reverses both.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        // The request runs on an IO thread and results arrive on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback touches views after that. Null responses are dropped by the filter before
        // reaching subscribe.
        RetroAdapter.getService().getRoomContent(getIntent().getStringExtra("house_id"))
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<DetailContentData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            // On a stream error this shows the error panel first; the subscribe error handler
            // afterwards only prints the trace.
            @Override
            public void call(Throwable throwable) {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        })
                .subscribe(base -> {
                    // Success needs code 100, non-null data and at least one picture group; every
                    // other case shows the error panel.
                    if (base.getCode() == 100) {
                        if (base.getData() != null && !base.getData().getPics().isEmpty()) {
                            data = base.getData();
                            initTablaout();
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);


    }

    private void initTablaout() {
        List<DetailContentData.PicsBean.PicBean> list = new ArrayList<>();
        // Groups are appended in order. With group sizes 3, 2 and 4 the list holds 9 pictures and
        // mapIndex becomes {0:3, 1:2, 2:4}, so group 2 starts at pager index 3 + 2 = 5.
        for (int i = 0; i < data.getPics().size(); i++) {
            for (int i1 = 0; i1 < data.getPics().get(i).getPic().size(); i1++) {
                list.add(data.getPics().get(i).getPic().get(i1));
            }
            mapIndex.put(i, data.getPics().get(i).getPic().size());
        }

        PicDetailAdapter adapter = new PicDetailAdapter(list, this);
        picpager.setAdapter(adapter);
        picpager.setOnPageChangeListener(onPageChangeListener);

        // Tabs are added in group order, so a tab's index is also its mapIndex key.
        for (int i = 0; i < data.getPics().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(data.getPics().get(i).getName()));
        }
        // The counter starts on group 0's first picture, e.g. "1/3" with sizes 3, 2, 4.
        pic_num.setText("1/" + String.valueOf(mapIndex.get(0)));
        // Details start hidden; only onPageSelected makes them visible.
        setNohuxing();
        // The "position" extra is 1-based, so a value of 3 opens pager page 2. Zero or a missing
        // extra leaves the pager on page 0. The jump runs 100 ms later, and the loading and error
        // views are cleared inside that delayed task, or at once when there is no jump.
        if (getIntent().getIntExtra("position", 0) > 0) {
            picpager.setCurrentItem(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getIntent().getIntExtra("position", 0) == 0) {
                        picpager.setCurrentItem(0);
                    } else {
                        picpager.setCurrentItem(getIntent().getIntExtra("position", 0) - 1);
                    }
                    errorView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                }
            }, 100);

        } else {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Sums the sizes of all groups before the chosen tab to get its first pager index:
                // with sizes 3, 2, 4, tab 2 gives 3 + 2 = 5.
                int size = 0;
                for (int i = 0; i < tab.getPosition(); i++) {
                    size = size + mapIndex.get(i);
                }
                if (tab.getPosition() == 0) {
                    picpager.setCurrentItem(0);
                } else {
                    picpager.setCurrentItem(size);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting tab 0 jumps back to its first picture; reselecting any other tab does
            // nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    picpager.setCurrentItem(0);
                }
            }
        });
    }

    private void initToolBar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation button closes the gallery.
                PhotoContentActivity.this.finish();
            }
        });
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // size accumulates the pictures in groups 0..i. A position inside group 0 counts against
        // group 0's size. Otherwise the position lies in group i + 1 when it falls in [size, size
        // + mapIndex.get(i + 1)). Example with sizes 3, 2, 4 and position 6: after i = 0, size is
        // 3 and 6 is outside [3, 5). After i = 1, size is 5 and 6 is inside [5, 9), so the counter
        // reads 6 - 5 + 1 = "2/4".
        @Override
        public void onPageSelected(int position) {
            int size = 0;
            for (int i = 0; i < mapIndex.size(); i++) {
                size = size + mapIndex.get(i);
                // This test does not depend on i, so for a group-0 position it is true, and its
                // updates run again, on every pass of the loop.
                if (position < mapIndex.get(0) || position == 0) {
                    tabLayout.setScrollPosition(0, 0, true);

                    pic_num.setText((position + 1) + "/" + mapIndex.get(0));
                    setNohuxing();
                } else if (size <= position && position < size + mapIndex.get(i + 1)) {

                    if (position + 1 == mapIndex.get(0)) {
                        pic_num.setText(position+1 + "/" + mapIndex.get(0));
                        tabLayout.setScrollPosition(0, 0, true);
                        setNohuxing();
                    } else {
                        pic_num.setText(position - size + 1 + "/" + mapIndex.get(i + 1));
                        // setScrollPosition only moves the tab indicator and selects no tab, so
                        // onTabSelected does not fire and the pager is not moved a second time.
                        tabLayout.setScrollPosition(0, i + 1, true);

                        // floor plan tab shows the layout details
                        if ("户型图".equals(data.getPics().get(i + 1).getName())) {
                            detail_type1.setVisibility(View.VISIBLE);
                            detail_type2.setVisibility(View.VISIBLE);
                            detali_room.setVisibility(View.VISIBLE);
                            detali_size.setVisibility(View.VISIBLE);
                            detali_value.setVisibility(View.VISIBLE);
                            detali_state.setVisibility(View.VISIBLE);
                            tv_im.setVisibility(View.VISIBLE);
                            List<DetailContentData.PicsBean.PicBean> pic = data.getPics().get(i + 1).getPic();
                            // The lambda needs an effectively final copy, because size is
                            // reassigned on every loop pass.
                            int finalSize = size;
                            // The listener is replaced each time a floor-plan page is selected, so
                            // a tap passes the type of the picture currently shown.
                            tv_im.setOnClickListener(view -> ImUtils.doImAllotType(PhotoContentActivity.this, tv_im,
                                    getIntent().getStringExtra("house_id"), ImConstant.Companion.getIM_LAYOUT_YOUHUI(), pic.get(position - finalSize).getType()));
                            // position - size is the picture's index inside group i + 1.
                            detali_room.setText(pic.get(position - size).getType());
                            detali_size.setText(pic.get(position - size).getArea());
                            detali_value.setText(pic.get(position - size).getPrice());
                            detali_state.setText(pic.get(position - size).getState());
                            // Up to two tags are shown. A missing tag hides its label with
                            // INVISIBLE, so the row keeps its layout.
                            if (pic.get(position - size).getTag() != null && !pic.get(position - size).getTag().isEmpty()) {
                                detail_type1.setText(pic.get(position - size).getTag().get(0));
                                if (pic.get(position - size).getTag().size() > 1) {
                                    detail_type2.setText(pic.get(position - size).getTag().get(1));
                                } else {
                                    detail_type2.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                detail_type1.setVisibility(View.INVISIBLE);
                                detail_type2.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            setNohuxing();
                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Uses INVISIBLE rather than GONE, so the hidden details still take their space and the
     * surrounding layout does not move between pages.
     */
    private void setNohuxing() {
        detail_type1.setVisibility(View.INVISIBLE);
        detail_type2.setVisibility(View.INVISIBLE);
        detali_room.setVisibility(View.INVISIBLE);
        detali_size.setVisibility(View.INVISIBLE);
        detali_value.setVisibility(View.INVISIBLE);
        detail_type1.setVisibility(View.INVISIBLE);
        detail_type2.setVisibility(View.INVISIBLE);
        detali_state.setVisibility(View.INVISIBLE);
        tv_im.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        // Supplies every view that the binder looks up for this activity.
        return R.layout.activity_photo_content;
    }

}
