package com.alretra.ecoc.util;

/**
 * Turns names into pinyin for the search boxes of the member and friend lists, so "zs" or "zhang"
 * finds "张三".
 */
public class CharacterParser {

    private static CharacterParser sCharacterParser = new CharacterParser();

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return sCharacterParser;
    }

    /**
     * Lower-case pinyin of the whole string, as PinyinUtils.getPingYin gives it.
     */
    public String getSelling(String chinese) {
        return PinyinUtils.getPingYin(chinese);
    }
}
