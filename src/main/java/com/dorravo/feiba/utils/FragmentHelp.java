/*
 * Keeps a static set of fragment tags shared across the process, which can later be checked;
 * adding a tag twice has no effect.
 */
package com.dorravo.feiba.utils;

import java.util.HashSet;

public class FragmentHelp {
    public static HashSet<String> noParentTitleFragmentTags = new HashSet<>();

    public static void addFragmentTag(String FragmentTag){
        noParentTitleFragmentTags.add(FragmentTag);
    }

    public static boolean checkFragmentTag(String FragmentTag){
        return  noParentTitleFragmentTags.contains(FragmentTag);
    }
}
