/*
 * Connects each view field of InformationActivity to the view with the matching id in the inflated
 * layout, and later drops those references. bind runs the lookups in a fixed order against the
 * given source and casts each found view to the declared type of its field. unbind sets the same
 * fields to null in the same order. The activity calls ButterKnife.bind after setting its layout
 * and ButterKnife.unbind from onDestroy, so the fields can be used only between those two calls.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * Sits in the activity's package because the bound fields have no access modifier, so only
 * same-package code can assign them. The type parameter lets the same binder fill an
 * InformationActivity or any subclass of it.
 */
public class InformationActivity$$ViewBinder<T extends InformationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding
     * fail instead of leaving a field null. The quoted description passed with each call names the
     * field in that failure message. The single local view is reused for each find-and-cast pair.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // initToolbar, which runs right after binding, attaches the back navigation to this view
        // and sets the screen title on toolbar_title.
        view = finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field \'toolbar\'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field \'toolbar_title\'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field \'toolbar_title\'");
        view = finder.findRequiredView(source, R.id.right_title, "field \'right_title\'");
        target.right_title = finder.castView(view, R.id.right_title, "field \'right_title\'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field \'tvTips\'");
        target.tvTips = finder.castView(view, R.id.tv_tips, "field \'tvTips\'");
        // The circle and line indicators are declared as plain View, so the found view is stored
        // without castView; initStep only toggles their visibility.
        view = finder.findRequiredView(source, R.id.circle_2, "field \'circle2\'");
        target.circle2 = view;
        view = finder.findRequiredView(source, R.id.circle_1, "field \'circle1\'");
        target.circle1 = view;
        view = finder.findRequiredView(source, R.id.circle_3, "field \'circle3\'");
        target.circle3 = view;
        view = finder.findRequiredView(source, R.id.vw_line1, "field \'vwLine1\'");
        target.vwLine1 = view;
        view = finder.findRequiredView(source, R.id.vw_line2, "field \'vwLine2\'");
        target.vwLine2 = view;
        view = finder.findRequiredView(source, R.id.vw_line3, "field \'vwLine3\'");
        target.vwLine3 = view;
        view = finder.findRequiredView(source, R.id.tv_uppassort, "field \'tvUppassort\'");
        target.tvUppassort = finder.castView(view, R.id.tv_uppassort, "field \'tvUppassort\'");
        view = finder.findRequiredView(source, R.id.tv_upinfo, "field \'tvUpinfo\'");
        target.tvUpinfo = finder.castView(view, R.id.tv_upinfo, "field \'tvUpinfo\'");
        view = finder.findRequiredView(source, R.id.tv_upidentity, "field \'tvUpidentity\'");
        target.tvUpidentity = finder.castView(view, R.id.tv_upidentity, "field \'tvUpidentity\'");
        // next is a Button whose click handler initStep replaces for each form step.
        view = finder.findRequiredView(source, R.id.next, "field \'next\'");
        target.next = finder.castView(view, R.id.next, "field \'next\'");
        view = finder.findRequiredView(source, R.id.tv_source_fund, "field \'tvSourceFund\'");
        target.tvSourceFund = finder.castView(view, R.id.tv_source_fund, "field \'tvSourceFund\'");
        view = finder.findRequiredView(source, R.id.re_source, "field \'reSource\'");
        target.reSource = finder.castView(view, R.id.re_source, "field \'reSource\'");
        view = finder.findRequiredView(source, R.id.tv_industry, "field \'tvIndustry\'");
        target.tvIndustry = finder.castView(view, R.id.tv_industry, "field \'tvIndustry\'");
        view = finder.findRequiredView(source, R.id.re_industry, "field \'reIndustry\'");
        target.reIndustry = finder.castView(view, R.id.re_industry, "field \'reIndustry\'");
        view = finder.findRequiredView(source, R.id.tv_occupation, "field \'tvOccupation\'");
        target.tvOccupation = finder.castView(view, R.id.tv_occupation, "field \'tvOccupation\'");
        view = finder.findRequiredView(source, R.id.re_occupation, "field \'reOccupation\'");
        target.reOccupation = finder.castView(view, R.id.re_occupation, "field \'reOccupation\'");
        view = finder.findRequiredView(source, R.id.re_located, "field \'re_located\'");
        target.re_located = finder.castView(view, R.id.re_located, "field \'re_located\'");
        view = finder.findRequiredView(source, R.id.tv_surname, "field \'tvSurname\'");
        target.tvSurname = finder.castView(view, R.id.tv_surname, "field \'tvSurname\'");
        // The id and the field name differ here: the view with id tv_phone goes into etPhone,
        // which the activity declares as an EditText, so the layout must supply an editable view
        // under that id or the cast fails.
        view = finder.findRequiredView(source, R.id.tv_phone, "field \'etPhone\'");
        target.etPhone = finder.castView(view, R.id.tv_phone, "field \'etPhone\'");
        // By contrast, tv_birth goes into etBirth, which is declared as a plain TextView that only
        // the date picker fills.
        view = finder.findRequiredView(source, R.id.tv_birth, "field \'etBirth\'");
        target.etBirth = finder.castView(view, R.id.tv_birth, "field \'etBirth\'");
        view = finder.findRequiredView(source, R.id.tv_email, "field \'etEmail\'");
        target.etEmail = finder.castView(view, R.id.tv_email, "field \'etEmail\'");
        view = finder.findRequiredView(source, R.id.tv_name, "field \'etName\'");
        target.etName = finder.castView(view, R.id.tv_name, "field \'etName\'");
        // These three containers hold the personal, passport and identity steps. The third id is
        // spelled includ_identify in both the layout reference and the field, and the two must
        // stay matched.
        view = finder.findRequiredView(source, R.id.include_infomation, "field \'include_infomation\'");
        target.include_infomation = finder.castView(view, R.id.include_infomation, "field \'include_infomation\'");
        view = finder.findRequiredView(source, R.id.include_passport, "field \'include_passport\'");
        target.include_passport = finder.castView(view, R.id.include_passport, "field \'include_passport\'");
        view = finder.findRequiredView(source, R.id.includ_identify, "field \'includ_identify\'");
        target.includ_identify = finder.castView(view, R.id.includ_identify, "field \'includ_identify\'");
        view = finder.findRequiredView(source, R.id.et_passport, "field \'et_passport\'");
        target.et_passport = finder.castView(view, R.id.et_passport, "field \'et_passport\'");
        view = finder.findRequiredView(source, R.id.et_validity, "field \'et_validity\'");
        target.et_validity = finder.castView(view, R.id.et_validity, "field \'et_validity\'");
        // img_passwort and img_identify are cast to GlideImageView, which the activity uses to
        // load an uploaded image by its URL.
        view = finder.findRequiredView(source, R.id.img_passwort, "field \'img_passwort\'");
        target.img_passwort = finder.castView(view, R.id.img_passwort, "field \'img_passwort\'");
        view = finder.findRequiredView(source, R.id.img_passwort_tips, "field \'img_passwort_tips\'");
        target.img_passwort_tips = finder.castView(view, R.id.img_passwort_tips, "field \'img_passwort_tips\'");
        view = finder.findRequiredView(source, R.id.et_identify_validity, "field \'et_identify_validity\'");
        target.et_identify_validity = finder.castView(view, R.id.et_identify_validity, "field \'et_identify_validity\'");
        view = finder.findRequiredView(source, R.id.et_identity_num, "field \'et_identity_num\'");
        target.et_identity_num = finder.castView(view, R.id.et_identity_num, "field \'et_identity_num\'");
        view = finder.findRequiredView(source, R.id.img_identify, "field \'img_identify\'");
        target.img_identify = finder.castView(view, R.id.img_identify, "field \'img_identify\'");
        view = finder.findRequiredView(source, R.id.img_identify_tips, "field \'img_identify_tips\'");
        target.img_identify_tips = finder.castView(view, R.id.img_identify_tips, "field \'img_identify_tips\'");
        view = finder.findRequiredView(source, R.id.tv_locate, "field \'tv_locate\'");
        target.tv_locate = finder.castView(view, R.id.tv_locate, "field \'tv_locate\'");
        view = finder.findRequiredView(source, R.id.et_identity_address, "field \'et_identity_address\'");
        target.et_identity_address = finder.castView(view, R.id.et_identity_address, "field \'et_identity_address\'");
        view = finder.findRequiredView(source, R.id.et_identity_postcode, "field \'et_identity_postcode\'");
        target.et_identity_postcode = finder.castView(view, R.id.et_identity_postcode, "field \'et_identity_postcode\'");
        // re_img_passport and re_img_identify are the rows whose taps open the photo source sheet
        // for the passport and the identity card.
        view = finder.findRequiredView(source, R.id.re_img_passport, "field \'re_img_passport\'");
        target.re_img_passport = finder.castView(view, R.id.re_img_passport, "field \'re_img_passport\'");
        view = finder.findRequiredView(source, R.id.re_img_identify, "field \'re_img_identify\'");
        target.re_img_identify = finder.castView(view, R.id.re_img_identify, "field \'re_img_identify\'");
        // re_upimg is the overlay that the activity shows while a picked gallery photo is being
        // uploaded.
        view = finder.findRequiredView(source, R.id.re_upimg, "field \'re_upimg\'");
        target.re_upimg = finder.castView(view, R.id.re_upimg, "field \'re_upimg\'");
        // re_birth, re_identify_validity and re_passport_validity are the rows whose taps open the
        // three date pickers.
        view = finder.findRequiredView(source, R.id.re_birth, "field \'re_birth\'");
        target.re_birth = finder.castView(view, R.id.re_birth, "field \'re_birth\'");
        view = finder.findRequiredView(source, R.id.re_identify_validity, "field \'re_identify_validity\'");
        target.re_identify_validity = finder.castView(view, R.id.re_identify_validity, "field \'re_identify_validity\'");
        view = finder.findRequiredView(source, R.id.re_passport_validity, "field \'re_passport_validity\'");
        target.re_passport_validity = finder.castView(view, R.id.re_passport_validity, "field \'re_passport_validity\'");
    }

    /**
     * Runs from the activity's onDestroy through ButterKnife.unbind. After it, every field that
     * bind filled is null, so no view may be touched once the activity is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.right_title = null;
        target.tvTips = null;
        target.circle2 = null;
        target.circle1 = null;
        target.circle3 = null;
        target.vwLine1 = null;
        target.vwLine2 = null;
        target.vwLine3 = null;
        target.tvUppassort = null;
        target.tvUpinfo = null;
        target.tvUpidentity = null;
        target.next = null;
        target.tvSourceFund = null;
        target.reSource = null;
        target.tvIndustry = null;
        target.reIndustry = null;
        target.tvOccupation = null;
        target.reOccupation = null;
        target.re_located = null;
        target.tvSurname = null;
        target.etPhone = null;
        target.etBirth = null;
        target.etEmail = null;
        target.etName = null;
        target.include_infomation = null;
        target.include_passport = null;
        target.includ_identify = null;
        target.et_passport = null;
        target.et_validity = null;
        target.img_passwort = null;
        target.img_passwort_tips = null;
        target.et_identify_validity = null;
        target.et_identity_num = null;
        target.img_identify = null;
        target.img_identify_tips = null;
        target.tv_locate = null;
        target.et_identity_address = null;
        target.et_identity_postcode = null;
        target.re_img_passport = null;
        target.re_img_identify = null;
        target.re_upimg = null;
        target.re_birth = null;
        target.re_identify_validity = null;
        target.re_passport_validity = null;
    }
}
