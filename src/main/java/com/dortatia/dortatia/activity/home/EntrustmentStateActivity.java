/*
 * Shows the result of a sale or rental entrustment, chosen by the intent extras "isSucc" and
 * "selecttype". On success, serializable extras "data" and "bean" fill a summary card with an
 * image, and a contact line whose phone number is a tappable span. On failure only the failure
 * banner is shown. onClick dials the contact number, moves on to EntrustActivity after announcing
 * success on the EventBus, or just closes. initData runs initToolbar and then repeats the same
 * success setup.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.EntrustActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.FangcData;
import com.dortatia.dortatia.model.FangcStateData;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class EntrustmentStateActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.lin_banner_fail)
    LinearLayout lin_banner_fail;
    @Bind(R.id.lin_banner)
    LinearLayout lin_banner;
    @Bind(R.id.succ_type)
    TextView succ_type;
    @Bind(R.id.succ_room)
    TextView succ_room;
    @Bind(R.id.succ_location)
    TextView succ_location;
    @Bind(R.id.succ_rent)
    TextView succ_rent;
    @Bind(R.id.tv_contact_dortatia)
    TextView tv_contact_dortatia;
    @Bind(R.id.status_txt)
    TextView status_txt;
    @Bind(R.id.image)
    GlideImageView image;

    /**
     * Image source for the card, set only on the success path.
     */
    private FangcData data;
    /**
     * Supplies the card texts and the phone number that onClick and TextClick dial; it is assigned
     * only on the success path.
     */
    private FangcStateData bean;

    /**
     * Returns a new bitmap holding the lower three quarters of the source. It returns null for
     * null input or when any step throws.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        try {
            // Scaling to the source's own size can hand back the source object itself, which is
            // why the recycle below is guarded.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, srcWidth, srcHeight, true);
            // keep the lower three quarters of the source
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, srcHeight * 1 / 4, srcWidth, srcHeight * 3 / 4);
            if (scaledBitmap != bitmap) {
                scaledBitmap.recycle();
            }
            return croppedBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * All four ids come through here. Clicks on the phone number inside tv_contact_dortatia are
     * handled by TextClick, not this method.
     */
    @OnClick({R.id.contact_kefu, R.id.done, R.id.re_commit, R.id.tv_contact_dortatia})
    public void onClick(View view) {
        // A tap on tv_contact_dortatia outside the number matches none of these branches and does
        // nothing.
        if (view.getId() == R.id.contact_kefu) {
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + bean.getTel());
            intent.setData(data);
            startActivity(intent);
        } else if (view.getId() == R.id.done) {
            boolean type = false;
            // Only an exact "sale" selects the sale flow; it is passed to EntrustActivity as 1,
            // and any other value as 0.
            if (getIntent().getStringExtra("selecttype").equals("sale")) {
                type = true;
            }
            startActivity(EntrustActivity.newIntent(EntrustmentStateActivity.this,
                    getIntent().getStringExtra("asset_id"),
                    bean.getBooking_id() + "",
                    type ? 1 : 0, bean.getTel()));
            // Posted before finish so listeners get EVENT_ENTRUST_SUCCESS while this screen
            // still exists.
            EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_ENTRUST_SUCCESS, ""));
            finish();
        } else if (view.getId() == R.id.re_commit) {
            // Re-submitting just closes this screen, returning to whatever started it.
            finish();
        }
    }

    /**
     * Fills either the success card or the failure banner from the intent extras; exactly one of
     * lin_banner and lin_banner_fail ends up visible.
     */
    private void initToolbar() {
        if (getIntent().getBooleanExtra("isSucc", false)) {
            if (getIntent().getStringExtra("selecttype").equals("sale")) {
                toolbar_title.setText(getResources().getString(R.string.commission_sale));
                status_txt.setText(getResources().getString(R.string.success_sale));
            } else {
                toolbar_title.setText(getResources().getString(R.string.entrusted_lease));
                status_txt.setText(getResources().getString(R.string.success_rent));
            }
            data = (FangcData) getIntent().getSerializableExtra("data");
            bean = (FangcStateData) getIntent().getSerializableExtra("bean");
            // CenterCrop runs first, so the 2 dp rounded corners (zero margin, all four corners)
            // are cut from the cropped frame that is actually shown.
            Glide.with(this)
                    .load(data.getImage())
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL))))
                    .into(image);
            succ_type.setText(bean.getTitle());
            succ_room.setText(bean.getTenement() + "  " + bean.getSize() + bean.getSite_type_name());
            succ_location.setText(bean.getAddress());
            if (getIntent().getStringExtra("selecttype").equals("sale")) {
                succ_rent.setText(getResources().getString(R.string.property_expected_sale) + ": " + bean.getPrice() + bean.getPrice_unit_name());
            } else {
                succ_rent.setText(getResources().getString(R.string.property_expected_rent) + ": " + bean.getPrice() + bean.getPrice_unit_name());
            }
            // The separator is a full-width colon, and the number is appended last so it can be
            // located for the span.
            tv_contact_dortatia.setText(getResources().getString(R.string.contact_butler) + "：" + bean.getTel());

            SpannableStringBuilder style = new SpannableStringBuilder(tv_contact_dortatia.getText().toString());
            // Without LinkMovementMethod the ClickableSpan would not receive touches on the
            // TextView.
            tv_contact_dortatia.setMovementMethod(LinkMovementMethod.getInstance());
            // indexOf returns the first match. With a label of 4 characters plus the colon, the
            // number starts at index 5 and the span covers 5 up to 5 plus its length.
            int telStart = tv_contact_dortatia.getText().toString().indexOf(bean.getTel());
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not added to the clickable
            // span.
            style.setSpan(new TextClick(), telStart, telStart + bean.getTel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The builder was made from the plain string, so setting it replaces the text with the
            // same characters now carrying the span.
            tv_contact_dortatia.setText(style);
            lin_banner.setVisibility(View.VISIBLE);
            lin_banner_fail.setVisibility(View.GONE);
        } else {
            lin_banner.setVisibility(View.GONE);
            lin_banner_fail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // A white status bar with dark icons keeps the icons readable, and fitsSystemWindows keeps
        // the content from drawing under the bar.
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // Only on success does back navigation set result code 601 before finishing; on failure it
        // just finishes with no result set here.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getBooleanExtra("isSucc", false)) {
                    Intent intent = new Intent(EntrustmentStateActivity.this, SelectEntrustmentActivity.class);
                    setResult(601, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        // Default lease title, overwritten with the sale title on the success path when selecttype
        // is "sale".
        toolbar_title.setText(getResources().getString(R.string.entrusted_lease));
    }

    @Override
    protected void initData() {
        initToolbar();
        if (getIntent().getBooleanExtra("isSucc", false)) {
            if (getIntent().getStringExtra("selecttype").equals("sale")) {
                toolbar_title.setText(getResources().getString(R.string.commission_sale));
                status_txt.setText(getResources().getString(R.string.success_sale));
            } else {
                toolbar_title.setText(getResources().getString(R.string.entrusted_lease));
                status_txt.setText(getResources().getString(R.string.success_rent));
            }
            data = (FangcData) getIntent().getSerializableExtra("data");
            bean = (FangcStateData) getIntent().getSerializableExtra("bean");
            Glide.with(this)
                    .load(data.getImage())
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL))))
                    .into(image);
            succ_type.setText(bean.getTitle());
            succ_room.setText(bean.getTenement() + "  " + bean.getSize() + bean.getSite_type_name());
            succ_location.setText(bean.getAddress());
            if (getIntent().getStringExtra("selecttype").equals("sale")) {
                succ_rent.setText(getResources().getString(R.string.property_expected_sale) + ": " + bean.getPrice() + bean.getPrice_unit_name());
            } else {
                succ_rent.setText(getResources().getString(R.string.property_expected_rent) + ": " + bean.getPrice() + bean.getPrice_unit_name());
            }
            tv_contact_dortatia.setText(getResources().getString(R.string.contact_butler) + "：" + bean.getTel());

            SpannableStringBuilder style = new SpannableStringBuilder(tv_contact_dortatia.getText().toString());
            tv_contact_dortatia.setMovementMethod(LinkMovementMethod.getInstance());
            int telStart = tv_contact_dortatia.getText().toString().indexOf(bean.getTel());
            style.setSpan(new TextClick(), telStart, telStart + bean.getTel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_contact_dortatia.setText(style);
            lin_banner.setVisibility(View.VISIBLE);
            lin_banner_fail.setVisibility(View.GONE);
        } else {
            lin_banner.setVisibility(View.GONE);
            lin_banner_fail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weituo_status;
    }

    /**
     * Link style and action for the phone number inside tv_contact_dortatia. It is painted in
     * color_1682e1 without an underline, and a tap opens the dialer with bean's number, the same
     * way contact_kefu does.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            //设置文本颜色
            ds.setColor(getResources().getColor(R.color.color_1682e1));
            //设置下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + bean.getTel());
            intent.setData(data);
            startActivity(intent);

        }
    }
}
