/*
 * Stand-in for LinePinField of the pin-edittext-field library (com.poovam.pinedittextfield). No
 * registry here serves that library, so this is written from the app's callers only
 * (Activity_Setting's pass-code dialogs: getText() and setOnTextCompleteListener). An EditText for
 * a fixed number of digits, drawn as one underline per digit with each typed digit (or its mask,
 * for a password inputType) above its line. The number of digits is the layout's android:maxLength,
 * 6 when the layout sets none. Once the text reaches that length the OnTextCompleteListener is
 * called with it; when the listener returns false the soft keyboard is hidden.
 */
package com.poovam.pinedittextfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class LinePinField extends AppCompatEditText {

    public interface OnTextCompleteListener {
        /** The field holds all its digits. Return true to keep the keyboard open. */
        boolean onTextComplete(String enteredText);
    }

    private static final int DEFAULT_NUMBER_OF_FIELDS = 6;

    private final float dp;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numberOfFields = DEFAULT_NUMBER_OF_FIELDS;
    private OnTextCompleteListener onTextCompleteListener;

    public LinePinField(Context context) {
        super(context);
        dp = context.getResources().getDisplayMetrics().density;
        init(context, null);
    }

    public LinePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        init(context, attrs);
    }

    public LinePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = context.getResources().getDisplayMetrics().density;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (hasAttribute(context, attrs, android.R.attr.maxLength)) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
            numberOfFields = Math.max(1, a.getInt(0, DEFAULT_NUMBER_OF_FIELDS));
            a.recycle();
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberOfFields)});
        if (!hasAttribute(context, attrs, android.R.attr.inputType)) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (!hasAttribute(context, attrs, android.R.attr.background)) {
            setBackground(null);
        }
        setCursorVisible(false);
        linePaint.setStyle(Paint.Style.FILL);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (s.length() == numberOfFields && onTextCompleteListener != null) {
                    boolean keepKeyboard = onTextCompleteListener.onTextComplete(s.toString());
                    if (!keepKeyboard) {
                        hideKeyboard();
                    }
                }
            }
        });
    }

    private static boolean hasAttribute(Context context, AttributeSet attrs, int attr) {
        if (attrs == null) {
            return false;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        boolean has = a.hasValue(0);
        a.recycle();
        return has;
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        this.onTextCompleteListener = listener;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are typed and deleted at the end only.
        Editable text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = Math.round(numberOfFields * 40 * dp) + getPaddingLeft() + getPaddingRight();
            width = resolveSize(wanted, widthMeasureSpec);
        }
        int wantedHeight = Math.round(48 * dp);
        int height = getMeasuredHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && height < wantedHeight) {
            height = resolveSize(wantedHeight, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The slots are drawn instead of the EditText's own text and cursor.
        canvas.save();
        canvas.translate(getScrollX(), getScrollY());

        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float slot = (right - left) / numberOfFields;
        float gap = Math.min(6 * dp, slot / 6f);
        float lineHeight = 2 * dp;

        CharSequence shown = getText() == null ? "" : getText();
        TransformationMethod transformation = getTransformationMethod();
        if (transformation != null) {
            shown = transformation.getTransformation(shown, this);
        }

        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineTop = bottom - lineHeight;
        float baseline = (top + lineTop) / 2f - (metrics.ascent + metrics.descent) / 2f;

        for (int i = 0; i < numberOfFields; i++) {
            float slotLeft = left + i * slot;
            boolean filled = i < shown.length();
            linePaint.setColor(filled || i == shown.length() && isFocused()
                    ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawRect(slotLeft + gap, lineTop, slotLeft + slot - gap, bottom, linePaint);
            if (filled) {
                String ch = String.valueOf(shown.charAt(i));
                float x = slotLeft + (slot - textPaint.measureText(ch)) / 2f;
                canvas.drawText(ch, x, baseline, textPaint);
            }
        }
        canvas.restore();
    }
}
