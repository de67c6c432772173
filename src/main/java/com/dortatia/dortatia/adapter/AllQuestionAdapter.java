/*
 * Binds a list of AskBean question-and-answer entries to rows of layout_allquestion_item;
 * BaseQuickAdapter calls convert once for each row it binds.
 */
package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.AskBean;

import java.util.List;

public class AllQuestionAdapter extends BaseQuickAdapter<AskBean, BaseViewHolder> {
    public AllQuestionAdapter(List<AskBean> data) {
        super(R.layout.layout_allquestion_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskBean bean) {
        // A null entry sets no text, so a recycled row keeps whatever title and content its
        // previous item left on it.
        if( bean != null){
            helper.setText(R.id.tv_title, bean.getAsk())
                    .setText(R.id.tv_content, bean.getAnswer());
        }
    }
}
