/*
 * Lets the user pick one currency from a list of country coin beans in a full-width bottom dialog.
 * The list comes in through the fragment arguments and is handed to SelectCurrencyDialogAdapter. A
 * tap on a row records the choice in ConfigPreference, marks that row as the only selected one,
 * reports the bean to the listener and closes the dialog. initAdapter needs the RecyclerView from
 * findViews, and setListener needs the adapter that initObjects creates.
 */
package com.dortatia.dortatia.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SettingInfoBean;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.util.ArrayList;
import java.util.List;

public class SelectCurrencyDialog extends BaseDialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "SelectCountryDialog";
    private ImageView ivClose;
    private RecyclerView recyclerView;
    private SelectCurrencyDialogAdapter selectCurrencyDialogAdapter;

    private ArrayList<SettingInfoBean.CountryCoinBean> beans;

    private OnSelectedListener listener;

    /**
     * Argument key shared by newInstance and parseBundle.
     */
    public static final String COUNTRY_DATA = "countryData";

    public static SelectCurrencyDialog newInstance(ArrayList<SettingInfoBean.CountryCoinBean> datas) {
        SelectCurrencyDialog fragment = new SelectCurrencyDialog();
        Bundle args = new Bundle();
        // The list goes in as a Serializable, so its beans must be serializable for the arguments
        // to be saved.
        args.putSerializable(COUNTRY_DATA, datas);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCommonStyle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_select_country;
    }

    @Override
    protected void parseBundle(Bundle args) {
        beans = (ArrayList<SettingInfoBean.CountryCoinBean>) args.getSerializable(COUNTRY_DATA);
    }

    @Override
    protected void findViews() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.please_select));
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogGravity(Gravity.BOTTOM);
        setDialogSizePercent(1.0f);
        setCancelable(true);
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
        selectCurrencyDialogAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Stores the 1-based row number as a string under "coin": tapping the third row (i = 2)
        // saves "3", so the preference follows list order, not any field of the bean.
        ConfigPreference.getInstance().put("coin", (i + 1) + "");
        List<SettingInfoBean.CountryCoinBean> data = baseQuickAdapter.getData();
        // Clears every other flag so exactly one bean ends up selected; the adapter reads these
        // flags when it redraws.
        for (int j = 0; j < data.size(); j++) {
            if (j == i) {
                data.get(j).setSelected(true);
            } else {
                data.get(j).setSelected(false);
            }
        }
        baseQuickAdapter.notifyDataSetChanged();
        // The listener must be set through setOnSelectedListener before any row is tapped, since
        // it is called without a null check.
        listener.onSelected((SettingInfoBean.CountryCoinBean) baseQuickAdapter.getItem(i));
        dismiss();
    }

    private void initAdapter() {
        selectCurrencyDialogAdapter = new SelectCurrencyDialogAdapter(R.layout.item_select_country_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(selectCurrencyDialogAdapter);

    }

    private void updateUI() {
        // The adapter works on the beans from the arguments, so the flags changed in onItemClick
        // are written on these objects.
        selectCurrencyDialogAdapter.setNewData(beans);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }


    public interface OnSelectedListener {
        void onSelected(SettingInfoBean.CountryCoinBean item);
    }
}
