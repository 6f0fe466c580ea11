package com.raltefen.kuaikanba.app.widght;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A circular progress that counts down a time: the animator moves the progress from 0 to 1, ticks with
 * the time left and tells the listener when it ends. Subclasses draw the circle.
 */
public abstract class BaseCountDownCircleProgressView extends View {

    /** Part of the time that has passed, 0 to 1. */
    protected float progress;
    /** Where the progress starts, in degrees clockwise from 3 o'clock. */
    protected int startingDegree;
    private ValueAnimator animator;

    public BaseCountDownCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartingDegree(int startingDegree) {
        this.startingDegree = startingDegree;
        invalidate();
    }

    /**
     * Any earlier count-down is stopped silently, so only the newest listener is ever told.
     */
    public void startCountDown(final long millis, final OnCountDownListener listener) {
        stopCountDown();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(millis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = animation.getAnimatedFraction();
            invalidate();
            // Time left is the duration minus the time played: with 5000 ms and 1200 ms played,
            // onTick gets 3800.
            listener.onTick(millis - animation.getCurrentPlayTime());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires on cancel(), which is why stopCountDown removes this
                // listener first.
                listener.onFinish();
            }
        });
        animator.start();
    }

    /** Stops the count-down without telling the listener. */
    public void stopCountDown() {
        if (animator != null) {
            // The listeners are removed before cancel() so that a stop never reaches onFinish.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    public boolean isPlaying() {
        // A paused animator still reports isRunning, hence the isPaused check.
        return animator != null && animator.isRunning() && !animator.isPaused();
    }

    public void pauseAnimation() {
        if (animator != null) {
            // There is no resume here; getAnimator() exposes the animator for that.
            animator.pause();
        }
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    public interface OnCountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
