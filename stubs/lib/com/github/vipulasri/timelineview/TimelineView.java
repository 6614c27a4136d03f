/*
 * Stand-in for the TimelineView of the "timelineview" library (com.github.vipulasri.timelineview).
 * No registry here serves that library, so this is written from the app's callers only
 * (Adapter_FollowupOrder and the item_followup_order_tilmeline layout): a view that draws one row
 * of a vertical timeline, a marker with a line above it and a line below it.
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    /** A row between two others: line above and below the marker. */
    public static final int TYPE_MIDDLE = 0;
    /** The first row: no line above the marker. */
    public static final int TYPE_START = 1;
    /** The last row: no line below the marker. */
    public static final int TYPE_END = 2;
    /** The only row: no line at all. */
    public static final int TYPE_ONLY_ONE = 3;

    private static final int DEFAULT_LINE_COLOR = Color.GRAY;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markerSize;
    private final int lineWidth;

    private Drawable marker;
    private boolean showStartLine = true;
    private boolean showEndLine = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        markerSize = Math.round(24 * density);
        lineWidth = Math.max(1, Math.round(2 * density));
        linePaint.setColor(DEFAULT_LINE_COLOR);
        linePaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(DEFAULT_LINE_COLOR);
        markerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The row type of the item at position in a timeline of totalSize items: TYPE_START for the
     * first, TYPE_END for the last, TYPE_ONLY_ONE when there is a single item, TYPE_MIDDLE
     * otherwise. Meant to be returned from an adapter's getItemViewType and handed to initLine.
     */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return TYPE_ONLY_ONE;
        } else if (position == 0) {
            return TYPE_START;
        } else if (position == totalSize - 1) {
            return TYPE_END;
        } else {
            return TYPE_MIDDLE;
        }
    }

    /** Decides which halves of the line show, from a type that getTimeLineViewType gave. */
    public void initLine(int viewType) {
        switch (viewType) {
            case TYPE_START:
                showStartLine = false;
                showEndLine = true;
                break;
            case TYPE_END:
                showStartLine = true;
                showEndLine = false;
                break;
            case TYPE_ONLY_ONE:
                showStartLine = false;
                showEndLine = false;
                break;
            default:
                showStartLine = true;
                showEndLine = true;
                break;
        }
        invalidate();
    }

    /** The drawable shown at the marker's place; null draws a plain dot. */
    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = markerSize + getPaddingLeft() + getPaddingRight();
        int wantedHeight = markerSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentLeft = getPaddingLeft();
        int contentRight = getWidth() - getPaddingRight();
        int contentTop = getPaddingTop();
        int contentBottom = getHeight() - getPaddingBottom();

        int size = Math.min(markerSize, Math.min(contentRight - contentLeft, contentBottom - contentTop));
        if (size <= 0) {
            return;
        }
        int centerX = (contentLeft + contentRight) / 2;
        int centerY = (contentTop + contentBottom) / 2;
        int markerLeft = centerX - size / 2;
        int markerTop = centerY - size / 2;
        int markerBottom = markerTop + size;

        float halfLine = lineWidth / 2f;
        // The lines run through the whole row height (padding included) so that the rows of a
        // list join into one continuous line.
        if (showStartLine) {
            canvas.drawRect(centerX - halfLine, 0, centerX + halfLine, markerTop, linePaint);
        }
        if (showEndLine) {
            canvas.drawRect(centerX - halfLine, markerBottom, centerX + halfLine, getHeight(), linePaint);
        }

        if (marker != null) {
            marker.setBounds(markerLeft, markerTop, markerLeft + size, markerBottom);
            marker.draw(canvas);
        } else {
            canvas.drawCircle(centerX, centerY, size / 2f, markerPaint);
        }
    }
}
