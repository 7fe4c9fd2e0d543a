/*
 * Backs an ExpandableListView of downloaded guides grouped by download day, with each child row
 * inside a SwipeDragLayout that exposes a delete action. Rows are built and recycled through tag
 * holders, with the PDF icon span, the source fallback and the Chinese-title visibility rule
 * applied during child binding. A delete tap reports group and child positions to onListener and
 * closes the swipe, while a tap on the content reports the whole sub-item. refresh sends
 * notifyDataSetChanged through a Handler, so it runs on the looper of the thread that built the
 * adapter.
 */
package com.example.infoxmed_android.adapter.my;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ditclear.swipelayout.SwipeDragLayout;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.my.GuiDeRecordsListBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;

import java.util.List;

/**
 * @annotation：指南
 */
public class GuideDownloadAdapter extends BaseExpandableListAdapter {
    /**
     * Created in the constructor with the no-argument Handler constructor, so it is bound to the
     * constructing thread's Looper.
     */
    Handler handler;
    private onListener listener;
    private Context context;
    private LayoutInflater mInflater;
    private List<GuiDeRecordsListBean.DataBean> data_list;
    private Drawable drawable;

    public GuideDownloadAdapter(Context context, List<GuiDeRecordsListBean.DataBean> loadPdfBeans) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        data_list = loadPdfBeans;

        // Every message, whatever its what or contents, triggers a full notifyDataSetChanged.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    /**
     * May be called from another thread. The notify is queued to the handler's looper and runs
     * after the current task there, not synchronously.
     */
    public void refresh() {
        handler.sendMessage(new Message());
    }

    @Override
    public int getGroupCount() {
        return data_list.size();
    }

    @Override
    public int getChildrenCount(int groupposition) {
        if (data_list.get(groupposition).getSubList() != null && data_list.get(groupposition).getSubList().size() > 0) {
            return (data_list.get(groupposition).getSubList().size());
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the String.valueOf text of the bean, not the bean itself.
        return String.valueOf(data_list.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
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

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final HodlerViewFather father;
        if (convertView == null) {
            father = new HodlerViewFather();
            convertView = mInflater.inflate(R.layout.item_father, parent,
                    false);
            father.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(father);
        } else {
            father = (HodlerViewFather) convertView.getTag();
        }
        father.name.setText("下载时间：" + data_list.get(groupPosition).getDay());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final HolderView holderView;
        // First use inflates item_guide_download_layout and caches every view, including the swipe
        // container and trash button, in the tag.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = mInflater.inflate(R.layout.item_guide_download_layout, parent,
                    false);
            holderView.mSwipeLayout = (SwipeDragLayout) convertView.findViewById(R.id.swip_layout);
            holderView.linearLayout = (LinearLayout) convertView.findViewById(R.id.content);
            holderView.tv_en_title = convertView.findViewById(R.id.tv_en_title);
            holderView.tv_framer = convertView.findViewById(R.id.tv_framer);
            holderView.tv_source = convertView.findViewById(R.id.tv_source);
            holderView.tv_department = convertView.findViewById(R.id.tv_department);
            holderView.tv_cn_title = convertView.findViewById(R.id.tv_cn_title);
            holderView.tv_time = convertView.findViewById(R.id.tv_time);

            holderView.trash = convertView.findViewById(R.id.trash);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        String cn_title = data_list.get(groupPosition).getSubList().get(childPosition).getTitleCn();
        String en_title = data_list.get(groupPosition).getSubList().get(childPosition).getTitleEn();
        String framer = data_list.get(groupPosition).getSubList().get(childPosition).getFramer();
        String source = data_list.get(groupPosition).getSubList().get(childPosition).getProvenance();
        String department = data_list.get(groupPosition).getSubList().get(childPosition).getEjks();
        long time = data_list.get(groupPosition).getSubList().get(childPosition).getDocPublishTime();
        String qiniuUrl = data_list.get(groupPosition).getSubList().get(childPosition).getQiniuUrl();

        if (qiniuUrl != null && !qiniuUrl.trim().isEmpty()) {//pdf
            SpannableString spannableString = new SpannableString("." + en_title);
            drawable = context.getDrawable(R.mipmap.icon_pdf_span);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            spannableString.setSpan(new CenterAlignImageSpan(drawable, context), 0, 1, 1);
            holderView.tv_en_title.setText(spannableString);
        } else {
            holderView.tv_en_title.setText(en_title);
        }

        holderView.tv_cn_title.setText(cn_title);
        holderView.tv_framer.setText("制定者：" + framer);

        if (source != null && !source.isEmpty()) {
            holderView.tv_source.setText("出处：" + source);
        } else {
            holderView.tv_source.setText("出处：" + "----");
        }
        holderView.tv_department.setText("科室：" + department);
        holderView.tv_time.setText("发表时间：" + DateUtils.getDateToMinuteStrings(time));

        if (cn_title != null && !cn_title.isEmpty()) {
            holderView.tv_cn_title.setVisibility(View.VISIBLE);
        } else {
            holderView.tv_cn_title.setVisibility(View.GONE);
        }

        HolderView childrenView = holderView;

        // The callback receives positions only, so the receiver has to resolve them against the
        // list it supplied. The swipe is closed only when a listener exists, so with none set it
        // stays open.
        holderView.trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(groupPosition, childPosition);
                    childrenView.mSwipeLayout.close();
                }
            }
        });

        // Passes the sub-item object itself, whereas the delete path passes positions.
        holderView.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListenerDetails(data_list.get(groupPosition).getSubList().get(childPosition));
                }
            }
        });

        // 删除按钮高度与内容区域保持一致
        holderView.linearLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting delays this until the row has been laid out, when getHeight returns the
                // real content height. During binding a fresh row could still report 0. For
                // example, a content area laid out at 240 px makes the trash view 240 px tall.
                int height = childrenView.linearLayout.getHeight();
                ViewGroup.LayoutParams layoutParams = childrenView.trash.getLayoutParams();
                layoutParams.height = height;
                childrenView.trash.setLayoutParams(layoutParams);
            }
        });

        return convertView;
    }

    /**
     * Holds the child row's views, including the swipe container closed after delete and the trash
     * view resized to match the content.
     */
    private class HolderView {
        SwipeDragLayout mSwipeLayout;//swipe布局
        LinearLayout linearLayout;
        TextView trash;//删除
        TextView tv_en_title;//英文标题
        TextView tv_framer;//制定者
        TextView tv_source;//文献出处
        TextView tv_department;//科室
        TextView tv_cn_title;//中文标题
        TextView tv_time;//发表时间
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class HodlerViewFather {
        TextView name;
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义interface 用于回调
     */
    public interface onListener {
        /**
         * Delete request, identified by the group and child positions of the tapped row.
         */
        void OnListener(int groupPosition, int childPosition);

        /**
         * Detail request, carrying the tapped sub-item itself.
         */
        void OnListenerDetails(GuiDeRecordsListBean.DataBean.SubListBean sub);
    }
}
