package com.melretor.app.clickapps.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melretor.app.clickapps.utils.AppHelperKt;

/**
 * A check box in the app's primary colour: a rounded box that fills and draws its tick when
 * checked, animated when the user taps it. Tapping toggles the state and tells the listener.
 */
public class AnimCheckBox extends View {

    private static final long ANIMATION_DURATION = 200;

    private boolean checked;
    /**
     * 0 is fully unchecked, 1 fully checked; the drawing follows this while animating.
     */
    private float progress;
    private ValueAnimator animator;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Path tick = new Path();
    private final Path tickPart = new Path();
    private final float density;

    public AnimCheckBox(Context context) {
        this(context, null);
    }

    public AnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        boxPaint.setStrokeWidth(2 * density);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(2.5f * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setColor(Color.WHITE);
        setClickable(true);
        setOnClickListener(v -> setChecked(!checked, true));
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The listener hears every change of state, whether from a tap or from this call.
     */
    public void setChecked(boolean checked, boolean animate) {
        if (animator != null)
            animator.cancel();
        boolean changed = this.checked != checked;
        this.checked = checked;
        float target = checked ? 1f : 0f;
        if (animate && changed) {
            animator = ValueAnimator.ofFloat(progress, target);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
        if (changed && onCheckedChangeListener != null)
            onCheckedChangeListener.onChange(this, checked);
    }

    /**
     * Null removes the listener.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (24 * density);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0)
            return;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        float inset = boxPaint.getStrokeWidth() / 2;
        box.set(left + inset, top + inset, left + size - inset, top + size - inset);
        float corner = size / 6;
        int color = AppHelperKt.getPrimaryColor(getContext());

        // The border is always there; the fill fades in with the progress.
        boxPaint.setColor(color);
        boxPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(box, corner, corner, boxPaint);
        if (progress > 0) {
            boxPaint.setStyle(Paint.Style.FILL);
            boxPaint.setAlpha((int) (255 * progress));
            canvas.drawRoundRect(box, corner, corner, boxPaint);

            // The tick is drawn from its short arm to its long arm, as far as the progress goes.
            tick.reset();
            tick.moveTo(left + size * 0.25f, top + size * 0.52f);
            tick.lineTo(left + size * 0.43f, top + size * 0.70f);
            tick.lineTo(left + size * 0.76f, top + size * 0.34f);
            PathMeasure pathMeasure = new PathMeasure(tick, false);
            tickPart.reset();
            pathMeasure.getSegment(0, pathMeasure.getLength() * progress, tickPart, true);
            canvas.drawPath(tickPart, tickPaint);
        }
    }

    public interface OnCheckedChangeListener {
        void onChange(AnimCheckBox view, boolean checked);
    }
}
