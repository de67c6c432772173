/*
 * Binds a sectioned property listing. Items of type 1 are group headers showing only a name, and
 * items of type 2 are property cards. A card shows markers chosen by property type, a cover,
 * title, dates, location, feature, a sold-out flag, two payment tips, VR and video icons and a
 * shared-rent price. Its main price takes a form that depends on the language stored in shared
 * preferences. Both attach hooks pass the header type to FullSpanUtil after the library's own
 * handling.
 */
package com.dortatia.dortatia.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;

import java.util.List;

public class StockAdapter extends BaseMultiItemQuickAdapter<HouseBean, BaseViewHolder> {

    /**
     * These numbers must match what HouseBean reports as its item type, because the library picks
     * each row's layout from that value.
     */
    private static final int TYPE_HEADER = 1;  //分组标签
    private static final int TYPE_NORMAL = 2;//内容


    public StockAdapter(List<HouseBean> data) {
        super(data);
        addItemType(TYPE_HEADER, R.layout.item_market_header);
        addItemType(TYPE_NORMAL, R.layout.item_market_data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // super runs first so the library's attach handling comes before FullSpanUtil, which is
        // told TYPE_HEADER marks the header rows.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEADER);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEADER);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                // Header rows read the public pinnedHeaderName field and set nothing else.
                helper.setText(R.id.tv_stock_name, item.pinnedHeaderName);
                break;
            case TYPE_NORMAL:
                ImageView imageView = helper.getView(R.id.image);
                View vwmarkte1 =  helper.getView(R.id.vw_market1);
                View vwmarkte2 =  helper.getView(R.id.vw_market2);
                // Type 3 hides only the first marker, 4 only the second and 5 both, and any other
                // type shows both. INVISIBLE keeps a hidden marker's space, so the row layout does
                // not shift.
                if (item.getType()==3){
                    vwmarkte1.setVisibility(View.INVISIBLE);
                    vwmarkte2.setVisibility(View.VISIBLE);
                }else if (item.getType()==5){
                    vwmarkte1.setVisibility(View.INVISIBLE);
                    vwmarkte2.setVisibility(View.INVISIBLE);
                }else if (item.getType()==4){
                    vwmarkte1.setVisibility(View.VISIBLE);
                    vwmarkte2.setVisibility(View.INVISIBLE);
                }
                else{
                    vwmarkte1.setVisibility(View.VISIBLE);
                    vwmarkte2.setVisibility(View.VISIBLE);
                }
                GlideUtils.loadRoundCornerCenterCropImg(mContext, imageView, item.getImg(),DisplayUtil.dip2px(5));
                // The opening time is passed as the argument of the new_open_time string resource.
                helper.setText(R.id.title, item.getTitle())
                        .setText(R.id.tv_time_month, item.getMonth())
                        .setText(R.id.tv_time_open,mContext.getString(R.string.new_open_time,item.getOpening_time()))
                        .setText(R.id.location, item.getCountry_name() + " " + item.getCity_name())
                        .setText(R.id.tenement, item.getFeature());
                // The literal comes first, so a null sell condition just hides the sold-out image,
                // and only "2" shows it.
                if ("2".equals(item.getSell_condition())) {
                    helper.setVisible(R.id.img_sellout,true);
                } else {
                    helper.setVisible(R.id.img_sellout,false);
                }
                TextView tv_gif = helper.getView(R.id.tv_gif);
                TextView tips1 = helper.getView(R.id.tips1);
                TextView tips2 = helper.getView(R.id.tips2);
                // Each tip is its label followed by its value, and it is cleared when the label
                // is null.
                if(item.getPayment_scale_wenan()!=null) {
                    tips1.setText(item.getPayment_scale_wenan()+item.getPayment_scale());
                } else {
                    tips1.setText("");
                }
                if(item.getRent_earn_now_wenan()!=null) {
                    tips2.setText(item.getRent_earn_now_wenan()+item.getRent_earn_now());
                } else {
                    tips2.setText("");
                }


                // Any exception while reading the VR flag is printed and ignored, so binding goes
                // on with the rest of the card.
                try{

                    if(item.getIs_show_vr()==1){
                        tv_gif.setVisibility(View.VISIBLE);
                    }else{
                tv_gif.setVisibility(View.GONE);

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                TextView house_value_view_def = helper.getView(R.id.tv_spelling_value);
                TextView house_value_view = helper.getView(R.id.house_value1);
                TextView house_value_unit = helper.getView(R.id.house_value_unit);
                // The language key is read from shared preferences on every card bind with an
                // empty default, so a missing setting takes the non-cn branch.
                String lang = (String) SharedPreferencesUtil.getData("local", "");
                if(lang.equals("cn")){
                    house_value_unit.setVisibility(View.VISIBLE);
                    // For cn the unit view shows and every 起 character is removed from the price,
                    // so a value ending in 起 loses that suffix. getPrice_rmb() must be non-null on
                    // this branch.
                    String priceRmb = item.getPrice_rmb();
                    priceRmb = priceRmb.replace("起","");
                    priceRmb = priceRmb.replace(" 起","");
                    house_value_view.setText(priceRmb);
                }else{
                    house_value_unit.setVisibility(View.GONE);
                    // Other languages show the price text unchanged and hide the unit.
                    house_value_view.setText(item.getPrice_rmb());
                }

                final RelativeLayout re_spelling = helper.getView(R.id.re_spelling);

                // TextUtils.isEmpty also covers null, so the block shows only for a non-empty
                // shared-rent value, which is prefixed with ¥.
                if(item.getFlat_share_house()!=null&&!TextUtils.isEmpty(item.getFlat_share_house())){
                    re_spelling.setVisibility(View.VISIBLE);
                    house_value_view_def.setText("¥"+item.getFlat_share_house());
                }else{
                    re_spelling.setVisibility(View.GONE);
                }
                ImageView iv_video = helper.getView(R.id.iv_video);
                // Any non-zero video id shows the play icon.
                if(item.getVideo_id()!= 0){
                    iv_video.setVisibility(View.VISIBLE);
                }else{
                    iv_video.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

}
