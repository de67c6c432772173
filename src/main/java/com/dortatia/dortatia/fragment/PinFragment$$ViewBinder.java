/*
 * Fills and clears the view fields of a PinFragment from a view hierarchy. bind looks up each
 * field's view by its resource id through the supplied finder, casts it to the field's declared
 * type and stores it directly on the target. unbind sets those same twenty-four fields back to
 * null, so the fragment stops holding those views once the layout is gone. Both methods must cover
 * the same field set. A field added to the fragment needs a matching lookup in bind and a matching
 * reset in unbind.
 */
package com.dortatia.dortatia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * The type bound lets one binder serve PinFragment and any subclass; it writes the fields
 * directly, so they must stay visible within this package.
 */
public class PinFragment$$ViewBinder<T extends PinFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One scratch reference is reused for every lookup; its value between pairs of lines has
        // no meaning.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so a missing id in the layout stops binding at that field. For example, no
        // iv_img1 view means no later field is assigned.
        view = finder.findRequiredView(source, R.id.iv_img1, "field 'ivImg1'");
        // castView checks that the found view fits the field type, here ImageView, and names the
        // same field in its error if it does not.
        target.ivImg1 = (ImageView) finder.castView(view, R.id.iv_img1, "field 'ivImg1'");
        view = finder.findRequiredView(source, R.id.tv_txt1, "field 'tvTxt1'");
        target.tvTxt1 = (TextView) finder.castView(view, R.id.tv_txt1, "field 'tvTxt1'");
        view = finder.findRequiredView(source, R.id.iv_img2, "field 'ivImg2'");
        target.ivImg2 = (ImageView) finder.castView(view, R.id.iv_img2, "field 'ivImg2'");
        view = finder.findRequiredView(source, R.id.tv_txt2, "field 'tvTxt2'");
        target.tvTxt2 = (TextView) finder.castView(view, R.id.tv_txt2, "field 'tvTxt2'");
        view = finder.findRequiredView(source, R.id.iv_img3, "field 'ivImg3'");
        target.ivImg3 = (ImageView) finder.castView(view, R.id.iv_img3, "field 'ivImg3'");
        view = finder.findRequiredView(source, R.id.tv_txt3, "field 'tvTxt3'");
        target.tvTxt3 = (TextView) finder.castView(view, R.id.tv_txt3, "field 'tvTxt3'");
        // These three containers are the tap targets for the three house slots.
        view = finder.findRequiredView(source, R.id.re1, "field 're1'");
        target.re1 = (RelativeLayout) finder.castView(view, R.id.re1, "field 're1'");
        view = finder.findRequiredView(source, R.id.re2, "field 're2'");
        target.re2 = (RelativeLayout) finder.castView(view, R.id.re2, "field 're2'");
        view = finder.findRequiredView(source, R.id.re3, "field 're3'");
        target.re3 = (RelativeLayout) finder.castView(view, R.id.re3, "field 're3'");
        // The price lookups run in the order 3, 33, 2, 22, 1, 11. Each lookup is independent of
        // the others, so the order only decides which missing view is reported first.
        view = finder.findRequiredView(source, R.id.tv_price3, "field 'tv_price3'");
        target.tv_price3 = (TextView) finder.castView(view, R.id.tv_price3, "field 'tv_price3'");
        view = finder.findRequiredView(source, R.id.tv_price33, "field 'tv_price33'");
        target.tv_price33 = (TextView) finder.castView(view, R.id.tv_price33, "field 'tv_price33'");
        view = finder.findRequiredView(source, R.id.tv_price2, "field 'tv_price2'");
        target.tv_price2 = (TextView) finder.castView(view, R.id.tv_price2, "field 'tv_price2'");
        view = finder.findRequiredView(source, R.id.tv_price22, "field 'tv_price22'");
        target.tv_price22 = (TextView) finder.castView(view, R.id.tv_price22, "field 'tv_price22'");
        view = finder.findRequiredView(source, R.id.tv_price1, "field 'tv_price1'");
        target.tv_price1 = (TextView) finder.castView(view, R.id.tv_price1, "field 'tv_price1'");
        view = finder.findRequiredView(source, R.id.tv_price11, "field 'tv_price11'");
        target.tv_price11 = (TextView) finder.castView(view, R.id.tv_price11, "field 'tv_price11'");
        view = finder.findRequiredView(source, R.id.tv_tag1, "field 'tv_tag1'");
        target.tv_tag1 = (TextView) finder.castView(view, R.id.tv_tag1, "field 'tv_tag1'");
        view = finder.findRequiredView(source, R.id.tv_tag2, "field 'tv_tag2'");
        target.tv_tag2 = (TextView) finder.castView(view, R.id.tv_tag2, "field 'tv_tag2'");
        view = finder.findRequiredView(source, R.id.tv_tag3, "field 'tv_tag3'");
        target.tv_tag3 = (TextView) finder.castView(view, R.id.tv_tag3, "field 'tv_tag3'");
        view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1'");
        target.tv_tip1 = (TextView) finder.castView(view, R.id.tv_tip1, "field 'tv_tip1'");
        view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tv_tip2'");
        target.tv_tip2 = (TextView) finder.castView(view, R.id.tv_tip2, "field 'tv_tip2'");
        view = finder.findRequiredView(source, R.id.tv_tip3, "field 'tv_tip3'");
        target.tv_tip3 = (TextView) finder.castView(view, R.id.tv_tip3, "field 'tv_tip3'");
        view = finder.findRequiredView(source, R.id.tv_city1, "field 'tv_city1'");
        target.tv_city1 = (TextView) finder.castView(view, R.id.tv_city1, "field 'tv_city1'");
        view = finder.findRequiredView(source, R.id.tv_city2, "field 'tv_city2'");
        target.tv_city2 = (TextView) finder.castView(view, R.id.tv_city2, "field 'tv_city2'");
        view = finder.findRequiredView(source, R.id.tv_city3, "field 'tv_city3'");
        target.tv_city3 = (TextView) finder.castView(view, R.id.tv_city3, "field 'tv_city3'");
    }

    /**
     * Releases the view references after the fragment's views are torn down; the binder keeps no
     * state, so bind can run again on the same target later.
     */
    @Override
    public void unbind(T target) {
        // The set of fields nulled here must match the set assigned in bind, or a stale view
        // reference stays on the fragment.
        target.ivImg1 = null;
        target.tvTxt1 = null;
        target.ivImg2 = null;
        target.tvTxt2 = null;
        target.ivImg3 = null;
        target.tvTxt3 = null;
        target.re1 = null;
        target.re2 = null;
        target.re3 = null;
        target.tv_price3 = null;
        target.tv_price33 = null;
        target.tv_price2 = null;
        target.tv_price22 = null;
        target.tv_price1 = null;
        target.tv_price11 = null;
        target.tv_tag1 = null;
        target.tv_tag2 = null;
        target.tv_tag3 = null;
        target.tv_tip1 = null;
        target.tv_tip2 = null;
        target.tv_tip3 = null;
        target.tv_city1 = null;
        target.tv_city2 = null;
        target.tv_city3 = null;
    }
}
