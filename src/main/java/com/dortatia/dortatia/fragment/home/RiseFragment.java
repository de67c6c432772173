/*
 * Builds a ranking table of cities from the list passed to newInstance, adding one inflated row
 * per city to a container in the layout. The list travels through the fragment arguments as a
 * Serializable, is read back in onCreate and is turned into rows in onViewCreated. The first entry
 * is styled as a header row, entries 1 to 3 get coloured number badges, and later ones get a grey
 * badge.
 */
package com.dortatia.dortatia.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.model.CountryDetail;

import java.util.ArrayList;
import java.util.List;

public class RiseFragment extends BaseFragment {

    private static final String ARG_RISE = "rise";

    private List<CountryDetail.City> rise_list;

    public RiseFragment() {
    }


    /**
     * Takes an ArrayList because the arguments Bundle stores it as a Serializable; onCreate casts
     * it back under the same key.
     */
    public static RiseFragment newInstance(ArrayList<CountryDetail.City> rise_list) {
        RiseFragment fragment = new RiseFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RISE, rise_list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.rise_list = (List<CountryDetail.City>) getArguments().getSerializable(ARG_RISE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_rise, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup riseContainer = view.findViewById(R.id.rise_container);
        // Row index; it drives the styling switch, the number shown and where separators go.
        int i = 0;
        if (rise_list != null) {
            for (CountryDetail.City city : rise_list) {

                // Each row is added to the container before its separator, so rows appear in list
                // order.
                View rise_item = LayoutInflater.from(getContext()).inflate(R.layout.item_rise, null);
                riseContainer.addView(rise_item);
                // From the second row on, a one-pixel grey line is added to the container right
                // after that row; the first row gets none.
                if (i > 0) {
                    View line_view = new View(getContext());
                    line_view.setBackgroundColor(Color.rgb(221, 224, 232));
                    riseContainer.addView(line_view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1));
                }

                TextView rank_num_tv = (TextView) rise_item.findViewById(R.id.rank_num_tv);
                TextView rank_name_tv = (TextView) rise_item.findViewById(R.id.rank_name_tv);
                TextView rank_price_tv = (TextView) rise_item.findViewById(R.id.rank_price_tv);
                TextView rank_rose_tv = (TextView) rise_item.findViewById(R.id.rank_rose_tv);
                TextView tv_rank_rose_tv = (TextView) rise_item.findViewById(R.id.tv_rank_rose_tv);
                int bg_color = Color.rgb(238, 238, 238);
                int text_color = Color.rgb(128, 128,128);
                // The defaults give a grey badge on light grey, and cases 1 to 3 override them.
                // For five cities, rows 1, 2 and 3 get red, orange and yellow badges with white
                // text, and row 4 keeps the defaults.
                switch (i) {

                    case 0:
                        // 数字和标题特别处理
                        bg_color = Color.rgb(238, 238, 238);
                        text_color = Color.rgb(99, 99, 102);
                        rank_num_tv.setVisibility(View.GONE);
                        rank_name_tv.setTextColor(Color.rgb(99, 99, 102));
                        rank_name_tv.setPadding(getResources().getDimensionPixelSize(R.dimen.rise_item_title_left_padding),0,0,0);
                        rank_price_tv.setTextColor(Color.rgb(99, 99, 102));
                        rank_rose_tv.setTextColor(Color.rgb(99, 99, 102));
                        rise_item.setBackgroundColor(Color.rgb(247, 247, 247));
                        break;
                    case 1:
                        bg_color = Color.rgb(237, 87, 87);
                        text_color = Color.rgb(255, 255, 255);
                        break;
                    case 2:
                        bg_color = Color.rgb(255, 143, 61);
                        text_color = Color.rgb(255, 255, 255);
                        break;
                    case 3:
                        bg_color = Color.rgb(244, 189, 57);
                        text_color = Color.rgb(255, 255, 255);
                        break;
                }
                rank_num_tv.setBackgroundColor(bg_color);
                rank_num_tv.setTextColor(text_color);
                // The badge shows the index itself, so the first ranking row after the header,
                // index 1, reads 1, while the header row's number is hidden.
                rank_num_tv.setText(String.valueOf(i));
                rank_name_tv.setText(city.name);
                rank_price_tv.setText(city.price);
                rank_rose_tv.setText(city.rose);
                // The header row shows the rise text in rank_rose_tv; every other row shows it in
                // tv_rank_rose_tv and hides rank_rose_tv.
                if (i == 0) {
                    rank_rose_tv.setVisibility(View.VISIBLE);
                    tv_rank_rose_tv.setVisibility(View.GONE);
                } else {
                    rank_rose_tv.setVisibility(View.GONE);
                    tv_rank_rose_tv.setVisibility(View.VISIBLE);
                    tv_rank_rose_tv.setText(city.rose);
                }
                i++;
            }
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
