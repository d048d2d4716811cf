package com.dorravo.feiba.widget.contact.sortlist;

import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;

/**
 * Turns Chinese text into pinyin for sorting and searching contacts.
 */
public class CharacterParser {
    private static final CharacterParser instance = new CharacterParser();

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * Lower-case pinyin of the text, other characters kept: "王五" gives "wangwu".
     */
    public String getSelling(String chs) {
        return PinyinUtils.getStrpingyin(chs);
    }
}
