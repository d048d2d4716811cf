/*
 * Shows or hides a loading overlay inside a given view, entirely in the constructor. It finds the
 * overlay container, two progress bars and a Lottie animation view, always makes the animation
 * visible and hides the first progress bar. It then either plays the animation and shows the
 * container, or hides a visible container and cancels the animation. The nested listener forwards
 * a click to an optional callback.
 */
package com.dorravo.feiba.manager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.dorravo.feiba.R;

/**
 * 功 能：网络加载动画类
 */
public class LoadingManager {

    private LottieAnimationView lottieLike;

    private LinearLayout loading_tops;
    private ProgressBar progressBar,progressBarlow;
    private boolean isVisable=false;
    private View view ;
    private String appId = "";
    private Context mContext;

    /**
     * isVisables decides the branch below. The Lottie view and progressBar are used without null
     * checks, so the layout must contain them.
     */
    public LoadingManager(Context context,View view,boolean isVisables) {
        this.view=view;
        this.isVisable=isVisables;
        this.mContext=context;
        loading_tops = (LinearLayout) view.findViewById(R.id.loading_tops);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBarlow = (ProgressBar) view.findViewById(R.id.progressBar_low);
        // Stores the process name taken from the application info.
        appId = mContext.getApplicationInfo().processName;
        lottieLike = (LottieAnimationView) view.findViewById(R.id.lottie_likeanim);
        lottieLike.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
            if(isVisable){
                    lottieLike.playAnimation();
                loading_tops.setVisibility(View.VISIBLE);
            }else{
                // Hiding happens only if the container exists and is currently visible; otherwise
                // the animation is left untouched. After hiding, loading_tops is cleared, so this
                // instance no longer refers to the container.
                if(loading_tops!=null&&loading_tops.getVisibility()==View.VISIBLE){
                    loading_tops.setVisibility(View.GONE);
                    loading_tops=null;
                    lottieLike.cancelAnimation();
                }
            }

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
