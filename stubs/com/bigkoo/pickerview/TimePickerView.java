// Stand-in for the Android-PickerView TimePickerView by bigkoo (not served): a dialog with wheels for
// year, month, day, hour and minute; 确定 hands the picked time to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Calendar time = Calendar.getInstance();
    private boolean cyclic = true;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setTime(Date date) {
        time.setTime(date);
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // The year wheel spans 100 years either side of the set time; the library's wheels default
        // to the years 1990 to 2100.
        final NumberPicker year = wheel(wheels, time.get(Calendar.YEAR) - 100, time.get(Calendar.YEAR) + 100, time.get(Calendar.YEAR));
        final NumberPicker month = wheel(wheels, 1, 12, time.get(Calendar.MONTH) + 1);
        final NumberPicker day = wheel(wheels, 1, time.getActualMaximum(Calendar.DAY_OF_MONTH), time.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = wheel(wheels, 0, 23, time.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minute = wheel(wheels, 0, 59, time.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        time.clear();
                        time.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
                        // This calls the listener without checking that one was set, unlike the
                        // library, which skips the call when none was set.
                        listener.onTimeSelect(time.getTime());
                    }
                })
                .show();
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(cyclic);
        picker.setValue(value);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        return picker;
    }
}
