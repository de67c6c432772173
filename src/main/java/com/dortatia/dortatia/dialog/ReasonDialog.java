/*
 * Shows a text passed in at creation in a full-width dialog anchored to the bottom of the screen,
 * closed by tapping its close icon or by cancelling. The text travels through the fragment
 * arguments: parseBundle reads it, findViews looks up the views, and initData writes the text and
 * wires the close icon, so initData needs both earlier steps done.
 */
package com.dortatia.dortatia.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatia.dortatia.R;

public class ReasonDialog extends BaseDialogFragment implements View.OnClickListener {

    private String intro;
    private TextView tv_intro_more;
    private ImageView iv_close;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_reason;
    }

    /**
     * Storing the text in the arguments under "intro" lets it survive fragment recreation;
     * parseBundle reads the same key.
     */
    public static ReasonDialog newInstance(String intro) {
        ReasonDialog fragment = new ReasonDialog();
        Bundle args = new Bundle();
        args.putString("intro", intro);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogCommonStyle);
    }

    @Override
    protected void initObjects() {
    }

    @Override
    protected void parseBundle(Bundle args) {
        intro = args.getString("intro");
    }

    @Override
    protected void findViews() {
        tv_intro_more = (TextView) findViewById(R.id.tv_intro_more);
        iv_close = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogGravity(Gravity.BOTTOM);
        setDialogSizePercent(1.0f);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initData() {
        tv_intro_more.setText(intro);
        // Closing is handled by this lambda, because onClick is left empty.
        iv_close.setOnClickListener(view -> this.dismiss());
    }

    @Override
    protected void setListener() {
    }
}
