// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: an axis with labels and grid lines.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    protected int mGridColor = 0xFFDDDDDD;

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }
}
