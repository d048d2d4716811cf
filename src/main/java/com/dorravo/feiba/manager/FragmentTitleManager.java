/*
 * Moves the title bar into a fragment. The constructor looks up title_layout in the given view,
 * records the current fragment tag, and finds the back button, title text and two right-hand
 * controls. It then asks the parent TitleManager to hide the activity's own bar. Each setter makes
 * one control visible and attaches a click adapter that forwards to an optional callback. If init
 * stops early, the widget fields stay null, so the setters rely on the layout containing the title
 * views.
 */
package com.dorravo.feiba.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.FragmentHelp;

/**
 * 功 能：统一标题头管理类
 */
public class FragmentTitleManager {

    private RelativeLayout rootLayout;
    private ImageButton iv_return,tb_dian;
    private TextView tv_title;
    private Button bt_ok;

    /**
     * Defaults to 1, the same value as FINISH_PLAN; the setFinish overloads that take an int
     * overwrite it.
     */
    public int animType = 1;
    public final static int FINISH_PLAN = 1;
    public final static int FINISH_HIDE = 2;
    public final static int FINISH_WX = 3;
    private TitleManager parentTitleManager;
    private Context mContext;

    public FragmentTitleManager(Context context, View view,TitleManager parentTitleManager) {
        this.parentTitleManager = parentTitleManager;
        this.mContext = context;

        init(view);
    }

    private void init(View view) {
        // findViewById returns null for a missing id, so the null check handles a layout without a
        // title bar. The catch covers exceptions such as a failed cast or a null view. Both paths
        // return before any other field is set.
        try {
            rootLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
            if (rootLayout == null) return;
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
            return;
        }
        //记录当前加载的FragmentTag
        FragmentHelp.addFragmentTag(BranchActivity.currentFragmentTag);

        tb_dian = (ImageButton) view.findViewById(R.id.tb_dian);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_return = (ImageButton) view.findViewById(R.id.iv_return);
        bt_ok = (Button) view.findViewById(R.id.bt_ok);

        // parentTitleManager must be non-null here. The activity bar is hidden only after the
        // fragment's title views have been looked up.
        parentTitleManager.hideTitleBar();    //隐藏Activity标题栏
    }

    /**
     * 设置右上角按钮
     */
    public void setOk(OnTitleManagerButtonClickListener onSureClick) {
        bt_ok.setVisibility(View.VISIBLE);
        bt_ok.setOnClickListener(new FragmentTitleManager.OnClickListener(onSureClick));
    }



    /**
     * 设置右上角文字按钮
     */
    public void setRightTxt(String strText) {
        if (!TextUtils.isEmpty(strText)) {
            bt_ok.setVisibility(View.VISIBLE);
            bt_ok.setText(strText);
            // With no callback the button is shown but clicking it does nothing.
            bt_ok.setOnClickListener(new FragmentTitleManager.OnClickListener());
        }
    }

    public void setRightTxt(String txt, OnTitleManagerButtonClickListener onSureClick) {
        // Null or empty text leaves the button's visibility, text and listener as they were.
        if (!TextUtils.isEmpty(txt)) {
            bt_ok.setVisibility(View.VISIBLE);
            bt_ok.setText(txt);
            bt_ok.setOnClickListener(new FragmentTitleManager.OnClickListener(onSureClick));
        }
    }

    /**
     * 设置右上角按钮图标
     */
    public void setRightImg(int resource){
        tb_dian.setVisibility(View.VISIBLE);
        tb_dian.setImageResource(resource);
        tb_dian.setOnClickListener(new FragmentTitleManager.OnClickListener());
    }

    public void setRightImg(int resource,OnTitleManagerButtonClickListener onTitleManagerButtonClickListener){
        tb_dian.setVisibility(View.VISIBLE);
        tb_dian.setImageResource(resource);
        tb_dian.setOnClickListener(new FragmentTitleManager.OnClickListener(onTitleManagerButtonClickListener));
    }

    /**
     * 设置回退按钮
     */
    public void setFinish(OnTitleManagerButtonClickListener cancleClick) {
        iv_return.setVisibility(View.VISIBLE);
        iv_return.setOnClickListener(new FragmentTitleManager.OnClickListener(cancleClick));
    }

    /**
     * Each setFinish overload replaces the back button's previous listener. The overload taking
     * only animType leaves clicks with no effect.
     */
    public void setFinish(int animType, OnTitleManagerButtonClickListener cancleClick) {
        this.animType = animType;
        iv_return.setVisibility(View.VISIBLE);
        iv_return.setOnClickListener(new FragmentTitleManager.OnClickListener(cancleClick));
    }

    /**
     * 设置回退按钮动画
     */
    public void setFinish(int animType) {
        this.animType = animType;
        iv_return.setVisibility(View.VISIBLE);
        iv_return.setOnClickListener(new FragmentTitleManager.OnClickListener());
    }

    /**
     * Returns this so another setter can follow in the same statement, for example
     * setTitleName(t).setOk(l).
     */
    public FragmentTitleManager setTitleName(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        return this;
    }

    /**
     * Shared by every control in this class; a null listener turns the click into a no-op.
     */
    class OnClickListener implements View.OnClickListener {
        private OnTitleManagerButtonClickListener listener;

        public OnClickListener() {
        }

        public OnClickListener(OnTitleManagerButtonClickListener l) {
            listener = l;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onTitleManagerButonClick();
            }
        }
    }

    public interface OnTitleManagerButtonClickListener {
        public void onTitleManagerButonClick();
    }

}
