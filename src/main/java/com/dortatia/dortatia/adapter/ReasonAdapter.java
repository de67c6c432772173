/*
 * Shows each string of the list as a numbered row in the shared one-line text layout. The number
 * comes from the row's place in the list.
 */
package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.List;

/**
 * The reasons to buy a house, one paragraph each, numbered.
 */
public class ReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReasonAdapter(List<String> data) {
        super(R.layout.view_item_text_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Layout position counts from 0, so the first row reads "1. " followed by its text.
        int number = helper.getLayoutPosition() + 1;
        helper.setText(R.id.line_text, number + ". " + item);
    }
}
