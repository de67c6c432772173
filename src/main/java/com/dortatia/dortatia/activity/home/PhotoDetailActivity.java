/*
 * Shows a swipeable gallery of image strings passed in the "pics" extra, opening at the "index"
 * extra, with a position counter. setContentView binds the views, fills the counter and attaches a
 * ViewPagerAdapters over the list. Each page inflates layout_photo_item and loads its string with
 * Glide into a PhotoView. onPageSelected keeps the counter in step, and onDestroy unbinds the
 * views.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoDetailActivity extends SlidingActivity {

    @Bind(R.id.picpager)
    ViewPager  picpager;

    @Bind(R.id.toolbar)
    Toolbar  toolbar;

    @Bind(R.id.txt_num)
    TextView txt_num;

    private ArrayList<String> picsList;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_photo_detail);
        // Must follow setContentView, so the binder finds the views in the inflated layout.
        ButterKnife.bind(this);

        initToolbar();
        //初始化数据
        getIntent().getStringExtra("house_id");
        picsList = getIntent().getStringArrayListExtra("pics");
        // The counter is filled up front only for two or more pictures; with one picture it keeps
        // the layout's text until a page is selected.
        if(null != picsList && picsList.size() > 1) {
            txt_num.setText("1/" + picsList.size());
        }

        ViewPagerAdapters adapter = new ViewPagerAdapters(picsList);
        picpager.setAdapter(adapter);

        picpager.setOnPageChangeListener(onPageChangeListener);
        // index is 0-based; 0 or an absent extra opens the first picture.
        picpager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // position is 0-based, so page 0 of five pictures reads "1/5".
            txt_num.setText((position + 1) + "/" + picsList.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    class ViewPagerAdapters extends PagerAdapter {
        private ArrayList<String> viewPagerList;

        public ViewPagerAdapters(ArrayList<String> viewPagerList) {
            this.viewPagerList = viewPagerList;
        }

        @Override
        public int getCount() {
            return viewPagerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check
            // matches a view to its page.
            return view == (View) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh page view is inflated for each instantiateItem call and later removed again
            // by destroyItem.
            View view = View.inflate(getApplicationContext(), R.layout.layout_photo_item, null);
            PhotoView iv = (PhotoView) view.findViewById(R.id.img);
            Button view_picture = (Button) view.findViewById(R.id.view_picture);

            // The item layout's view_picture button is hidden on every page here.
            view_picture.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.loading_nopic);

            // centerCrop fills the view, and property_default_pic is shown both while loading and
            // when the load fails.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.property_default_pic)
                    .error(R.drawable.property_default_pic);
            if(getIntent().getBooleanExtra("weituo", false)) {
                Glide.with(PhotoDetailActivity.this).load(viewPagerList.get(position)).apply(options).into(iv);
            } else {
                Glide.with(PhotoDetailActivity.this).load(viewPagerList.get(position)).apply(options).into(iv);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields after the base class teardown has run.
        ButterKnife.unbind(this);
    }
}
