// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework): three linked wheels (province, city, county); submit hands the three chosen places to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker extends WheelPicker {

    private final List<Province> provinces;
    private OnAddressPickListener onAddressPickListener;
    private android.widget.NumberPicker provinceWheel;
    private android.widget.NumberPicker cityWheel;
    private android.widget.NumberPicker countyWheel;

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // The wheels here are the platform NumberPicker, and they always open on the first
        // province, city and county; the library's AddressPicker draws its own wheels and can
        // preselect places by name with setSelectedItem.
        provinceWheel = makeWheel(names(provinces), 0);
        cityWheel = makeWheel(new String[0], 0);
        countyWheel = makeWheel(new String[0], 0);
        fillCities();
        provinceWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cityWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                fillCounties();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        layout.addView(provinceWheel, lp);
        layout.addView(cityWheel, new LinearLayout.LayoutParams(lp));
        layout.addView(countyWheel, new LinearLayout.LayoutParams(lp));
        return layout;
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            String name = areas.get(i).getName();
            names[i] = name == null ? "" : name;
        }
        return names;
    }

    private Province province() {
        return provinces.isEmpty() ? null : provinces.get(provinceWheel.getValue());
    }

    private City city() {
        Province province = province();
        if (province == null || province.getCities().isEmpty()) {
            return null;
        }
        return province.getCities().get(Math.min(cityWheel.getValue(), province.getCities().size() - 1));
    }

    private County county() {
        City city = city();
        if (city == null || city.getCounties().isEmpty()) {
            return null;
        }
        return city.getCounties().get(Math.min(countyWheel.getValue(), city.getCounties().size() - 1));
    }

    private void fillCities() {
        Province province = province();
        setLabels(cityWheel, province == null ? new String[0] : names(province.getCities()), 0);
        fillCounties();
    }

    private void fillCounties() {
        City city = city();
        setLabels(countyWheel, city == null ? new String[0] : names(city.getCounties()), 0);
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener != null && province() != null) {
            onAddressPickListener.onAddressPicked(province(), city(), county());
        }
    }
}
