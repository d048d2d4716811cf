/*
 * Contract for presenters that map a tab id to its Fragment.
 */
package com.dorravo.feiba.activity.presenter;

import android.support.v4.app.Fragment;

public interface IMainPresenter {
    //选择Fragment
    public Fragment getFragment(int resID);
}
