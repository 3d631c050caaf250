/*
 * Dates use the same setup: a dialog of three stock NumberPickers, not the library's own wheel
 * views sliding up from the bottom.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView (com.bigkoo:pickerview 2.x): a date picker shown as a dialog
 * built in code, with year / month / day NumberPickers (years within setRange, preset by setTime).
 * The confirm button hands the chosen date (with the hour and minute of setTime) to the listener
 * and dismisses.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    private final Context mContext;
    private int mStartYear = 1900;
    private int mEndYear = 2100;
    private final Calendar mTime = Calendar.getInstance();
    private boolean mCyclic;
    private boolean mCancelable = true;
    private OnTimeSelectListener mListener;

    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;

    /**
     * The type argument is ignored and Type holds only YEAR_MONTH_DAY, whereas in the library the
     * type chooses which wheels are shown, such as hours and minutes; here the pickers are always
     * year, month and day.
     */
    public TimePickerView(Context context, Type type) {
        mContext = context;
    }

    public void setRange(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = endYear;
    }

    public void setTime(Date date) {
        mTime.setTime(date == null ? new Date() : date);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.HORIZONTAL);
        mYearPicker = addPicker(content, mStartYear, mEndYear,
                Math.max(mStartYear, Math.min(mEndYear, mTime.get(Calendar.YEAR))));
        mMonthPicker = addPicker(content, 1, 12, mTime.get(Calendar.MONTH) + 1);
        mDayPicker = addPicker(content, 1, 31, 1);
        updateDays(mTime.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(mDayPicker.getValue());
            }
        };
        mYearPicker.setOnValueChangedListener(dayUpdater);
        mMonthPicker.setOnValueChangedListener(dayUpdater);

        new AlertDialog.Builder(mContext)
                .setView(content)
                .setCancelable(mCancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTime.set(Calendar.YEAR, mYearPicker.getValue());
                        mTime.set(Calendar.DAY_OF_MONTH, 1);
                        mTime.set(Calendar.MONTH, mMonthPicker.getValue() - 1);
                        mTime.set(Calendar.DAY_OF_MONTH, mDayPicker.getValue());
                        mTime.set(Calendar.SECOND, 0);
                        mTime.set(Calendar.MILLISECOND, 0);
                        if (mListener != null) {
                            mListener.onTimeSelect(mTime.getTime());
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private NumberPicker addPicker(LinearLayout content, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(mCyclic);
        content.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void updateDays(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayPicker.setMaxValue(days);
        mDayPicker.setValue(Math.min(day, days));
        mDayPicker.setWrapSelectorWheel(mCyclic);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
