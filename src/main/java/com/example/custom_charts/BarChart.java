package com.example.custom_charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.example.custom_charts.utils.DayAxisValueFormatter;
import com.example.custom_charts.utils.XYMarkerView;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;

/**
 * A bar chart of one value per day. Bar i is drawn for the day i - currentDayIndex days from today
 * and labelled by DayAxisValueFormatter; touching a bar shows its date and value in an
 * XYMarkerView above it.
 */
public class BarChart extends BarLineChartBase<Float[]> {

    private static final int BAR_COLOR = Color.parseColor("#42A5F5");
    private static final int SELECTED_BAR_COLOR = Color.parseColor("#1565C0");

    private Float[] values;
    private DayAxisValueFormatter axisValueFormatter;
    private XYMarkerView markerView;
    /**
     * The touched bar, or -1 when none is.
     */
    private int selectedIndex = -1;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint();

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(dp(1));
    }

    /**
     * @param values          one value per day, the oldest first
     * @param currentDayIndex the index of today in values
     */
    public void setData(Float[] values, int currentDayIndex) {
        this.values = values;
        this.selectedIndex = -1;
        axisValueFormatter = new DayAxisValueFormatter(this, currentDayIndex);
        markerView = new XYMarkerView(getContext(), currentDayIndex);
        setVisibleXBounds(0, values.length - 1);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed height the chart takes 220dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) dp(220), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (values == null || values.length == 0)
            return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float slot = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / values.length;
            int index = (int) ((event.getX() - getPaddingLeft()) / slot);
            selectedIndex = Math.max(0, Math.min(values.length - 1, index));
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values == null || values.length == 0)
            return;

        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float labelHeight = labelPaint.getTextSize() + dp(6);
        float top = getPaddingTop() + dp(8);
        float bottom = getHeight() - getPaddingBottom() - labelHeight;
        if (width <= 0 || bottom <= top)
            return;

        float max = 0;
        for (Float value : values)
            if (value != null && value > max)
                max = value;
        // With only zeros every bar stays flat instead of dividing by zero.
        if (max <= 0)
            max = 1;

        float slot = width / values.length;
        float barWidth = slot * 0.7f;
        // Labels are thinned out so they do not overlap: every step-th bar gets one, counted from
        // today's bar at the end.
        float labelWidth = labelPaint.measureText("00/00") + dp(6);
        int step = Math.max(1, (int) Math.ceil(labelWidth / slot));

        canvas.drawLine(left, bottom, left + width, bottom, axisPaint);
        for (int i = 0; i < values.length; i++) {
            float value = values[i] == null ? 0 : values[i];
            float barLeft = left + slot * i + (slot - barWidth) / 2;
            float barTop = bottom - (bottom - top) * value / max;
            barPaint.setColor(i == selectedIndex ? SELECTED_BAR_COLOR : BAR_COLOR);
            canvas.drawRect(barLeft, barTop, barLeft + barWidth, bottom, barPaint);
            if ((values.length - 1 - i) % step == 0)
                canvas.drawText(axisValueFormatter.getFormattedValue(i), left + slot * i + slot / 2,
                        bottom + labelHeight - dp(3), labelPaint);
        }

        if (selectedIndex >= 0) {
            float value = values[selectedIndex] == null ? 0 : values[selectedIndex];
            markerView.refreshContent(new Entry(selectedIndex, value), null);
            // The marker sits centred above the bar, moved inside the chart where it would stick
            // out.
            float markerX = left + slot * selectedIndex + slot / 2;
            float halfWidth = markerView.getWidth() / 2f;
            markerX = Math.max(halfWidth, Math.min(getWidth() - halfWidth, markerX));
            float markerY = Math.max(markerView.getHeight(), bottom - (bottom - top) * value / max);
            markerView.draw(canvas, markerX, markerY);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
