/*
 * Declares how the main screen gets a fragment for an integer tag.
 */
package com.dorravo.feiba.activity.model;

import android.support.v4.app.Fragment;

public interface IMainModel {
    Fragment getFragment(int tag);
}
