/*
 * Fills the IMainPresenter role for MainActivity by handing each tab id to MainModel, which
 * returns that tab's Fragment; the stored view is never used.
 */
package com.dorravo.feiba.activity.presenter;

import android.support.v4.app.Fragment;

import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.model.MainModel;

public class MainPresenter implements IMainPresenter {

    private MainModel model;

    private MainActivity view;

    public MainPresenter(MainActivity view) {
        this.view = view;
        this.model = new MainModel();
    }

    @Override
    public Fragment getFragment(int tabID) {
        return model.getFragment(tabID);
    }

}
