package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's pie data set: the slices with their colours and how their values
 * are drawn.
 */
public class PieDataSet {

    /** Whether a slice's value is drawn on the slice or outside it at the end of a line. */
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    public final List<PieEntry> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();
    public int valueLineColor = Color.BLACK;
    public ValuePosition valuePosition = ValuePosition.INSIDE_SLICE;
    public float valueLineOffsetPercent = 75;
    public float valueLinePart1 = 0.3f;
    public float valueLinePart2 = 0.4f;
    public float sliceSpace;
    public boolean drawValues = true;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
        // The default slice colour here is light grey, unlike MPAndroidChart's default light blue.
        colors.add(Color.LTGRAY);
    }

    /** Where the value line starts, in percent of the radius. */
    public void i(float percent) {
        valueLineOffsetPercent = percent;
    }

    /** The colour of the lines to values drawn outside the slices. */
    public void a(int color) {
        valueLineColor = color;
    }

    public void b(ValuePosition position) {
        valuePosition = position;
    }

    /** The length of the value line's first (radial) part, as a share of the radius. */
    public void j(float part) {
        valueLinePart1 = part;
    }

    /** The length of the value line's second (level) part, as a share of the radius. */
    public void k(float part) {
        valueLinePart2 = part;
    }

    /** The gap between slices, in dp. */
    public void a(float space) {
        // Keeps any value, unlike MPAndroidChart, which clamps the gap to between 0 and 20 dp.
        sliceSpace = space;
    }

    /** Whether the values are drawn. */
    public void a(boolean draw) {
        drawValues = draw;
    }

    /** The slice colours, used in turn. */
    public void a(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }
}
