/*
 * Keeps a fixed table of emoticon codes, each paired with an emoji string, and renders text by
 * laying a replacement span over every occurrence of a code, so the emoji is drawn while the
 * characters underneath stay the code. getSmiledText copies the text into a SpannableString,
 * addSmiles scans it one table entry at a time, and EmojiSpan measures and draws the emoji with
 * the surrounding text's paint. The table is built once in the static block and is the default set
 * for the input menu's emoticon panel.
 */
package com.alretra.chatlibrary.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import com.alretra.chatlibrary.model.Emojicon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emoticons: messages carry their codes (e.g. "[):]"), which are shown as emoji.
 */
public class SmileUtils {

    private static final List<Emojicon> EMOJICONS;

    static {
        List<Emojicon> list = new ArrayList<>();
        list.add(new Emojicon("[):]", "\uD83D\uDE0A"));
        list.add(new Emojicon("[:D]", "\uD83D\uDE03"));
        list.add(new Emojicon("[;)]", "\uD83D\uDE09"));
        list.add(new Emojicon("[:-o]", "\uD83D\uDE2E"));
        list.add(new Emojicon("[:p]", "\uD83D\uDE1B"));
        list.add(new Emojicon("[(H)]", "\uD83D\uDE0E"));
        list.add(new Emojicon("[:@]", "\uD83D\uDE21"));
        list.add(new Emojicon("[:s]", "\uD83D\uDE16"));
        list.add(new Emojicon("[:$]", "\uD83D\uDE33"));
        list.add(new Emojicon("[:(]", "\uD83D\uDE1E"));
        list.add(new Emojicon("[:'(]", "\uD83D\uDE22"));
        list.add(new Emojicon("[<3]", "\u2764"));
        list.add(new Emojicon("[(Y)]", "\uD83D\uDC4D"));
        list.add(new Emojicon("[(F)]", "\uD83C\uDF39"));
        // Wrapped so that callers of getEmojicons cannot change the shared table; add or remove on
        // it throws UnsupportedOperationException.
        EMOJICONS = Collections.unmodifiableList(list);
    }

    public static List<Emojicon> getEmojicons() {
        return EMOJICONS;
    }

    /**
     * The text with every emoticon code drawn as its emoji; the text itself keeps the codes. A null
     * text gives an empty Spannable.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = new SpannableString(text == null ? "" : text);
        addSmiles(spannable);
        return spannable;
    }

    private static void addSmiles(Spannable spannable) {
        // A plain String snapshot is searched; spans never change the characters, so its offsets
        // stay valid for the spannable.
        String text = spannable.toString();
        for (Emojicon emojicon : EMOJICONS) {
            String code = emojicon.getEmojiText();
            // The search resumes at the end of each match, so matches never overlap: in
            // "a[):][):]" the code of length 4 is found at 1 and then at 5.
            int start = text.indexOf(code);
            while (start >= 0) {
                int end = start + code.length();
                // A range that already intersects an EmojiSpan from an earlier table entry is left
                // alone, so an earlier entry in the table wins.
                if (spannable.getSpans(start, end, EmojiSpan.class).length == 0) {
                    // Exclusive at both ends, so text typed right before or after the code is not
                    // taken into the span.
                    spannable.setSpan(new EmojiSpan(emojicon.getEmoji()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = text.indexOf(code, end);
            }
        }
    }

    /**
     * Draws an emoji in place of the code it covers.
     */
    private static class EmojiSpan extends ReplacementSpan {

        private final String mEmoji;

        EmojiSpan(String emoji) {
            mEmoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // fm is non-null when the layout asks for line metrics; filling it from the paint
            // keeps the line as tall as ordinary text.
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            // The width is that of the emoji, not of the covered code, so a five-character code
            // like "[:-o]" takes one emoji's width.
            return Math.round(paint.measureText(mEmoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            // Drawn at x on baseline y with the text's own paint, so size and colour follow the
            // surrounding text; the covered characters are not drawn.
            canvas.drawText(mEmoji, x, y, paint);
        }
    }
}
