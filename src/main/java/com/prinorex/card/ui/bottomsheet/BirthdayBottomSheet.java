/*
 * Shows a year-month-day wheel limited to the last MAX_AGE years up to today, with a fixed default
 * date. The values in the current selection are kept in y, m and d. Confirm posts them as strings
 * in a MessageEvent with code 2 on the default EventBus; cancel only dismisses.
 */
package com.prinorex.card.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.jason.jlibrary.widget.sheet.BaseFullBottomSheetFragment;
import com.prinorex.card.BirthdayFormatter2;
import com.prinorex.card.R;
import com.prinorex.card.entity.MessageEvent;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class BirthdayBottomSheet extends BaseFullBottomSheetFragment {
    DateWheelLayout wheelLayout ;
    /**
     * Sets the lower bound of the range: if the current year is Y, the first date that can be
     * picked is January 1 of Y - 100.
     */
    private static final int MAX_AGE = 100;
    private DateEntity defaultValue;
    /**
     * These start equal to the wheel default, so confirming without scrolling posts the default
     * date.
     */
    int y = 2000;
    int m = 10;
    int d = 10;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_birthday,container,false);
        DateWheelLayout wheelLayout = view.findViewById(R.id.dateWheelLayout);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);

        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 the wheel expects.
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Today is the upper bound, so future birthdays cannot be picked.
        wheelLayout.setRange(DateEntity.target(curYear - MAX_AGE, 1, 1), DateEntity.target(curYear, curMonth, curDay), defaultValue);
        // year-month-day mode
        wheelLayout.setDateMode(0);
        wheelLayout.setDateFormatter(new BirthdayFormatter2());
        defaultValue = DateEntity.target(2000,10,10);
        wheelLayout.setDefaultValue(defaultValue);
        wheelLayout.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                y = year;
                m = month;
                d = day;
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Each number becomes a plain decimal string: month 5 is sent as "5", not "05".
                EventBus.getDefault().post(new MessageEvent(2,y + "",m + "",d + ""));
            }
        });
        return view;
    }


}
