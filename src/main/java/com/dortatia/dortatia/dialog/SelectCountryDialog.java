/*
 * Dialog shown at the bottom that lists countries and reports the one tapped. newInstance stores
 * the list in the arguments and parseBundle reads it back. findViews and initAdapter set up the
 * RecyclerView, initData hands the list to the adapter, and setListener wires the close icon and
 * row taps. Those hooks depend on that order, because each uses fields an earlier one assigned. A
 * tap marks that row selected, notifies the listener and dismisses the dialog.
 */
package com.dortatia.dortatia.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCountryDialog extends BaseDialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private ImageView ivClose;
    private RecyclerView recyclerView;

    private SelectCountryDialogAdapter selectCountryDialogAdapter;
    private ArrayList<CountryIndexBean> beans;
    private OnSelectedListener listener;
    public static final String TAG = SelectCountryDialog.class.getSimpleName();
    public static final String COUNTRY_DATA = "countryData";

    public static SelectCountryDialog newInstance(ArrayList<CountryIndexBean> beans) {
        SelectCountryDialog dialog = new SelectCountryDialog();
        Bundle bundle = new Bundle();
        // Kept in the arguments so the list comes back when the system recreates the fragment,
        // unlike the listener.
        bundle.putSerializable(COUNTRY_DATA, beans);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, R.style.DialogCommonStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogGravity(Gravity.BOTTOM);
        setDialogSizePercent(1.0F);
        setCancelable(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_select_country;
    }

    @Override
    protected void parseBundle(Bundle arguments) {
        // Unchecked cast; the value must have been put under COUNTRY_DATA as an ArrayList of
        // CountryIndexBean, as newInstance does.
        beans = (ArrayList<CountryIndexBean>) arguments.getSerializable(COUNTRY_DATA);
    }

    @Override
    protected void findViews() {
        ivClose = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.recycler_view);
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
        selectCountryDialogAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every other row's flag so only the tapped row stays selected, then rebinds all
        // rows so the check mark moves.
        List<CountryIndexBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setSelected(true);
            } else {
                data.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        // The listener is called before dismiss, if one was set through setOnSelectedListener.
        // It is not kept when the dialog is recreated by the system.
        if (listener != null) {
            listener.onSelected((CountryIndexBean) adapter.getItem(position));
        }
        dismiss();
    }

    private void initAdapter() {
        selectCountryDialogAdapter = new SelectCountryDialogAdapter(R.layout.item_select_country_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(selectCountryDialogAdapter);
    }

    private void updateUI() {
        selectCountryDialogAdapter.setNewData(beans);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(CountryIndexBean bean);
    }
}
