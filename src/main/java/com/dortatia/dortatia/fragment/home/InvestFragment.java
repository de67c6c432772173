/*
 * Shows the investment figures for one house and lets the user change the loan terms they are
 * based on. requestData sends the house id plus any chosen loan terms to getDetailInvest and, on
 * the main thread, either fills the figures through rendInvest or shows the error panel, which
 * retries on tap. Each of the four condition rows starts SelectionRatioActivity through pick. The
 * answer arrives in onActivityResult, is merged into the shared params map and triggers a fresh
 * request. rendInvest also keeps the server's option lists in selectBean, which the rows read when
 * tapped.
 */
package com.dortatia.dortatia.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.SelectionRatioActivity;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.PingguBean;
import com.dortatia.dortatia.network.RetroAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Investment tab of the house info: yield, growth and the loan figures for one house. The four
 * loan conditions open SelectionRatioActivity, whose choice comes back with result code 1002
 * (loan_scale, loan_rate, loan_year, loan_type) and is sent with the next request.
 */
public class InvestFragment extends BaseNewFragment {
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.shuifei_1)
    TextView shuifei_1;//年度股息
    @Bind(R.id.shuifei_2)
    TextView shuifei_2;//总涨幅
    @Bind(R.id.re_v1)
    RelativeLayout re_v1;
    @Bind(R.id.re_v2)
    RelativeLayout re_v2;
    @Bind(R.id.re_v3)
    RelativeLayout re_v3;
    @Bind(R.id.re_v4)
    RelativeLayout re_v4;
    @Bind(R.id.invest_info2)
    TextView invest_info2;//首付比例
    @Bind(R.id.invest_info4)
    TextView invest_info4;//贷款利率
    @Bind(R.id.invest_info6)
    TextView invest_info6;//贷款年限
    @Bind(R.id.invest_info8)
    TextView invest_info8;//还款方式
    @Bind(R.id.rise_container)
    LinearLayout rise_container;//贷款明细

    private String houseId;
    /**
     * Request parameters kept for the fragment's life: loan terms added by onActivityResult stay
     * in place for every later request, error retries included.
     */
    private final Map<String, String> params = new HashMap<>();
    /**
     * Option lists from the last successful response; until one arrives it is null, and the first
     * three rows then open the picker with no options.
     */
    private PingguBean.SelectBean selectBean;

    public static Fragment newInstance(String houseId) {
        InvestFragment fragment = new InvestFragment();
        Bundle args = new Bundle();
        args.putString("house_id", houseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invest;
    }

    @Override
    protected void initView(View view) {
        // Falls back to an empty id when the fragment was made without arguments rather than
        // through newInstance.
        houseId = getArguments() != null ? getArguments().getString("house_id") : "";
        errorView.setOnClickListener(v -> requestData());
        re_v1.setOnClickListener(v -> pick(R.string.loan_rate, "0", selectBean == null ? null : selectBean.getScale(), invest_info2));
        re_v2.setOnClickListener(v -> pick(R.string.loan_interest_rate, "1", selectBean == null ? null : selectBean.getScale(), invest_info4));
        re_v3.setOnClickListener(v -> pick(R.string.loan_life, "2", selectBean == null ? null : selectBean.getYear(), invest_info6));
        List<String> types = new ArrayList<>();
        types.add(getString(R.string.principal));
        types.add(getString(R.string.principal_interest));
        // The repayment choices are fixed here rather than taken from selectBean, in the order
        // principal, then principal with interest.
        re_v4.setOnClickListener(v -> pick(R.string.repayment, "3", types, invest_info8));
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        params.put("house_id", houseId);
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so neither
        // callback touches views afterwards.
        RetroAdapter.getService().getDetailInvest(params).subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<PingguBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    loadingView.setVisibility(View.GONE);
                    // Only a response with code 100 and non-null data is rendered; any other code,
                    // a null body or a failed call leaves the error panel showing.
                    if (base != null && base.getCode() == 100 && base.getData() != null) {
                        rendInvest(base.getData());
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, e -> {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });
    }

    private void rendInvest(PingguBean data) {
        selectBean = data.getSelect();
        shuifei_1.setText(data.getRent_earn());
        shuifei_2.setText(data.getGrowth());
        if (data.getChecked() != null) {
            invest_info2.setText(data.getChecked().getScale());
            invest_info4.setText(data.getChecked().getRate());
            invest_info6.setText(data.getChecked().getYear());
            // Type "1" shows the principal label, and any other value, null included, shows
            // principal with interest; onActivityResult maps these labels back to "1" and "2".
            invest_info8.setText("1".equals(data.getChecked().getType()) ? getString(R.string.principal) : getString(R.string.principal_interest));
        }
        // Cleared first so that a repeated request replaces the loan rows instead of appending to
        // them.
        rise_container.removeAllViews();
        if (data.getLoan() != null && data.getLoan().getLoan() != null) {
            for (PingguBean.LoanBean.LoanBeanX item : data.getLoan().getLoan()) {
                TextView row = new TextView(getContext());
                row.setText(item.getName() + "  " + item.getValue());
                rise_container.addView(row);
            }
        }
    }

    /**
     * Opens the picker for one loan condition; the current text is preselected when it is one of
     * the options. Position "1" (the rate) is typed in rather than picked.
     */
    private void pick(int type, String position, List<String> options, TextView current) {
        Intent intent = new Intent(getContext(), SelectionRatioActivity.class);
        intent.putExtra("type", getString(type));
        intent.putExtra("position", position);
        ArrayList<String> dataLists = new ArrayList<>();
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                dataLists.add("" + options.get(i));
                // The match is on text: with options ["30%", "40%"] and "40%" on screen, select is
                // "1"; if no option matches, no select extra is sent.
                if (("" + options.get(i)).equals(current.getText().toString())) {
                    intent.putExtra("select", "" + i);
                }
            }
        }
        intent.putExtra("data", dataLists);
        // The request code 1001 is not checked on return; only the result code 1002 is.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 1002 || data == null) {
            return;
        }
        // Only extras that are present overwrite params; terms the picker did not return keep
        // their earlier values.
        for (String key : new String[]{"loan_scale", "loan_rate", "loan_year"}) {
            if (data.getStringExtra(key) != null) {
                params.put(key, data.getStringExtra(key));
            }
        }
        if (data.getStringExtra("loan_type") != null) {
            // Turns the label back into the code the request expects: the principal label gives
            // "1", and any other label gives "2".
            params.put("loan_type", getString(R.string.principal).equals(data.getStringExtra("loan_type")) ? "1" : "2");
        }
        requestData();
    }
}
