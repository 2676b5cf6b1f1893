package com.pelvonix.ExpressTruckTax.utility;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ViewAnimator;

/**
 * Card-flip transitions for a ViewAnimator: the shown child turns away about its vertical axis
 * and the next child turns in, so the two sides of a card swap.
 */
public class AnimationFactory {

    private static final long FLIP_DURATION = 250;

    /**
     * The side the card turns towards. LEFT_RIGHT turns the left edge away from the viewer.
     */
    public enum FlipDirection {
        LEFT_RIGHT
    }

    /**
     * Shows the next child of viewAnimator, wrapping after the last one, with a flip. The outgoing
     * half runs first and the incoming half starts when it ends. LEFT_RIGHT is the one direction
     * there is, so dir does not change the turn.
     */
    public static void flipTransition(final ViewAnimator viewAnimator, FlipDirection dir) {
        Animation outFlip = new FlipAnimation(0, 90);
        outFlip.setDuration(FLIP_DURATION);
        outFlip.setInterpolator(new AccelerateInterpolator());

        Animation inFlip = new FlipAnimation(-90, 0);
        inFlip.setDuration(FLIP_DURATION);
        inFlip.setStartOffset(FLIP_DURATION);
        inFlip.setInterpolator(new DecelerateInterpolator());

        viewAnimator.setOutAnimation(outFlip);
        viewAnimator.setInAnimation(inFlip);
        viewAnimator.showNext();
    }

    /**
     * Turns a view about the vertical line through its centre, from fromDegrees to toDegrees.
     */
    private static class FlipAnimation extends Animation {

        private final float fromDegrees;
        private final float toDegrees;
        private float centerX;
        private float centerY;
        private Camera camera;

        FlipAnimation(float fromDegrees, float toDegrees) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            setFillAfter(false);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            centerX = width / 2f;
            centerY = height / 2f;
            camera = new Camera();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
            Matrix matrix = t.getMatrix();
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
