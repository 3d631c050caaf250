package com.alretra.chatlibrary.model;

/**
 * One emoticon: the code that travels in the message text (e.g. "[):]") and the emoji character it
 * is shown as.
 */
public class Emojicon {

    private String emojiText;
    private String emoji;

    public Emojicon(String emojiText, String emoji) {
        this.emojiText = emojiText;
        this.emoji = emoji;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getEmoji() {
        return emoji;
    }
}
