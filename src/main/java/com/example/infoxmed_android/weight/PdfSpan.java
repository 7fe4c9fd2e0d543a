/*
 * A text span that draws a badge view in place of the characters it covers. The constructor picks
 * one of three badge layouts from the open-access flag and the publication type, then measures the
 * view at its natural size. getSize reserves the badge width plus 4dp. draw renders the view as a
 * bitmap at the span's x position, aligned to the font's ascent. If no layout matches, the span
 * takes only 4dp and draws nothing.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;

public class PdfSpan extends ReplacementSpan {
    private int mWidth;
    private Context mContext;
    private View view;
    private int measuredHeight;

    public PdfSpan(Context context,String isOpenAccess, String type) {
        mContext = context;
        // && binds tighter than ||, so the type test reads (non-empty and contains "已撤销出版物") or
        // contains "Retracted Publication". A retracted publication with isOpenAccess "1" gets
        // revoke_yes, open access alone gets the sign badge, and a retracted publication alone
        // gets the revoke badge. A null type throws.
        if ((!type.isEmpty()&&type.contains("已撤销出版物") || type.contains("Retracted Publication"))&&(!TextUtils.isEmpty(isOpenAccess)&&isOpenAccess.equals("1"))) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_pdf_revoke_yes, null);
        }else if(!TextUtils.isEmpty(isOpenAccess)&&isOpenAccess.equals("1")){
            view = LayoutInflater.from(context).inflate(R.layout.layout_pdf_sign, null);
        } else if (!type.isEmpty()&&type.contains("已撤销出版物") || type.contains("Retracted Publication")) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_pdf_revoke, null);
        }
        // UNSPECIFIED specs with size 0 let the inflated view measure at its natural width and
        // height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
            mWidth = view.getMeasuredWidth();
            measuredHeight = view.getMeasuredHeight();
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        // The 4dp is added even when no badge was chosen and mWidth is 0.
        return mWidth + ConvertUtils.dp2px(4);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setAntiAlias(true);
        // No matching layout was chosen, so the reserved space stays blank.
        if (view == null) {
            return;
        }
        Bitmap bitmap = ViewBitmap.view2Bitmap(view);
        // y is the baseline and ascent() is negative, so y + ascent is the top of the text's
        // ascent. The badge is drawn 3px below that.
        canvas.drawBitmap(bitmap, x, y + paint.ascent() + 3, paint);

    }
}
