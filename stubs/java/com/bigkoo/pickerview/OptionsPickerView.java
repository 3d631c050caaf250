/*
 * The picker is shown as an AlertDialog holding stock NumberPickers side by side, whereas the
 * library draws its own wheel views in a panel that slides up from the bottom of the window.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView (com.bigkoo:pickerview 2.x): an options picker shown as a dialog
 * built in code, with one NumberPicker per level (1 to 3). The 2nd level lists the entries of the
 * 1st level's choice, the 3rd those of the 2nd. The confirm button hands the chosen indexes to the
 * listener and dismisses. Items are shown with toString().
 */
public class OptionsPickerView<T> {

    private final Context mContext;
    private ArrayList<T> mOptions1;
    private ArrayList<ArrayList<T>> mOptions2;
    private ArrayList<ArrayList<ArrayList<T>>> mOptions3;
    private String mTitle;
    private boolean mCyclic1;
    private boolean mCyclic2;
    private boolean mCyclic3;
    private int mSelect1;
    private int mSelect2;
    private int mSelect3;
    private OnOptionsSelectListener mListener;

    private NumberPicker mPicker1;
    private NumberPicker mPicker2;
    private NumberPicker mPicker3;

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    /**
     * The levels always follow each other here, whatever {@code linkage} says.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic1 = cyclic1;
        mCyclic2 = cyclic2;
        mCyclic3 = cyclic3;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mSelect1 = option1;
        mSelect2 = option2;
        mSelect3 = option3;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.HORIZONTAL);
        mPicker1 = addPicker(content);
        mPicker2 = mOptions2 != null ? addPicker(content) : null;
        mPicker3 = mOptions2 != null && mOptions3 != null ? addPicker(content) : null;

        fill(mPicker1, mOptions1, mSelect1, mCyclic1);
        fillLevel2(mSelect2);
        fillLevel3(mSelect3);
        mPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLevel2(0);
                fillLevel3(0);
            }
        });
        if (mPicker2 != null) {
            mPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillLevel3(0);
                }
            });
        }

        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelect1 = mPicker1.getValue();
                        mSelect2 = mPicker2 != null ? mPicker2.getValue() : 0;
                        mSelect3 = mPicker3 != null ? mPicker3.getValue() : 0;
                        if (mListener != null) {
                            mListener.onOptionsSelect(mSelect1, mSelect2, mSelect3);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private NumberPicker addPicker(LinearLayout content) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        content.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fillLevel2(int select) {
        if (mPicker2 != null) {
            fill(mPicker2, itemAt(mOptions2, mPicker1.getValue()), select, mCyclic2);
        }
    }

    private void fillLevel3(int select) {
        if (mPicker3 != null) {
            fill(mPicker3, itemAt(itemAt(mOptions3, mPicker1.getValue()), mPicker2.getValue()), select, mCyclic3);
        }
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static void fill(NumberPicker picker, List<?> items, int select, boolean cyclic) {
        int size = items == null ? 0 : items.size();
        String[] names = new String[Math.max(size, 1)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(0, Math.min(select, names.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
