/*
 * Draws an endless radial animation of a nebula bitmap. createAnimator builds a repeating 0-to-1
 * ValueAnimator whose updates invalidate the view. Each onDraw may spawn one new Nebula at a
 * random point, then moves every live nebula toward the view center according to the current
 * progress. A restart is detected when progress falls below lastProgress, and the list is cleared
 * then, as well as on cancel. The caller must start the returned animator, because onDraw draws
 * nothing until it has started.
 */
package com.google.android.aio.view.CleanerView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mobi.melvono.adlibrary.R;

public class NebulaAnimationLayout extends View {

    public Context context;
    public List<Nebula> nebulae;
    public Random random;
    public Bitmap nebulaBitmap;
    public Matrix matrix;
    public Paint paint;
    public ValueAnimator animator;

    /**
     * Progress seen by the previous onDraw; a smaller value now means the animator has wrapped
     * around.
     */
    public float lastProgress;

    public NebulaAnimationLayout(Context context) {
        super(context);
        initialize(context);
    }

    public NebulaAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ValueAnimator createAnimator(long duration) {
        // Each call replaces the animator field that onDraw and onDetachedFromWindow read.
        animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(final Animator animator) {
                nebulae.clear();
                invalidate();
            }
        });
        // The accelerating curve makes nebulae speed up toward the end of each cycle.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * Returns a value in (-1, 1) other than 0. nextFloat gives [0, 1), a draw of exactly 0.5 is
     * redrawn, and the result is shifted and doubled, so 0.75 gives 0.5. The loop starts at 0.5 so
     * that it always draws at least once.
     */
    public final float nextSignedRandom() {
        float rand = 0.5f;
        while (rand - 0.5f == 0) {
            rand = random.nextFloat();
        }
        return 2 * (rand - 0.5f);
    }

    public final Nebula createNebula(final float startProgress) {
        final Nebula nebula = new Nebula();
        nebula.alpha = 128 + random.nextInt(128);
        // The offset reaches up to half the view size either way, so the start point stays inside
        // the view. With width 400 and a random -0.5, offsetX is -100, centerX is 200 and startX
        // is 300.
        nebula.offsetX = (getWidth() / 2) * nextSignedRandom();
        nebula.offsetY = (getHeight() / 2) * nextSignedRandom();
        nebula.centerX = getWidth() / 2;
        nebula.centerY = getHeight() / 2;
        nebula.startX = nebula.centerX - nebula.offsetX;
        nebula.startY = nebula.centerY - nebula.offsetY;
        // Drawing uses scale, which falls in [0.5, 1); scaleX and scaleY fall in [1, 1.2).
        nebula.scale = 0.5f + random.nextFloat() / 2;
        nebula.scaleX = 1 + random.nextFloat() / 5;
        nebula.scaleY = 1 + random.nextFloat() / 5;
        nebula.startProgress = startProgress;
        return nebula;
    }

    public final void initialize(Context context) {
        this.context = context;
        nebulae = new ArrayList<>();
        random = new Random();
        nebulaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cleanersdk_ic_nebula);
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling fires onAnimationCancel, which clears the nebulae and redraws empty.
        if (animator != null && (animator.isRunning() || animator.isStarted())) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null || !animator.isStarted()) {
            return;
        }
        float progress = (float) animator.getAnimatedValue();

        // A drop in progress means the infinite animator has restarted, so the previous cycle's
        // nebulae are dropped.
        if (progress < lastProgress) {
            lastProgress = 0;
            nebulae.clear();
        }

        //en: generate new nebula randomly
        //cs: 随机生成新的星云并记录
        if (progress < 0.8) {
            // nextInt(2) yields 0 or 1, so at most one nebula is added per frame, and none in the
            // last 20% of a cycle.
            int generateCount = random.nextInt(2);
            for (int i = 0; i < generateCount; i++) {
                Nebula newNebula = createNebula(progress);
                nebulae.add(newNebula);
            }
        }
        for (Nebula nebula : nebulae) {
            paint.setAlpha(nebula.alpha);
            // Interpolates from start to center over the nebula's own remaining progress: it gives
            // startX at startProgress and centerX at 1. With startProgress 0.2, progress 0.6,
            // centerX 200 and startX 300, the result is (80 + 120) / 0.8 = 250. The divisor is
            // never 0 because startProgress is below 0.8.
            float currentX = (nebula.centerX * (progress - nebula.startProgress) + nebula.startX * (1 - progress)) / (1 - nebula.startProgress);
            float currentY = (nebula.centerY * (progress - nebula.startProgress) + nebula.startY * (1 - progress)) / (1 - nebula.startProgress);
            float distance = (float) Math.sqrt(Math.pow(Math.abs(currentX - nebula.centerX), 2) + Math.pow(Math.abs(currentY - nebula.centerY), 2));
            // Nebulae within two bitmap widths of the center are skipped, so each one disappears
            // as it nears the middle.
            if (distance > 2 * nebulaBitmap.getWidth()) {
                // Puts the bitmap's top-left corner at the current point; preScale then scales it
                // about that corner.
                matrix.setTranslate(currentX, currentY);
                matrix.preScale(nebula.scale, nebula.scale);
                canvas.drawBitmap(nebulaBitmap, matrix, paint);
            }
        }

        lastProgress = progress;
    }

    class Nebula {
        public float startProgress;
        public int alpha;
        public float offsetX;
        public float offsetY;
        public float centerX;
        public float centerY;
        public float startX;
        public float startY;
        public float scale;
        public float scaleX;
        public float scaleY;

        public Nebula() {}
    }
}
