/*
 * Connects SubscribeSuccessActivity to the views of its inflated layout, and later releases them.
 * bind looks up each view by its R.id in source, casts it to the type of the matching field on the
 * target, and stores it there. unbind sets those same fields back to null. Each lookup pair
 * mirrors one @Bind field in SubscribeSuccessActivity with the same id. The binder assigns those
 * fields directly, so they must stay non-private and in this package. Adding, removing or
 * re-typing a bound view means changing both classes together.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * The type bound T lets this binder also serve subclasses of SubscribeSuccessActivity, since every
 * field it touches is declared on that class.
 */
public class SubscribeSuccessActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.SubscribeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the 31 lookups one after another on the shared local view. The first missing id stops
   * binding with an error, and fields before it stay set. The quoted "field '…'" strings are only
   * descriptions used in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for an absent id; it fails, naming the description. A
    // layout without this toolbar id cannot open the screen.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView infers the target type from the assignment, here the Toolbar field. A view of
    // another class with this id is reported with the same description instead of as a bare
    // ClassCastException.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'right_title'");
    target.right_title = finder.castView(view, R.id.right_title, "field 'right_title'");
    view = finder.findRequiredView(source, R.id.tv_order_detail, "field 'tv_order_detail'");
    target.tv_order_detail = finder.castView(view, R.id.tv_order_detail, "field 'tv_order_detail'");
    view = finder.findRequiredView(source, R.id.tv_subscribe_status, "field 'tvSubscribeStatus'");
    target.tvSubscribeStatus = finder.castView(view, R.id.tv_subscribe_status, "field 'tvSubscribeStatus'");
    view = finder.findRequiredView(source, R.id.tv_inverst_center_des, "field 'tvInverstCenterDes'");
    target.tvInverstCenterDes = finder.castView(view, R.id.tv_inverst_center_des, "field 'tvInverstCenterDes'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'");
    target.tvProductTitle = finder.castView(view, R.id.tv_product_title, "field 'tvProductTitle'");
    view = finder.findRequiredView(source, R.id.tv_inverst_money_title, "field 'tvInverstMoneyTitle'");
    target.tvInverstMoneyTitle = finder.castView(view, R.id.tv_inverst_money_title, "field 'tvInverstMoneyTitle'");
    view = finder.findRequiredView(source, R.id.tv_inverst_money, "field 'tvInverstMoney'");
    target.tvInverstMoney = finder.castView(view, R.id.tv_inverst_money, "field 'tvInverstMoney'");
    view = finder.findRequiredView(source, R.id.tv_user_address_title, "field 'tvUserAddressTitle'");
    target.tvUserAddressTitle = finder.castView(view, R.id.tv_user_address_title, "field 'tvUserAddressTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.tv_user_phone_title, "field 'tvUserPhoneTitle'");
    target.tvUserPhoneTitle = finder.castView(view, R.id.tv_user_phone_title, "field 'tvUserPhoneTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_bank_title, "field 'tvUserBankTitle'");
    target.tvUserBankTitle = finder.castView(view, R.id.tv_user_bank_title, "field 'tvUserBankTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_bank_name, "field 'tvUserBankName'");
    target.tvUserBankName = finder.castView(view, R.id.tv_user_bank_name, "field 'tvUserBankName'");
    view = finder.findRequiredView(source, R.id.tv_user_account_title, "field 'tvUserAccountTitle'");
    target.tvUserAccountTitle = finder.castView(view, R.id.tv_user_account_title, "field 'tvUserAccountTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_account, "field 'tvUserAccount'");
    target.tvUserAccount = finder.castView(view, R.id.tv_user_account, "field 'tvUserAccount'");
    view = finder.findRequiredView(source, R.id.tv_user_account_number_title, "field 'tvUserAccountNumberTitle'");
    target.tvUserAccountNumberTitle = finder.castView(view, R.id.tv_user_account_number_title, "field 'tvUserAccountNumberTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_account_number, "field 'tvUserAccountNumber'");
    target.tvUserAccountNumber = finder.castView(view, R.id.tv_user_account_number, "field 'tvUserAccountNumber'");
    view = finder.findRequiredView(source, R.id.tv_user_open_account_address_title, "field 'tvUserOpenAccountAddressTitle'");
    target.tvUserOpenAccountAddressTitle = finder.castView(view, R.id.tv_user_open_account_address_title, "field 'tvUserOpenAccountAddressTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_open_address, "field 'tvUserOpenAddress'");
    target.tvUserOpenAddress = finder.castView(view, R.id.tv_user_open_address, "field 'tvUserOpenAddress'");
    view = finder.findRequiredView(source, R.id.tv_user_account_number_of_bank, "field 'tvUserAccountNumberOfBank'");
    target.tvUserAccountNumberOfBank = finder.castView(view, R.id.tv_user_account_number_of_bank, "field 'tvUserAccountNumberOfBank'");
    view = finder.findRequiredView(source, R.id.tv_user_account_bank_phone_number, "field 'tvUserAccountBankPhoneNumber'");
    target.tvUserAccountBankPhoneNumber = finder.castView(view, R.id.tv_user_account_bank_phone_number, "field 'tvUserAccountBankPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_user_remark_title, "field 'tvUserRemarkTitle'");
    target.tvUserRemarkTitle = finder.castView(view, R.id.tv_user_remark_title, "field 'tvUserRemarkTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_remark, "field 'tvUserRemark'");
    target.tvUserRemark = finder.castView(view, R.id.tv_user_remark, "field 'tvUserRemark'");
    view = finder.findRequiredView(source, R.id.tv_remark_des, "field 'tvRemarkDes'");
    target.tvRemarkDes = finder.castView(view, R.id.tv_remark_des, "field 'tvRemarkDes'");
    view = finder.findRequiredView(source, R.id.tv_contact_us, "field 'tvContactUs'");
    target.tvContactUs = finder.castView(view, R.id.tv_contact_us, "field 'tvContactUs'");
    view = finder.findRequiredView(source, R.id.tv_dortatia_des, "field 'tvDortatiaDes'");
    target.tvDortatiaDes = finder.castView(view, R.id.tv_dortatia_des, "field 'tvDortatiaDes'");
    // The description names "recyclerview" because that is the Java field, even though the layout
    // id is recycler_view.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
    // The description uses the field's underscore name, matching the activity field rather than a
    // camelCase form.
    view = finder.findRequiredView(source, R.id.tv_inverst_top_des, "field 'tv_inverst_top_des'");
    target.tv_inverst_top_des = finder.castView(view, R.id.tv_inverst_top_des, "field 'tv_inverst_top_des'");
    // This is the last binding; the activity's countdown writes into this TextView every second.
    view = finder.findRequiredView(source, R.id.tv_subscribe_time, "field 'tv_subscribe_time'");
    target.tv_subscribe_time = finder.castView(view, R.id.tv_subscribe_time, "field 'tv_subscribe_time'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order, so the activity no longer holds
   * references to the old view tree. After this call any code that touches these fields gets a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    // Each clear pairs with one assignment in bind. A new field bound above needs a matching null
    // here or its view outlives unbind.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.right_title = null;
    target.tv_order_detail = null;
    target.tvSubscribeStatus = null;
    target.tvInverstCenterDes = null;
    target.tvProductTitle = null;
    target.tvInverstMoneyTitle = null;
    target.tvInverstMoney = null;
    target.tvUserAddressTitle = null;
    target.tvUserAddress = null;
    target.tvUserPhoneTitle = null;
    target.tvUserPhone = null;
    target.tvUserBankTitle = null;
    target.tvUserBankName = null;
    target.tvUserAccountTitle = null;
    target.tvUserAccount = null;
    target.tvUserAccountNumberTitle = null;
    target.tvUserAccountNumber = null;
    target.tvUserOpenAccountAddressTitle = null;
    target.tvUserOpenAddress = null;
    target.tvUserAccountNumberOfBank = null;
    target.tvUserAccountBankPhoneNumber = null;
    target.tvUserRemarkTitle = null;
    target.tvUserRemark = null;
    target.tvRemarkDes = null;
    target.tvContactUs = null;
    target.tvDortatiaDes = null;
    // Nulling the RecyclerView field drops only this reference; its adapter and layout manager
    // were set by the activity, not here.
    target.recyclerview = null;
    target.tv_inverst_top_des = null;
    target.tv_subscribe_time = null;
  }
}
