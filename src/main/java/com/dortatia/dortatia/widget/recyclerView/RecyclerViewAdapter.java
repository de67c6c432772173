/*
 * Feeds a RecyclerView from a list of AdapterItem entries, each drawn with the view_item_feed
 * layout, plus one trailing footer row while footerEnabled is on. getItemViewType returns the
 * entry's own type number for data rows and Integer.MIN_VALUE for the footer position, which
 * equals items.size(). The latest footer view created or bound is kept in footer, so
 * setFooterStatus and setFooterListener reach the live view. They also store values that are
 * applied whenever a footer is created or bound. Data rows take a title, a second line and a first
 * picture from NewsItem or HouseBean data; other data leaves them blank.
 */
package com.dortatia.dortatia.widget.recyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed adapter over typed items (AdapterItem: a type number and its data). News items and
 * houses are shown as a row with picture, title and a second line; a LoadingRecyclerViewFooter
 * closes the list (unless switched off) and shows the load-more state. Row taps go to the
 * OnItemClickListener.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** One feed entry: its kind (the screens' type numbers) and its data. */
    public static class AdapterItem {
        /**
         * Used as the view type, so it has to differ from Integer.MIN_VALUE, which marks the
         * footer.
         */
        public int type;
        /**
         * Only NewsItem and HouseBean are rendered; anything else gives a row with empty texts and
         * no picture.
         */
        public Object data;

        public AdapterItem(int type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Marks the footer row; item type numbers are compared against it in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_FOOTER = Integer.MIN_VALUE;

    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * The list given to setItems is kept as is, so changes made through getItems show after the
     * next notify call.
     */
    private List<AdapterItem> items = new ArrayList<>();
    private boolean footerEnabled = true;
    private boolean autoLoadMore = true;
    private LoadingRecyclerViewFooter.FooterListener footerListener;
    private LoadingRecyclerViewFooter.Status footerStatus = LoadingRecyclerViewFooter.Status.idle;
    private LoadingRecyclerViewFooter footer;

    public RecyclerViewAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.onItemClickListener = listener;
    }

    public void setItems(List<AdapterItem> items) {
        // A null list becomes an empty one, so getItemCount and getItemViewType always have a list
        // to read.
        this.items = items != null ? items : new ArrayList<AdapterItem>();
        notifyDataSetChanged();
    }

    public void setData(List<AdapterItem> items) {
        setItems(items);
    }

    public List<AdapterItem> getItems() {
        return items;
    }

    /** Whether the footer row is shown. */
    public void setFooterEnabled(boolean enabled) {
        this.footerEnabled = enabled;
        notifyDataSetChanged();
    }

    /** Whether reaching the footer asks for the next page by itself (else only on a tap). */
    public void setAutoLoadMore(boolean autoLoadMore) {
        // Read only when the footer is bound, so a change takes effect from the next bind.
        this.autoLoadMore = autoLoadMore;
    }

    public void setFooterListener(LoadingRecyclerViewFooter.FooterListener listener) {
        this.footerListener = listener;
        if (footer != null) {
            footer.setFooterListener(listener);
        }
    }

    public void setFooterStatus(LoadingRecyclerViewFooter.Status status) {
        // Stored so a footer created or bound later starts in this status.
        this.footerStatus = status;
        if (footer != null) {
            footer.setStatus(status);
        }
    }

    /** Drops the references to the screen. */
    public void release() {
        // Afterwards taps and footer events go nowhere. The item list stays, and the next
        // onCreateViewHolder for the footer sets footer again.
        onItemClickListener = null;
        footerListener = null;
        if (footer != null) {
            footer.setFooterListener(null);
        }
        footer = null;
        context = null;
    }

    @Override
    public int getItemCount() {
        // With the footer on, 3 items give 4 rows, the footer being position 3.
        return items.size() + (footerEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the position just past the items.
        if (footerEnabled && position == items.size()) {
            return VIEW_TYPE_FOOTER;
        }
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            // Each new footer holder replaces the view held in footer, so the field tracks the
            // newest one.
            footer = new LoadingRecyclerViewFooter(parent.getContext());
            footer.setFooterListener(footerListener);
            footer.setStatus(footerStatus);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_feed, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            footer = (LoadingRecyclerViewFooter) holder.itemView;
            footer.setStatus(footerStatus);
            // Auto loading starts only from idle and only when the listener reports more to load.
            // Only the view is switched to loading; footerStatus stays idle, so the next bind
            // repeats this check.
            if (autoLoadMore && footerListener != null && footerStatus == LoadingRecyclerViewFooter.Status.idle
                    && footerListener.canLoadMore()) {
                footer.setStatus(LoadingRecyclerViewFooter.Status.loading);
            }
            return;
        }
        Object data = items.get(position).data;
        TextView title = (TextView) holder.itemView.findViewById(R.id.feed_title);
        TextView sub = (TextView) holder.itemView.findViewById(R.id.feed_sub);
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.feed_image);
        String titleText = "";
        String subText = "";
        String imageUrl = null;
        if (data instanceof NewsItem) {
            NewsItem news = (NewsItem) data;
            titleText = news.getTitle();
            // Falls back to the column name when the author is null or empty.
            subText = TextUtils.isEmpty(news.getAuthor()) ? news.getLanmu_name() : news.getAuthor();
            // The picture is the first of getImageUrl, else the first of getPics. With neither,
            // imageUrl stays null and the picture is hidden.
            if (news.getImageUrl() != null && !news.getImageUrl().isEmpty()) {
                imageUrl = news.getImageUrl().get(0);
            } else if (news.getPics() != null && !news.getPics().isEmpty()) {
                imageUrl = news.getPics().get(0);
            }
        } else if (data instanceof HouseBean) {
            HouseBean house = (HouseBean) data;
            titleText = house.getTitle();
            subText = house.getPrice();
            imageUrl = house.getImg();
        }
        title.setText(titleText);
        sub.setText(subText);
        // A recycled holder may still hold an earlier picture; hiding the view when there is no
        // URL keeps it out of sight.
        image.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(holder.itemView.getContext()).load(imageUrl).into(image);
        }
        // The position is read at click time through getAdapterPosition, so moves since binding
        // are followed. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
