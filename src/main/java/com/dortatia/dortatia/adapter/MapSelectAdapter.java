/*
 * Shows country entries as rows, each with a flag loaded through GlideUtils and a name, inside a
 * dialog. Tapping a flag passes that row's position to the supplied listener and then dismisses
 * the dialog.
 */
package com.dortatia.dortatia.adapter;

import android.app.Dialog;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.RecCountryData;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.view.MapSheet;

import java.util.List;

public class MapSelectAdapter extends BaseQuickAdapter<RecCountryData.CountryBean, BaseViewHolder> {

    private MapSheet.onClickBottomListener mcallback;
    private Dialog dialog;

    /**
     * The dialog and listener are used on every flag tap, so neither may be null.
     */
    public MapSelectAdapter(List<RecCountryData.CountryBean> data, Dialog dialog, MapSheet.onClickBottomListener cb) {
        super(R.layout.item_hot_country, data);
        this.dialog = dialog;
        mcallback = cb;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecCountryData.CountryBean item) {
        ImageView ImageView = helper.getView(R.id.iv_country);

        GlideUtils.loadImg(mContext, ImageView, item.getFlag());
        helper.setText(R.id.tv_country, item.getAd());
        // Only the flag image is clickable. The position is read when the tap happens, and the
        // listener is called before the dialog is dismissed.
        ImageView.setOnClickListener(v -> {
            mcallback.onSlectClick(helper.getAdapterPosition());
            dialog.dismiss();
        });
    }
}
