/* Stand-in for com.reginald's PatternLockView, which no registry here serves: a small 3x3 pattern
 * lock written from this app's calls, with only the members it uses. Dots are plain circles, the
 * selected ones drawn in another colour. */
package com.reginald.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    /** A drawn pattern: the dots (0 to 8, row by row) in the order they were selected. */
    public static class Password {
        public final List<Integer> list;

        Password(List<Integer> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return list.toString();
        }
    }

    public interface CallBack {
        int onFinish(Password password);
    }

    private final List<Integer> selected = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBack callBack;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void reset() {
        selected.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                // fall through: the dot under the finger is the first one
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(event.getX(), event.getY());
                if (dot >= 0 && !selected.contains(dot)) {
                    selected.add(dot);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!selected.isEmpty() && callBack != null) {
                    callBack.onFinish(new Password(new ArrayList<>(selected)));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The dot whose circle holds the point, or -1 between dots. */
    private int dotAt(float x, float y) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        int column = (int) (x / cellWidth), row = (int) (y / cellHeight);
        if (column < 0 || column > 2 || row < 0 || row > 2) {
            return -1;
        }
        float dx = x - (column + 0.5f) * cellWidth, dy = y - (row + 0.5f) * cellHeight;
        float radius = radius();
        return dx * dx + dy * dy <= radius * radius ? row * 3 + column : -1;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        for (int dot = 0; dot < 9; dot++) {
            paint.setColor(selected.contains(dot) ? Color.rgb(0x15, 0x65, 0xC0) : Color.LTGRAY);
            canvas.drawCircle((dot % 3 + 0.5f) * cellWidth, (dot / 3 + 0.5f) * cellHeight, radius(), paint);
        }
    }
}
