/*
 * A bottom sheet of actions for one note: share, view its source, and delete. Sharing opens a
 * share dialog with the note text, a quoted text, and the creation time. Viewing opens a document
 * or guide page depending on category. Deleting passes the note id to the listener, which performs
 * the deletion. Each action closes the sheet first.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.bean.NotesByDocumentIdBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.dialog.NotedDocumentsDetailsShareDialog;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 描述: 笔记更多
 */
public class NoteOperationsMorePopupWindow extends BottomPopupView {
    private NotesByDocumentIdBean.DataBean dataBean;
    private String title;
    /**
     * Selects the view target: 0 opens DocumentDetailsActivity and 1 opens GuideDetailsActivity.
     * Any other value only closes the sheet.
     */
    private int category;

    public NoteOperationsMorePopupWindow(@NonNull Context context, NotesByDocumentIdBean.DataBean dataBean, String title, int category) {
        super(context);
        this.dataBean = dataBean;
        this.title = title;
        this.category = category;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_shape = findViewById(R.id.tv_shape);
        TextView tv_see = findViewById(R.id.tv_see);
        TextView tv_delete = findViewById(R.id.tv_delete);
        tv_shape.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog gets the Activity found by unwrapping the context, which can be null.
                // The quoted text is the note's original text when its type is 0, and the title
                // passed in for any other type. The creation time is formatted to the minute.
                NotedDocumentsDetailsShareDialog shareDialog = new NotedDocumentsDetailsShareDialog(getActivityFromContext(getContext()),getContext(), dataBean.getNoteText(), dataBean.getType() == 0 ? dataBean.getOriginalText() : title, DateUtils.getDateToMinuteString(dataBean.getCreatedTime()));
                shareDialog.show();
            }
        });
        tv_see.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (category == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(dataBean.getDocumentId()));
                    IntentUtils.getIntents().Intent(getContext(), DocumentDetailsActivity.class, bundle);
                } else if (category == 1) {
                    Bundle bundle = new Bundle();
                    // Guides take their id under the plain key "guide_id", not a constant, so this
                    // string must match what GuideDetailsActivity reads.
                    bundle.putString("guide_id", String.valueOf(dataBean.getDocumentId()));
                    IntentUtils.getIntents().Intent(getContext(), GuideDetailsActivity.class, bundle);
                }
            }
        });
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, tapping delete does nothing and the sheet stays open. With
                // one, the sheet closes and the listener receives the note's id.
                if (listener != null) {
                    dismiss();
                    listener.OnDeleteListener(dataBean.getId());
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_note_operations_more;
    }

    /**
     * Unwraps the ContextWrapper chain one getBaseContext step at a time until an Activity is
     * found. It returns null when the chain ends without one, for example with an application
     * context.
     */
    public static Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * Notified with the note id when delete is tapped. This sheet never removes anything itself.
     */
    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnDeleteListener(int id);
    }
}
