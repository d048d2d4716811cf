package com.dorravo.feiba.activity;

/**
 * 闪屏界面接口
 */
public interface ISplashActivity {

    /**
     * 接收APP启动界面数据
     * @param response
     */
    void setData(String response);
    /**
     * 跳转到主页面
     */
    void toMainActivity();

}
