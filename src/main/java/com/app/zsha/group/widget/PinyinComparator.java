/*
 * Compares rows by their letter alone, so rows with equal letters keep their relative order under
 * a stable sort such as Collections.sort.
 */
package com.app.zsha.group.widget;

import com.app.zsha.group.entity.SortModel;

import java.util.Comparator;

/**
 * Orders contacts by their section letter, "#" last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.letter.equals(o2.letter)) {
            return 0;
        }
        // '#' comes before 'A' in plain string order, so it is special-cased. "#" against "A"
        // returns 1 and sends "#" to the end.
        if (o1.letter.equals("#")) {
            return 1;
        }
        if (o2.letter.equals("#")) {
            return -1;
        }
        return o1.letter.compareTo(o2.letter);
    }
}
