/*
 * Lets the user draw a signature on a doodle view and returns the saved image path to the calling
 * screen as an activity result. The shared preference flag isdraw gates saving: initView clears it
 * when the screen is built, and it must be true by the time the sign button is tapped. The redraw
 * button clears the canvas.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.doodleview.DoodleView;

/**
 * 描   述 :手写签名的页面
 */
public class SketchpadActivity extends BaseNewActivity {
    //画板
    @Bind(R.id.doodle_doodleview)
    DoodleView doodleDoodleview;
    //签名
    @Bind(R.id.tv_sign)
    TextView tvSign;
    //重画
    @Bind(R.id.tv_write)
    TextView tvWrite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sketchpad;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initToolbar();
        // Clears any flag left from an earlier visit, so an untouched pad counts as empty.
        ConfigPreference.getInstance().saveBooleanValue("isdraw",false);
        // Stroke width is 3 dp, converted to pixels for the current screen density.
        doodleDoodleview.setSize(DisplayUtil.dip2px(3));
        TCAgent.onEvent(this,"画板签名");
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)     //顶部状态栏颜色
                .statusBarDarkFont(true)     //状态栏深色字体
                .init();
    }

    @OnClick({R.id.tv_sign, R.id.tv_write})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_sign) {
            TCAgent.onEvent(this,"画板签名","签名");
            boolean value=ConfigPreference.getInstance().getBooleanValue("isdraw");
            // With no drawing recorded, only a prompt is shown and the screen stays open.
            if(false==value){
                ToastHelper.toast("请签名");
                return;
            }
            // The file path goes back under the key imagepath with RESULT_OK. setResult delivers
            // the intent to whichever activity started this one for a result, so the class named
            // in the intent plays no part in delivery.
            String path= doodleDoodleview.saveBitmap(doodleDoodleview);
            Intent intent=new Intent(this,OnlineSignActivity.class);
            intent.putExtra("imagepath",path);
            setResult(RESULT_OK,intent);
            finish();

        } else if (view.getId() == R.id.tv_write) {
            TCAgent.onEvent(this,"画板签名","重绘");
            doodleDoodleview.reset();
        }
    }
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private void initToolbar() {
        // The navigation arrow closes the screen without setting a result.
        toolbar.setNavigationOnClickListener((v) -> finish());
        toolbar_title.setText("请输入签名");
    }
}
