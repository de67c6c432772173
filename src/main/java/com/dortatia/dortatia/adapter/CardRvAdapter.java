/*
 * Backs a RecyclerView of property cards built from MapData by inflating item_card_view. A bind
 * loads the rounded cover, fills title, price, feature and an optional sale tag, and attaches four
 * click handlers: lin_go opens a geo: URI with ACTION_VIEW, txt_peitao opens a surroundings map
 * chosen by the stored locale, the whole card opens HouseDetailActivity, and iv_show posts
 * EventBus code 73.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.PeripheralMapCnActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.PeripheralMapActivity;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.MapData;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class CardRvAdapter extends RecyclerView.Adapter<CardRvAdapter.ItemViewHolder>{
    private Context context;
    /**
     * Holds the caller's list itself, not a copy; it must be non-null because getItemCount calls
     * size on it.
     */
    private List<MapData> list;

    public CardRvAdapter(Context context,List<MapData> mapData){
        this.context=context;
        list=mapData;
    }


    @Override
    public CardRvAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // view; RecyclerView adds it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_view, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardRvAdapter.ItemViewHolder holder, final int position) {
        final MapData data=list.get(position);
        // All four corners are rounded by 5dp; a margin of 0 leaves the image uninset.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.ALL));
        Glide.with(context).load(data.getImg()).apply(options).into(holder.image_giv);

        // view1 and view2 are made visible on every bind, so a recycled card shows them whatever
        // state it had before.
        holder.view1.setVisibility(View.VISIBLE);
        holder.view2.setVisibility(View.VISIBLE);

        holder.lin_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is URI-encoded for the q parameter: lat 1.3, lng 103.8 and name "A B"
                // give geo:1.3,103.8?q=A%20B. String.valueOf turns a null name into the text
                // "null".
                Uri uri = Uri.parse("geo:" + data.getLat() + "," + data.getLng() + "?q=" + Uri.encode(String.valueOf(data.getName())));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });
        holder.txt_title.setText(data.getTitle());
        // Together the two checks hide the tag for a null or empty sell_condition, and the GONE
        // branch clears a tag left by a recycled card.
        if(data.getSell_condition()!=null && !TextUtils.isEmpty(data.getSell_condition())){
            holder.tv_tag.setText(data.getSell_condition());
            holder.tv_tag.setVisibility(View.VISIBLE);
        }else{
            holder.tv_tag.setVisibility(View.GONE);
        }

        holder.txt_peitao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact "cn" value under ConfigPreference key "local" picks
                // PeripheralMapCnActivity; any other value opens PeripheralMapActivity. Both get
                // the house id as a string, so 42 becomes "42".
                if(ConfigPreference.getInstance().getStringValue("local").equals("cn")){
                    PeripheralMapCnActivity.openPeripheralActivity(context, data.getLat(), data.getLng(), data.getTitle(), data.getHouse_id()+"");
                }else{
                    PeripheralMapActivity.openPeripheralActivity(context, data.getLat(), data.getLng(), data.getTitle(), data.getHouse_id()+"");
                }
            }
        });

        holder.txt_zongjia.setText(data.getPrice());
        holder.txt_detail.setText(data.getFeature());

        //跳转详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the id as the string extra "house_id" and is started
                // from the clicked view's context.
                Intent intent = new Intent(v.getContext(), HouseDetailActivity.class);
                intent.putExtra("house_id", data.getHouse_id()+"");
                v.getContext().startActivity(intent);
            }
        });

        holder.iv_show.setOnClickListener(v -> {

                // The message carries only code 73 and empty text, so which card was tapped is not
                // passed along.
                EventMessage message = new EventMessage(73, "");
                EventBus.getDefault().post(message);

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Finds each card's child views once per inflation, so onBindViewHolder does not repeat the
     * findViewById lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        private GlideImageView image_giv;
        private TextView txt_zongjia;
        private LinearLayout lin_go;
        private TextView txt_peitao;
        private TextView txt_title;
        private TextView txt_tip1;
        private TextView txt_tip2;
        private TextView txt_detail;
        private TextView tv_tag;
        private View view1;
        private View view2;
        private ImageView iv_show;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image_giv=itemView.findViewById(R.id.image_giv);
            lin_go=itemView.findViewById(R.id.lin_go);
            txt_peitao=itemView.findViewById(R.id.txt_peitao);
            txt_title=itemView.findViewById(R.id.txt_title);
            txt_tip1=itemView.findViewById(R.id.txt_tip1);
            txt_tip2=itemView.findViewById(R.id.txt_tip2);
            txt_detail=itemView.findViewById(R.id.txt_detail);
            txt_zongjia=itemView.findViewById(R.id.txt_zongjia);
            tv_tag=itemView.findViewById(R.id.tv_tag);
            view1=itemView.findViewById(R.id.view1);
            view2=itemView.findViewById(R.id.view2);
            iv_show=itemView.findViewById(R.id.iv_show);

        }
    }
}
