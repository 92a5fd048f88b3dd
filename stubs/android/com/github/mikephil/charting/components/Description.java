package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart description (the chart library is not served under the
 * names the app calls): a text the chart draws at its bottom right.
 */
public class Description {

    /**
     * Starts null, so nothing is drawn, unlike MPAndroidChart, whose description starts as
     * "Description Label".
     */
    public String text;

    /** Sets the text; an empty one draws nothing. */
    public void a(String text) {
        this.text = text;
    }
}
