/*
 * Lets the user toggle several items in a list of SelectBeans shown in a full-width bottom dialog,
 * optionally scrolled to a starting row, and confirm with a commit button. Each row tap flips the
 * bean's selected flag and adds or removes that row's position in selectBeanMore. Commit passes
 * that list to the listener and dismisses. The list starts empty, so it reflects only taps made
 * while this dialog is open, in the order they were made.
 */
package com.dortatia.dortatia.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SelectBean;

import java.util.ArrayList;
import java.util.List;

public class SelectMoreDialog extends BaseDialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "SelectCountryDialog";
    private TextView tvCommit;
    private RecyclerView recyclerView;
    private SelectMoreAdapter selectMoreAdapter;

    private ArrayList<SelectBean> beans = new ArrayList<SelectBean>();
    /**
     * Row to scroll to when the list is set up; 0 unless the two-argument newInstance supplies
     * another.
     */
    private int postion = 0;

    private OnSelectedListener listener;

    public static final String COUNTRY_DATA = "countryData";

    public static SelectMoreDialog newInstance(ArrayList<SelectBean> datas) {
        SelectMoreDialog fragment = new SelectMoreDialog();
        Bundle args = new Bundle();
        // Writes the default explicitly so parseBundle reads the same key in both factories.
        args.putInt("position", 0);
        args.putSerializable(COUNTRY_DATA, datas);
        fragment.setArguments(args);
        return fragment;
    }

    public static SelectMoreDialog newInstance(ArrayList<SelectBean> datas, int postion) {
        SelectMoreDialog fragment = new SelectMoreDialog();
        Bundle args = new Bundle();
        args.putInt("position", postion);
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
        return R.layout.dialog_more;
    }

    @Override
    protected void parseBundle(Bundle args) {
        beans = (ArrayList<SelectBean>) args.getSerializable(COUNTRY_DATA);
        // getInt returns 0 if the key is absent.
        postion = args.getInt("position");
    }

    @Override
    protected void findViews() {
        tvCommit = (TextView) findViewById(R.id.tv_commit);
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
        tvCommit.setOnClickListener(this);
        selectMoreAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Hands over the dialog's own position list; the listener must be set before
                // commit, as it is called without a null check.
                listener.onSelected(selectBeanMore);
                dismiss();
                break;
            default:
                break;
        }
    }


    private List<SelectBean> data;
    /**
     * Positions in tap order: tapping rows 2, 0 and then 2 again leaves [0].
     */
    private ArrayList<Integer> selectBeanMore = new ArrayList<>();

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        data = baseQuickAdapter.getData();
        // Flips the flag on the bean itself, so the adapter redraws the row with the new icon
        // after notifyDataSetChanged.
        if (data.get(i).isSelected()) {
            data.get(i).setSelected(false);
        } else {
            data.get(i).setSelected(true);
        }
        baseQuickAdapter.notifyDataSetChanged();
        // Checks the flag after the flip: a newly selected row's position is appended, a
        // deselected one's is removed.
        if (data.get(i).isSelected()) {
            selectBeanMore.add(i);
        } else {
            // remove the position value, not the element at index i
            selectBeanMore.remove(Integer.valueOf(i));
        }

    }

    private void initAdapter() {
        selectMoreAdapter = new SelectMoreAdapter(R.layout.item_select_more_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(selectMoreAdapter);
        // Brings the starting row into view, e.g. newInstance(list, 5) scrolls so row 5 is
        // visible.
        recyclerView.scrollToPosition(postion);

    }

    private void updateUI() {
        selectMoreAdapter.setNewData(beans);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }


    public interface OnSelectedListener {
        void onSelected(ArrayList<Integer> positions);
    }
}
