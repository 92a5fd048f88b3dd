/*
 * Unlike PickerView, whose options picker draws its own wheels and takes up to three linked lists,
 * this stub shows the platform NumberPicker in a Dialog with only two wheels. It therefore always
 * reports 0 for the third index.
 */
package com.lvfq.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PickerView's options picker (a picker library not served under the names the app
 * calls), in a simple form: a dialog with a wheel for the first list and one for the second, each
 * item shown by its toString(). Confirming reports the chosen indexes to the listener.
 */
public class a_2<T> {

    /** Receives the indexes chosen in the first, second and third wheel (this picker has two). */
    public interface a_3 {
        void a(int options1, int option2, int options3);
    }

    private final Context context;
    private String title;
    private List<T> options1;
    private List<? extends List<?>> options2;
    private boolean linkage;
    private boolean cyclic = true;
    private boolean cancelable;
    private float textSize = 18;
    private a_3 listener;

    public a_2(Context context) {
        this.context = context;
    }

    public void b(String title) {
        this.title = title;
    }

    /** The first list and, for each of its items when linked, the second wheel's list. */
    public void a(List<T> options1, List<? extends List<?>> options2, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.linkage = linkage;
    }

    /** Whether the wheels wrap around. */
    public void a(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Whether back or a touch outside closes the picker. */
    public void b(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void a(a_3 listener) {
        this.listener = listener;
    }

    /** The wheels' text size in sp. */
    public void a(float textSize) {
        this.textSize = textSize;
    }

    /** Shows the picker. */
    public void d() {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消");
        TextView titleView = button(title);
        TextView confirm = button("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker first = wheel();
        final NumberPicker second = wheel();
        wheels.addView(first, new LinearLayout.LayoutParams(0, -2, 1));
        wheels.addView(second, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(wheels);
        fill(first, options1);
        fill(second, secondList(0));
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fill(second, secondList(newVal));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null && first.getVisibility() == View.VISIBLE) {
                    listener.a(first.getValue(), second.getVisibility() == View.VISIBLE ? second.getValue() : 0, 0);
                }
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private List<?> secondList(int index) {
        if (options2 == null || options2.isEmpty()) {
            return null;
        }
        return options2.get(linkage && index < options2.size() ? index : 0);
    }

    private TextView button(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private NumberPicker wheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                context.getResources().getDisplayMetrics()));
        return picker;
    }

    private void fill(NumberPicker picker, List<?> items) {
        picker.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        if (picker.getVisibility() == View.GONE) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(String.valueOf(item));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }
}
