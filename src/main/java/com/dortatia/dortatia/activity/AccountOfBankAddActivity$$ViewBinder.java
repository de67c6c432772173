/*
 * Wires the add-bank-account screen's views into the target activity's fields and routes its
 * clicks to one handler. bind looks up every view by resource id in source, casts it to the
 * field's declared type and stores it. Seven of these views also get a debouncing click listener
 * that forwards to onViewClicked, which switches on the view id. unbind only nulls the sixteen
 * fields that bind set.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

/**
 * Binds the views and click listeners of {@link AccountOfBankAddActivity}.
 */
public class AccountOfBankAddActivity$$ViewBinder<T extends AccountOfBankAddActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a missing id makes binding fail with the
     * quoted description in the error. castView fails the same way if the found view is not of the
     * field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused holder, so a view that needs both a field and a click listener is looked up once
        // and gets both from the same instance.
        View view;
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        // Title views like this one are more than labels: the activity reads their text to build
        // the prompt for a missing input.
        target.tvUserNameTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name_title, "field 'tvUserNameTitle'"), R.id.tv_user_name_title, "field 'tvUserNameTitle'");
        target.etUserName = finder.castView((View) finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'"), R.id.et_user_name, "field 'etUserName'");
        // The description names both the field and the method, because a missing view here breaks
        // the field binding and the click handling at once.
        view = (View) finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion' and method 'onViewClicked'");
        target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
        // The debouncing listener collapses rapid repeated taps into one call. The clicked view is
        // passed on so the handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAccountTypeTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_account_type_title, "field 'tvAccountTypeTitle'"), R.id.tv_account_type_title, "field 'tvAccountTypeTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_account_type, "field 'tvAccountType' and method 'onViewClicked'");
        target.tvAccountType = finder.castView(view, R.id.tv_account_type, "field 'tvAccountType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCountryTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_country_title, "field 'tvCountryTitle'"), R.id.tv_country_title, "field 'tvCountryTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_country, "field 'etCountry' and method 'onViewClicked'");
        target.etCountry = finder.castView(view, R.id.et_country, "field 'etCountry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAccountTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_account_title, "field 'tvAccountTitle'"), R.id.tv_account_title, "field 'tvAccountTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_account_account, "field 'etAccountAccount' and method 'onViewClicked'");
        target.etAccountAccount = finder.castView(view, R.id.et_account_account, "field 'etAccountAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBankAccountNameTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_account_name_title, "field 'tvBankAccountNameTitle'"), R.id.tv_bank_account_name_title, "field 'tvBankAccountNameTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_bank_account_name, "field 'etBankAccountName' and method 'onViewClicked'");
        target.etBankAccountName = finder.castView(view, R.id.et_bank_account_name, "field 'etBankAccountName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSwiftNameTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_swift_name_title, "field 'tvSwiftNameTitle'"), R.id.tv_swift_name_title, "field 'tvSwiftNameTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_swift_name_title, "field 'etSwiftNameTitle' and method 'onViewClicked'");
        target.etSwiftNameTitle = finder.castView(view, R.id.et_swift_name_title, "field 'etSwiftNameTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view has no title partner. Its click is the one the activity's handler turns into a
        // submission.
        view = (View) finder.findRequiredView(source, R.id.tv_check_swift, "field 'tvCheckSwift' and method 'onViewClicked'");
        target.tvCheckSwift = finder.castView(view, R.id.tv_check_swift, "field 'tvCheckSwift'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the fields. Click listeners stay attached to the views, and any target code that
     * touches these fields afterwards sees null.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbarTitle = null;
        target.tvUserNameTitle = null;
        target.etUserName = null;
        target.tvQuestion = null;
        target.tvAccountTypeTitle = null;
        target.tvAccountType = null;
        target.tvCountryTitle = null;
        target.etCountry = null;
        target.tvAccountTitle = null;
        target.etAccountAccount = null;
        target.tvBankAccountNameTitle = null;
        target.etBankAccountName = null;
        target.tvSwiftNameTitle = null;
        target.etSwiftNameTitle = null;
        target.tvCheckSwift = null;
    }
}
