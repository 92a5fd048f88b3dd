package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend: whether the chart draws its row of slice colours and
 * labels.
 */
public class Legend {

    public boolean enabled = true;

    /** Turns the legend on or off. */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }
}
