/*
 * Dialog shown at the bottom that lets the user pick one SelectBean from a list and reports it
 * through OnSelectedListener. It reuses the country dialog's layout, with the title replaced by
 * the please_select string. The list and an initial scroll position travel in the fragment
 * arguments, and parseBundle reads both. findViews, initAdapter, initData and setListener then
 * build the list in that order, each relying on fields set before it. A row tap marks only that
 * row selected, calls the listener and dismisses the dialog.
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
import com.dortatia.dortatia.model.SelectBean;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog extends BaseDialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private ImageView ivClose;
    private RecyclerView recyclerView;

    private SelectAdapter selectAdapter;
    private ArrayList<SelectBean> beans;
    private OnSelectedListener listener;
    /**
     * Row index to scroll to on open; it is 0 unless newInstance was given another.
     */
    private int postion =0;
    /**
     * Same string as SelectCountryDialog.TAG, since that one is the simple class name, so a
     * fragment lookup by this tag can return either dialog.
     */
    public static final String TAG = "SelectCountryDialog";
    public static final String COUNTRY_DATA = "countryData";

    public static SelectDialog newInstance(ArrayList<SelectBean> beans) {
        SelectDialog dialog = new SelectDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("position",0);
        bundle.putSerializable(COUNTRY_DATA, beans);
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * position only sets where the list starts scrolled; which row shows as selected still comes
     * from each bean's own flag.
     */
    public static SelectDialog newInstance(ArrayList<SelectBean> beans,int position) {
        SelectDialog dialog = new SelectDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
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
        beans = (ArrayList< SelectBean >) arguments.getSerializable(COUNTRY_DATA);
        postion = arguments.getInt("position",0);
    }

    @Override
    protected void findViews() {
        ivClose = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.recycler_view);
        // The shared layout's title is overwritten here, so that layout must contain a tv_title
        // view.
        TextView tv_title = findViewById(R.id.tv_title);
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
        selectAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List< SelectBean > data = adapter.getData();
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
            // The item is read after the flags were updated, so the listener receives it with its
            // selected flag set.
            listener.onSelected(( SelectBean) adapter.getItem(position));
        }
        dismiss();
    }

    private void initAdapter() {
        selectAdapter = new SelectAdapter(R.layout.item_select_country_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(selectAdapter);
        // The scroll is requested before initData supplies the rows through setNewData; the layout
        // manager applies a pending scroll position at its next layout.
        recyclerView.scrollToPosition(postion);
    }

    private void updateUI() {
        selectAdapter.setNewData(beans);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void onSelected( SelectBean bean );
    }
}
