package com.lemon.sweetcandy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.sweetcandy.IdRes;

/** The remaining charging time as hours and minutes. */
public class ChargingTimeView extends LinearLayout {
    private TextView hoursView;
    private TextView minutesView;

    public ChargingTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hoursView = (TextView) findViewById(IdRes.digital_time_text_hours);
        minutesView = (TextView) findViewById(IdRes.digital_time_text_minutes);
    }

    public void setTime(int hours, int minutes) {
        hoursView.setText(String.valueOf(hours));
        minutesView.setText(String.valueOf(minutes));
    }

    public void setRemainingTime(int minutes) {
        setTime(minutes / 60, minutes % 60);
    }
}
