/*
 * Feeds an ExpandableListView with download records grouped by day. Each group row shows that
 * day's download time, and each child row shows one downloaded document from that group's
 * sub-list. Group and child rows are recycled: the looked-up widgets are cached in a holder stored
 * as the view tag, so every bind must set each field's text and visibility again. Each child title
 * starts with a TagSpan, which draws an inflated APP or WEB badge image in place of a leading
 * placeholder character. Tapping a child's content area passes that document's id, as a string, to
 * the listener given through setListener.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.question.QuestionSearchActivity;
import com.example.infoxmed_android.bean.DownloadRecordsBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DownloadRecordAdapter extends BaseExpandableListAdapter {
    private Context context;

    private Drawable drawable;
    /**
     * Optional click callback. It stays null until setListener is called, and the child click
     * handler checks for null before using it.
     */
    private onListener listener;
    /**
     * Caches the single label of a recycled group row so getGroupView does not repeat
     * findViewById.
     */
    private class HodlerViewFather {
        TextView name;
    }

    /**
     * Caches every widget of a recycled child row. It is stored as the row's tag the first time
     * the row is inflated.
     */
    private class HolderView  {
        RelativeLayout content;
        TextView tv_title;
        TextView tv_zh_title;
        TextView tv_sbtitle;
        DocumentListAuthorTextView documentListAuthorTextView;
        TextView tv_journal;
        TextView tv_doo;
        TextView tv_time;
        TextView tv_info;
        TextView tv_pmid;
        TextView tv_keywords;
        TextView tv_type;
        LinearLayout lin_sub;
        TextView tv_zky;
        TextView tv_citedBy;
        View view;
    }

    /**
     * Grouped records, kept as the list reference passed in. Group and child counts are read from
     * it each time the view asks, so they follow the list's current contents.
     */
    private List<DownloadRecordsBean.DataBean> data_list;
    private LayoutInflater mInflater;

    public DownloadRecordAdapter(Context context, List<DownloadRecordsBean.DataBean> data_list) {
        this.context = context;
        this.data_list = data_list;
        //初始化mInflater
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty sub-list gives zero children, so the group header still shows but
        // nothing expands under it.
        if(data_list.get(groupPosition).getSubList() != null  && data_list.get(groupPosition).getSubList().size() > 0) {
            return data_list.get(groupPosition).getSubList().size();
        }else {
            return 0;
        }
    }

    @Override
    public int getGroupCount() {
        return data_list.size();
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HodlerViewFather holderView;
        // Inflate and look up the label only when no recycled row is offered. Otherwise the holder
        // saved as the tag is reused.
        if (convertView == null) {
            holderView = new HodlerViewFather();
            convertView = mInflater.inflate(R.layout.item_father, parent, false);
            holderView.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holderView);
        } else {
            holderView = (HodlerViewFather) convertView.getTag();
        }
        // The header is a fixed label followed by the group's day value exactly as stored.
        holderView.name.setText("下载时间：" + data_list.get(groupPosition).getDay());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            //绑定item布局
            convertView = mInflater.inflate(R.layout.item_homeliterature, parent, false);
            //获取textView，设置属性
            holderView.content = (RelativeLayout) convertView.findViewById(R.id.content);
            holderView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holderView.tv_zh_title = (TextView) convertView.findViewById(R.id.tv_zh_title);
            holderView.tv_sbtitle = (TextView) convertView.findViewById(R.id.tv_sbtitle);
            holderView.documentListAuthorTextView =  (DocumentListAuthorTextView) convertView.findViewById(R.id.documentListAuthorTextView);
            holderView.tv_journal = (TextView) convertView.findViewById(R.id.tv_journal);
            holderView.tv_doo = (TextView) convertView.findViewById(R.id.tv_doo);
            holderView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holderView.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            holderView.tv_pmid = (TextView) convertView.findViewById(R.id.tv_pmid);
            holderView.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holderView.tv_keywords = (TextView) convertView.findViewById(R.id.tv_keywords);
            holderView.tv_zky = (TextView) convertView.findViewById(R.id.tv_zky);
            holderView.tv_citedBy = (TextView) convertView.findViewById(R.id.tv_citedBy);
            holderView.view = convertView.findViewById(R.id.view);
            holderView.lin_sub = (LinearLayout) convertView.findViewById(R.id.lin_sub);
            //设置标签
            convertView.setTag(holderView);
        } else {
            //取出保存的HolderView
            holderView = (HolderView) convertView.getTag();
        }
        //标题应用标签
        String filePath = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_title();
        // The leading "." is a placeholder that TagSpan replaces, so the visible title starts
        // right after the badge. A null title would be appended as the text "null".
        SpannableString spannableString = new SpannableString("."+filePath);
        // The channel picks the tag layout: 0 (downloaded in the app) the APP tag, any other
        // channel the WEB tag.
        TagSpan tagSpan = new TagSpan(data_list.get(groupPosition).getSubList().get(childPosition).getChannel());
        // The range 0 to 1 covers only the placeholder character, so the rest of the title renders
        // as ordinary text.
        spannableString.setSpan(tagSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//标签替换开头的第一个字符
        holderView.tv_title.setText(spannableString);

        //中文标题
        if (StringUtils.isEmpty(data_list.get(groupPosition).getSubList().get(childPosition).getDoc_title_zh())) {
            holderView.tv_zh_title.setVisibility(View.GONE);
        }else {
            holderView.tv_zh_title.setText(data_list.get(groupPosition).getSubList().get(childPosition).getDoc_title_zh());
            holderView.tv_zh_title.setVisibility(View.VISIBLE);
        }
        //作者
        String author = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_author();
        //作者为空时不展示
        if (author == null || author.trim().isEmpty()) {
            holderView.documentListAuthorTextView.setVisibility(View.GONE);
            holderView.tv_sbtitle.setVisibility(View.GONE);
        } else {
            holderView.documentListAuthorTextView.setAuthors(author);
            holderView.documentListAuthorTextView.setVisibility(View.VISIBLE);
            holderView.tv_sbtitle.setVisibility(View.VISIBLE);
        }
        //来源期刊
        String journal = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_source_journal();
        if (journal == null || journal.isEmpty()) {
            holderView.tv_journal.setVisibility(View.GONE);
        } else {
            // Long journal names are cut to 17 characters plus "...". For example, a 20-character
            // name shows its first 17 characters followed by "...", while a name of 17 characters
            // or fewer shows in full.
            if (journal != null && journal.length() > 17) {
                journal = journal.substring(0, 17) + "...";
            }
            holderView.tv_journal.setText(journal + "");
            holderView.tv_journal.setVisibility(View.VISIBLE);
        }

        //doo
        holderView.tv_doo.setText("DOI：" + data_list.get(groupPosition).getSubList().get(childPosition).getDoc_doi());
        //PMID
        holderView.tv_pmid.setText("PMID：" + data_list.get(groupPosition).getSubList().get(childPosition).getPmid());
        // A citation count of 0 hides the view. Any other value shows the label followed by the
        // count.
        int isopen = data_list.get(groupPosition).getSubList().get(childPosition).getCitedBy();
        holderView.tv_citedBy.setVisibility(isopen == 0 ? View.GONE : View.VISIBLE);
        holderView.tv_citedBy.setText("被引用："+data_list.get(groupPosition).getSubList().get(childPosition).getCitedBy());
        String zkyArea = data_list.get(groupPosition).getSubList().get(childPosition).getZkyArea();
        // A blank zky area hides the view, and text is set only when the area is present. A hidden
        // recycled row may therefore keep old text without showing it.
        holderView.tv_zky.setVisibility(StringUtils.isNotBlank(zkyArea)?View.VISIBLE:View.GONE);
        if(StringUtils.isNotBlank(zkyArea)){
            holderView.tv_zky.setText("中科院分区："+zkyArea);
        }
        // The separator view is made visible only when both the citation count is non-zero and a
        // zky area is present. Every other combination hides it.
        if(isopen != 0 && StringUtils.isNotBlank(zkyArea)){
            if(isopen !=0 && StringUtils.isNotBlank(zkyArea)){
                holderView.view.setVisibility(View.VISIBLE);
            }else if(isopen == 0 && !StringUtils.isNotBlank(zkyArea)){
                holderView.lin_sub.setVisibility(View.GONE);
            }
        }else {
            holderView.view.setVisibility(View.GONE);
        }
        // A null or whitespace-only publish type hides the row. Otherwise the label and untrimmed
        // value are shown.
        if (data_list.get(groupPosition).getSubList().get(childPosition).getDocPublishType() == null || data_list.get(groupPosition).getSubList().get(childPosition).getDocPublishType().trim().isEmpty()) {
            holderView.tv_type.setVisibility(View.GONE);
        } else {
            holderView.tv_type.setText("文献类型："+data_list.get(groupPosition).getSubList().get(childPosition).getDocPublishType());
            holderView.tv_type.setVisibility(View.VISIBLE);
        }

        if (data_list.get(groupPosition).getSubList().get(childPosition).getDocKeywords() == null || data_list.get(groupPosition).getSubList().get(childPosition).getDocKeywords().trim().isEmpty()) {
            holderView.tv_keywords.setVisibility(View.GONE);
        } else {
            holderView.tv_keywords.setText("关键词："+data_list.get(groupPosition).getSubList().get(childPosition).getDocKeywords());
            holderView.tv_keywords.setVisibility(View.VISIBLE);
        }
        //发布时间
        String time = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_publish_time();
        // The raw publish time is reformatted to the day format before display.
        holderView.tv_time.setText(DateUtils.formatBusinessTime(time, DateUtils.FORMAT_DAY));
        //iF
        if (data_list.get(groupPosition).getSubList().get(childPosition).getDoc_if() != 0) {
            holderView.tv_info.setText("IF：" + data_list.get(groupPosition).getSubList().get(childPosition).getDoc_if());
        } else {
            holderView.tv_info.setText("");
        }

        // A new listener is attached on every bind and captures the current group and child
        // positions. A recycled row therefore reports the document it is showing now, not the one
        // it first showed.
        holderView.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(String.valueOf(data_list.get(groupPosition).getSubList().get(childPosition).getId()));
                }
            }
        });

        return convertView;
    }
    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for child taps. The single argument receives the tapped document's id converted to
     * a string.
     */
    public interface onListener {
        void OnListener(String question_id);
    }

    /**
     * ListView/GridView布局中 这个Span的view是不单独改变的，所以没有setBounds方法
     */
    public class TagSpan extends ReplacementSpan {

        /**
         * Gap of 3 dp left after the badge. getSize adds it to the badge width so the title text
         * does not touch the badge.
         */
        private final int marginEnd = QuestionSearchActivity.dp2px(3.0F);
        /**
         * Natural width of the inflated badge, measured once in the constructor.
         */
        private final int mWidth;
        private View view;
        public TagSpan(int num) {
            if(num==0){
                //创建AppTagView，并读取视图内元素的大小
                view = LayoutInflater.from(context).inflate(R.layout.layout_app, null);
            }else{
                //创建WebTagView，并读取视图内元素的大小
                view = LayoutInflater.from(context).inflate(R.layout.layout_web, null);
            }
            // The badge is inflated without a parent, so UNSPECIFIED specs with size 0 let it
            // measure at its own natural size.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            //mWidth是需要返回给系统用来在绘制时 空出这部分空间的宽度，此处读取TagView标签大小
            mWidth = view.getMeasuredWidth();
        }
        /**
         * The width depends only on the badge, not on the paint or the replaced text range. The
         * font metrics are left untouched, so the line height still follows the text.
         */
        @Override public int getSize(Paint paint, CharSequence charSequence, int i, int i1, Paint.FontMetricsInt fontMetricsInt) {
            //只要大于那个TagView的宽就好，因为在draw()时，我们会把TagView绘制到画布上
            return mWidth+marginEnd;
        }
        /**
         * The badge bitmap is drawn at the span's x offset. Its top is placed at the baseline plus
         * the ascent, which is negative. For example, with baseline 40 and ascent -30, the badge
         * top sits at 10, level with the text's top.
         */
        @Override public void draw(Canvas canvas, CharSequence charSequence, int i, int i1, float v, int i2, int y, int i3, Paint paint) {
            paint.setAntiAlias(true);
            //把TagView转换为Bitmap就能绘制了
            canvas.drawBitmap(QuestionSearchActivity.view2Bitmap(view), v, y + paint.ascent(), paint);
        }
    }
}
