/*
 * Stand-in for PassCodeView of the passcodeview library (in.arjsna.passcodeview). No registry here
 * serves that library, so this is written from the app's callers only (Activity_LocalLogin and its
 * activity_local_login layout: setOnTextChangeListener and reset). A view that takes a pass code of
 * digits from the keyboard: tapping it focuses it and shows the soft keyboard (a number pad);
 * digits come in through its input connection or as key events, Delete removes the last one. It
 * keeps at most the digit length (the layout's android:maxLength, 4 when the layout sets none) and
 * draws one circle per digit, filled for each digit typed. Every change of the text is reported to
 * the TextChangeListener; reset() clears the text without reporting.
 */
package in.arjsna.passcodeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

public class PassCodeView extends View {

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    private static final int DEFAULT_DIGIT_LENGTH = 4;

    private final StringBuilder text = new StringBuilder();
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private int digitLength = DEFAULT_DIGIT_LENGTH;
    private TextChangeListener textChangeListener;

    public PassCodeView(Context context) {
        this(context, null);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
            digitLength = Math.max(1, a.getInt(0, DEFAULT_DIGIT_LENGTH));
            a.recycle();
        }
        filledPaint.setStyle(Paint.Style.FILL);
        filledPaint.setColor(Color.DKGRAY);
        emptyPaint.setStyle(Paint.Style.STROKE);
        emptyPaint.setStrokeWidth(2 * dp);
        emptyPaint.setColor(Color.DKGRAY);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /** Clears the typed digits. The listener is not told. */
    public void reset() {
        text.setLength(0);
        invalidate();
    }

    private void appendDigit(char digit) {
        if (text.length() >= digitLength) {
            return;
        }
        text.append(digit);
        textChanged();
    }

    private void deleteLastDigit() {
        if (text.length() == 0) {
            return;
        }
        text.setLength(text.length() - 1);
        textChanged();
    }

    private void textChanged() {
        invalidate();
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(text.toString());
        }
    }

    // ------------------------------------------------------------------ keyboard

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isEnabled()) {
            requestFocus();
            showKeyboard();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            showKeyboard();
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence committed, int newCursorPosition) {
                for (int i = 0; i < committed.length(); i++) {
                    char c = committed.charAt(i);
                    if (c >= '0' && c <= '9') {
                        appendDigit(c);
                    }
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                for (int i = 0; i < beforeLength; i++) {
                    deleteLastDigit();
                }
                return true;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            appendDigit((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            appendDigit((char) ('0' + keyCode - KeyEvent.KEYCODE_NUMPAD_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLastDigit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ------------------------------------------------------------------ drawing

    private float circleRadius() {
        return 8 * dp;
    }

    private float circleSpacing() {
        return 24 * dp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float diameter = 2 * circleRadius() + emptyPaint.getStrokeWidth();
        int wantedWidth = Math.round(digitLength * diameter + (digitLength - 1) * circleSpacing())
                + getPaddingLeft() + getPaddingRight();
        int wantedHeight = Math.round(diameter + 16 * dp) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = circleRadius();
        float step = 2 * radius + circleSpacing();
        float rowWidth = (digitLength - 1) * step;
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        // Digits fill from the left as they are typed, in either layout direction.
        float firstX = centerX - rowWidth / 2f;
        for (int i = 0; i < digitLength; i++) {
            float x = firstX + i * step;
            canvas.drawCircle(x, centerY, radius, i < text.length() ? filledPaint : emptyPaint);
        }
    }
}
