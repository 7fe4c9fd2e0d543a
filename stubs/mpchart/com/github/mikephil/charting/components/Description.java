// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the chart's description label (not drawn by this stand-in).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
