/*
 * Screen where the user picks property filters and hands them back to the caller as a list.
 * Selections live in filterItemBeans, a list of FilterItemBean keyed by an int type. The bed and
 * bath range bars write types 3 and 4, the new/resale pair shares type 6, and each property-kind
 * toggle owns one of types 7 to 11. processExtraData loads any list passed under FILTER_DATA, and
 * updateUI shows it on the views. Click and seek listeners then edit the list by removing their
 * type's entry before adding a new one, and confirm returns the list as the result.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.FilterItemBean;
import com.dortatia.dortatia.utils.ConvertUtils;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.view.RangeSeekBar;

import java.util.ArrayList;

public class FilterActivity extends BaseNewActivity {

    public static final int SELECT_FILTER_RESULT = 0x4315;
    /**
     * The same key is used to read the incoming list in processExtraData and to return the edited
     * list in onResult, so callers pass and receive under one name.
     */
    public static final String FILTER_DATA = "filterData";

    /**
     * Starts the screen with no FILTER_DATA extra and through startActivity, so it opens with an
     * empty selection and nothing receives what onResult sets.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, FilterActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_bed_range_number)
    TextView tvBedRangeNumber;
    @Bind(R.id.seek_bar_bed)
    RangeSeekBar seekBarBed;
    @Bind(R.id.tv_bath_range_number)
    TextView tvBathRangeNumber;
    @Bind(R.id.seek_bar_bath)
    RangeSeekBar seekBarBath;
    @Bind(R.id.tv_new_houses)
    TextView tvNewHouses;
    @Bind(R.id.tv_resale_houses)
    TextView tvResaleHouses;
    @Bind(R.id.tv_single_villa)
    TextView tvSingleVilla;
    @Bind(R.id.tv_apartment)
    TextView tvApartment;
    @Bind(R.id.tv_terract_villas)
    TextView tvTerractVillas;
    @Bind(R.id.tv_land)
    TextView tvLand;
    @Bind(R.id.tv_commercial_estate)
    TextView tvCommercialEstate;
    @Bind(R.id.tv_reset)
    TextView tvReset;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    /**
     * Current selections, holding at most one entry per type as long as every edit goes through
     * removeFilterItemBean first. Reset replaces it with a new list, and onResult sends it back
     * whole.
     */
    private ArrayList<FilterItemBean> filterItemBeans;
    /**
     * Shared by both range bars: it is set on the first drag of either bar and is not cleared
     * afterwards, so labels only follow onRangeChanged once a user drag has begun.
     */
    private boolean isStartTouch = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets the title, the back action, the listeners, the default ranges and the icons; the
     * listeners only read filterItemBeans when they fire.
     */
    @Override
    protected void initView() {
        toolbarTitle.setText(getString(R.string.filter));
        toolbar.setNavigationOnClickListener(v -> finish());
        setSeekbarEvents();
        initSeekbar();
        setEvents();
        setIcon();
    }

    private void setSeekbarEvents() {
        seekBarBed.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Changes reported before the first drag are ignored, which leaves the text set by
                // initSeekbar or updateUI in place.
                if (!isStartTouch) return;
                tvBedRangeNumber.setText(getString(R.string.range_format, ConvertUtils.formatToSepara(leftValue), ConvertUtils.formatToSepara(rightValue)));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                isStartTouch = true;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // min and max are truncated toward zero, while the content string is built from
                // the unrounded floats; for example, a range of 2.6 to 7.0 stores min 2 and max 7.
                float[] currentRange = view.getCurrentRange();
                int min = (int) currentRange[0];
                int max = (int) currentRange[1];
                // The old bed entry is dropped first so the list keeps a single type 3 entry; a
                // range of 0 to 0 then leaves none and blanks the label.
                removeFilterItemBean(3);
                if (min == 0 && max == 0) {
                    tvBedRangeNumber.setText("");
                } else {
                    filterItemBeans.add(new FilterItemBean(3, getString(R.string.range_format, ConvertUtils.formatToSepara(currentRange[0]), ConvertUtils.formatToSepara(currentRange[1])), min, max));
                    Log.e("tang--**", min + "----");
                    Log.e("tang--**", max + "----");
                }
            }
        });
        seekBarBath.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                if (!isStartTouch) return;
                tvBathRangeNumber.setText(getString(R.string.range_format, ConvertUtils.formatToSepara(leftValue), ConvertUtils.formatToSepara(rightValue)));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                isStartTouch = true;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Same steps as the bed bar, but for type 4 entries and the bath label.
                float[] currentRange = view.getCurrentRange();
                int min = (int) currentRange[0];
                int max = (int) currentRange[1];
                removeFilterItemBean(4);
                if (min == 0 && max == 0) {
                    tvBathRangeNumber.setText("");
                } else {
                    filterItemBeans.add(new FilterItemBean(4, getString(R.string.range_format, ConvertUtils.formatToSepara(currentRange[0]), ConvertUtils.formatToSepara(currentRange[1])), min, max));

                }
            }
        });
    }

    /**
     * Both bars default to a span of 0 to 10 with matching label text; used at setup and again by
     * reset.
     */
    private void initSeekbar() {
        seekBarBed.setValue(0f, 10f);
        seekBarBath.setValue(0f, 10f);

        tvBedRangeNumber.setText(getString(R.string.range_format, ConvertUtils.formatToSepara(0f), ConvertUtils.formatToSepara(10f)));
        tvBathRangeNumber.setText(getString(R.string.range_format, ConvertUtils.formatToSepara(0f), ConvertUtils.formatToSepara(10f)));
    }

    /**
     * setCompoundDrawables draws each drawable at the bounds already set on it, so setBounds must
     * come first. The two sale-type icons get a size of 50 and the five property-kind icons 45,
     * passed through dip2px, and all are placed above the text.
     */
    private void setIcon() {
        Drawable leftTop1 = getResources().getDrawable(R.drawable.bg_selector_new_houses);
        leftTop1.setBounds(0, 0, DisplayUtil.dip2px(50f), DisplayUtil.dip2px(50f));
        tvNewHouses.setCompoundDrawables(null, leftTop1, null, null);
        Drawable leftTop2 = getResources().getDrawable(R.drawable.bg_selector_resale_houses);
        leftTop2.setBounds(0, 0, DisplayUtil.dip2px(50f), DisplayUtil.dip2px(50f));
        tvResaleHouses.setCompoundDrawables(null, leftTop2, null, null);
        Drawable leftTop3 = getResources().getDrawable(R.drawable.bg_selector_single_villa);
        leftTop3.setBounds(0, 0, DisplayUtil.dip2px(45f), DisplayUtil.dip2px(45f));
        tvSingleVilla.setCompoundDrawables(null, leftTop3, null, null);
        Drawable leftTop4 = getResources().getDrawable(R.drawable.bg_selector_apartment);
        leftTop4.setBounds(0, 0, DisplayUtil.dip2px(45f), DisplayUtil.dip2px(45f));
        tvApartment.setCompoundDrawables(null, leftTop4, null, null);
        Drawable leftTop5 = getResources().getDrawable(R.drawable.bg_selector_terract_villas);
        leftTop5.setBounds(0, 0, DisplayUtil.dip2px(45f), DisplayUtil.dip2px(45f));
        tvTerractVillas.setCompoundDrawables(null, leftTop5, null, null);
        Drawable leftTop6 = getResources().getDrawable(R.drawable.bg_selector_land);
        leftTop6.setBounds(0, 0, DisplayUtil.dip2px(45f), DisplayUtil.dip2px(45f));
        tvLand.setCompoundDrawables(null, leftTop6, null, null);
        Drawable leftTop7 = getResources().getDrawable(R.drawable.bg_selector_commercial_estate);
        leftTop7.setBounds(0, 0, DisplayUtil.dip2px(45f), DisplayUtil.dip2px(45f));
        tvCommercialEstate.setCompoundDrawables(null, leftTop7, null, null);
    }

    private void setEvents() {
        // Tapping the error panel reapplies the current list to the views through getCountryData.
        errorView.setOnClickListener(v -> getCountryData());
        tvConfirm.setOnClickListener(v -> onResult());
        tvReset.setOnClickListener(v -> initCondition());
        // New and resale share type 6 and act as a pair. A tap first removes the type 6 entry,
        // then either deselects the tapped view or adds its entry, selects it and deselects the
        // other. Example: with new houses selected, tapping resale replaces value 1 with value 2
        // and flips both views.
        tvNewHouses.setOnClickListener(v -> {
            removeFilterItemBean(6);
            if (tvNewHouses.isSelected()) {
                tvNewHouses.setSelected(false);
            } else {
                filterItemBeans.add(new FilterItemBean(6, 1, getString(R.string.new_houses)));
                tvNewHouses.setSelected(true);
                tvResaleHouses.setSelected(false);
            }
        });
        tvResaleHouses.setOnClickListener(v -> {
            removeFilterItemBean(6);
            if (tvResaleHouses.isSelected()) {
                tvResaleHouses.setSelected(false);
            } else {
                filterItemBeans.add(new FilterItemBean(6, 2, getString(R.string.resale_houses)));
                tvNewHouses.setSelected(false);
                tvResaleHouses.setSelected(true);
            }
        });
        // Each property-kind toggle owns its own type, so several can be selected at once. The
        // entry is removed up front and added back only when the view was not yet selected.
        tvLand.setOnClickListener(v -> {
            removeFilterItemBean(10);
            if (tvLand.isSelected()) {
                tvLand.setSelected(false);
                filterItemBeans.remove(new FilterItemBean(10, 4, getString(R.string.land)));
            } else {
                filterItemBeans.add(new FilterItemBean(10, 4, getString(R.string.land)));
                tvLand.setSelected(true);
            }
        });
        tvCommercialEstate.setOnClickListener(v -> {
            removeFilterItemBean(11);
            if (tvCommercialEstate.isSelected()) {
                tvCommercialEstate.setSelected(false);
                filterItemBeans.remove(new FilterItemBean(11, 5, getString(R.string.commercial_real_estate)));
            } else {
                filterItemBeans.add(new FilterItemBean(11, 5, getString(R.string.commercial_real_estate)));
                tvCommercialEstate.setSelected(true);
            }
        });
        tvSingleVilla.setOnClickListener(v -> {
            removeFilterItemBean(7);
            if (tvSingleVilla.isSelected()) {
                tvSingleVilla.setSelected(false);
                filterItemBeans.remove(new FilterItemBean(7, 1, getString(R.string.single_family_villa)));
            } else {
                filterItemBeans.add(new FilterItemBean(7, 1, getString(R.string.single_family_villa)));
                tvSingleVilla.setSelected(true);
            }
        });
        tvApartment.setOnClickListener(v -> {
            removeFilterItemBean(8);
            if (tvApartment.isSelected()) {
                tvApartment.setSelected(false);
                filterItemBeans.remove(new FilterItemBean(8, 2, getString(R.string.apartment)));
            } else {
                filterItemBeans.add(new FilterItemBean(8, 2, getString(R.string.apartment)));
                tvApartment.setSelected(true);
            }
        });
        tvTerractVillas.setOnClickListener(v -> {
            removeFilterItemBean(9);
            if (tvTerractVillas.isSelected()) {
                tvTerractVillas.setSelected(false);
                filterItemBeans.remove(new FilterItemBean(9, 3, getString(R.string.townhouse)));
            } else {
                filterItemBeans.add(new FilterItemBean(9, 3, getString(R.string.townhouse)));
                tvTerractVillas.setSelected(true);
            }
        });
    }

    private void getCountryData() {
        updateUI();
    }

    /**
     * Puts the bars, the labels and all seven toggles back to their defaults and starts an empty
     * list. Nothing is returned here; an empty result is only sent if confirm is tapped
     * afterwards.
     */
    private void initCondition() {
        initSeekbar();
        tvSingleVilla.setSelected(false);
        tvApartment.setSelected(false);
        tvTerractVillas.setSelected(false);
        tvLand.setSelected(false);
        tvCommercialEstate.setSelected(false);
        tvNewHouses.setSelected(false);
        tvResaleHouses.setSelected(false);
        filterItemBeans = new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes processExtraData read the new intent. initCondition has to run before it
        // because updateUI only selects views and never deselects them, so selections from the old
        // list would otherwise stay visible.
        setIntent(intent);
        initCondition();
        processExtraData();
    }

    private void processExtraData() {
        // A missing extra yields null, which is replaced by an empty list so the later add and
        // remove calls have a list to work on.
        filterItemBeans = getIntent().getParcelableArrayListExtra(FILTER_DATA);
        if (filterItemBeans == null) {
            filterItemBeans = new ArrayList<>();
        }
        getCountryData();
    }

    /**
     * Scans from the end and removes only the first match it finds, that is the last entry of that
     * type; callers rely on there being at most one. A type that is not present leaves the list
     * unchanged.
     */
    private void removeFilterItemBean(int type) {
        for (int i = filterItemBeans.size() - 1; i >= 0; i--) {
            if (filterItemBeans.get(i).getType() == type) {
                filterItemBeans.remove(i);
                return;
            }
        }
    }

    /**
     * Returns the first entry of the given type, or null when there is none.
     */
    private FilterItemBean getFilterItemBean(int type) {
        for (int i = 0; i < filterItemBeans.size(); i++) {
            FilterItemBean filterItemBean = filterItemBeans.get(i);
            if (filterItemBean.getType() == type) {
                return filterItemBean;
            }
        }
        return null;
    }

    /**
     * Returns the current list, possibly empty, under FILTER_DATA with RESULT_OK and then closes.
     * Only a caller that started this screen for a result receives it.
     */
    private void onResult() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(FILTER_DATA, filterItemBeans);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Walks the list in order and only turns things on. Range entries set their label to the
     * stored content and move their bar to priceMin..priceMax. Type 6 selects new houses for value
     * 1 or resale for value 2, and types 7 to 11 each select their toggle. Unknown types and other
     * type 6 values are ignored.
     */
    private void updateUI() {
        for (int i = 0; i < filterItemBeans.size(); i++) {
            FilterItemBean filterItemBean = filterItemBeans.get(i);
            switch (filterItemBean.getType()) {
                case 3:
                    tvBedRangeNumber.setText(filterItemBean.getContent());
                    // priceMin and priceMax hold the truncated ints saved in onStopTrackingTouch.
                    // So a bar restored from a 2.6 to 7.0 drag sits at 2 to 7, while the label
                    // keeps the original text.
                    seekBarBed.setValue(filterItemBean.getPriceMin() * 1.0f, filterItemBean.getPriceMax() * 1.0f);
                    break;
                case 4:
                    tvBathRangeNumber.setText(filterItemBean.getContent());
                    seekBarBath.setValue(filterItemBean.getPriceMin() * 1.0f, filterItemBean.getPriceMax() * 1.0f);
                    break;
                case 6:
                    switch (filterItemBean.getValue()) {
                        case 1:
                            tvNewHouses.setSelected(true);
                            break;
                        case 2:
                            tvResaleHouses.setSelected(true);
                            break;
                    }
                    break;
                case 7:
                    tvSingleVilla.setSelected(true);
                    break;
                case 8:
                    tvApartment.setSelected(true);
                    break;
                case 9:
                    tvTerractVillas.setSelected(true);
                    break;
                case 10:
                    tvLand.setSelected(true);
                    break;
                case 11:
                    tvCommercialEstate.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    }
}
