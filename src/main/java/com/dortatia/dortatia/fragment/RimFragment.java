/*
 * Lists nearby facilities as one row per entry, each showing its name and distance. newInstance
 * stores the list under the "data" argument, and initData reads it back and inflates a
 * layout_rim_detail row into lin_pic for each entry.
 */
package com.dortatia.dortatia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.HouseDetailData;

import java.io.Serializable;
import java.util.List;

public class RimFragment extends BaseNewFragment {


    @Bind(R.id.lin_pic)
    LinearLayout lin_pic;
    private List<HouseDetailData.SupportingBean.ValBean> lectureRoomBean;


    public static RimFragment newInstance(List<HouseDetailData.SupportingBean.ValBean> lectureRoomBean) {

        Bundle args = new Bundle();
        // The list is stored through a cast to Serializable, so the caller must pass a
        // Serializable implementation such as ArrayList or the cast throws.
        args.putSerializable("data", (Serializable) lectureRoomBean);
        RimFragment fragment = new RimFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        if (getArguments().getSerializable("data") != null) {
            lectureRoomBean = (List<HouseDetailData.SupportingBean.ValBean>) getArguments().getSerializable("data");
        }
        // Existing rows are removed first, so running initData again rebuilds the container
        // instead of adding duplicate rows.
        lin_pic.removeAllViews();
        // A null or empty list leaves lin_pic with no rows.
        if (lectureRoomBean != null && lectureRoomBean.size() > 0) {
            for (int i = 0; i < lectureRoomBean.size(); i++) {
                View layout_rim_detail = View.inflate(getContext(), R.layout.layout_rim_detail, null);
                TextView tv_title = (TextView) layout_rim_detail.findViewById(R.id.tv_title);
                TextView tv_distance = (TextView) layout_rim_detail.findViewById(R.id.tv_distance);
                tv_title.setText(lectureRoomBean.get(i).getName());
                tv_distance.setText(lectureRoomBean.get(i).getDistance());
                lin_pic.addView(layout_rim_detail);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_migrate;
    }


}
