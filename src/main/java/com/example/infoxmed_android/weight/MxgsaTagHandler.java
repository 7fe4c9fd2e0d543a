/*
 * Html.fromHtml calls handleTag for each tag it does not handle itself, once when the tag opens
 * and once when it closes. On opening, a zero-length Marker is left at the current end of the
 * output. On closing, the newest marker with the same name is removed and the chosen style spans
 * the text from it to the end.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

import org.xml.sax.XMLReader;

/**
 * Tag handler for literature titles given as HTML: the markup of search hits and formulas that
 * Html.fromHtml does not know (&lt;mark&gt;/&lt;em&gt; hits, &lt;sup&gt;, &lt;sub&gt;, MathML
 * &lt;mi&gt; italics) is kept as text styling instead of being dropped.
 */
public class MxgsaTagHandler implements Html.TagHandler {
    private final Context mContext;

    public MxgsaTagHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        Object span;
        // mark and mi both become italics. Any other tag returns here before a marker is made, so
        // it leaves no trace.
        switch (tag.toLowerCase()) {
            case "mark":
            case "mi":
                span = new StyleSpan(android.graphics.Typeface.ITALIC);
                break;
            case "sup":
                span = new SuperscriptSpan();
                break;
            case "sub":
                span = new SubscriptSpan();
                break;
            default:
                return;
        }
        if (opening) {
            // With SPAN_MARK_MARK the zero-length marker stays before the text appended at its
            // offset. getSpanStart therefore later gives the place where the tag's content began.
            output.setSpan(new Marker(tag), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
        } else {
            // The newest matching marker pairs nested tags of the same name from the inside out.
            // For sup a sup b, the first closing pairs with the inner marker.
            Marker marker = lastMarker(output, tag);
            if (marker != null) {
                int start = output.getSpanStart(marker);
                output.removeSpan(marker);
                // An empty element (start equal to length) only loses its marker and gets no
                // style.
                if (start < output.length()) {
                    output.setSpan(span, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    private static Marker lastMarker(Editable output, String tag) {
        Marker[] markers = output.getSpans(0, output.length(), Marker.class);
        for (int i = markers.length - 1; i >= 0; i--) {
            if (markers[i].tag.equalsIgnoreCase(tag)) {
                return markers[i];
            }
        }
        return null;
    }

    private static class Marker {
        final String tag;

        Marker(String tag) {
            this.tag = tag;
        }
    }
}
