/*
 * Contract for splash-screen work, with callbacks for a result tag from the started thread and for
 * going home.
 */
package com.dorravo.feiba.activity.model;

public interface ISplashModel {
    void startThread(StartThreadCallBack startThreadCallBack);
    void goHome(GoHome goHome);
    interface StartThreadCallBack{
        void onResult(String tag);
    };
    interface GoHome{
        void onResult();
    };
}
