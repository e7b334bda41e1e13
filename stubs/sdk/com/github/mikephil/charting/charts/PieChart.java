// Small replacement for MPAndroidChart's pie chart, which no registry serves: draws the slices,
// hole, labels, values and legend of its PieData.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * Never drawn here, even when enabled, whereas MPAndroidChart draws the description text in a
     * corner of the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean touchEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) { this.data = data; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    public void setEntryLabelColor(int color) { entryLabelColor = color; }

    /** In dp. */
    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }

    public void setHoleColor(int color) { holeColor = color; }

    /** In percent of the pie radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    /**
     * Only stored: this view handles no touches, whereas MPAndroidChart's pie rotates and
     * highlights slices when touch is enabled.
     */
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data this draws nothing, while MPAndroidChart's charts show a no-data message
        // instead.
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float dp = getResources().getDisplayMetrics().density;
        float legendHeight = legend.isEnabled() ? 18 * dp : 0;
        float cx = getWidth() / 2f, cy = (getHeight() - legendHeight) / 2f;
        float radius = Math.min(cx, cy) * 0.95f;
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sum = data.getYValueSum();
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / sum * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, true, paint);
            angle += sweep;
        }
        paint.setColor(holeColor);
        paint.setAlpha(100);
        canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);

        // Label and value sit in the middle of each slice's ring.
        paint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = radius * (1 + holeRadius / 100f) / 2f;
        angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / sum * 360f;
            double middle = Math.toRadians(angle + sweep / 2);
            float x = cx + labelRadius * (float) Math.cos(middle);
            float y = cy + labelRadius * (float) Math.sin(middle);
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize() * dp);
                canvas.drawText(String.valueOf(entry.getValue()), x, y, paint);
                y += paint.getTextSize();
            }
            if (drawEntryLabels) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize * dp);
                canvas.drawText(entry.getLabel(), x, y, paint);
            }
            angle += sweep;
        }

        if (legend.isEnabled()) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(10 * dp);
            float x = 5 * dp, y = getHeight() - 5 * dp;
            for (int i = 0; i < set.getEntryCount(); i++) {
                String label = set.getEntryForIndex(i).getLabel();
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, y - 8 * dp, x + 8 * dp, y, paint);
                x += 13 * dp;
                paint.setColor(legend.getTextColor());
                canvas.drawText(label, x, y, paint);
                x += paint.measureText(label) + 6 * dp;
            }
        }
    }
}
