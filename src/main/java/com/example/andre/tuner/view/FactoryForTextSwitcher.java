/*
 * Supplies the child views of a ViewSwitcher: each makeView call builds a new TextView with the
 * color, text size, typeface and gravity captured by the constructor, so every view the switcher
 * flips between looks the same.
 */
package com.example.andre.tuner.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class FactoryForTextSwitcher implements ViewSwitcher.ViewFactory {
    private Context context;
    private int color;
    private float textSize;
    private Typeface type;
    private int gravity;

    public FactoryForTextSwitcher(Context context, int color, float textSize, Typeface type,int gravity) {
        this.context = context;
        this.color = color;
        this.textSize = textSize;
        this.type = type;
        this.gravity = gravity;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(this.context);
        textView.setGravity(gravity);
        // The size is read as raw pixels, so callers pass a value already scaled to the screen.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        textView.setTextColor(color);
        textView.setTypeface(type);
        return textView;
    }
}
