/*
 * Binds case entries to rows with a cover image rounded by a 2dp radius, a title and an abstract
 * text. A divider line is shown under every row except the last.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.MigrateCompanyBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MigrateCaseAdapter extends BaseQuickAdapter<MigrateCompanyBean.ExampleBean, BaseViewHolder> {

    private List<MigrateCompanyBean.ExampleBean> dataLists = new ArrayList<>();

    public MigrateCaseAdapter(List<MigrateCompanyBean.ExampleBean> data) {
        super(R.layout.item_migrate_case, data);
        // The field refers to the same list handed to the base class and is read only to find the
        // last position.
        dataLists = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MigrateCompanyBean.ExampleBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);

        GlideUtils.loadRoundCornerImg(mContext, ivCover, item.getCover(), DisplayUtil.dip2px(2));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getAbstractX());

        // In a list of 4 the divider is hidden only at position 3. Setting it on every bind keeps
        // recycled rows correct.
        helper.setVisible(R.id.vw_line, helper.getAdapterPosition() != dataLists.size() - 1);
    }
}
