// Stand-in for ShapeView (com.hjq.shape), which no registry here serves: sets the shadow colour of a shape view. intoBackground() applies it: the view keeps the
// background its layout gave it and casts its elevation shadow in that colour (a fully
// transparent colour removes the shadow).
package com.hjq.shape.builder;

import android.os.Build;
import android.view.View;

public class ShapeDrawableBuilder {
    private final View view;
    private int shadowColor;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder setShadowColor(int color) {
        shadowColor = color;
        return this;
    }

    public void intoBackground() {
        if (Build.VERSION.SDK_INT >= 28) {
            view.setOutlineSpotShadowColor(shadowColor);
            view.setOutlineAmbientShadowColor(shadowColor);
        }
        if ((shadowColor >>> 24) == 0) {
            view.setElevation(0);
        } else if (view.getElevation() == 0) {
            view.setElevation(4 * view.getResources().getDisplayMetrics().density);
        }
    }
}
