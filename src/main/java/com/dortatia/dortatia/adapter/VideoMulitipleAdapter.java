/*
 * Binds VideoMultipleItemData items into one of four row layouts, chosen by the item type
 * registered in the constructor; convert switches on the holder's view type and fills the matching
 * branch. Each branch sets text from the item's VideoData and loads an image through Glide using
 * the shared options plus a 2dp rounded-corner transform. Each branch also wires click listeners
 * that start HouseDetailActivity, VideoDetailActivity or LivebroadcastActivity with an ID extra
 * built as a string. Type 4 has no fixed rows: it inflates one child row per nested VideoData into
 * a LinearLayout, and types 2 and 3 also log TCAgent events before navigating.
 */
package com.dortatia.dortatia.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.LivebroadcastActivity;
import com.dortatia.dortatia.activity.home.VideoDetailActivity;
import com.dortatia.dortatia.model.VideoData;
import com.dortatia.dortatia.model.VideoMultipleItemData;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Multi-type list adapter: the item type of each element selects which registered layout convert
 * receives, so types outside 1–4 get no bound layout.
 */
public class VideoMulitipleAdapter extends BaseMultiItemQuickAdapter<VideoMultipleItemData, BaseViewHolder> {

    /**
     * Built once in the constructor and applied to every Glide load, so all images share the same
     * loading_nopic placeholder and error drawable.
     */
    private RequestOptions options;

    /**
     * The list is raw, but each element must be a VideoMultipleItemData because convert is typed
     * on it.
     */
    public VideoMulitipleAdapter(List data) {
        super(data);
        options = new RequestOptions()
                .placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        // Type 1 uses layout_video_zhiitem, the same layout type 4 inflates for each child row, so
        // ids such as txt_value, top_title and txt_yu_time exist in both.
        addItemType(1, R.layout.layout_video_zhiitem);
        addItemType(2, R.layout.layout_homee_shi);
        addItemType(3, R.layout.layout_video_shi);
        addItemType(4, R.layout.layout_video_zhibo);

    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoMultipleItemData item) {
        final VideoData data = item.getData();
        // The view type equals the item type registered above; a holder of any other type falls
        // through the switch and is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.txt_value, data.getPrice())
                        .setText(R.id.top_title, data.getTitle());
                // Only type "3" records get the status line: state text containing "直播" gives a
                // blue icon, a fixed label and a watching count; "回放" gives a green icon,
                // "state|date" and a watched count; anything else gives an orange icon,
                // "state|date" and a following count. getState must be non-null here.
                if ("3".equals(data.getType())) {
                    Drawable drawable1;
                    if (data.getState().contains("直播")) {
                        drawable1 = mContext.getResources().getDrawable(R.drawable.circle_blue);
                        helper.setText(R.id.txt_yu_time, "直播中").setText(R.id.video_detail, data.getNum() + "人观看中");
                    } else if (data.getState().contains("回放")) {
                        drawable1 = mContext.getResources().getDrawable(R.drawable.circle_green);
                        helper.setText(R.id.txt_yu_time, data.getState() + "|" + data.getDate()).setText(R.id.video_detail, data.getNum() + "人看过");
                    } else {
                        helper.setText(R.id.txt_yu_time, data.getState() + "|" + data.getDate()).setText(R.id.video_detail, data.getNum() + "人关注中");
                        drawable1 = mContext.getResources().getDrawable(R.drawable.circle_orange);

                    }
                    TextView textView = helper.getView(R.id.txt_yu_time);
                    // The chosen circle goes to the left of the status text at its intrinsic size,
                    // 5 px from the text.
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null); // 设置左图标
                    textView.setCompoundDrawablePadding(5);
                }

                // Both outcomes set visibility, so a recycled holder never keeps the detail button
                // hidden from an earlier type "4" record.
                if (!TextUtils.isEmpty(data.getType()) && "4".equals(data.getType())) {
                    helper.setVisible(R.id.txt_detail, false);
                } else {
                    helper.setVisible(R.id.txt_detail, true);
                }
                // The detail button opens the house screen; the id is turned into a string by
                // concatenating with "".
                helper.getView(R.id.txt_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HouseDetailActivity.class);
                        intent.putExtra("house_id", "" + data.getId());
                        mContext.startActivity(intent);
                    }
                });


                GlideImageView imageView = helper.getView(R.id.img);
                // The rounded-corner transform is applied after the shared options, so the
                // placeholder and error drawables still apply; dip2px(2) converts the 2dp radius
                // to pixels, with margin 0 on all corners.
                Glide.with(mContext)
                        .load(data.getImg())
                        .apply(options)
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(imageView);

                // Type "4" records skip the status block above, so video_detail is set only here.
                // With num "12" and date D the text reads "12人看过 | D"; with num "0" only D is
                // shown. getNum must parse as an integer, or Integer.parseInt throws
                // NumberFormatException.
                if ("4".equals(data.getType())) {
                    helper.setText(R.id.video_info, "玩转海外");
                    if (Integer.parseInt(data.getNum()) > 0) {
                        helper.setText(R.id.video_detail, data.getNum() + "人看过" + " | " + data.getDate());
                    } else {
                        helper.setText(R.id.video_detail, data.getDate());
                    }
                }
                // Tapping the image sends type "4" records to VideoDetailActivity under "house_id"
                // with an extra type "4"; every other type goes to LivebroadcastActivity under
                // "live_id".
                helper.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("4".equals(data.getType())) {
                            Intent intent = new Intent(mContext, VideoDetailActivity.class);
                            intent.putExtra("house_id", "" + data.getId());
                            intent.putExtra("type", "4");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LivebroadcastActivity.class);
                            intent.putExtra("live_id", "" + data.getId());
                            mContext.startActivity(intent);
                        }

                    }
                });
                break;
            case 4:
                // A null or empty state leaves txt_status with whatever background it already had.
                // The checks run in order, so a state containing both "直播" and "回放" gets the live
                // icon.
                if (data.getState() != null && !TextUtils.isEmpty(data.getState())) {
                    if (data.getState().contains("直播")) {
                        helper.getView(R.id.txt_status).setBackgroundResource(R.drawable.video_icon_living_video);
                    } else if (data.getState().contains("预")) {
                        helper.getView(R.id.txt_status).setBackgroundResource(R.drawable.video_icon_appointment);
                    } else if (data.getState().contains("回放")) {
                        helper.getView(R.id.txt_status).setBackgroundResource(R.drawable.video_icon_playback);
                    }
                }

                final LinearLayout lin_content = helper.getView(R.id.lin_content);
                // The holder is recycled, so old child rows must be cleared first; without this,
                // rows from earlier items would pile up under the new ones.
                lin_content.removeAllViews();
                // Child rows come from data.getData(). With none, the method returns.
                if (data.getData() == null || data.getData().isEmpty()) {
                    return;
                }
                for (int i = 0; i < data.getData().size(); i++) {
                    // A final copy of i lets each click listener look up its own child when
                    // tapped, after the loop has finished.
                    final int selposition = i;
                    // Inflated with no parent, so the row receives default LinearLayout params
                    // when addView appends it below.
                    View view = View.inflate(mContext, R.layout.layout_video_zhiitem, null);
                    Drawable drawable;
                    GlideImageView img = view.findViewById(R.id.img);

                    TextView title = view.findViewById(R.id.top_title);
                    TextView video_detail = view.findViewById(R.id.video_detail);
                    View lineView = view.findViewById(R.id.bottom_lineview);
                    TextView txtYu_time = view.findViewById(R.id.txt_yu_time);
                    TextView value = view.findViewById(R.id.txt_value);
                    value.setText(data.getData().get(i).getPrice());
                    // Each child's state must be non-null. Unlike the type 1 branch, the live
                    // label here is followed by "|" and the date.
                    if (data.getData().get(i).getState().contains("直播")) {
                        drawable = mContext.getResources().getDrawable(R.drawable.circle_blue);
                        txtYu_time.setText("直播中" + "|" + data.getData().get(i).getDate());
                        video_detail.setText(data.getData().get(i).getNum() + "人观看中");
                    } else if (data.getData().get(i).getState().contains("回放")) {
                        drawable = mContext.getResources().getDrawable(R.drawable.circle_green);
                        txtYu_time.setText(data.getData().get(i).getState() + "|" + data.getData().get(i).getDate());
                        video_detail.setText(data.getData().get(i).getNum() + "人看过");
                    } else {
                        txtYu_time.setText(data.getData().get(i).getState() + " | " + data.getData().get(i).getDate());
                        drawable = mContext.getResources().getDrawable(R.drawable.circle_orange);
                        video_detail.setText(data.getData().get(i).getNum() + "人关注中");
                    }
                    txtYu_time.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null); // 设置左图标
                    txtYu_time.setCompoundDrawablePadding(5);
                    // A child with an empty title hides the title view instead of showing blank
                    // space.
                    if (TextUtils.isEmpty(data.getData().get(i).getTitle())) {
                        title.setVisibility(View.GONE);
                    } else {
                        title.setVisibility(View.VISIBLE);
                        title.setText(data.getData().get(i).getTitle());
                    }
                    // Only the last child hides its bottom divider; with three children, i == 2
                    // hides it. Rows are freshly inflated, so the other dividers keep their layout
                    // default.
                    if (i == data.getData().size() - 1) {
                        lineView.setVisibility(View.GONE);
                    }
                    // The image and the detail text both open the live screen for the same child,
                    // keyed by that child's id.
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LivebroadcastActivity.class);
                            intent.putExtra("live_id", "" + data.getData().get(selposition).getId());
                            mContext.startActivity(intent);

                        }
                    });

                    TextView view_detail = view.findViewById(R.id.txt_detail);

                    view_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LivebroadcastActivity.class);
                            intent.putExtra("live_id", "" + data.getData().get(selposition).getId());
                            mContext.startActivity(intent);
                        }
                    });

                    // The child image loads getImg with the same options and corner transform as
                    // the type 1 row.
                    Glide.with(mContext)
                            .load(data.getData().get(i).getImg())
                            .apply(options)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into(img);
                    // Children are appended in list order, so the on-screen order matches
                    // data.getData().
                    lin_content.addView(view);
                }
                break;
            // Type 3 loads the cover from getVideo_img rather than getImg, and shows size and rent
            // earnings next to the price.
            case 3: {
                GlideImageView imgView = helper.getView(R.id.img);
                Glide.with(this.mContext)
                        .load(data.getVideo_img())
                        .apply(options)
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(imgView);

                helper.setText(R.id.title, data.getTitle()).setText(R.id.video_value, data.getPrice() + "")
                        .setText(R.id.video_size, data.getSize()).setText(R.id.video_percent, data.getRent_earn());

                // The image and re_mid both log the same play event and open VideoDetailActivity.
                // Both pass getVideo_id under the "house_id" key, while the video_detail button
                // passes the house's getId to HouseDetailActivity.
                helper.getView(R.id.img).setOnClickListener(v -> {
                    TCAgent.onEvent(mContext, "视频", "视频-Tab视频-播放按钮");

                    Intent intent;
                    intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("house_id", "" + data.getVideo_id());
                    mContext.startActivity(intent);
                });
                helper.getView(R.id.video_detail).setOnClickListener(v -> {
                    TCAgent.onEvent(mContext, "视频", "视频-Tab视频-项目详情");

                    Intent intent;
                    intent = new Intent(mContext, HouseDetailActivity.class);
                    intent.putExtra("house_id", "" + data.getId());
                    mContext.startActivity(intent);
                });

                helper.getView(R.id.re_mid).setOnClickListener(v -> {
                    TCAgent.onEvent(mContext, "视频", "视频-Tab视频-播放按钮");

                    Intent intent;
                    intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("house_id", "" + data.getVideo_id());
                    mContext.startActivity(intent);
                });
                break;
            }
            // Type 2 mirrors type 3's navigation but logs under the guide category and has no size
            // or earnings fields.
            case 2: {
                GlideImageView imgView = helper.getView(R.id.img);
                Glide.with(this.mContext)
                        .load(data.getVideo_img())
                        .apply(options)
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(imgView);

                // The price is normalized by stripping "¥", then "万起", then "万", and appending
                // "万起" once. "¥120万起" becomes "120万起", and "120万" becomes "120万起". If "万" were
                // stripped before "万起", "120万起" would end up as "120起万起". getPrice must be
                // non-null.
                helper.setText(R.id.title, data.getTitle())
                        .setText(R.id.video_value,
                                data.getPrice().replace("¥", "").replace("万起", "").replace("万", "") + "万起");

                helper.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TCAgent.onEvent(mContext, "指南", "指南-Tab视频-播放按钮");

                        Intent intent;
                        intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("house_id", "" + data.getVideo_id());
                        mContext.startActivity(intent);
                    }
                });

                helper.getView(R.id.re_mid).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TCAgent.onEvent(mContext, "指南", "指南-Tab视频-播放按钮");

                        Intent intent;
                        intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("house_id", "" + data.getVideo_id());
                        mContext.startActivity(intent);
                    }
                });
                // txt_tl is this layout's link to the house detail screen, keyed by getId instead
                // of the video id.
                helper.getView(R.id.txt_tl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TCAgent.onEvent(mContext, "指南", "指南-Tab视频-项目详情");

                        Intent intent = new Intent(mContext, HouseDetailActivity.class);
                        intent.putExtra("house_id", "" + data.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;
            }
        }


    }
}
