/*
 * Modal input dialog for a short tag. It opens with the keyboard requested, caps the text at
 * maxLength characters while typing, and on confirm hands the trimmed text to a listener. Cancel
 * only dismisses; confirm does not, so the listener decides whether to close the dialog, for
 * example after checking for an empty string. Because of setCancelable(false) the back key does
 * nothing, leaving cancel or the listener as the way out.
 */
package com.alretra.ecoc.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sudao.basemodule.common.util.ToastHelper;
import com.alretra.ecoc.R;

public class HobbyDialog extends Dialog {

    private Context mContext;
    /**
     * Counted in chars of the Editable, so eight Latin letters and eight CJK characters are both
     * allowed and a ninth is cut off.
     */
    private int maxLength =8;
    private EditText mEditHobby;

    private TextView mTvConfirm;

    private TextView mTvCancel;

    private HobbyOnClickListener mListener;

    public HobbyDialog(Context context) {
        super(context, R.style.IOSDialogStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_hobby_tag_dialog, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setCancelable(false);

        mEditHobby = (EditText) view.findViewById(R.id.edt_hobby_tag);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_hobby_confirm);
        mTvCancel = (TextView) view.findViewById(R.id.tv_hobby_cancel);

        mEditHobby.setFocusable(true);
        mEditHobby.requestFocus();

        // Asks the window to show the keyboard when the dialog appears; the EditText already holds
        // focus, so input goes there.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditHobby, 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Trimmed, so input of only spaces reaches the listener as an empty string.
                String tag = mEditHobby.getText().toString().trim();
                if (mListener != null) {
                    mListener.onConfirmClick(tag);
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mEditHobby.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                Editable editable = mEditHobby.getText();
                int len = editable.length();

                // Truncation path: pasting "abcdefghij" with the cursor at the end keeps
                // "abcdefgh" and moves the cursor from 10 to 8, the new end. setText fires this
                // watcher again, but the length is now 8, so the check stops there.
                if (len > maxLength) {
                    ToastHelper.showToast(mContext,"最多输入" + maxLength + "个字符!");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    String newStr = str.substring(0, maxLength);
                    mEditHobby.setText(newStr);
                    // Re-read after setText so the selection is set on the field's new text rather
                    // than on the Editable it held before.
                    editable = mEditHobby.getText();
                    int newLen = editable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    public void setOnConfirmClickListener(HobbyOnClickListener listener) {
        this.mListener = listener;
    }

    public interface HobbyOnClickListener {
        void onConfirmClick(Object tag);
    }
}
