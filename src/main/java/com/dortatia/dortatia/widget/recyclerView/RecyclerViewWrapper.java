/*
 * Stacks, in a FrameLayout, a SwipeRefreshWrapper holding a RecyclerView, a centred progress bar,
 * and empty and error texts, and show picks which state view is visible. Load-more is driven by a
 * scroll listener: each check that finds the last item visible sets loading and calls the
 * OnLoadMoreListener once. Further calls wait until finishLoading clears loading. Without
 * enableLoadMore, or after setIsFullData(true), none happen. Only a LinearLayoutManager, including
 * subclasses such as GridLayoutManager, is checked.
 */
package com.dortatia.dortatia.widget.recyclerView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.materialRefresh.SwipeRefreshWrapper;

/**
 * A list inside pull-to-refresh, with loading, empty and error states shown over it, and
 * loading more when the end of the list comes into view (once enableLoadMore is called, until
 * setIsFullData(true); finishLoading ends one load). The pull-to-refresh container is
 * swipeRefreshWrapper (also named swipeRefreshLayout).
 */
public class RecyclerViewWrapper extends FrameLayout {

    public interface OnLoadMoreListener {
        void onLoadMore(int itemCount, int lastVisibleItemPosition);
    }

    /**
     * Same object as swipeRefreshLayout; both are set together in initViews.
     */
    public SwipeRefreshWrapper swipeRefreshWrapper;
    public SwipeRefreshWrapper swipeRefreshLayout;

    private RecyclerView recyclerView;
    private View loadingView;
    private TextView emptyView;
    private TextView errorView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean fullData;

    public RecyclerViewWrapper(Context context) {
        this(context, null);
    }

    public RecyclerViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views are built in the constructor, so the setters below can use recyclerView and
        // the state views at once.
        initViews();
    }

    /** Builds the list and the state views (once). */
    public void initViews() {
        // A second call returns here instead of adding another set of views.
        if (recyclerView != null) {
            return;
        }
        Context context = getContext();
        swipeRefreshWrapper = new SwipeRefreshWrapper(context);
        swipeRefreshLayout = swipeRefreshWrapper;
        recyclerView = new RecyclerView(context);
        swipeRefreshWrapper.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added first, so the loading, empty and error views added after it are drawn over it.
        addView(swipeRefreshWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ProgressBar progressBar = new ProgressBar(context);
        FrameLayout loadingBox = new FrameLayout(context);
        loadingBox.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = loadingBox;
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = stateText(context, R.string.views_list_empty);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView = stateText(context, R.string.views_list_error);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts with only the list visible.
        showContent();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // RecyclerView also calls onScrolled with dx and dy of 0 when a layout changes the
                // visible range, so a list that fits on screen can still start a load.
                checkLoadMore();
            }
        });
    }

    private static TextView stateText(Context context, int textRes) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        view.setText(textRes);
        return view;
    }

    private void checkLoadMore() {
        // Gives up unless load-more is on, no load is running, more data remains and a listener is
        // set.
        if (!loadMoreEnabled || loading || fullData || onLoadMoreListener == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(lm instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        // Counts every adapter row. For a RecyclerViewAdapter with its footer on, 10 items give a
        // count of 11, so the load starts when the footer at position 10 shows. An empty adapter
        // never triggers a load.
        if (count > 0 && last >= count - 1) {
            // Set before the callback so scrolls during the load do not call again; until
            // finishLoading clears it, no later load starts.
            loading = true;
            onLoadMoreListener.onLoadMore(count, last);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (recyclerView != null) {
            // The list gets the same colour as the wrapper behind it.
            recyclerView.setBackgroundColor(color);
        }
    }

    /**
     * checkLoadMore relies on findLastVisibleItemPosition, so only LinearLayoutManager and its
     * subclasses are accepted.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    /** Ends the current load; the next one can start when the end shows again. */
    public void finishLoading() {
        loading = false;
    }

    /** True when every page is loaded (no more loading). */
    public void setIsFullData(boolean fullData) {
        // Passing false lets loading start again on the next check.
        this.fullData = fullData;
    }

    public void setErrorViewClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    private void show(View stateView) {
        loadingView.setVisibility(stateView == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(stateView == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(stateView == errorView ? VISIBLE : GONE);
        // The list stays visible behind the loading spinner. For empty and error it becomes
        // INVISIBLE rather than GONE, so it keeps its layout size.
        swipeRefreshWrapper.setVisibility(stateView == null || stateView == loadingView ? VISIBLE : INVISIBLE);
    }
}
