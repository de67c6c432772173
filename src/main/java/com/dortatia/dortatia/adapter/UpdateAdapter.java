/*
 * Shows each release-note string as one row of the shared one-line text layout, unchanged and
 * without numbering.
 */
package com.dortatia.dortatia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;

import java.util.List;

/**
 * The release notes of an app update, one line each.
 */
public class UpdateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UpdateAdapter(List<String> data) {
        super(R.layout.view_item_text_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The text is set exactly as given, so an empty string gives a blank line.
        helper.setText(R.id.line_text, item);
    }
}
