package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's pie entry: one slice's value and label.
 */
public class PieEntry {

    public final float value;
    public final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
