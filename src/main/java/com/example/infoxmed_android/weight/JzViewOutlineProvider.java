/*
 * Supplies a view outline that is a rounded rectangle covering the view's own bounds with a fixed
 * corner radius.
 */
package com.example.infoxmed_android.weight;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class JzViewOutlineProvider extends ViewOutlineProvider {

    //圆角半径
    private float mRadius;

    public JzViewOutlineProvider(float radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Local coordinates from 0,0 make the outline follow the view's current size.
        Rect selfRect = new Rect(0, 0, view.getWidth(), view.getHeight());
        outline.setRoundRect(selfRect, mRadius);
    }
}
