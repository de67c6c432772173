/*
 * Shows a recommended feed: one header view, built from the SeeBean passed in the arguments, above
 * a multi-type list. The header holds a featured live item and a horizontal strip of lupai videos.
 * initSee builds the list from that same argument bean on first load and again on pull-to-refresh.
 * Load-more fetches later pages with getSeeList and appends them through renderData; mpage tracks
 * the requested page and is rolled back when a fetch fails. Clicks open detail or video screens
 * and raise visible counters locally, and like counts changed in ShootMyDetailActivity come back
 * through onActivityResult.
 */
package com.dortatia.dortatia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.MyShootActivity;
import com.dortatia.dortatia.activity.OpenVideoActivity;
import com.dortatia.dortatia.activity.ShootMyDetailActivity;
import com.dortatia.dortatia.activity.home.LivebroadcastActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.adapter.RecomendVideoAdapter;
import com.dortatia.dortatia.adapter.SeeMultipleAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SeeBean;
import com.dortatia.dortatia.model.SeeItemBean;
import com.dortatia.dortatia.model.SeeMultipleItemData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 推荐
 */

public class SeeRecommendFragment extends BaseNewFragment {
    /**
     * Bound by the ViewBinder and set to null again on unbind.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private SeeMultipleAdapter mAdapter;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    /**
     * Backing list of mAdapter; click callbacks index it directly by position, and
     * notifyItemChanged adds the header count to reach the matching adapter row.
     */
    private List<SeeMultipleItemData> mlist = new ArrayList<>();
    /**
     * Page number of the last load-more request: it starts at 1, is incremented before getData and
     * is decremented on failure, so a retry asks for the same page again.
     */
    private int mpage = 1;
    /**
     * Read from the "data" argument; initSee and the header renderers dereference it without a
     * check, so the fragment relies on this argument being present.
     */
    private SeeBean seeBean;
    private RecomendVideoAdapter videoAdapter;
    /**
     * Same list instance that videoAdapter displays, so onActivityResult can update an entry by
     * position and then refresh the adapter.
     */
    private List<SeeItemBean> seeItemBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_see_recommend;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//在沉浸式基础上，指定状态栏文字颜色为黑色
                .init();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without arguments seeBean stays null.
        if (getArguments() != null) {
            seeBean = (SeeBean) getArguments().getSerializable("data");
        }
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new SeeMultipleAdapter(mlist);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Only "article" and "video" items react to a click; any other date_type does nothing.
            switch (mlist.get(position).getData().getDate_type()) {
                case "article":
                    NewsDetailActivity.openDetailActivity(getContext(), mlist.get(position).getData().getId(), mlist.get(position).getData().getArticle_type());
                    // Raises the displayed view count locally, which needs pv to be a decimal
                    // integer string, e.g. "41" becomes "42".
                    mlist.get(position).getData().setPv((Integer.parseInt(mlist.get(position).getData().getPv()) + 1) + "");
                    // Adapter rows include the header view, so the list position is shifted by the
                    // header count.
                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                    break;
                case "video":
                    Intent intent;
                    // "gong_kai" items open OpenVideoActivity and every other video opens
                    // LivebroadcastActivity; both receive the item id as live_id.
                    if (mlist.get(position).getData().getZ_or_g().equals("gong_kai")) {
                        intent = new Intent(getContext(), OpenVideoActivity.class);
                        intent.putExtra("live_id", mlist.get(position).getData().getId());
                    } else {
                        intent = new Intent(getContext(), LivebroadcastActivity.class);
                        intent.putExtra("live_id", mlist.get(position).getData().getId());
                    }
                    startActivity(intent);
                    mlist.get(position).getData().setNum((Integer.parseInt(mlist.get(position).getData().getNum()) + 1) + "");
                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                    break;
            }
        });
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting the page makes the next load-more request page 2 again.
                mpage = 1;
                // Refresh rebuilds from the bean held since onAttach; no request is made here.
                initSee();
            }
        });
    }

    @Override
    protected void initData() {
        initSee();
    }

    /**
     * 加载推荐列表
     */
    private void initSee() {
        // The rebuild below runs synchronously, so the refresh indicator is closed at once.
        smart_refresh_layout.finishRefresh();
        recyclerView.removeAllViews();
        // Clearing first keeps repeated refreshes from duplicating entries.
        mlist.clear();
        addHeaderView(seeBean);
        // Item type codes assigned here: gonglue items get 1, public videos get 7, and
        // return_array articles get 2 when img_num_type is above 1, otherwise 1.
        if (seeBean.getGonglue() != null)//攻略
            for (int i = 0; i < seeBean.getGonglue().size(); i++) {
                mlist.add(new SeeMultipleItemData(1, seeBean.getGonglue().get(i)));
            }
        if (seeBean.getPublic_video() != null)//公开视频
            for (int i = 0; i < seeBean.getPublic_video().size(); i++) {
                mlist.add(new SeeMultipleItemData(7, seeBean.getPublic_video().get(i)));
            }
        if (seeBean.getReturn_array() != null) {
            for (int i = 0; i < seeBean.getReturn_array().size(); i++) {
                // Videos get 3 and lupai_video entries get 4; any other date_type is skipped.
                switch (seeBean.getReturn_array().get(i).getDate_type()) {
                    case "article":
                        if (seeBean.getReturn_array().get(i).getImg_num_type() > 1) {
                            mlist.add(new SeeMultipleItemData(2, seeBean.getReturn_array().get(i)));
                        } else {
                            mlist.add(new SeeMultipleItemData(1, seeBean.getReturn_array().get(i)));
                        }
                        break;
                    case "video"://直播
                        mlist.add(new SeeMultipleItemData(3, seeBean.getReturn_array().get(i)));
                        break;
                    case "lupai_video":
                        mlist.add(new SeeMultipleItemData(4, seeBean.getReturn_array().get(i)));
                        break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is enabled only after the first build. Each trigger advances mpage before
        // fetching, so the first fetch asks for page 2.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mpage++;
                getData();
            }
        });
    }

    /**
     * 添加头部视图
     */
    private void addHeaderView(SeeBean bean) {
        // Dropping the old header first keeps exactly one header after each rebuild, which the
        // header-count offset in the click handler depends on.
        mAdapter.removeAllHeaderView();
        // Inflated against the recycler's parent without attaching, so the parent only supplies
        // layout params and addHeaderView does the attaching.
        View view = getLayoutInflater().inflate(R.layout.layout_see_recomend_headview, (ViewGroup) recyclerView.getParent(), false);
        renderLive(view, bean);
        renderLuPai(view, bean);
        mAdapter.addHeaderView(view);
    }

    /**
     * 显示录拍
     */
    private void renderLuPai(View view, SeeBean bean) {
        RecyclerView recyclerView;
        RelativeLayout re_lupai;
        // This local recycler is the horizontal strip inside the header and hides the field of the
        // same name.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_lu);
        re_lupai = (RelativeLayout) view.findViewById(R.id.re_lupai);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Tapping the lupai section posts EventMessage code 72 on the default EventBus for any
        // subscriber to handle.
        re_lupai.setOnClickListener(view1 -> EventBus.getDefault().post(new EventMessage(72, "")));
        // Kept in a field so a result from the detail screen can update the same list the strip
        // shows.
        seeItemBeanList = bean.getLupai_video();
        videoAdapter = new RecomendVideoAdapter(seeItemBeanList, 1);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent;
            intent = new Intent(getContext(), ShootMyDetailActivity.class);
            intent.putExtra("id", bean.getLupai_video().get(position).getId());
            // The position travels as a string and comes back as like_position, so
            // onActivityResult can find the item to update.
            intent.putExtra("like_position", position + "");
            intent.putExtra("like_count", bean.getLupai_video().get(position).getLike_count() + "");
            intent.putExtra("type", "");
            intent.putExtra("mpassport_id", bean.getLupai_video().get(position).getReturn_passport_id());
            // Request code 301 is the one onActivityResult checks.
            startActivityForResult(intent, 301);
        });
        videoAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.iv_user:
                    MyShootActivity.openActivituy(getContext(), bean.getLupai_video().get(position).getReturn_passport_id());
                    break;
            }
        });
    }

    /**
     * 显示直播
     */
    private void renderLive(View view, SeeBean bean) {
        // getTuijian_header_video must be non-null; when it is empty the header keeps its layout
        // defaults and the image gets no click listener.
        if (bean.getTuijian_header_video().size() > 0) {
            SeeItemBean bean1 = bean.getTuijian_header_video().get(0);
            TextView tv_title, tv_status, tv_time, tv_pv;
            ImageView image;
            TextView tv_type;
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_pv = (TextView) view.findViewById(R.id.tv_pv);
            tv_title.setText(bean1.getTitle());
            tv_status.setText(bean1.getState());
            tv_time.setText(bean1.getDate());
            tv_pv.setText(bean1.getNum());
            image = (ImageView) view.findViewById(R.id.iv_img);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            GlideUtils.loadRoundCornerCenterCropImg(getContext(), image, bean1.getImg(), DisplayUtil.dip2px(6));
            // Only "zhi_bo" items show the type label. Its dot is green for state_type 1, blue for
            // 3 and orange for any other value.
            if (bean1.getZ_or_g().equals("zhi_bo")) {
                tv_type.setText(bean1.getState());
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setCompoundDrawablesWithIntrinsicBounds(bean1.getState_type() == 1 ? getResources().getDrawable(R.drawable.circle_green) : bean1.getState_type() == 3 ? getResources().getDrawable(R.drawable.circle_blue) : getResources().getDrawable(R.drawable.circle_orange), null, null, null);
                tv_type.setCompoundDrawablePadding(5);
            } else {
                tv_type.setVisibility(View.GONE);
            }
            image.setOnClickListener(view1 -> {
                Intent intent;
                if (bean1.getZ_or_g().equals("gong_kai")) {
                    intent = new Intent(getContext(), OpenVideoActivity.class);
                    intent.putExtra("live_id", bean1.getId());
                } else {
                    intent = new Intent(getContext(), LivebroadcastActivity.class);
                    intent.putExtra("live_id", bean1.getId());
                }
                startActivity(intent);
                // Only the label changes and bean1's num does not, so each tap shows the same
                // value: num "10" shows "11" every time.
                tv_pv.setText((Integer.parseInt(bean1.getNum()) + 1) + "");
            });
        }
    }

    /**
     * Requests page mpage with type "1". bindUntilEvent drops the result once the fragment is
     * destroyed, and the filter drops null responses, so neither branch runs for them.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("page", mpage + "");
        RetroAdapter.getService().getSeeList(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<SeeBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(responseInfoListModelBase -> responseInfoListModelBase != null)
                .subscribe(responseInfoListModelBase -> {
                    // Code 100 with data is the only case rendered; any other response leaves the
                    // list as it is and fails the load-more.
                    if (responseInfoListModelBase.getCode() == 100 && responseInfoListModelBase.getData() != null) {
                        smart_refresh_layout.finishRefresh();
                        renderData(responseInfoListModelBase.getData());
                    } else {
                        // Undoing the increment keeps mpage on the last page that loaded, so the
                        // retry requests the failed page again.
                        mpage--;
                        mAdapter.loadMoreFail();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mpage--;
                    mAdapter.loadMoreFail();
                });
    }

    /**
     * Appends one fetched page to mlist. Unlike initSee, a video is typed 3 only when z_or_g is
     * "zhi_bo" and 7 otherwise, and lupai_video entries are ignored; getReturn_array must be
     * non-null.
     */
    private void renderData(SeeBean bean) {
        for (int i = 0; i < bean.getReturn_array().size(); i++) {
            switch (bean.getReturn_array().get(i).getDate_type()) {
                case "article":
                    if (bean.getReturn_array().get(i).getImg_num_type() > 1) {
                        mlist.add(new SeeMultipleItemData(2, bean.getReturn_array().get(i)));
                    } else {
                        mlist.add(new SeeMultipleItemData(1, bean.getReturn_array().get(i)));
                    }
                    break;
                case "video":
                    if (bean.getReturn_array().get(i).getZ_or_g().equals("zhi_bo")) {
                        mlist.add(new SeeMultipleItemData(3, bean.getReturn_array().get(i)));
                    } else {
                        mlist.add(new SeeMultipleItemData(7, bean.getReturn_array().get(i)));
                    }
                    break;
            }
        }
        // Fewer than 9 items marks the last page. For example, page 3 with 5 items calls
        // loadMoreEnd(), an empty later page calls loadMoreEnd(true), and 9 or more calls
        // loadMoreComplete so loading can trigger again.
        if (mpage == 1) {
            if (bean.getReturn_array().size() < 9) {
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            if (bean.getReturn_array().isEmpty()) {
                mAdapter.loadMoreEnd(true);
            } else {
                if (bean.getReturn_array().size() < 9) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // A full refresh shows the appended rows without tracking their positions.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 301 with result code 302 is handled; the result must carry like_position as
        // an index into seeItemBeanList and like_count as the new value.
        switch (requestCode) {
            case 301:
                switch (resultCode) {
                    case 302:
                        // videoAdapter is null until a header has been rendered, and the update is
                        // skipped in that case.
                        if (videoAdapter != null) {
                            seeItemBeanList.get(Integer.parseInt(data.getStringExtra("like_position"))).setLike_count(data.getStringExtra("like_count"));
                            videoAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
        }
    }
}
