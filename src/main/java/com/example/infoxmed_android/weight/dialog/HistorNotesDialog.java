/*
 * Shows a bottom sheet listing the notes stored for one document. The constructor stores the
 * document id and title, sets up the list, and posts a JSON request with the type and document id
 * through the presenter. The presenter answers through success or error, and these are the only
 * places that fill the list and the header. A notes reply builds the adapter and the header count,
 * or closes the dialog when there are no notes. A success-code reply drops the entry whose id
 * equals deleID from the bean's list and refreshes the adapter.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ClassificationAdapter;
import com.example.infoxmed_android.base.BaseDialog;
import com.example.infoxmed_android.bean.NotesByDocumentIdBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HistorNotesDialog extends BaseDialog implements MyView {
    private int id;
    private String title;
    private OnstartDetails OnstartDetails;

    public HistorNotesDialog(Context context, int id, String title, OnstartDetails onstartDetails) {
        super(context);
        this.context = context;
        this.id = id;
        this.title =title;
        this.OnstartDetails =onstartDetails;
        // The field initializers for map and presenter have already run by this point, and context
        // is assigned above, so initView can use all three.
        initView();
    }
    private TextView tvTitle;
    private RecyclerView recycleview;
    private Context context;
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Sent as the request's type value; nothing in this class changes it from -1.
     */
    private int selectedIndex = -1;
    private ClassificationAdapter myAdapte1r;
    private NotesByDocumentIdBean notedDocumentsBean;
    /**
     * Id compared against each note's id when a success code arrives; matching entries are
     * removed.
     */
    private int deleID;

    private void initView() {
        tvTitle = mDialog.findViewById(R.id.tv_title);
        recycleview = mDialog.findViewById(R.id.recycleview);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.custom_fffff_divider);
        itemDecoration.setDrawable(drawable);
        recycleview.addItemDecoration(itemDecoration);
        recycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Gson serializes the map into the JSON body, giving a body such as
        // {"type":-1,"documentId":42}.
        map.put("type", selectedIndex);
        map.put("documentId", id);
        presenter.getpost("home/note/getNotesByDocumentId", RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map)), NotesByDocumentIdBean.class);
    }

    @Override
    public void success(Object object) {
        if (object instanceof NotesByDocumentIdBean) {
            notedDocumentsBean = (NotesByDocumentIdBean) object;
            // Both a null list and an empty list take the else branch, which toasts and closes the
            // dialog instead of showing an empty sheet.
            if (notedDocumentsBean.getData() != null && notedDocumentsBean.getData().size() > 0) {
                // The adapter is given the list from getData(); the delete branch later edits that
                // list through the bean and then calls notifyDataSetChanged.
                myAdapte1r = new ClassificationAdapter(notedDocumentsBean.getData(),context,title, 0);
                recycleview.setAdapter(myAdapte1r);
                // The header shows the count in parentheses, so three notes give the title text
                // followed by (3).
                tvTitle.setText("历史笔记（" + notedDocumentsBean.getData().size() + "）");

            } else {
                ToastUtils.show("暂无笔记");
                dismiss();
            }
        } else if (object instanceof SuccessBean) {
            SuccessBean successBean = (SuccessBean) object;
            // Only code 0 is handled; any other code shows no toast and changes nothing.
            switch (successBean.getCode()) {
                case 0:
                    ToastUtils.show("删除成功");
                    for (int i = 0; i < notedDocumentsBean.getData().size(); i++) {
                        if (notedDocumentsBean.getData().get(i).getId() == deleID) {
                            notedDocumentsBean.getData().remove(i);

                        }
                    }
                    // Once the last note is removed the dialog closes; otherwise the adapter and
                    // the header count are refreshed to the new size.
                    if (notedDocumentsBean.getData().size() > 0) {
                        myAdapte1r.notifyDataSetChanged();
                        tvTitle.setText("历史笔记（" + notedDocumentsBean.getData().size() + "）");
                    } else {
                        dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    public void error(String msg) {
        // A reported failure toasts the message and closes the dialog.
        ToastUtils.show(msg);
        dismiss();
    }

    /**
     * These overrides supply BaseDialog with its settings: touch-cancel true, the notes layout,
     * and bottom gravity.
     */
    @Override
    public boolean isTouchCancle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.histor_notes_layout;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
    /**
     * Callback taking a note id and a note item; the constructor stores the instance passed in.
     */
    public interface OnstartDetails{
        void startDetails(int deleID, NotesByDocumentIdBean.DataBean item);
    }
}
