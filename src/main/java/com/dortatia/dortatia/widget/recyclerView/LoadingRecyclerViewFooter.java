/*
 * Footer view for a RecyclerView that shows the load-more state with a label and a progress bar.
 * setStatus is the only place the state changes: it sets which views are visible and the label
 * text, and ignores the current state. Tapping the label runs loading(), which asks the
 * FooterListener whether a load or retry is allowed. The footer starts in idle once inflated and
 * bound.
 */
package com.dortatia.dortatia.widget.recyclerView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatia.dortatia.R;

public class LoadingRecyclerViewFooter extends LinearLayout {

    @Bind(R.id.load_progressBar)
    ProgressBar loadProgressBar;

    @Bind(R.id.load_label)
    TextView loadLabel;

    /**
     * Null until inflateView sets idle.
     */
    private Status status;

    private FooterListener listener;

    private String fullText;

    public enum Status {
        idle,
        loading,
        full,
        error,
        gone
    }


    public void setFooterListener(FooterListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.load_label)
    public void loading() {
        // With no listener, taps do nothing. Idle or full moves to loading only if canLoadMore()
        // is true, and error only if canRetry() is true. Taps while loading or gone are ignored.
        if (listener != null) {
            if (status == Status.full || status == Status.idle) {
                if (listener.canLoadMore()) {
                    setStatus(Status.loading);
                }
            } else if (status == Status.error && listener.canRetry()) {
                setStatus(Status.loading);
            }
        }
    }

    public void setStatus(Status status) {
        // Because status starts null, the first call from inflateView always applies. A null
        // argument that differs from the current state reaches the switch and throws
        // NullPointerException.
        if (status != this.status) {
            this.status = status;
            switch (status) {
                case idle:
                    loadProgressBar.setVisibility(GONE);
                    loadLabel.setVisibility(VISIBLE);
                    loadLabel.setText("上拉加载更多");
                    break;
                case loading:
                    loadProgressBar.setVisibility(VISIBLE);
                    loadLabel.setVisibility(VISIBLE);
                    loadLabel.setText("正在加载中");
                    break;
                case full:
                    loadProgressBar.setVisibility(GONE);
                    loadLabel.setVisibility(VISIBLE);
                    // The built-in text is used when fullText is null or empty.
                    loadLabel.setText(TextUtils.isEmpty(fullText) ? "已经全部加载完毕" : fullText);
                    break;
                case error:
                    loadProgressBar.setVisibility(GONE);
                    loadLabel.setVisibility(VISIBLE);
                    loadLabel.setText("加载失败,点击重试!");
                    break;
                case gone:
                    loadProgressBar.setVisibility(GONE);
                    loadLabel.setVisibility(View.GONE);
                default:
                    break;
            }
        }
    }

    public void setFullText(String text){
        // Read only when the state changes to full, so setting it while already full leaves the
        // label unchanged.
        this.fullText = text;
    }


    public LoadingRecyclerViewFooter(Context context) {
        super(context);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // With attachToRoot true, inflate returns this footer itself, so binding and layout params
        // act on it.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_footer,this,true);
        ButterKnife.bind(this,view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setStatus(Status.idle);
    }

    public interface FooterListener {
        boolean canLoadMore();

        boolean canRetry();
    }
}
