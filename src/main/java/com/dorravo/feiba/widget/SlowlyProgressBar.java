/*
 * Animates a ProgressBar from its current value to each reported value instead of setting the
 * value at once, and hides the bar once a run to 100 finishes. Only one animator is kept: every
 * call cancels the previous one first. destroy cancels the animator and drops the reference to the
 * bar.
 */
package com.dorravo.feiba.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Drives a page-load ProgressBar: it glides to each reported progress instead of jumping, and
 * hides once the page reaches 100.
 */
public class SlowlyProgressBar {
    private ProgressBar progressBar;
    private ObjectAnimator animator;

    public SlowlyProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void onProgressStart() {
        if (animator != null) {
            animator.cancel();
        }
        // Reset to 0 so the next page load animates from the start.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void onProgressChange(final int newProgress) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the bar's current value, including a value that a cancelled animation left
        // behind.
        int current = progressBar.getProgress();
        progressBar.setVisibility(View.VISIBLE);
        animator = ObjectAnimator.ofInt(progressBar, "progress", current, newProgress);
        // Takes 10ms per progress point with a 100ms minimum; for example, 20→80 takes 600ms and
        // 50→55 takes 100ms.
        animator.setDuration(Math.max(100, Math.abs(newProgress - current) * 10L));
        if (newProgress >= 100) {
            animator.addListener(new AnimatorListenerAdapter() {
                // Records a cancel, because onAnimationEnd also runs after onAnimationCancel. This
                // way a newer call's cancel does not hide the bar.
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The null check covers destroy having run before the animation ended.
                    if (!canceled && progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
        animator.start();
    }

    public void destroy() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progressBar = null;
    }
}
