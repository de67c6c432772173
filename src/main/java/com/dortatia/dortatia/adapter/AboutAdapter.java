/*
 * Binds each place entry to a row showing its name, address and phone number, and makes the whole
 * row open a map screen for that place. The map screen is picked from the stored "local"
 * preference each time a row is tapped, and the entry's coordinates and name are passed along as
 * string extras.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.content.Intent;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.PeripheralMapCnActivity;
import com.dortatia.dortatia.activity.home.PeripheralMapActivity;
import com.dortatia.dortatia.adapter.commonadapter.CommonAdapter;
import com.dortatia.dortatia.model.HomeSubs;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.util.List;

public class AboutAdapter extends CommonAdapter<HomeSubs> {
    public AboutAdapter(Context context, List<HomeSubs> mlist) {
        super(context,mlist,R.layout.layout_about_item);
    }

    @Override
    protected void convert(ViewHolder holder, HomeSubs item) {
        holder.setText(R.id.title1,item.getName())
                .setText(R.id.title2,item.getAddress())
                .setText(R.id.title3,item.getTel());
        holder.setOnClickListener(R.id.item_parent,v -> {
            Intent intent;
            String local = ConfigPreference.getInstance().getStringValue("local");
            // Only the exact value "cn" selects PeripheralMapCnActivity; any other stored value
            // opens PeripheralMapActivity.
            if (local.equals("cn")) {
                intent = new Intent(mContext, PeripheralMapCnActivity.class);
            } else {
                intent = new Intent(mContext, PeripheralMapActivity.class);
            }
            // Each coordinate string is parsed to a double and turned back into text, so "22.50"
            // is sent as "22.5"; a value that is not a number throws NumberFormatException when
            // the row is tapped.
            intent.putExtra("lng",""+Double.parseDouble(item.getLat()));
            intent.putExtra("lat",""+Double.parseDouble(item.getLng()));
            intent.putExtra("house_name",item.getName());
            mContext.startActivity(intent);
        });
    }
}
