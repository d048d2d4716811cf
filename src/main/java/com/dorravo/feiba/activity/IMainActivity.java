package com.dorravo.feiba.activity;

/**
 * 主界面控制接口
 */
public interface IMainActivity {

    /**
     * 用户点击控制
     */
    void setOnButtonClick();

    /**
     * 显示fragment
     * @param position
     */
    void setFragment(int position);

    /**
     * 设置button图标和字体颜色
     * @param position
     */
    void setButtonColorAndTextColor(int position);

}
