/*
 * Lists nearby schools from the list passed to newInstance, inflating one row per school into the
 * container of the fragment_rise layout. The list is stored in the arguments as a Serializable and
 * read back in onCreate. onViewCreated then fills each row's English name, name, type and
 * distance.
 */
package com.dortatia.dortatia.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.model.HouseDetailData;

import java.io.Serializable;
import java.util.List;

public class SchooFrament extends BaseFragment {

    private static final String ARG_RISE = "school";

    private List<HouseDetailData.SchoolsBean.ListBean> school_list;

    public SchooFrament() {
        // Required empty public constructor
    }

    /**
     * The list's concrete class must implement Serializable, or the cast throws.
     */
    public static SchooFrament newInstance( List<HouseDetailData.SchoolsBean.ListBean> school_list) {
        SchooFrament fragment = new SchooFrament();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RISE, (Serializable) school_list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onViewCreated needs this list, so the fragment must be created through newInstance.
            this.school_list = (List<HouseDetailData.SchoolsBean.ListBean>) getArguments().getSerializable(ARG_RISE);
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
        ViewGroup school_container = (ViewGroup) view.findViewById(R.id.rise_container);
        // Rows are added in list order, and each row carries its own divider line.
        for (int i = 0; i <school_list.size() ; i++) {
            View school_item = View.inflate(getContext(), R.layout.layout_school_item, null);
            TextView name_en = school_item.findViewById(R.id.house_enname);
            TextView name = school_item.findViewById(R.id.house_name);
            TextView school_type = school_item.findViewById(R.id.school_type);
            TextView school_distance = school_item.findViewById(R.id.school_distance);
            View school_line = school_item.findViewById(R.id.school_line);
            name_en.setText(school_list.get(i).getName_en());
            name.setText(school_list.get(i).getName());
            school_type.setText(school_list.get(i).getNature());
            school_distance.setText(school_list.get(i).getDistance());
            // The last row's divider is made invisible rather than gone, so it still keeps its
            // space; with three schools only the third line is hidden.
            if (i==school_list.size()-1){
                school_line.setVisibility(View.INVISIBLE);
            }
            school_container.addView(school_item);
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
