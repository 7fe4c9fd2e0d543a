// Stand-in for SelectableTextHelper (love.isuper.selectabletexthelper), which no registry here
// serves: showSelectView highlights the whole text of a TextView and shows the given operation
// view (e.g. a "copy" button) in a popup at the touch point; copyText puts that text on the
// clipboard.
package love.isuper.selectabletexthelper.java;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Selection always covers the whole text. showSelectView clears any earlier highlight and spans
 * the full text with a translucent background, swapping in a SpannableString when the text is not
 * spannable. It detaches operateView into a popup that is built once and not clipped, then centers
 * it above the touch point, with each coordinate clamped at zero. copyText copies the saved text,
 * and dismiss both hides and clears.
 */
public class SelectableTextHelper {
    private static final int SELECTED_COLOR = 0x6633B5E5;
    private final View operateView;
    private final int arrowResId;
    private PopupWindow popupWindow;
    private TextView textView;
    private BackgroundColorSpan selectionSpan;
    private CharSequence selectedText;

    public SelectableTextHelper(View operateView, int arrowResId) {
        this.operateView = operateView;
        this.arrowResId = arrowResId;
    }

    public void showSelectView(TextView textView, int x, int y) {
        resetSelectionInfo();
        this.textView = textView;
        selectedText = textView.getText().toString();
        CharSequence text = textView.getText();
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        selectionSpan = new BackgroundColorSpan(SELECTED_COLOR);
        spannable.setSpan(selectionSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!(text instanceof Spannable)) {
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
        }
        if (popupWindow == null) {
            if (operateView.getParent() instanceof ViewGroup) {
                ((ViewGroup) operateView.getParent()).removeView(operateView);
            }
            popupWindow = new PopupWindow(operateView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setClippingEnabled(false);
        }
        operateView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        textView.getLocationInWindow(location);
        int px = location[0] + x - operateView.getMeasuredWidth() / 2;
        int py = location[1] + y - operateView.getMeasuredHeight();
        popupWindow.showAtLocation(textView, 0, Math.max(0, px), Math.max(0, py));
    }

    public void hideSelectView() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void resetSelectionInfo() {
        if (textView != null && selectionSpan != null && textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(selectionSpan);
        }
        selectionSpan = null;
        selectedText = null;
    }

    public void copyText() {
        if (selectedText == null || textView == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(selectedText, selectedText));
        }
    }

    public void dismiss() {
        hideSelectView();
        resetSelectionInfo();
    }
}
