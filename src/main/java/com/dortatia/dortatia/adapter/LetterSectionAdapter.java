/*
 * Decides which contact rows show a letter section header by comparing each row with the one
 * before it.
 */
package com.dortatia.dortatia.adapter;

import android.widget.TextView;

import com.camnter.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.dortatia.dortatia.model.Contacts;

/**
 * Description:联系人弹窗
 */

public class LetterSectionAdapter extends SectionAdapter {

    @Override
    public void setHeaderLogic(Contacts data, TextView header, EasyRecyclerViewHolder holder,int position) {
        Contacts mContacts;
        // A row gets a header when it is first or when its header letter differs from the previous
        // item's. For headers A, A, B, rows 0 and 2 show one and row 1 hides it. The comparison
        // calls equals on data's header, so that header must not be null.
        if(position == 0) {
            setHeader(true, header, data.getHeader(), holder, position);
        } else{
            mContacts = (Contacts) getItem(position - 1);
            if(!data.getHeader().equals(mContacts.getHeader())) {
                setHeader(true, header, data.getHeader(), holder, position);
            } else {
                setHeader(false, header, null, holder, position);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
