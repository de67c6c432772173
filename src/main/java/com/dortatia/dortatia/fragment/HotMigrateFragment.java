/*
 * Renders a list of cover images, passed in through fragment arguments, as up to two rows of
 * tappable pictures inside lin_pic. newInstance stores the list under the "data" key. initData
 * reads it back, clears the container and inflates either a one-image row or a two-image row, so
 * it needs lin_pic already bound. Each picture opens MigrateDetailActivity with its item's house
 * id.
 */
package com.dortatia.dortatia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.MigrateDetailActivity;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.ModuleBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;

import java.io.Serializable;
import java.util.List;

public class HotMigrateFragment extends BaseNewFragment {

    @Bind(R.id.lin_pic)
    LinearLayout lin_pic;
    /**
     * The items to draw; only indexes 0 to 2 are ever read, so later items never appear.
     */
    private List<ModuleBean.IconBean> lectureRoomBean;

    public static HotMigrateFragment newInstance(List<ModuleBean.IconBean> lectureRoomBean) {
        HotMigrateFragment fragment = new HotMigrateFragment();
        Bundle args = new Bundle();
        // The cast needs the passed List implementation to be Serializable, otherwise it throws
        // ClassCastException here.
        args.putSerializable("data", (Serializable) lectureRoomBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_migrate;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {
        if (getArguments().getSerializable("data") != null) {
            lectureRoomBean = (List<ModuleBean.IconBean>) getArguments().getSerializable("data");
        }
        // Clearing first keeps a repeated initData from appending a second set of rows.
        lin_pic.removeAllViews();
        if (lectureRoomBean.size() > 0) {
            // An is_big of 1 gives item 0 a full-width row of its own when items 1 and 2 can fill
            // the next row. Otherwise items 0 and 1 are paired; a lone item gets a full row.
            boolean bigFirst = lectureRoomBean.size() > 2 && lectureRoomBean.get(0).getIs_big() == 1;
            for (int i = 0; i < lectureRoomBean.size(); i++) {
                // Worked cases: size 1 gives one full row; size 2, or any size whose item 0 has
                // is_big other than 1, pairs items 0 and 1 in one row; size 3 or more with is_big
                // 1 gives item 0 a full row, then i == 1 pairs items 1 and 2.
                if (i == 0) {
                    if (lectureRoomBean.size() < 2 || bigFirst) {
                        View inflate = View.inflate(getContext(), R.layout.item_lecture, null);
                        ImageView iv_head = (ImageView) inflate.findViewById(R.id.iv_head);
                        GlideUtils.loadRoundCornerImg(getContext(), iv_head, lectureRoomBean.get(0).getCover(), DisplayUtil.dip2px(2));
                        lin_pic.addView(inflate);
                        // The listener looks the item up in the field when tapped, so it uses the
                        // list as it is at click time.
                        inflate.setOnClickListener(v -> MigrateDetailActivity.openDetail(getContext(), lectureRoomBean.get(0).getHouse_id()));
                    } else {
                        View inflate = View.inflate(getContext(), R.layout.item_lecture_more, null);
                        ImageView iv_left = (ImageView) inflate.findViewById(R.id.iv_left);
                        ImageView iv_right = (ImageView) inflate.findViewById(R.id.iv_right);
                        GlideUtils.loadRoundCornerImg(getContext(), iv_left, lectureRoomBean.get(0).getCover(), DisplayUtil.dip2px(2));
                        GlideUtils.loadRoundCornerImg(getContext(), iv_right, lectureRoomBean.get(1).getCover(), DisplayUtil.dip2px(2));
                        lin_pic.addView(inflate);
                        iv_left.setOnClickListener(v -> MigrateDetailActivity.openDetail(getContext(), lectureRoomBean.get(0).getHouse_id()));
                        iv_right.setOnClickListener(v -> MigrateDetailActivity.openDetail(getContext(), lectureRoomBean.get(1).getHouse_id()));
                    }
                } else if (i == 1 && bigFirst) {
                    View inflate = View.inflate(getContext(), R.layout.item_lecture_more, null);
                    ImageView iv_left = (ImageView) inflate.findViewById(R.id.iv_left);
                    ImageView iv_right = (ImageView) inflate.findViewById(R.id.iv_right);
                    GlideUtils.loadRoundCornerImg(getContext(), iv_left, lectureRoomBean.get(1).getCover(), DisplayUtil.dip2px(2));
                    GlideUtils.loadRoundCornerImg(getContext(), iv_right, lectureRoomBean.get(2).getCover(), DisplayUtil.dip2px(2));
                    lin_pic.addView(inflate);
                    iv_left.setOnClickListener(v -> MigrateDetailActivity.openDetail(getContext(), lectureRoomBean.get(1).getHouse_id()));
                    iv_right.setOnClickListener(v -> MigrateDetailActivity.openDetail(getContext(), lectureRoomBean.get(2).getHouse_id()));
                }
            }
        }
    }
}
