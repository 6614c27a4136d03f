/*
 * Stand-in for ColorPickerView of the colorpicker library (com.flask.colorpicker). No registry here
 * serves that library, so this is written from the app's caller only: Activity_Setting names
 * ColorPickerView.WHEEL_TYPE.CIRCLE when it builds the colour dialog. Here the view is the dialog's
 * content: a strip showing the chosen colour above a palette of swatches, one column per hue
 * (density columns) in four shades each, plus a row of greys; tapping a swatch chooses it.
 * CIRCLE draws round swatches, FLOWER draws rounded square ones.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    /** Saturation and value of the four shade rows of each hue, darkest first. */
    private static final float[][] SHADES = {{1f, 0.55f}, {1f, 0.8f}, {1f, 1f}, {0.45f, 1f}};
    private static final int ROWS = SHADES.length + 1;

    private final Paint swatchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dp;

    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 8;
    private boolean alphaShown = false;
    private int selectedColor = Color.WHITE;
    private int selectedIndex = -1;
    private int[] palette;
    private OnColorSelectedListener onColorSelectedListener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * dp);
        setClickable(true);
        buildPalette();
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType == null ? WHEEL_TYPE.FLOWER : wheelType;
        invalidate();
    }

    /** The number of hues, one palette column each (at least 2). */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
        buildPalette();
        requestLayout();
        invalidate();
    }

    /**
     * Whether the colours keep an alpha. Without it every chosen colour is opaque; with it the
     * palette's colours take the alpha of the initial colour (there is no alpha slider here).
     */
    public void setAlphaSliderShown(boolean shown) {
        this.alphaShown = shown;
        buildPalette();
        setSelectedColor(selectedColor);
    }

    /** Chooses color, marking its swatch when the palette holds it; no listener is told. */
    public void setSelectedColor(int color) {
        selectedColor = alphaShown ? color : (color | 0xFF000000);
        selectedIndex = -1;
        for (int i = 0; i < palette.length; i++) {
            if (palette[i] == selectedColor) {
                selectedIndex = i;
                break;
            }
        }
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.onColorSelectedListener = listener;
    }

    private void buildPalette() {
        int alpha = alphaShown ? Color.alpha(selectedColor) : 0xFF;
        palette = new int[density * ROWS];
        for (int column = 0; column < density; column++) {
            float hue = column * 360f / density;
            for (int row = 0; row < SHADES.length; row++) {
                int rgb = Color.HSVToColor(new float[]{hue, SHADES[row][0], SHADES[row][1]});
                palette[row * density + column] = (rgb & 0x00FFFFFF) | (alpha << 24);
            }
            int grey = Math.round(255f * column / (density - 1));
            palette[SHADES.length * density + column] = Color.argb(alpha, grey, grey, grey);
        }
    }

    private float cellSize() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return width / (float) density;
    }

    private float previewHeight(float cell) {
        return cell * 0.7f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = Math.round(density * 40 * dp) + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(wantedWidth, widthMeasureSpec);
        float cell = (width - getPaddingLeft() - getPaddingRight()) / (float) density;
        int wantedHeight = Math.round(previewHeight(cell) + cell * ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        if (cell <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float gap = cell * 0.1f;

        // The chosen colour, across the whole width.
        float preview = previewHeight(cell);
        rect.set(left + gap, top + gap, getWidth() - getPaddingRight() - gap, top + preview - gap);
        swatchPaint.setColor(selectedColor);
        canvas.drawRoundRect(rect, 4 * dp, 4 * dp, swatchPaint);

        float gridTop = top + preview;
        for (int i = 0; i < palette.length; i++) {
            int row = i / density;
            int column = i % density;
            rect.set(left + column * cell + gap, gridTop + row * cell + gap,
                    left + (column + 1) * cell - gap, gridTop + (row + 1) * cell - gap);
            swatchPaint.setColor(palette[i]);
            drawSwatch(canvas, rect, swatchPaint);
            if (i == selectedIndex) {
                ringPaint.setColor(isLight(palette[i]) ? Color.DKGRAY : Color.WHITE);
                rect.inset(ringPaint.getStrokeWidth() * 1.5f, ringPaint.getStrokeWidth() * 1.5f);
                drawSwatch(canvas, rect, ringPaint);
            }
        }
    }

    private void drawSwatch(Canvas canvas, RectF bounds, Paint paint) {
        if (wheelType == WHEEL_TYPE.CIRCLE) {
            canvas.drawOval(bounds, paint);
        } else {
            float radius = bounds.width() / 4f;
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
    }

    private static boolean isLight(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 160;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                int index = swatchAt(event.getX(), event.getY());
                if (index >= 0) {
                    pick(index);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int swatchAt(float x, float y) {
        float cell = cellSize();
        if (cell <= 0) {
            return -1;
        }
        float gridX = x - getPaddingLeft();
        float gridY = y - getPaddingTop() - previewHeight(cell);
        if (gridX < 0 || gridY < 0) {
            return -1;
        }
        int column = (int) (gridX / cell);
        int row = (int) (gridY / cell);
        if (column >= density || row >= ROWS) {
            return -1;
        }
        return row * density + column;
    }

    private void pick(int index) {
        selectedIndex = index;
        selectedColor = palette[index];
        invalidate();
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(selectedColor);
        }
    }
}
