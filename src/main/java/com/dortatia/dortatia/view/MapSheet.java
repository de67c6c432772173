/*
 * Shows a centered dialog that lists the countries in the RecCountryData argument as a
 * three-column grid. The hosting context must implement both listener interfaces. The selection
 * listener is handed to MapSelectAdapter together with the dialog, and the dismiss listener fires
 * from onDismiss.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.MapSelectAdapter;
import com.dortatia.dortatia.model.RecCountryData;

public class MapSheet extends DialogFragment {
  private onClickBottomListener mcallback;
  private RecCountryData mdata;
  private Context mContext;

  public interface onClickBottomListener {
    void onSlectClick(int position);
  }

  public interface onDissmissListener {
    void onDissmiss();
  }

  private int mposition;

  private onDissmissListener dissmissback;
  private View mView;

  public static MapSheet newInstance() {
    return new MapSheet();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;
    // Both casts throw ClassCastException unless the host activity implements
    // onClickBottomListener and onDissmissListener.
    mcallback = (onClickBottomListener) context;
    dissmissback = (onDissmissListener) context;
    // The caller must store a RecCountryData under the key "data" in the arguments before showing
    // the dialog; a missing bundle makes this line fail.
    mdata = (RecCountryData) getArguments().get("data");
  }

  @Override
  public void onStart() {
    super.onStart();
    // The window exists only once the dialog has started; full width and a transparent background
    // let the layout draw the dialog's visible frame.
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams windowParams = window.getAttributes();
    windowParams.gravity = Gravity.CENTER;
    windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(windowParams);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }



  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(STYLE_NO_TITLE);
    mView = inflater.inflate(R.layout.fragment_mapsheet, container, false);
    RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
    RelativeLayout re_cancle = (RelativeLayout)mView.findViewById(R.id.re_cancle);

    re_cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismissing here also runs onDismiss, so the host's dismiss callback fires for a cancel
        // too.
        getDialog().dismiss();
      }
    });

    // Three columns with scrolling turned off make the grid lay out every country inside the
    // dialog instead of scrolling.
    ScrollGridLayoutManager mLayoutManager = new ScrollGridLayoutManager(mContext, 3);
    recyclerView.setLayoutManager(mLayoutManager);
    mLayoutManager.setScrollEnabled(false);
    // The adapter receives the dialog itself along with the selection callback.
    recyclerView.setAdapter(new MapSelectAdapter(mdata.getCountry(), getDialog(), mcallback));

    return mView;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // This runs after every dismissal, whether by cancel or by any other path, so the host is told
    // each time the sheet closes.
    dissmissback.onDissmiss();
  }
}
