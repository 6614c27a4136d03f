package com.example.custom_charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.custom_charts.adapter.Adapter_Legend;
import com.example.custom_charts.utils.Legend;

import java.util.ArrayList;

/**
 * A pie chart with its legend: the pie, one slice per legend sized by its value and with the
 * centre text in its hole, and under it the list of legends through Adapter_Legend.
 */
public class PieChart extends LinearLayout {

    /**
     * Colours that stay apart from each other, for callers to hand out to their legends.
     */
    public static final int[] GOOD_COLORS = {
            Color.parseColor("#EF5350"),
            Color.parseColor("#42A5F5"),
            Color.parseColor("#66BB6A"),
            Color.parseColor("#FFA726"),
            Color.parseColor("#AB47BC"),
            Color.parseColor("#26C6DA"),
            Color.parseColor("#FFEE58"),
            Color.parseColor("#8D6E63"),
            Color.parseColor("#EC407A"),
            Color.parseColor("#78909C")
    };

    private final PieView pieView;
    private final RecyclerView legendList;
    private final Adapter_Legend adapter_legend;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        pieView = new PieView(context);
        addView(pieView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        legendList = new RecyclerView(context);
        legendList.setLayoutManager(new LinearLayoutManager(context));
        adapter_legend = new Adapter_Legend(context, null);
        legendList.setAdapter(adapter_legend);
        addView(legendList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(String centerText, ArrayList<Legend> legends) {
        pieView.setData(centerText, legends);
        adapter_legend.setData(legends);
    }

    /**
     * Applies to the legend list too, which is what scrolls inside a scrolling parent.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        // The super constructor may call this before the list exists.
        if (legendList != null)
            legendList.setNestedScrollingEnabled(enabled);
    }

    /**
     * The pie itself: slices clockwise from the top in legend order, with a hole for the centre
     * text.
     */
    private static class PieView extends View {

        private String centerText;
        private ArrayList<Legend> legends;

        private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        PieView(Context context) {
            super(context);
            holePaint.setColor(Color.WHITE);
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        }

        void setData(String centerText, ArrayList<Legend> legends) {
            this.centerText = centerText;
            this.legends = legends;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // As tall as it is wide, up to 240dp.
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int size = Math.min(width, (int) (240 * getResources().getDisplayMetrics().density));
            setMeasuredDimension(width, resolveSize(size, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
            if (radius <= 0)
                return;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

            long total = 0;
            if (legends != null)
                for (Legend legend : legends)
                    total += Math.max(0, legend.getValue());

            if (total <= 0) {
                // No data yet: a grey disc.
                slicePaint.setColor(Color.LTGRAY);
                canvas.drawOval(oval, slicePaint);
            } else {
                float startAngle = -90;
                for (Legend legend : legends) {
                    float sweep = 360f * Math.max(0, legend.getValue()) / total;
                    slicePaint.setColor(legend.getColor());
                    canvas.drawArc(oval, startAngle, sweep, true, slicePaint);
                    startAngle += sweep;
                }
            }

            canvas.drawCircle(cx, cy, radius * 0.5f, holePaint);
            if (centerText != null)
                canvas.drawText(centerText, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
