/*
 * Extends link-style touch handling so that a tap on a ClickableSpan runs that span, while a tap
 * anywhere else in the text runs a separate listener.
 */
package com.example.infoxmed_android.weight.community;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkAwareMovementMethod extends LinkMovementMethod {

    private View.OnClickListener outsideClickListener;

    public LinkAwareMovementMethod(View.OnClickListener outsideClickListener) {
        this.outsideClickListener = outsideClickListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // This converts the touch point into layout coordinates by removing padding and adding
            // the scroll offset, so the character offset under the finger is found.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                }
                // Both down and up events over a span are consumed. The span fires once, on up,
                // and the outside listener does not run.
                return true;
            } else {
                if (action == MotionEvent.ACTION_UP && outsideClickListener != null) {
                    outsideClickListener.onClick(widget);
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
