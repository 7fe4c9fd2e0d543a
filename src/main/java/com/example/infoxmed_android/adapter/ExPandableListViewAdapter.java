/*
 * Backs an expandable list of downloaded PDFs. Each group is one DownLoadPdfBean, shown as its
 * download time, and each child is one entry of that bean's getData() list, drawn with a title
 * icon, bibliographic fields and a swipe-to-reveal delete button. The adapter keeps the caller's
 * list reference, so after changing it the caller calls refresh(), which posts a message to the
 * handler so that notifyDataSetChanged() runs on the handler's thread. Deletion is left to
 * onListener, which gets the group and child positions, while tapping a finished download opens
 * PlayStationActivity.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ditclear.swipelayout.SwipeDragLayout;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.PlayStationActivity;
import com.example.infoxmed_android.bean.DownLoadPdfBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExPandableListViewAdapter extends BaseExpandableListAdapter {


    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list itself, not a copy; group and child positions index straight into it, so
     * the caller's edits show up after refresh().
     */
    private List<DownLoadPdfBean> data_list;
    /**
     * Receiver for delete taps; while it is null the trash button does nothing.
     */
    private onListener listener;

    public ExPandableListViewAdapter(Context context, List<DownLoadPdfBean> loadPdfBeans) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        data_list = loadPdfBeans;
    }

    /**
     * 通过消息在主线程刷新列表
     */
    Handler handler = new Handler() {

        // The handler is built with the no-argument constructor, so it is bound to the looper of
        // the thread that created the adapter, and this redraw runs there whichever thread sent
        // the message; the message content is ignored.
        public void handleMessage(Message msg) {
            notifyDataSetChanged();
            super.handleMessage(msg);
        }

    };

    /**
     * 更新数据
     */
    public void refresh() {
        // An empty message is enough because handleMessage only redraws; each call queues one more
        // redraw.
        handler.sendMessage(new Message());
    }


    @Override
    public int getGroupCount() {
        // One group per downloaded bean; an empty list gives no groups.
        return data_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null and an empty child list both yield zero, so no child rows are requested for that
        // group.
        if (data_list.get(groupPosition).getData() != null) {
            if (data_list.get(groupPosition).getData().size() > 0) {
                return data_list.get(groupPosition).getData().size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the bean's string form rather than the bean; the views below read data_list
        // directly, not this value.
        return String.valueOf(data_list.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child index itself, not an item; nothing in this adapter reads it back.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Group and child IDs are plain positions that change whenever items move, which is why they
     * are reported as not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Caches the group row's single label so that recycled group rows skip findViewById.
     */
    private class HodlerViewFather {
        private TextView name;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HodlerViewFather father;
        // A null convertView means a fresh row must be inflated and its holder stored as the tag;
        // otherwise the recycled row's tag is reused.
        if (convertView == null) {
            father = new HodlerViewFather();
            convertView = mInflater.inflate(R.layout.item_father, parent, false);
            father.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(father);
        } else {
            father = (HodlerViewFather) convertView.getTag();
        }
        // The group label is the bean's time exactly as stored, after a download-time prefix;
        // unlike the child's publish time, it is not formatted.
        father.name.setText("下载时间：" + data_list.get(groupPosition).getTime());


        return convertView;
    }

    /**
     * Holds every view a child row binds, looked up once per inflated row and kept as that row's
     * tag.
     */
    private class HolderView {
        TextView tv_title;
        TextView trash;
        TextView tv_citedBy;
        TextView tv_journal;
        TextView tv_doo;
        TextView tv_time;
        TextView tv_info;
        TextView tv_zky;
        TextView tv_keywords;
        TextView tv_type;
        SwipeDragLayout mSwipeLayout;
        RelativeLayout content;
        View view;
        DocumentListAuthorTextView documentListAuthorTextView;

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();
            convertView = mInflater.inflate(R.layout.item_download_layout, parent, false);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.trash = convertView.findViewById(R.id.trash);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.mSwipeLayout = convertView.findViewById(R.id.swip_layout);
            holder.content = convertView.findViewById(R.id.content);
            holder.tv_keywords = convertView.findViewById(R.id.tv_keywords);
            holder.tv_journal = convertView.findViewById(R.id.tv_journal);
            holder.tv_doo = convertView.findViewById(R.id.tv_doo);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_info = convertView.findViewById(R.id.tv_info);
            holder.tv_citedBy = convertView.findViewById(R.id.tv_citedBy);
            holder.tv_zky = convertView.findViewById(R.id.tv_zky);
            holder.view = convertView.findViewById(R.id.view);
            holder.documentListAuthorTextView = convertView.findViewById(R.id.documentListAuthorTextView);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Each child is the childPosition-th entry of the group's getData() list; the list view
        // only asks for indices below getChildrenCount, which is zero when that list is null.
        String name = data_list.get(groupPosition).getData().get(childPosition).getName();
        String sourcejournal = data_list.get(groupPosition).getData().get(childPosition).getSourcejournal();
        String zkyArea = data_list.get(groupPosition).getData().get(childPosition).getZkyArea();
        int citedBy = data_list.get(groupPosition).getData().get(childPosition).getCitedBy();
        String author = data_list.get(groupPosition).getData().get(childPosition).getAuthor();
        String docPublishType = data_list.get(groupPosition).getData().get(childPosition).getDocPublishType();
        String docKeywords = data_list.get(groupPosition).getData().get(childPosition).getDocKeywords();
        // The PDF icon is loaded and sized to its own minimum width and height on every bind,
        // because the span needs explicit bounds to be drawn.
        Drawable imageResource = context.getDrawable(R.mipmap.icon_pdf_span);
        imageResource.setBounds(0, 0, imageResource.getMinimumWidth(), imageResource.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(imageResource, context);
        // The leading dot is a placeholder character: the span set over index 0 to 1 draws the
        // icon in its place, so the title reads as the icon followed by the name.
        SpannableStringBuilder string = new SpannableStringBuilder("." + name);
        string.setSpan(imageSpan, 0, 1, 1);
        holder.tv_title.setText(string);
        // Cited-by is hidden when the count is zero, and the partition label when the area is
        // blank; both are set on every bind so that a recycled row doesn't keep the previous
        // item's visibility.
        holder.tv_citedBy.setVisibility(citedBy == 0 ? View.GONE : View.VISIBLE);
        holder.tv_zky.setVisibility(StringUtils.isNotBlank(zkyArea) ? View.VISIBLE : View.GONE);
        holder.tv_citedBy.setText("被引用：" + citedBy);
        holder.tv_zky.setText("中科院分区：" + zkyArea);
        holder.tv_journal.setText("来源期刊：" + sourcejournal);
        // A blank type or keyword value (null, empty or whitespace) shows a dash placeholder
        // instead.
        holder.tv_type.setText("文献类型：" + (!StringUtils.isNotBlank(docPublishType) ? "----" : docPublishType));
        holder.tv_keywords.setText("关键词：" + (!StringUtils.isNotBlank(docKeywords) ? "----" : docKeywords));
        holder.tv_doo.setText("DOI：" + data_list.get(groupPosition).getData().get(childPosition).getDocdoi());
        holder.tv_info.setText("IF：" + data_list.get(groupPosition).getData().get(childPosition).getInfo());
        String time = data_list.get(groupPosition).getData().get(childPosition).getTime();
        // When author is empty, the author view is hidden.
        if (!TextUtils.isEmpty(author)) {
            holder.documentListAuthorTextView.setVisibility(View.VISIBLE);
            holder.documentListAuthorTextView.setAuthors(author);
        } else {
            holder.documentListAuthorTextView.setVisibility(View.GONE);
        }
        // holder.view shows only when both the cited-by and partition labels are visible: for
        // example, citedBy 5 with a blank zkyArea leaves tv_citedBy visible but hides tv_zky and
        // this view.
        if (citedBy == 0 || StringUtils.isBlank(zkyArea)) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        // Publish time goes through DateUtils.formatBusinessTime in day format, unlike the group's
        // raw time.
        holder.tv_time.setText("发表时间：" + DateUtils.formatBusinessTime(time, DateUtils.FORMAT_DAY));
        // A final copy lets the anonymous listener close this row's swipe layout.
        HolderView finalHolder = holder;
        // Listeners are replaced on each bind, so a recycled row reports the group and child
        // positions captured here rather than old ones.
        holder.trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the tap is ignored and the row stays swiped open; otherwise
                // the caller is told first and the row then closes.
                if (listener != null) {
                    listener.OnListener(groupPosition, childPosition);
                    finalHolder.mSwipeLayout.close();
                }
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a download whose progress is exactly 100 opens the viewer, which receives
                // the item's id, its name as title and a type of 1; any other progress shows a
                // still-downloading toast.
                if (data_list.get(groupPosition).getData().get(childPosition).getProgress() == 100) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", data_list.get(groupPosition).getData().get(childPosition).getId());
                    bundle.putString("title", data_list.get(groupPosition).getData().get(childPosition).getName());
                    bundle.putInt("type", 1);
                    IntentUtils.getIntents().Intent(context, PlayStationActivity.class, bundle);
                } else {
                    ToastUtils.show("正在下载");
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so the list delivers clicks on child rows.
        return true;
    }

    /**
     * Replaces any earlier listener; passing null turns the delete callback off.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the group and child position of the row whose trash button was tapped; the adapter does
     * not remove the item itself.
     */
    public interface onListener {
        void OnListener(int parentPosition, int childPosition);
    }
}
