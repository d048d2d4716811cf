package com.dorravo.feiba.utils.apputils;

/**
 * Holds whether the app went through the splash screen in this process (AppStatus.STATUS_NORMAL) or
 * was recreated by the system after being killed (AppStatus.STATUS_RECYVLE, the starting value).
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus = AppStatus.STATUS_RECYVLE;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
