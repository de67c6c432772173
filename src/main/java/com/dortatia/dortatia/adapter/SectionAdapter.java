/*
 * Lists Contacts rows, each with a name and a rounded icon, and groups them into sections for
 * index lookups. Each item flagged top becomes its own image section. The remaining items form one
 * letter section per run of equal header letters. getSections rebuilds the sections and two maps,
 * position-to-section and section-to-first-position. getPositionForSection and
 * getSectionForPosition read those maps, so they reflect the data as of the last getSections call.
 * Per-row header display is left to setHeaderLogic, and setHeader holds the display rules.
 */
package com.dortatia.dortatia.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.camnter.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.camnter.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.ContentApplication;
import com.dortatia.dortatia.model.Contacts;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.view.EasyImageSection;
import com.dortatia.dortatia.view.EasyRecyclerSectionIndexer;
import com.dortatia.dortatia.view.EasySection;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends EasyRecyclerViewAdapter implements EasyRecyclerSectionIndexer<EasySection> {

    /**
     * Sections from the last getSections call, in item order.
     */
    private List<EasySection> easySections;
    /**
     * Maps each item position to the index of the section that holds it.
     */
    private SparseIntArray sectionOfPosition;
    /**
     * Maps each section index to the position of that section's first item.
     */
    private SparseIntArray positionOfSection;

    public static final int ITEM_TYPE_HEADER = 0x00;
    public static final int ITEM_TYPE_CONTENT = 0x01;
    public static final int ITEM_TYPE_BOTTOM = 0x02;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only one layout exists, so every view type inflates item_image_section.
        View view = inflater.inflate(getItemLayouts()[0], parent, false);
        return new SectionAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    @Override
    public int[] getItemLayouts() {
        return new int[]{
                R.layout.item_image_section};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {

        // Holders made by onCreateViewHolder are ViewHolder, not HeaderViewHolder, so they all
        // pass this check.
        if (!(viewHolder instanceof HeaderViewHolder)) {
            Contacts mContacts = (Contacts) getItem(position);
            if (mContacts == null) {
                return;
            }

            TextView textView = (TextView) viewHolder.findViewById(R.id.section_header_tv);
            ImageView section_iv = (ImageView) viewHolder.findViewById(R.id.section_iv);
            TextView section_name_tv = (TextView) viewHolder.findViewById(R.id.section_name_tv);
            TextView tv_top = (TextView) viewHolder.findViewById(R.id.tv_top);
            // The icon is loaded only for a contact with a name, using a corner radius of 6. A
            // nameless contact just gets an empty name text.
            if (!TextUtils.isEmpty(mContacts.name)) {
                section_name_tv.setText(mContacts.name);
                GlideUtils.loadRoundCornerCenterCropImg(ContentApplication.getInstance(), section_iv, mContacts.getIcon(), 6);
            } else {
                section_name_tv.setText("");
            }
            setHeaderLogic(mContacts, textView, viewHolder, position);

        }

    }



    public boolean isHeadView(int position) {
        return position == 0;
    }

    /**
     * Does nothing in this class. A subclass can override it to set each row's header, for example
     * through setHeader.
     */
    public void setHeaderLogic(Contacts mContacts, TextView textView, EasyRecyclerViewHolder viewHolder, int position) {

    }


    public void setHeader( boolean filterMode, TextView textView, String text, EasyRecyclerViewHolder viewHolder,int position) {
        TextView tv_top = (TextView) viewHolder.findViewById(R.id.tv_top);
        TextView tv_location = (TextView) viewHolder.findViewById(R.id.tv_location);
        View vw_line = (View) viewHolder.findViewById(R.id.vw_line);

        // In filter mode the text picks one of four layouts. A single space gives the location
        // header with the recommended label. An empty text gives the popular-countries header. "A"
        // gives the all-countries banner plus the letter, and any other text shows only the
        // letter. Outside filter mode every header view is hidden.
        if (filterMode) {
            if (text.equals(" ")) {
                tv_top.setVisibility(View.VISIBLE);
                vw_line.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                tv_top.setCompoundDrawablesWithIntrinsicBounds(viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.ic_search_places), null, null, null);
                tv_top.setText(R.string.your_location);
                tv_location.setVisibility(View.VISIBLE);
                tv_location.setText(viewHolder.itemView.getContext().getResources().getString(R.string.recommended));

            } else if (text.equals("")) {
                tv_top.setVisibility(View.VISIBLE);
                vw_line.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                tv_top.setCompoundDrawablesWithIntrinsicBounds(viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.ic_search_hot), null, null, null);
                tv_top.setText(R.string.popular_contries);
                tv_location.setVisibility(View.INVISIBLE);

            } else if (text.equals("A")) {
                tv_top.setVisibility(View.VISIBLE);
                vw_line.setVisibility(View.VISIBLE);
                tv_top.setCompoundDrawablesWithIntrinsicBounds(viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.ic_world), null, null, null);
                tv_top.setText(R.string.all_contries);
                tv_location.setVisibility(View.INVISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            } else {
                tv_top.setVisibility(View.GONE);
                vw_line.setVisibility(View.GONE);
                tv_location.setVisibility(View.INVISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        } else {
            tv_top.setVisibility(View.GONE);
            vw_line.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            tv_location.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public int getRecycleViewItemType(int position) {
        return ITEM_TYPE_CONTENT;
    }


    /**
     * Passed as the second argument of every EasyImageSection built in getSections.
     */
    public int getEasyImageSection() {
        return 2602;
    }

    public List<EasySection> getSections() {
        // Clears the old sections and both maps first, so repeated calls rebuild from scratch
        // instead of appending.
        resetSectionCache();
        // Preconditions
        final int itemCount = getItemCount();
        if (itemCount < 1) return easySections;
        // Loop all items
        for (int i = 0; i < itemCount; i++) {
            // Example: items top, top, "A", "A", "B" give sections image 0, image 1, A 2 and B 3.
            // sectionOfPosition becomes 0, 1, 2, 2, 3, and positionOfSection maps 0→0, 1→1, 2→2,
            // 3→4.
            EasySection section;
            final Contacts item = (Contacts) getItem(i);
            String letter = item.getHeader();
            // Index of the newest section, or 0 while none exists. Once the list is non-empty it
            // equals easySections.size() - 1.
            int lastSectionIndex = easySections.size() == 0 ? 0 : easySections.size() - 1;
            if (item.top) {
                // At i == 0 the list is empty, so index 0 is already the new section's index.
                // Later top items take the next index, which equals the current size.
                if (i == 0) {

                } else {
                    lastSectionIndex = lastSectionIndex + 1;

                }
                positionOfSection.put(lastSectionIndex, i);
                section = new EasyImageSection(item.resId, getEasyImageSection(), i);
                easySections.add(section);

            } else if (lastSectionIndex < easySections.size()) {
                // A letter item right after an image section always starts a new letter section,
                // without comparing letters.
                if (easySections.get(lastSectionIndex) instanceof EasyImageSection) {
                    section = new EasySection(letter);
                    easySections.add(section);
                    lastSectionIndex = lastSectionIndex + 1;
                    positionOfSection.put(lastSectionIndex, i);
                } else if (!easySections.get(lastSectionIndex).letter.equals(letter)) {
                    section = new EasySection(letter);
                    easySections.add(section);
                    lastSectionIndex = lastSectionIndex + 1;
                    positionOfSection.put(lastSectionIndex, i);

                }
            } else if (lastSectionIndex == 0) {
                section = new EasySection(letter);
                easySections.add(section);
                positionOfSection.put(lastSectionIndex, i);
            }

            // Every item records its section, including items that joined an existing one.
            sectionOfPosition.put(i, lastSectionIndex);

        }

        return easySections;
    }

    private void resetSectionCache() {
        if (easySections == null) easySections = new ArrayList<>();
        if (easySections.size() > 0) easySections.clear();

        if (sectionOfPosition == null) sectionOfPosition = new SparseIntArray();
        if (sectionOfPosition.size() > 0) sectionOfPosition.clear();

        if (positionOfSection == null) positionOfSection = new SparseIntArray();
        if (positionOfSection.size() > 0) positionOfSection.clear();
    }

    /**
     * A section index with no entry returns 0, which is what SparseIntArray.get gives for missing
     * keys.
     */
    public int getPositionForSection(int sectionIndex) {

        return positionOfSection.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Same default: any position not recorded by the last getSections call gives 0.
        return sectionOfPosition.get(position);

    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_CONTENT;
    }

    /**
     * Counts sections from the last getSections call, not list items. It returns 0 before any
     * call.
     */
    public int getContentItemCount() {
        return easySections == null ? 0 : easySections.size();
    }

    public class HeaderViewHolder extends EasyRecyclerViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public class ViewHolder extends EasyRecyclerViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }


}
