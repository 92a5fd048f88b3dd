package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.d.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's pie data: the data set with how its values are written.
 */
public class PieData {

    public final PieDataSet dataSet;
    public j formatter;
    public float valueTextSize = 13;
    public List<Integer> valueTextColors = new ArrayList<>();

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
        valueTextColors.add(Color.BLACK);
    }

    public void a(j formatter) {
        this.formatter = formatter;
    }

    /** The value text size in sp. */
    public void b(float size) {
        valueTextSize = size;
    }

    /** The value text colours, used in turn. */
    public void c(List<Integer> colors) {
        valueTextColors = new ArrayList<>(colors);
    }
}
