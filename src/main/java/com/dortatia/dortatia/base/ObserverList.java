/*
 * Each live iterator raises mIterationDepth. While the depth is above 0, removeObserver blanks
 * slots instead of shifting them, so the indices running iterators hold stay valid, and the last
 * iterator to finish runs compact. An iterator counts as running until hasNext returns false or
 * next runs past the end, so one abandoned early leaves removal in null-hole mode.
 */
package com.dortatia.dortatia.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A list of observers that may be added to or removed from while it is being iterated. Removal
 * during iteration leaves a null hole, which iterators skip; holes are dropped once no iteration
 * is running. An observer is held at most once.
 */
public class ObserverList<E> implements Iterable<E> {

    private final List<E> mObservers = new ArrayList<>();
    private int mIterationDepth;
    private boolean mNeedsCompact;

    public void addObserver(E obs) {
        // Duplicates are judged by equals. Adding null is ignored because null marks removed
        // slots.
        if (obs == null || mObservers.contains(obs)) {
            return;
        }
        mObservers.add(obs);
    }

    public void removeObserver(E obs) {
        int index = mObservers.indexOf(obs);
        if (obs == null || index == -1) {
            return;
        }
        // Example: with [a, b, c], removing b mid-iteration gives [a, null, c]. The iterator skips
        // the hole, and compact later leaves [a, c].
        if (mIterationDepth == 0) {
            mObservers.remove(index);
        } else {
            mObservers.set(index, null);
            mNeedsCompact = true;
        }
    }

    @Override
    public Iterator<E> iterator() {
        return new ObserverListIterator();
    }

    private void compact() {
        // Walks backwards so that removing an element does not shift the ones still to be checked.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            if (mObservers.get(i) == null) {
                mObservers.remove(i);
            }
        }
        mNeedsCompact = false;
    }

    private class ObserverListIterator implements Iterator<E> {
        // Observers added during the iteration are not visited by it.
        private final int mListEndMarker;
        private int mIndex = 0;
        private boolean mDone;

        ObserverListIterator() {
            mIterationDepth++;
            // Fixed at creation, so observers appended later lie beyond the end this iterator
            // reads.
            mListEndMarker = mObservers.size();
            // An empty list finishes at once, releasing the depth before any call is made.
            finishIfAtEnd();
        }

        @Override
        public boolean hasNext() {
            // Scans with a copy so hasNext does not move the iterator; next repeats the same skip.
            int lookup = mIndex;
            while (lookup < mListEndMarker && mObservers.get(lookup) == null) {
                lookup++;
            }
            if (lookup < mListEndMarker) {
                return true;
            }
            finish();
            return false;
        }

        @Override
        public E next() {
            while (mIndex < mListEndMarker && mObservers.get(mIndex) == null) {
                mIndex++;
            }
            if (mIndex < mListEndMarker) {
                return mObservers.get(mIndex++);
            }
            finish();
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        private void finishIfAtEnd() {
            if (mListEndMarker == 0) {
                finish();
            }
        }

        private void finish() {
            // mDone makes finish act once per iterator, so repeated hasNext calls after the end do
            // not lower the depth again.
            if (!mDone) {
                mDone = true;
                mIterationDepth--;
                if (mIterationDepth == 0 && mNeedsCompact) {
                    compact();
                }
            }
        }
    }
}
