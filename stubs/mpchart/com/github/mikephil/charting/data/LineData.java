// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the data sets a LineChart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public void addDataSet(LineDataSet d) {
        if (d != null) {
            dataSets.add(d);
        }
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
