/*
 * A compound LinearLayout that inflates the chat input layout and, once init runs, wires its
 * controls together. Typing switches between the send button and the extend button, the emoticon
 * and extend grids are toggled so opening one hides the other, and the voice button swaps the text
 * field for the press-to-speak button. Sent text and press-to-speak touches go to the
 * ChatInputMenuListener, while each extend item reports its taps to its own listener. mMoreHidden
 * and the two item lists are read both by the click handlers and by the grid adapters, so
 * registerExtendMenuItem works before or after init.
 */
package com.alretra.chatlibrary.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretra.chatlibrary.model.Emojicon;
import com.alretra.chatlibrary.utils.SmileUtils;
import com.alretra.ecoc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The input bar of a chat: a text field with a send button, a voice toggle with a press-to-speak
 * button, an emoticon panel and an extend menu (a grid of items such as "picture" or "red packet",
 * registered with registerExtendMenuItem). Call init before use.
 */
public class ChatInputMenu extends LinearLayout {

    private ImageView mBtnVoice;
    private EditText mEditText;
    private Button mBtnPressToSpeak;
    private TextView mBtnFace;
    private ImageView mBtnMore;
    private Button mBtnSend;
    private GridView mEmojiGrid;
    private GridView mExtendGrid;

    /**
     * Set by hideVoiceAndButton and never cleared, so updateSendButton keeps the extend button
     * hidden even when the field is empty.
     */
    private boolean mMoreHidden;
    /**
     * Replaced in init; the adapter and click handler read whichever list it holds when they run.
     */
    private List<Emojicon> mEmojicons = new ArrayList<>();
    /**
     * Kept in registration order; grid position i is item i.
     */
    private List<ExtendMenuItem> mExtendItems = new ArrayList<>();
    private ChatInputMenuListener mListener;

    public ChatInputMenu(Context context) {
        this(context, null);
    }

    public ChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this row as root adds the layout's views to this view; every lookup below
        // depends on that layout defining these ids.
        inflate(context, R.layout.chatlib_widget_chat_input_menu, this);
        mBtnVoice = findViewById(R.id.chatlib_btn_voice);
        mEditText = findViewById(R.id.chatlib_edit_text);
        mBtnPressToSpeak = findViewById(R.id.chatlib_btn_press_to_speak);
        mBtnFace = findViewById(R.id.chatlib_btn_face);
        mBtnMore = findViewById(R.id.chatlib_btn_more);
        mBtnSend = findViewById(R.id.chatlib_btn_send);
        mEmojiGrid = findViewById(R.id.chatlib_grid_emoji);
        mExtendGrid = findViewById(R.id.chatlib_grid_extend);
    }

    /**
     * @param emojicons the emoticons of the panel; null for the library's own (SmileUtils)
     */
    public void init(List<Emojicon> emojicons) {
        // A caller's list is kept by reference, so the panel shows that list as it is when the
        // grid reads it.
        mEmojicons = emojicons != null ? emojicons : SmileUtils.getEmojicons();
        mEmojiGrid.setAdapter(new EmojiAdapter());
        mEmojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Emojicon emojicon = mEmojicons.get(position);
                // The selection can be -1 when the field has none; it is clamped to 0.
                int start = Math.max(mEditText.getSelectionStart(), 0);
                int end = Math.max(mEditText.getSelectionEnd(), 0);
                // Start and end are ordered because a backwards selection has start after end; the
                // selected text is replaced by the code carrying its EmojiSpan, and with a bare
                // cursor at 3 the code is just inserted at 3.
                mEditText.getText().replace(Math.min(start, end), Math.max(start, end),
                        SmileUtils.getSmiledText(getContext(), emojicon.getEmojiText()));
            }
        });
        mExtendGrid.setAdapter(new ExtendAdapter());
        mExtendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes mExtendItems directly, the same order ExtendAdapter shows.
                ExtendMenuItem item = mExtendItems.get(position);
                if (item.listener != null) {
                    item.listener.onClick(item.itemId, view);
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText("") after a send, so the buttons
                // always match the field.
                updateSendButton();
            }
        });
        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanels();
            }
        });
        mBtnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text is ignored and left in the field; other text is sent
                // untrimmed.
                String content = mEditText.getText().toString();
                if (TextUtils.isEmpty(content.trim())) {
                    return;
                }
                // Cleared before the listener runs; through the watcher this hides send and brings
                // back the extend button unless mMoreHidden.
                mEditText.setText("");
                if (mListener != null) {
                    mListener.onSendMessage(content);
                }
            }
        });
        mBtnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mEmojiGrid, mExtendGrid);
            }
        });
        mBtnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mExtendGrid, mEmojiGrid);
            }
        });
        mBtnVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decided by the press-to-speak button's current visibility; the text field keeps
                // its content while hidden.
                boolean toVoice = mBtnPressToSpeak.getVisibility() != VISIBLE;
                mBtnPressToSpeak.setVisibility(toVoice ? VISIBLE : GONE);
                mEditText.setVisibility(toVoice ? GONE : VISIBLE);
                hidePanels();
                hideKeyboard();
            }
        });
        mBtnPressToSpeak.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no listener the touch is reported unhandled, so the button's default touch
                // handling runs.
                return mListener != null && mListener.onPressToSpeakBtnTouch(v, event);
            }
        });
        // Sets the first button state for whatever text the field already holds.
        updateSendButton();
    }

    /**
     * Hides the voice toggle and the extend menu button, leaving text (and emoticon) input.
     */
    public void hideVoiceAndButton() {
        // updateSendButton runs after every edit, so without this flag typing and clearing the
        // field would show the extend button again.
        mMoreHidden = true;
        mBtnVoice.setVisibility(GONE);
        mBtnMore.setVisibility(GONE);
        mExtendGrid.setVisibility(GONE);
    }

    /**
     * Hides the emoticon button and panel.
     */
    public void hideFaceExpression() {
        mBtnFace.setVisibility(GONE);
        mEmojiGrid.setVisibility(GONE);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        mListener = listener;
    }

    /**
     * Adds an item to the extend menu.
     *
     * @param nameRes     string resource of its label
     * @param drawableRes its icon
     * @param itemId      handed back to the listener
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, ChatExtendMenuItemClickListener listener) {
        ExtendMenuItem item = new ExtendMenuItem();
        item.name = getContext().getString(nameRes);
        item.drawableRes = drawableRes;
        item.itemId = itemId;
        item.listener = listener;
        mExtendItems.add(item);
        // Before init the grid has no adapter, so only the list grows; the ExtendAdapter created
        // in init reads it.
        if (mExtendGrid.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) mExtendGrid.getAdapter()).notifyDataSetChanged();
        }
    }

    private void updateSendButton() {
        // Length is not trimmed, so whitespace alone shows the send button, though sending it does
        // nothing.
        boolean hasText = mEditText.getText().length() > 0;
        mBtnSend.setVisibility(hasText ? VISIBLE : GONE);
        // Empty field and not hidden: send gone, extend shown; with "a" typed: send shown, extend
        // gone.
        mBtnMore.setVisibility(hasText || mMoreHidden ? GONE : VISIBLE);
    }

    private void togglePanel(View show, View other) {
        // The other panel is always hidden first; tapping the same button twice closes its panel.
        other.setVisibility(GONE);
        if (show.getVisibility() == VISIBLE) {
            show.setVisibility(GONE);
        } else {
            // Opening a panel hides the soft keyboard so the two do not show at once.
            hideKeyboard();
            show.setVisibility(VISIBLE);
        }
    }

    private void hidePanels() {
        mEmojiGrid.setVisibility(GONE);
        mExtendGrid.setVisibility(GONE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private int dp(int dp) {
        // The int cast truncates: at density 1.5 dp(6) is 9 pixels and dp(4) is 6.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface ChatInputMenuListener {

        /**
         * The send button was tapped with this (non-blank) text.
         */
        void onSendMessage(String content);

        void onBigExpressionClicked(Emojicon emojicon);

        /**
         * Touches of the press-to-speak button; true when handled.
         */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    public interface ChatExtendMenuItemClickListener {

        void onClick(int itemId, View view);
    }

    /**
     * Filled by registerExtendMenuItem; name is resolved from its string resource at registration.
     */
    private static class ExtendMenuItem {
        String name;
        int drawableRes;
        int itemId;
        ChatExtendMenuItemClickListener listener;
    }

    private class EmojiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mEmojicons.size();
        }

        @Override
        public Emojicon getItem(int position) {
            return mEmojicons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused; every field is set again so it shows the current
            // position.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            view.setPadding(0, dp(6), 0, dp(6));
            // The grid shows the emoji, while a tap inserts the code.
            view.setText(getItem(position).getEmoji());
            return view;
        }
    }

    private class ExtendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mExtendItems.size();
        }

        @Override
        public ExtendMenuItem getItem(int position) {
            return mExtendItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            ExtendMenuItem item = getItem(position);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, dp(8), 0, dp(8));
            view.setCompoundDrawablePadding(dp(4));
            // Only a top drawable is set, placing the icon above the label.
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0);
            view.setText(item.name);
            return view;
        }
    }
}
