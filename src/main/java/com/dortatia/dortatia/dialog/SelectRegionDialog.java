/*
 * Shows a bottom dialog with a country list beside a city list and reports the pick as string ids
 * plus a display name. The country list is a synthetic row with id 0 followed by the passed beans,
 * so country position p maps to beans index p - 1. Once a country is chosen, the city list opens
 * with a synthetic row of id -1, so city position p maps to city p - 1. initAdapter needs beans
 * and the preselected ids from parseBundle; it builds both lists, restores the preselection and
 * installs the click handlers. A city click ends in OnSelectedListener and dismisses the dialog.
 */
package com.dortatia.dortatia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.RegionCityAdapter;
import com.dortatia.dortatia.adapter.RegionCountryAdapter;
import com.dortatia.dortatia.model.SearchBean;

import java.util.ArrayList;
import java.util.List;

public class SelectRegionDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = "SelectRegionDialog";
    private ImageView ivClose;
    private ListView recycler_view_country;
    private ListView recycler_view_city;
    /**
     * Country beans read from the arguments by parseBundle; firstList holds them shifted by one
     * behind the synthetic row.
     */
    private ArrayList<SearchBean.CountryBean> beans;

    public static final String COUNTRY_DATA = "countryData";
    private RegionCountryAdapter countryAdapter;
    private RegionCityAdapter cityAdapter;
    /**
     * Rows of the country list: index 0 is the synthetic id-0 row, and index i >= 1 is built from
     * beans[i - 1].
     */
    private List<SearchBean.CountryBean> firstList;
    /**
     * Backing list of cityAdapter. updateSecondListView clears and refills it in place, so the
     * adapter keeps the same list object. It is also the synthetic country row's city list.
     */
    private List<SearchBean.CountryBean.CityBean> secondList;
    private OnSelectedListener listener;
    /**
     * Preselected ids as numeric strings, parsed with Integer.parseInt in initAdapter; parseBundle
     * turns a missing or empty id into "0".
     */
    private String mCountry = "";
    private String mCity = "";


    /**
     * With no ids given, parseBundle sets both to "0", which preselects the synthetic country row
     * whose id is 0.
     */
    public static SelectRegionDialog newInstance(ArrayList<SearchBean.CountryBean> beans) {
        SelectRegionDialog selectRegionDialog = new SelectRegionDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(COUNTRY_DATA, beans);
        selectRegionDialog.setArguments(bundle);
        return selectRegionDialog;
    }

    /**
     * country_id and city_id must be numeric or empty, because initAdapter parses them with
     * Integer.parseInt and a non-numeric value throws NumberFormatException.
     */
    public static SelectRegionDialog newInstance(ArrayList<SearchBean.CountryBean> beans, String country_id,String city_id) {
        SelectRegionDialog selectRegionDialog = new SelectRegionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("country_id",country_id);
        bundle.putString("city_id",city_id);
        bundle.putSerializable(COUNTRY_DATA, beans);
        selectRegionDialog.setArguments(bundle);
        return selectRegionDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_select_region;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCommonStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogGravity(Gravity.BOTTOM);
        setDialogSizePercent(1f);
        setCancelable(true);

    }

    @Override
    protected void parseBundle(Bundle bundle) {
        beans = (ArrayList<SearchBean.CountryBean>) bundle.getSerializable(COUNTRY_DATA);
        mCountry = getArguments().getString("country_id","");
        mCity = getArguments().getString("city_id","");
        // An empty or absent id becomes "0", the id of the synthetic country row.
        if(mCountry == null || TextUtils.isEmpty(mCountry) )
            mCountry = "0";
        if(mCity == null || TextUtils.isEmpty(mCity) )
            mCity = "0";
    }

    @Override
    protected void findViews() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        recycler_view_country = (ListView) findViewById(R.id.recycler_view_country);
        recycler_view_city = (ListView) findViewById(R.id.recycler_view_city);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.please_select));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initObjects() {
        initAdapter();
    }

    @Override
    protected void initData() {
        updateUI();

    }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }

    }
    private void initAdapter() {
        firstList = new ArrayList<>();
        secondList = new ArrayList<>();
        // The starting city list has one global entry with id 0, shown until a preselection or a
        // country click replaces it.
        SearchBean.CountryBean.CityBean city = new SearchBean.CountryBean.CityBean(0, getResources().getString(R.string.global));
        secondList.add(city);
        // The synthetic country row gets secondList itself as its city list.
        SearchBean.CountryBean countryBean = new SearchBean.CountryBean(0, getResources().getString(R.string.unlimited), secondList);
        firstList.add(countryBean);

        for (int p = 0; p < beans.size(); p++) {
            SearchBean.CountryBean country = new SearchBean.CountryBean(beans.get(p).getId(), beans.get(p).getName(), beans.get(p).getCity());
            firstList.add(country);
        }
        // 国家列表为 firstList，地区列表为 secondList；选中国家时地区列表随之更新
        countryAdapter = new RegionCountryAdapter(getContext(), firstList);
        recycler_view_country.setAdapter(countryAdapter);
        cityAdapter = new RegionCityAdapter(getContext(), secondList);
        recycler_view_city.setAdapter(cityAdapter);

        // Restores the preselection: the country row whose id equals mCountry is highlighted and
        // scrolled to, and its city list is rebuilt the way a click would build it. Example:
        // mCountry "7" with beans[2] having id 7 matches i = 3, so the list becomes the
        // whole-country row plus beans[2]'s cities.
        for(int i = 0;i < firstList.size(); i++){

            if(firstList.get(i).getId() == Integer.parseInt(mCountry)){
                countryAdapter.setSelectedPosition(i);
                recycler_view_country.smoothScrollToPosition(i);
                List<SearchBean.CountryBean.CityBean> list = new ArrayList<>();
                if (i == 0) {
                    list.add(new SearchBean.CountryBean.CityBean(-1, getResources().getString(R.string.global)));
                }else {
                    list.add(new SearchBean.CountryBean.CityBean(-1, getResources().getString(R.string.whole_country)));
                }

                if (i != 0) {
                    if (beans.get(i-1).getCity()!=null) {
                        list.addAll(beans.get(i-1).getCity());
                    }
                }
                if (list.size() == 0) {
                    handleResult(firstList.get(i - 1).getId(), -1, firstList.get(i - 1).getName());
                    return;
                }
                updateSecondListView(list, cityAdapter);
                // A city is highlighted only when its id equals mCity. The leading row has id -1,
                // so the default "0" sets no highlight here unless a real city has id 0.
                for(int j = 0;j < list.size(); j++){
                    if(list.get(j).getId() == Integer.parseInt(mCity)){
                        cityAdapter.setSelectedPosition(j);
                        cityAdapter.notifyDataSetChanged();
                    }
                }

            }
        }

        recycler_view_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same construction as the preselection: a leading id -1 row, named global for the
                // synthetic country and whole country otherwise, followed by that country's cities
                // if it has any.
                List<SearchBean.CountryBean.CityBean> list = new ArrayList<>();
                if (position == 0) {
                    list.add(new SearchBean.CountryBean.CityBean(-1, getResources().getString(R.string.global)));
                }else {
                    list.add(new SearchBean.CountryBean.CityBean(-1, getResources().getString(R.string.whole_country)));
                }

                if (position != 0) {
                    if (beans.get(position-1).getCity()!=null) {
                        list.addAll(beans.get(position-1).getCity());
                    }
                }
                if (list.size() == 0) {
                    int countryId = firstList.get(position - 1).getId();
                    String countryName = firstList.get(position - 1).getName();

                    handleResult(countryId, -1, countryName);
                    return;
                }
                RegionCountryAdapter adapter = ((RegionCountryAdapter) parent.getAdapter());
                // Clicking the country that is already highlighted changes nothing, so its current
                // city highlight is kept.
                if (adapter.getSelectedPosition() == position) {
                    return;
                }
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                updateSecondListView(list, cityAdapter);
                // A newly chosen country starts with its leading row highlighted.
                cityAdapter.setSelectedPosition(0);
                cityAdapter.notifyDataSetChanged();

            }
        });

        recycler_view_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the highlighted country position to a beans index; -1 means the
                // synthetic row is highlighted.
                int parentId = countryAdapter.getSelectedPosition() - 1;
                if(parentId != -1){  //选中国家
                    int cityId = -1;
                    int countryId = -1;
                    String cityName;
                    // countryId stays -1 when the bean entry is null, and handleResult then
                    // reports an empty country id.
                    if(beans.get(parentId)!=null){
                        countryId = beans.get(parentId).getId();
                    }

                    // Position 0 is the leading entry, so cityId stays -1 and is reported as an
                    // empty city id. Position p stands for the bean's city p - 1 because of that
                    // leading entry.
                    if(position!= 0){
                        try {
                            if (beans.get(parentId).getCity().get(position) != null) {
                                cityId = beans.get(parentId).getCity().get(position-1).getId();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            cityId = secondList.get(position).getId();
                        }
                    }

                    // For position 0 the index -1 throws, so cityName falls back to the country's
                    // own name. The same fallback applies when the country has no city list.
                    try {
                        cityName = beans.get(parentId).getCity().get(position-1).getName();
                    }catch (Exception e){
                        e.printStackTrace();
                        cityName = beans.get(parentId).getName();
                    }
                    cityAdapter.setSelectedPosition(position,cityName);
                    cityAdapter.notifyDataSetChanged();

                    handleResult(countryId,cityId,cityName);
                }else{  //全球
                    // The synthetic country reports empty ids and the global name directly,
                    // without going through handleResult.
                    String name = getContext().getResources().getString(R.string.global);

                    // listener must be set through setOnSelectedListener before any pick, since it
                    // is called without a null check here and in handleResult.
                    listener.onSelected("","",name);
                    SelectRegionDialog.this.dismiss();
                }

            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * @param data 底层数据改变
     */
    private void updateSecondListView(List<SearchBean.CountryBean.CityBean> data, RegionCityAdapter adapter) {
        // Clearing and refilling keeps secondList the same object the adapter was built with.
        secondList.clear();
        secondList.addAll(data);
        adapter.notifyDataSetChanged();

    }

    private void updateUI() {
    }

    /**
     * Converts a pick to the listener's strings: ids of -1 or 0 become empty, and a name equal to
     * the unlimited label becomes empty. Example: countryId 5, cityId -1 and cityName "X" give
     * ("5", "", "X").
     */
    private void handleResult(int countryId, int cityId, String cityName) {
        String country = "";
        String city = "";
        String result = "";
        if (!TextUtils.isEmpty(cityName)) {
            if (getResources().getString(R.string.unlimited).equals(cityName)) {
                result = "";
            } else {
                result = cityName;
            }
        }
        if (countryId != -1) {
            if (countryId != 0) {
                country = countryId + "";
            }
        }

        if (cityId != -1) {
            if (cityId != 0) {
                city = cityId + "";
            }
        }

        // Dismisses after notifying, so each pick that reaches here closes the dialog.
        listener.onSelected(country,city,result);
        dismiss();
    }


    public interface OnSelectedListener {
        void onSelected(String country_id, String city_id, String content);

    }

}
