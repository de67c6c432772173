/*
 * Shows the outcome of submitting a rental or sale commission, based on the launching intent's
 * extras. When isSucc is true, a success banner is filled from the serialized FangcData (an image
 * file path) and FangcStateData (title, size, address and price). The selecttype value "sale"
 * switches the title, status text and price label from rental to sale wording. When isSucc is
 * false, only the failure banner is shown. The buttons either dial the number from stateData,
 * return result code 601 carrying selecttype to the caller, or just close the screen.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.model.FangcData;
import com.dortatia.dortatia.model.FangcStateData;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

/**
 * 备注：委托状态
 */
public class WeituoStatus extends BaseSlidingActivity {

    /**
     * Both fields are assigned only on the success path. On failure they stay null, and onClick
     * relies on that for stateData.
     */
    private FangcData fangcData;
    private FangcStateData stateData;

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
    @Bind(R.id.status_txt)
    TextView status_txt;
    @Bind(R.id.image)
    GlideImageView image;

    @Override
    protected void initContent() {
        // The layout must be set before ButterKnife.bind, which looks views up in it, and bind
        // must run before initToolbar uses the bound fields.
        setContentView(R.layout.activity_weituo_status);
        ButterKnife.bind(this);
        // initToolbar writes the rental title first, so the sale branch below has to run after it
        // to overwrite that title.
        initToolbar();
        if (getIntent().getBooleanExtra("isSucc",false)){
            // On the success path the selecttype, data and bean extras must all be present,
            // because they are read without checks.
            if(getIntent().getStringExtra("selecttype").equals("sale")){
                toolbar_title.setText("委托出售");
                status_txt.setText("委托出售提交成功!");
            }

            fangcData = (FangcData) getIntent().getSerializableExtra("data");
            stateData = (FangcStateData) getIntent().getSerializableExtra("bean");
            // If the file cannot be decoded, decodeFile yields null, cropBitmap returns null, and
            // the image view is left with no bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(fangcData.getImage());
            image.setImageBitmap(cropBitmap(bitmap));
            succ_type.setText(stateData.getTitle());
            // The text is joined as tenement, two spaces, size and site type name. For example,
            // "A", "90" and "m2" give "A  90m2".
            succ_room.setText(stateData.getTenement() + "  " + stateData.getSize() + stateData.getSite_type_name());
            succ_location.setText(stateData.getAddress());
            // Any selecttype other than "sale" gets the rent label.
            if(getIntent().getStringExtra("selecttype").equals("sale")){
                succ_rent.setText("期望售价: " + stateData.getPrice() + stateData.getPrice_unit_name());
            }else {
                succ_rent.setText("期望租金: " + stateData.getPrice() + stateData.getPrice_unit_name());
            }
            // Exactly one of the two banners is visible in each branch.
            lin_banner.setVisibility(View.VISIBLE);
            lin_banner_fail.setVisibility(View.GONE);
        }else {
            lin_banner.setVisibility(View.GONE);
            lin_banner_fail.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.contact_kefu, R.id.done, R.id.re_commit})
    public void onClick(View view) {
        if (view.getId() == R.id.contact_kefu) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // On the failure path stateData is null, so the dialer opens with an empty "tel:"
            // number.
            Uri data = Uri.parse("tel:" + (stateData != null ? stateData.getTel() : ""));
            intent.setData(data);
            startActivity(intent);
        } else if (view.getId() == R.id.done) {
            Intent intent = new Intent(WeituoStatus.this, WeituoActivity.class);
            intent.putExtra("selecttype",getIntent().getStringExtra("selecttype"));
            // setResult only returns this intent to the caller, with selecttype copied through and
            // code 601. No activity is started from it.
            setResult(601, intent);
            finish();
        } else if (view.getId() == R.id.re_commit) {
            // Finishing without setResult leaves the caller with the default result.
            finish();
        }
    }

    /**
     * 裁剪
     *
     * @param bitmap 原图
     * @return 裁剪后的图像，失败时为 null
     */
    public static Bitmap cropBitmap(Bitmap bitmap) {
        // A null input, such as a failed decode, gives a null result.
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();

        // The crop starts a quarter of the way down and keeps three quarters of the height. For a
        // 400x600 bitmap, y is 150 and the height is 450, which keeps rows 150 to 599. Any
        // exception thrown while creating the bitmaps returns null.
        try {
            Bitmap bmp = Bitmap.createScaledBitmap(bitmap, w, h, true);
            // 截取图片下方四分之三
            bitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() * 1 / 4), bitmap.getWidth(), (bitmap.getHeight() * 3 / 4));
            bmp.recycle();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success, going back also reports code 601, but its intent carries no
                // selecttype extra. On failure the screen closes with no result.
                if (getIntent().getBooleanExtra("isSucc",false)) {
                    Intent intent = new Intent(WeituoStatus.this, SelectWeituoActivity.class);
                    setResult(601, intent);
                    finish();
                }else {
                    finish();
                }
            }
        });
        toolbar_title.setText("委托出租");
    }

    @Override
    protected void onDestroy() {
        // Views are unbound after the superclass has finished its own teardown.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
