package com.dortatia.dortatia.view;

import java.util.List;

/**
 * A list split into sections (letters or pictures) that an index bar can jump through.
 */
public interface EasyRecyclerSectionIndexer<T extends EasySection> {

    /** The sections in list order. */
    List<T> getSections();

    /** The list position where a section starts. */
    int getPositionForSection(int sectionIndex);

    /** The section a list position belongs to. */
    int getSectionForPosition(int position);
}
