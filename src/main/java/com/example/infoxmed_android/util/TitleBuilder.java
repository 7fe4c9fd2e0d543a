/*
 * Finds the three title bar views once in the constructor and fills them in through chained
 * setters. Each setter returns this, so a screen can write new
 * TitleBuilder(this).setTitleText(...).setLeftIco(...).
 */
package com.example.infoxmed_android.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.infoxmed_android.R;

/**
 * 通用标题栏
 * Works on the included title bar of the activity's layout: title_leftIco (ImageView), title_text
 * and title_rightIco (an ImageView in most layouts, a TextView in a few). Each setter shows the
 * view it fills; missing views are skipped.
 */
public class TitleBuilder {

    private final ImageView leftIco;
    private final TextView titleText;
    /**
     * Typed as View because the right slot can be a TextView as well as an ImageView.
     */
    private final View rightIco;

    /**
     * findViewById returns null when a layout has no such view, and every setter checks for that
     * before it touches the view.
     */
    public TitleBuilder(Activity context) {
        leftIco = context.findViewById(R.id.title_leftIco);
        titleText = context.findViewById(R.id.title_text);
        rightIco = context.findViewById(R.id.title_rightIco);
    }

    public TitleBuilder setTitleText(String text) {
        if (titleText != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(text);
        }
        return this;
    }

    public TitleBuilder setLeftIco(int resId) {
        if (leftIco != null) {
            // A resId of 0 or less hides the icon and leaves its old image in place, so
            // setLeftIco(0) removes the back arrow.
            leftIco.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
            if (resId > 0) leftIco.setImageResource(resId);
        }
        return this;
    }

    public TitleBuilder setLeftIcoListening(View.OnClickListener listener) {
        if (leftIco != null) {
            leftIco.setOnClickListener(listener);
        }
        return this;
    }

    public TitleBuilder setRightIco(int resId) {
        if (rightIco != null) {
            rightIco.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
            if (resId > 0) {
                // An ImageView gets the resource as its image, and any other view, such as a
                // TextView, gets it as its background.
                if (rightIco instanceof ImageView) {
                    ((ImageView) rightIco).setImageResource(resId);
                } else {
                    rightIco.setBackgroundResource(resId);
                }
            }
        }
        return this;
    }

    public TitleBuilder setRightIcoListening(View.OnClickListener listener) {
        if (rightIco != null) {
            rightIco.setOnClickListener(listener);
        }
        return this;
    }
}
