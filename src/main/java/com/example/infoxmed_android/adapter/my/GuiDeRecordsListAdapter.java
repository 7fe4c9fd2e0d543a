/*
 * Drives a two-level ExpandableListView. Each group is a DataBean shown as a download-time header
 * taken from getDay, and each child is an entry of that bean's getSubList shown as a guide card.
 * Both view methods reuse convertView and keep a holder in the view tag, so lookups happen only on
 * first inflation. Child binding adds a PDF icon span when getQiniuUrl is non-blank and styles a
 * status badge from getCnCtatus. It also wires a click that passes the sub-item id as a string to
 * the registered onListener. setData_list swaps the backing list and notifies the view.
 */
package com.example.infoxmed_android.adapter.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.question.QuestionSearchActivity;
import com.example.infoxmed_android.bean.my.GuiDeRecordsListBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;

import java.util.List;

/**
 * @annotation：二级列表数据加载
 */
public class GuiDeRecordsListAdapter extends BaseExpandableListAdapter {
    /**
     * May be null. Child clicks are then ignored until setListener is called.
     */
    private onListener listener;
    private List<GuiDeRecordsListBean.DataBean> data_list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Fetched again on each PDF bind, so each span gets the drawable obtained during its own bind.
     */
    private Drawable drawable;
    private Drawable spareDrawable;

    /**
     * Stores the caller's list reference. Later changes made directly to that list reach the
     * screen only after another notifyDataSetChanged.
     */
    public void setData_list(List<GuiDeRecordsListBean.DataBean> mDataList) {
        this.data_list = mDataList;
        notifyDataSetChanged();
    }

    /**
     * The inflater is created once from context and reused by both getGroupView and getChildView.
     */
    public GuiDeRecordsListAdapter(Context context, List<GuiDeRecordsListBean.DataBean> data) {
        this.context = context;
        this.data_list = data;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // data_list must be non-null whenever the list view asks for groups. A null list is not
        // treated as empty here.
        return data_list.size();
    }//返回有多少个group项

    @Override
    public int getChildrenCount(int groupposition) {
        // A null sub-list and an empty sub-list both give 0 children, so such a group expands to
        // nothing. A sub-list of 4 gives 4.
        if (data_list.get(groupposition).getSubList() != null && data_list.get(groupposition).getSubList().size() > 0) {
            return (data_list.get(groupposition).getSubList().size());
        } else {
            return 0;
        }

    }//返回group项中有多少个子项

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position itself, not the bean. Callers that want the data must index
        // data_list.
        return groupPosition;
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
    public long getChildId(int groupPosition, int childPosition) {//获取子项ID
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are plain positions, and positions change meaning when setData_list replaces the
        // list.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final HodlerViewFather father;
        // First use inflates item_father and caches its TextView in the tag. A recycled view
        // reuses that holder, so group views must always carry a HodlerViewFather tag.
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
        // Same recycling scheme as the group view, but with layout_item_guide and a HolderView tag
        // holding every card field.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = mInflater.inflate(R.layout.layout_item_guide, parent,
                    false);
            holderView.linearLayout = convertView.findViewById(R.id.linearLayout);
            holderView.tv_en_title = convertView.findViewById(R.id.tv_en_title);
            holderView.tv_framer = convertView.findViewById(R.id.tv_framer);
            holderView.tv_source = convertView.findViewById(R.id.tv_source);
            holderView.tv_department = convertView.findViewById(R.id.tv_department);
            holderView.tv_cn_title = convertView.findViewById(R.id.tv_cn_title);
            holderView.tv_time = convertView.findViewById(R.id.tv_time);

            holderView.tv_status = convertView.findViewById(R.id.tv_status);
            holderView.tv_type = convertView.findViewById(R.id.tv_type);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Each field is read through the full index path. The positions supplied by the list view
        // must fit both data_list and that group's sub-list.
        String cn_title = data_list.get(groupPosition).getSubList().get(childPosition).getTitleCn();
        String en_title = data_list.get(groupPosition).getSubList().get(childPosition).getTitleEn();
        String framer = data_list.get(groupPosition).getSubList().get(childPosition).getFramer();
        String source = data_list.get(groupPosition).getSubList().get(childPosition).getProvenance();
        String department = data_list.get(groupPosition).getSubList().get(childPosition).getEjks();
        long time = data_list.get(groupPosition).getSubList().get(childPosition).getDocPublishTime();
        String qiniuUrl = data_list.get(groupPosition).getSubList().get(childPosition).getQiniuUrl();

        // A whitespace-only URL counts as absent. For a PDF, one placeholder character is put
        // before the title and the span over range 0 to 1 draws the icon in its place. For
        // example, title Guide becomes .Guide and is shown as the icon followed by Guide.
        if (qiniuUrl != null && !qiniuUrl.trim().isEmpty()) {//pdf
            SpannableString spannableString = new SpannableString("." + en_title);
            drawable = context.getDrawable(R.mipmap.icon_pdf_span);
            // Bounds must be set before the span measures the drawable. Using the minimum width
            // and height keeps the icon at its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            spannableString.setSpan(new CenterAlignImageSpan(drawable, context), 0, 1, 1);
            holderView.tv_en_title.setText(spannableString);
        } else {
            // This branch also clears any icon span a recycled row still holds from an earlier PDF
            // item.
            holderView.tv_en_title.setText(en_title);
        }
        holderView.tv_cn_title.setText(cn_title);
        holderView.tv_framer.setText("制定者：" + framer);

        // A null or empty provenance falls back to a dash placeholder, so the label is never left
        // without a value.
        if (source != null && !source.isEmpty()) {
            holderView.tv_source.setText("出处：" + source);
        } else {
            holderView.tv_source.setText("出处：" + "----");
        }
        holderView.tv_department.setText("科室：" + department);
        holderView.tv_time.setText("发表时间：" + DateUtils.getDateToMinuteStrings(time));

        // Visibility is set in both branches because the holder is recycled. A row hidden for an
        // empty Chinese title has to become visible again for the next item that has one.
        if (cn_title != null && !cn_title.isEmpty()) {
            holderView.tv_cn_title.setVisibility(View.VISIBLE);
        } else {
            holderView.tv_cn_title.setVisibility(View.GONE);
        }

        int cnCtatus = data_list.get(groupPosition).getSubList().get(childPosition).getCnCtatus();
        // Only values 0 and 1 set the badge. Any other value leaves the text, colour and
        // background from whichever item last used this recycled view.
        switch (cnCtatus) {
            case 0://国际指南
                holderView.tv_status.setText("国际指南");
                holderView.tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_13A884));
                holderView.tv_status.setBackgroundResource(R.drawable.bg_e9f6f3_shape_4);
                break;
            case 1://国内指南
                holderView.tv_status.setText("国内指南");
                holderView.tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_3B5FBA));
                holderView.tv_status.setBackgroundResource(R.drawable.bg_e1eafa_shape_4);
                break;
        }

        String cn_type = data_list.get(groupPosition).getSubList().get(childPosition).getCategoryStr();
        // StringUtils.isEmpty treats null and empty alike. In either case the type badge is hidden
        // instead of keeping the previous item's text.
        if ((!StringUtils.isEmpty(cn_type))) {
            holderView.tv_type.setText(cn_type);
            holderView.tv_type.setVisibility(View.VISIBLE);
        } else {
            holderView.tv_type.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, replacing the one left by the recycled row's
        // previous item. The captured positions select the sub-item when the click happens, and
        // its id is turned into a string before the callback.
        holderView.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(String.valueOf(data_list.get(groupPosition).getSubList().get(childPosition).getId()));
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list view treat children as selectable rows. The tap itself is
        // handled by the linearLayout listener set during binding.
        return true;
    }

    /**
     * Holds the header TextView for a recycled group row.
     */
    private class HodlerViewFather {
        TextView name;
    }


    private class HolderView {
        LinearLayout linearLayout;
        TextView tv_en_title;//英文标题
        TextView tv_framer;//制定者
        TextView tv_source;//文献出处
        TextView tv_department;//科室
        TextView tv_cn_title;//中文标题
        TextView tv_time;//发表时间

        TextView tv_status;//指南状态
        TextView tv_type;//指南类型
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义interface 用于回调
     */
    public interface onListener {
        /**
         * Receives the clicked sub-item's id as a string.
         */
        void OnListener(String id);
    }


    /**
     * @annotation：解决方案：
     * 自定义TagSpan ，继承自 ReplacementSpan
     */
    public class TagSpan extends ReplacementSpan {
        // 用于撑开占位符图片的
        private final int marginEnd = QuestionSearchActivity.dp2px( 3);
        private View view;
        /**
         * Measured once in the constructor and fixed for the life of the span.
         */
        private final int mWidth;

        /**
         * 0：APP图标
         * 1：WEB图标
         */
        public TagSpan(int type) {
            // Type 0 and type 1 choose the layout to inflate. Any other type leaves view null, so
            // the measure call below would throw.
            if (type == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_app, null);
            } else if (type == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_web, null);
            }
            // An UNSPECIFIED spec with size 0 lets the parentless inflated layout report its
            // natural size.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            mWidth = view.getMeasuredWidth();
        }

        /**
         * The space reserved on the line is the tag's width plus marginEnd, which leaves a gap
         * before the following text. fm is left untouched, so line height still comes from the
         * text.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return mWidth + marginEnd;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            paint.setAntiAlias(true);
            Bitmap bitmap = QuestionSearchActivity.view2Bitmap(view);
            // y is the baseline, and paint.ascent is negative, so adding it lifts the bitmap's top
            // edge to the top of the glyphs. The bitmap is rendered from the view again on every
            // draw.
            canvas.drawBitmap(bitmap, x, y + paint.ascent(), paint);
        }
    }
}
