package com.dortatia.dortatia.view;

import android.content.Context;

/**
 * The booking dialog of a house (AppointmentDialog) under the name the house page uses.
 */
public class ReservationDialog extends AppointmentDialog {

    public ReservationDialog(Context context, String id, String type, String title, String subTitle) {
        super(context, id, type, title, subTitle);
    }
}
