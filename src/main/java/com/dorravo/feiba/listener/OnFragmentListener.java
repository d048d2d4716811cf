/*
 * Single callback taking a value, a page number and three display flags.
 */
package com.dorravo.feiba.listener;

public interface OnFragmentListener {
    void onReceiveGoOrBack(String values, int page, boolean isReplace, boolean isHideActivityTitleManager, boolean isShow);
}
