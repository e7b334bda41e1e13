// Small replacement for brkckr's CircularProgressBar, which no registry serves: a grey ring with
// an arc from the top for progressValue out of 100.
package com.brkckr.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {
    public enum State { CLOCKWISE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float progressValue;
    private State state = State.CLOCKWISE;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgressValue(float progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    /**
     * Only stored: onDraw always sweeps clockwise from the top, while the library's view draws in
     * the chosen direction.
     */
    public void setState(State state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(width);
        box.set(width / 2, width / 2, getWidth() - width / 2, getHeight() - width / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(box, paint);
        paint.setColor(Color.rgb(76, 175, 80));
        canvas.drawArc(box, -90f, 360f * progressValue / 100f, false, paint);
    }
}
