/*
 * Sorts "#" entries last and the rest by String.compareTo of their sort letters, so A comes before
 * Z and Z before "#"; two "#" entries compare equal.
 */
package com.dorravo.feiba.widget.contact;

import com.dorravo.feiba.widget.contact.sortlist.SortModel;

import java.util.Comparator;

/**
 * Orders contacts by their index letter, with "#" after Z.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 || other2) {
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
