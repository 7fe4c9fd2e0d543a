/*
 * Shows a grid of page thumbnails for an open PDF. Each cell renders its page with pdfium at one
 * third of its point size while it is bound, and labels it with its 1-based number. The current
 * page's label is coloured blue. A tap reports the cell's position to the GridEvent.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

/**
 * Page grid of an open PDF: each cell renders its page as a thumbnail with pdfium; the current
 * page is framed. A tap reports the page to the GridEvent host.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {
    private Context context;
    private PdfiumCore pdfiumCore;
    private PdfDocument pdfDocument;
    private String pdfName;
    /**
     * The row count comes from this value, not from the document, so it must match the page count
     * passed in.
     */
    private int pageTotal;
    /**
     * A 0-based page index, compared directly with the adapter position.
     */
    private int currentIndex;
    private GridEvent gridEvent;

    public GridAdapter(Context context, PdfiumCore pdfiumCore, PdfDocument pdfDocument, String pdfName, int pageTotal, int currentIndex) {
        this.context = context;
        this.pdfiumCore = pdfiumCore;
        this.pdfDocument = pdfDocument;
        this.pdfName = pdfName;
        this.pageTotal = pageTotal;
        this.currentIndex = currentIndex;
    }

    public void setGridEvent(GridEvent gridEvent) {
        this.gridEvent = gridEvent;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_pdf_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Labels are 1-based, so position 0 reads "1".
        holder.tv_page.setText(String.valueOf(position + 1));
        holder.tv_page.setTextColor(context.getColor(position == currentIndex ? R.color.color_286BE7 : R.color.color_515767));
        // Each bind renders a new bitmap on the calling thread; nothing is cached between binds.
        holder.iv_page.setImageBitmap(renderPage(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gridEvent != null) {
                    // The position is read when the tap happens, so it refers to the cell's
                    // current place in the grid.
                    gridEvent.onGridItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    private Bitmap renderPage(int page) {
        try {
            // The page is opened before its size is read and before it is rendered.
            pdfiumCore.openPage(pdfDocument, page);
            // A 612 by 792 point page becomes a 204 by 264 pixel thumbnail.
            int width = pdfiumCore.getPageWidthPoint(pdfDocument, page) / 3;
            int height = pdfiumCore.getPageHeightPoint(pdfDocument, page) / 3;
            // Math.max keeps both sides at least 1, because Bitmap.createBitmap throws for a zero
            // width or height. RGB_565 stores 2 bytes per pixel and no alpha.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.RGB_565);
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, page, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            // Any failure gives null, which leaves the cell's image empty.
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return pageTotal;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_page;
        TextView tv_page;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_page = itemView.findViewById(R.id.iv_page);
            tv_page = itemView.findViewById(R.id.tv_page);
        }
    }

    public interface GridEvent {
        void onGridItemClick(int position);
    }
}
