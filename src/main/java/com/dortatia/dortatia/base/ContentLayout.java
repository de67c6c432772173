/*
 * Acts as the container for MainActivity's tab fragments. Each show*Tab call runs one transaction
 * that hides every other tab fragment and shows the chosen one, creating it and adding it under
 * the tag content_tab_<index> the first time. Fragments are looked up by tag before being made, so
 * ones the FragmentManager restored are reused instead of duplicated. The fragment manager is
 * found by unwrapping the view's context down to its FragmentActivity.
 */
package com.dortatia.dortatia.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dortatia.dortatia.fragment.DestinationFragment;
import com.dortatia.dortatia.fragment.DiscoveryFragment;
import com.dortatia.dortatia.fragment.HomeMessageFragment;
import com.dortatia.dortatia.fragment.LookAtFragment;
import com.dortatia.dortatia.fragment.UserFragment;

/**
 * Content area of MainActivity: holds one fragment per bottom tab, made the first time its tab is
 * shown and hidden (not destroyed) while another tab is shown. Starts on the home tab.
 */
public class ContentLayout extends FrameLayout {

    private static final int TAB_HOME = 0;
    private static final int TAB_VIDEO = 1;
    private static final int TAB_INVESTMENT = 2;
    private static final int TAB_IM = 3;
    private static final int TAB_USER = 4;
    private static final String TAG_PREFIX = "content_tab_";

    /**
     * Indexed by tab code. A slot stays null until that tab's fragment is found or made.
     */
    private final Fragment[] fragments = new Fragment[TAB_USER + 1];
    /**
     * -1 matches no tab, so the first showTab always runs.
     */
    private int current = -1;

    public ContentLayout(Context context) {
        this(context, null);
    }

    public ContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // transaction.add needs this view's id as the container, so a view built without one gets
        // a generated id.
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
        // Runs in the constructor. If no FragmentActivity is found, nothing is shown and current
        // stays -1.
        showTab(TAB_HOME);
    }

    public void showHomeTab() {
        showTab(TAB_HOME);
    }

    /** The house tab (map house-finder). */
    public void showVideoTab() {
        showTab(TAB_VIDEO);
    }

    /** The discover tab. */
    public void showInvestmentTab() {
        showTab(TAB_INVESTMENT);
    }

    public void showImTab() {
        showTab(TAB_IM);
    }

    public void showUserTab() {
        showTab(TAB_USER);
    }

    private Fragment newTab(int tab) {
        switch (tab) {
            case TAB_VIDEO:
                return new DestinationFragment();
            case TAB_INVESTMENT:
                return new LookAtFragment();
            case TAB_IM:
                return new HomeMessageFragment();
            case TAB_USER:
                return new UserFragment();
            // TAB_HOME falls through to default, so the home tab holds a DiscoveryFragment.
            default:
                return new DiscoveryFragment();
        }
    }

    private void showTab(int tab) {
        FragmentManager fm = fragmentManager();
        // Showing the tab that is already current does nothing, which avoids an empty transaction.
        if (fm == null || tab == current) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = TAB_HOME; i <= TAB_USER; i++) {
            if (fragments[i] == null) {
                // Looks up a fragment added earlier under this tag, for example after the activity
                // was recreated and this array is new.
                fragments[i] = fm.findFragmentByTag(TAG_PREFIX + i);
            }
            if (fragments[i] != null && i != tab) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[tab] == null) {
            fragments[tab] = newTab(tab);
            // Example: the first showTab(3), with only tab 0 added, hides tab 0 and adds a new
            // HomeMessageFragment tagged content_tab_3.
            transaction.add(getId(), fragments[tab], TAG_PREFIX + tab);
        } else {
            transaction.show(fragments[tab]);
        }
        // Commits even after the activity has saved its state, accepting that the change is lost
        // if that saved state is later restored.
        transaction.commitAllowingStateLoss();
        current = tab;
    }

    private FragmentManager fragmentManager() {
        Context context = getContext();
        // The view may be given a ContextWrapper, such as a themed context. Base contexts are
        // followed until an activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FragmentActivity
                ? ((FragmentActivity) context).getSupportFragmentManager() : null;
    }
}
