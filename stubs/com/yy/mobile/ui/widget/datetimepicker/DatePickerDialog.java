// Stand-in for the host's date picker: a click on the given view opens Android's DatePickerDialog; months are reported 1-12.
package com.yy.mobile.ui.widget.datetimepicker;

import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    public void setDateOnClickListener(final OnDateSetListener listener, View view, final int minYear, final int maxYear) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar today = Calendar.getInstance();
                android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(v.getContext(),
                        new android.app.DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                                listener.onDateSet(DatePickerDialog.this, year, month + 1, dayOfMonth);
                            }
                        },
                        today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                Calendar min = Calendar.getInstance();
                min.clear();
                min.set(minYear, Calendar.JANUARY, 1);
                Calendar max = Calendar.getInstance();
                max.clear();
                max.set(maxYear, Calendar.DECEMBER, 31);
                dialog.getDatePicker().setMinDate(min.getTimeInMillis());
                dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
                dialog.show();
            }
        });
    }
}
