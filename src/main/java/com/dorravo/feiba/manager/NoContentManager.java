/*
 * Wraps an empty-state panel in a given view. The constructor finds the panel and its two text
 * views and shows or hides the panel from the visable flag. initNoContentTxt then sets the
 * message. The view fields are public, so callers can change the panel directly afterwards.
 */
package com.dorravo.feiba.manager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

/**
 * 功 能：无数据状态页面
 */
public class NoContentManager {
    public LinearLayout nocontent_tops;
    public TextView nocontent_txts;
    public TextView nocontent_updates;
    private View view ;
    /**
     * Holds only the constructor's flag; later visibility changes made through the public fields
     * do not update it.
     */
    public boolean isVisable=false;
    public int SUCCESS=1;
    private Context mContext;

    /**空内容标识*/
    public NoContentManager(Context context, View view,boolean visable) {
        this.view=view;
        mContext=context;
        isVisable=visable;
        // nocontent_tops is used without a null check, so the layout must contain it.
        nocontent_tops = (LinearLayout) view.findViewById(R.id.nocontent_tops);
        nocontent_txts = (TextView) view.findViewById(R.id.nocontent_txts);
        nocontent_updates = (TextView) view.findViewById(R.id.nocontent_updates);
        if(visable){
            nocontent_tops.setVisibility(View.VISIBLE);
        }else{
            nocontent_tops.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only the message text; the panel's visibility is left as it is.
     */
    public void initNoContentTxt(String noContent){
        nocontent_txts.setText(noContent);
    }

    class OnClickListener implements  View.OnClickListener{
        public OnClickListener() {
        }

        private OnTitleManagerButtonClickListener listener;

        public OnClickListener(OnTitleManagerButtonClickListener l){
            listener = l;
        }
        @Override
        public void onClick(View view) {
            // A null listener makes the click a no-op.
            if (listener!=null){
                listener.onTitleManagerButonClick();
                return;
            }
        }
    }
    public interface OnTitleManagerButtonClickListener{
        public void onTitleManagerButonClick();
    }
}
