/*
 * Binds live broadcast items into cards with a rounded cover, a title, a follower count text and a
 * status label.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.MigrateIndexBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.DortatiaUtils;

import java.util.List;

/**
 * Description:首页直播列表适配器
 */
public class LiveAdapter extends BaseQuickAdapter<MigrateIndexBean.LiveBean, BaseViewHolder> {

    public LiveAdapter(@Nullable List<MigrateIndexBean.LiveBean> data) {
        super(R.layout.item_live_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MigrateIndexBean.LiveBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // Cover corners are rounded by 2 dp converted to pixels.
        GlideUtils.loadRoundCornerImg(mContext, iv_cover, item.getCover_app(), DisplayUtil.dip2px(2));
        helper.setVisible(R.id.re_bottom, true);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_attention, item.getLive_num() + "人关注中");
        // When live_state is numeric, the readable live_state_str is shown instead; otherwise
        // live_state is already text and is shown as it is.
        if (DortatiaUtils.isNumeric(item.getLive_state())) {
            helper.setText(R.id.tv_status, item.getLive_state_str());
        } else {
            helper.setText(R.id.tv_status, item.getLive_state());
        }
    }
}
