package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Stand-in for MPAndroidChart's pie chart (the chart library is not served under the names the
 * app calls), in a simple form: a view that keeps its data and draws plain slices sized by their
 * values, with their values, labels, legend and description, or the no-data text when it has no
 * data. When rotation is on, dragging turns the pie.
 */
public class PieChart extends View {

    private PieData data;
    /**
     * Empty by default, so a chart with no data shows no text until setNoDataText is called,
     * unlike MPAndroidChart, which shows "No chart data available.".
     */
    private String noDataText = "";
    private final Legend legend = new Legend();
    private Description description;
    private float holeRadius = 50;
    private int transparentCircleAlpha = 100;
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;
    private float rotation = 270;
    private float touchAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Offsets the centre text; this chart draws no centre text, so nothing moves. */
    public void b(float x, float y) {
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /** The radius of the hole in the middle, in percent of the pie's radius; 0 draws none. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** The alpha of the see-through ring around the hole. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setDrawEntryLabels(boolean draw) {
        drawEntryLabels = draw;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Only turns the pie. A tap selects no slice, and a released drag stops at once, unlike
     * MPAndroidChart, which highlights a tapped slice and lets a flung pie slow to a stop.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rotationEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            rotation += angle - touchAngle;
            invalidate();
        }
        touchAngle = angle;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = sp(data == null ? 13 : data.valueTextSize);
        paint.setTextSize(textSize);
        float total = 0;
        if (data != null) {
            for (PieEntry entry : data.dataSet.entries) {
                total += entry.value;
            }
        }
        if (total <= 0) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.dataSet;
        boolean outside = set.valuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float legendHeight = legend.enabled ? textSize * 2 : 0;
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight) / 2f;
        float reach = outside ? set.valueLineOffsetPercent / 100 + set.valueLinePart1 + set.valueLinePart2 : 1;
        float radius = Math.max(1, Math.min(cx, cy) / reach - (outside ? textSize : 0));
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = rotation;
        for (int i = 0; i < set.entries.size(); i++) {
            PieEntry entry = set.entries.get(i);
            float sweep = 360 * entry.value / total;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.colors.get(i % set.colors.size()));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            paint.setTextAlign(Paint.Align.CENTER);
            if (set.drawValues) {
                String text = data.formatter != null ? data.formatter.format(entry.value) : String.valueOf(entry.value);
                int textColor = data.valueTextColors.get(i % data.valueTextColors.size());
                if (outside) {
                    float start = radius * set.valueLineOffsetPercent / 100;
                    float bend = start + radius * set.valueLinePart1;
                    float endX = cx + cos * bend + Math.signum(cos) * radius * set.valueLinePart2;
                    paint.setColor(set.valueLineColor);
                    canvas.drawLine(cx + cos * start, cy + sin * start, cx + cos * bend, cy + sin * bend, paint);
                    canvas.drawLine(cx + cos * bend, cy + sin * bend, endX, cy + sin * bend, paint);
                    paint.setColor(textColor);
                    paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, endX, cy + sin * bend + textSize / 3, paint);
                } else {
                    paint.setColor(textColor);
                    canvas.drawText(text, cx + cos * radius * 0.6f, cy + sin * radius * 0.6f, paint);
                }
            }
            if (drawEntryLabels && entry.label != null) {
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                float below = set.drawValues && !outside ? textSize : 0;
                canvas.drawText(entry.label, cx + cos * radius * 0.6f, cy + sin * radius * 0.6f + below, paint);
            }
            angle += sweep;
        }
        if (set.sliceSpace > 0 && set.entries.size() > 1) {
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(set.sliceSpace * getResources().getDisplayMetrics().density);
            for (PieEntry entry : set.entries) {
                double edge = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(edge) * radius, cy + (float) Math.sin(edge) * radius, paint);
                angle += 360 * entry.value / total;
            }
        }
        if (holeRadius > 0) {
            paint.setColor(Color.WHITE);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * Math.min(1, (holeRadius + 5) / 100), paint);
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        if (legend.enabled) {
            float x = 0;
            for (int i = 0; i < set.entries.size(); i++) {
                paint.setColor(set.colors.get(i % set.colors.size()));
                canvas.drawRect(x, getHeight() - textSize * 1.5f, x + textSize, getHeight() - textSize / 2, paint);
                paint.setColor(Color.DKGRAY);
                String label = String.valueOf(set.entries.get(i).label);
                canvas.drawText(label, x + textSize * 1.5f, getHeight() - textSize / 2, paint);
                x += textSize * 3 + paint.measureText(label);
            }
        }
        if (description != null && description.text != null && !description.text.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.text, getWidth(), getHeight() - legendHeight - textSize / 2, paint);
        }
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
