/*
 * Lists question-bank subjects as text rows. The subject whose name equals the string given to
 * setData1 is coloured blue and the others dark. A tap reports the subject's id to the listener.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.ChooseSubjectsBean;

import java.util.List;

/**
 * Subjects of the question bank. The subject named by setData1's second argument (the one
 * already chosen) is highlighted; a tap reports the subject id.
 */
public class ChooseAdapter extends RowAdapter<ChooseSubjectsBean.Data> {
    /**
     * null or empty means no row is highlighted.
     */
    private String selectName;
    private onListener listener;

    public ChooseAdapter(Context context, List<ChooseSubjectsBean.Data> data) {
        super(context, data, R.layout.item_views_text);
    }

    /**
     * This overload drops any highlight by passing a null name.
     */
    public void setData1(List<ChooseSubjectsBean.Data> data) {
        setData1(data, null);
    }

    public void setData1(List<ChooseSubjectsBean.Data> data, String selectName) {
        this.selectName = selectName;
        setList(data);
    }

    @Override
    protected void bind(ViewHolder holder, ChooseSubjectsBean.Data subject, int position) {
        holder.tv_title.setText(subject.getName());
        // The match is by name, not id, so two subjects with the same name are both highlighted.
        boolean selected = !TextUtils.isEmpty(selectName) && selectName.equals(subject.getName());
        holder.tv_title.setTextColor(context.getColor(selected ? R.color.color_286BE7 : R.color.color_121826));
    }

    @Override
    protected void onRowClick(ChooseSubjectsBean.Data subject, int position) {
        if (listener != null) {
            // Only the id is reported; the host must work out the name itself if it needs one.
            listener.OnListener(subject.getId());
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int id);
    }
}
