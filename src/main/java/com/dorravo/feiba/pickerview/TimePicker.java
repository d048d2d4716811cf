/*
 * Builds a dialog with a day wheel, a time-of-day wheel, or both, and reports the chosen moment to
 * a listener. The Builder collects the range, the minute step, the label formatter and the
 * listener. The constructor turns the range into local midnights and the day into minute offsets,
 * labels each one, and wires the cancel and confirm buttons. On confirm, getSelectedDate adds the
 * chosen offset to the chosen midnight and clamps the result to the range. The listener then gets
 * it with the caller's position and isLeaveAirTicketDate. Both wheels start at the current time.
 */
package com.dorravo.feiba.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePicker {
    /**
     * The types are bit flags: passing 32 | 64 = 96 shows both wheels.
     */
    public static final int TYPE_MIXED_DATE = 32;
    public static final int TYPE_MIXED_TIME = 64;

    private Builder builder;
    private Dialog pickerDialog;
    private TopBar topBar;
    private NumberPicker datePicker;
    private NumberPicker timePicker;
    /**
     * days holds the local midnight of each listed day; minutes holds minute-of-day offsets 0,
     * step, 2*step, and so on, all below 1440.
     */
    private List<Long> days = new ArrayList<>();
    private List<Integer> minutes = new ArrayList<>();

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date, int position, int isLeaveAirTicketDate);
    }

    public interface Formatter {
        CharSequence format(TimePicker picker, int type, int position, long date);
    }

    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(TimePicker picker, int type, int position, long date) {
            // "E" adds the weekday name in the Chinese locale; a new format object is made for
            // each label.
            String pattern = type == TYPE_MIXED_DATE ? "yyyy-MM-dd E" : "HH:mm";
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(date));
        }
    }

    public static class TopBar {
        private TextView titleView;

        public TextView getTitleView() {
            return titleView;
        }
    }

    private TimePicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        // Both ends are rounded to midnight so that every step lands on a day start. Calendar.add
        // keeps the wall-clock hour, so each step stays on midnight.
        long first = startOfDay(builder.startDate);
        long last = startOfDay(builder.endDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(first);
        while (calendar.getTimeInMillis() <= last) {
            long day = calendar.getTimeInMillis();
            // First and last days can be left out; for example, a range over days 1 to 3 with
            // containsStarDate false lists days 2 and 3.
            if ((day != first || builder.containsStarDate) && (day != last || builder.containsEndDate)) {
                days.add(day);
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // minuteOffset must be above zero for this loop to end; a step of 15 gives 96 entries,
        // from 0 to 1425.
        for (int m = 0; m < 24 * 60; m += builder.minuteOffset) {
            minutes.add(m);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消");
        topBar = new TopBar();
        topBar.titleView = barText(context, "");
        topBar.titleView.setGravity(Gravity.CENTER);
        TextView confirm = barText(context, "确定");
        bar.addView(cancel);
        // Zero width with weight 1 lets the title fill the space between the two buttons.
        bar.addView(topBar.titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        // With no day in range the date wheel is not built, so datePicker stays null and
        // getSelectedDate falls back to today.
        if ((builder.type & TYPE_MIXED_DATE) != 0 && !days.isEmpty()) {
            String[] labels = new String[days.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(builder.formatter.format(this, TYPE_MIXED_DATE, i, days.get(i)));
            }
            datePicker = wheel(context, labels);
            // Weights 2 and 1 give the date wheel two thirds of the row when both wheels are
            // shown.
            wheels.addView(datePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        }
        if ((builder.type & TYPE_MIXED_TIME) != 0) {
            String[] labels = new String[minutes.size()];
            // Any day would do here, because these labels show only the time of day with the
            // default formatter.
            long today = startOfDay(System.currentTimeMillis());
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(builder.formatter.format(this, TYPE_MIXED_TIME, i, today + minutes.get(i) * 60000L));
            }
            timePicker = wheel(context, labels);
            wheels.addView(timePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        pickerDialog = new Dialog(context);
        pickerDialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so the listener may open another
                // dialog.
                pickerDialog.dismiss();
                if (TimePicker.this.builder.listener != null) {
                    TimePicker.this.builder.listener.onTimeSelect(TimePicker.this, new Date(getSelectedDate()),
                            TimePicker.this.builder.position, TimePicker.this.builder.isLeaveAirTicketDate);
                }
            }
        });
        // If now is after the range, the date wheel starts on the last listed day; if it is before
        // the range, it starts on the first.
        setSelectedDate(System.currentTimeMillis());
    }

    private static TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        // 12dp is turned into pixels with the screen density.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static NumberPicker wheel(Context context, String[] labels) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        // Wheel values 0..length-1 index both the labels and the matching days or minutes list.
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        // Without wrapping, the first and last entries do not join into a loop.
        picker.setWrapSelectorWheel(false);
        // Blocking the inner edit field keeps the wheel from being typed into or popping a
        // keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public long getSelectedDate() {
        long day = datePicker != null ? days.get(datePicker.getValue()) : startOfDay(System.currentTimeMillis());
        long time = day + (timePicker != null ? minutes.get(timePicker.getValue()) * 60000L : 0);
        // The clamp uses the raw range ends, not midnights; for example, if endDate is 18:00 on
        // the last day and 20:30 is chosen there, 18:00 is returned.
        return Math.max(builder.startDate, Math.min(builder.endDate, time));
    }

    public void setSelectedDate(long date) {
        if (datePicker != null) {
            long day = startOfDay(date);
            int index = 0;
            // The search stops at the first day not before date's day, or at the last index when
            // every day is earlier.
            while (index < days.size() - 1 && days.get(index) < day) {
                index++;
            }
            datePicker.setValue(index);
        }
        if (timePicker != null) {
            // The minute of the day is rounded down to a step; for example, 09:37 with a 15-minute
            // step is 577 / 15 = 38, which shows 09:30.
            int minute = (int) ((date - startOfDay(date)) / 60000);
            timePicker.setValue(Math.min(minute / builder.minuteOffset, minutes.size() - 1));
        }
    }

    public Dialog getPickerDialog() {
        return pickerDialog;
    }

    public TopBar getTopBar() {
        return topBar;
    }

    public void show() {
        pickerDialog.show();
    }

    public static class Builder {
        private Context context;
        private int type;
        private int position;
        private int isLeaveAirTicketDate;
        private OnTimeSelectListener listener;
        private boolean containsStarDate = true;
        private boolean containsEndDate = true;
        /**
         * By default there is one entry per minute and the range runs from time 0 to the moment
         * the Builder was made.
         */
        private int minuteOffset = 1;
        private long startDate = 0;
        private long endDate = System.currentTimeMillis();
        private Formatter formatter = new DefaultFormatter();

        public Builder(Context context, int type, int position, int isLeaveAirTicketDate, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.position = position;
            this.isLeaveAirTicketDate = isLeaveAirTicketDate;
            this.listener = listener;
        }

        public Builder setContainsStarDate(boolean containsStarDate) {
            this.containsStarDate = containsStarDate;
            return this;
        }

        public Builder setContainsEndDate(boolean containsEndDate) {
            this.containsEndDate = containsEndDate;
            return this;
        }

        public Builder setTimeMinuteOffset(int minuteOffset) {
            this.minuteOffset = minuteOffset;
            return this;
        }

        public Builder setRangDate(long startDate, long endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
