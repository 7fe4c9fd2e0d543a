/*
 * Feeds an expandable list of recently read documents grouped by day. Each group is one entry of
 * data_list, shown as a "阅读时间：" header with its day. Each child is one document from that entry's
 * sub-list, drawn into the item_homeliterature layout. The list is kept by reference: setData_list
 * swaps it, addDataList appends whole groups and addSendDataList appends documents to the first
 * group, and each of the three calls notifyDataSetChanged. Both row kinds reuse recycled views
 * through a holder kept in the view tag, and tapping a document opens its detail screen by id.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.RecentReadBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.MxgsaTagHandler;
import com.example.infoxmed_android.weight.PdfSpan;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RecentReadAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so addDataList and addSendDataList grow the caller's list in
     * place; it must be non-null before either of them is called.
     */
    private List<RecentReadBean.DataBean> data_list;
    private Context context;

    public RecentReadAdapter(Context context, List<RecentReadBean.DataBean> list) {
        this.context=context;
        this.data_list = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setData_list(List<RecentReadBean.DataBean> data_list) {
        this.data_list = data_list;
        notifyDataSetChanged();
    }

    public void addDataList(List<RecentReadBean.DataBean> list){
        this.data_list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only the first group receives the new documents, so at least one group with a non-null
     * sub-list must already exist; an empty data_list makes get(0) throw.
     */
    public void addSendDataList(List<RecentReadBean.DataBean.SubListBean> list){
        this.data_list.get(0).getSubList().addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return data_list.size();
    }

    @Override
    public int getChildrenCount(int i) {
        if (data_list.get(i).getSubList() != null && data_list.get(i).getSubList().size() > 0) {
            return data_list.get(i).getSubList().size();
        }

        return 0;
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
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        HodlerViewFather hodlerViewFather;
        if (view == null) {
            hodlerViewFather = new HodlerViewFather();
            view = mInflater.inflate(R.layout.item_father, viewGroup, false);
            hodlerViewFather.name=view.findViewById(R.id.name);
            view.setTag(hodlerViewFather);
        } else {
            hodlerViewFather = (HodlerViewFather) view.getTag();
        }
        hodlerViewFather.name.setText("阅读时间："+data_list.get(groupPosition).getDay());

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        HolderView holder;
        if (view == null) {
            holder = new HolderView();
            view = mInflater.inflate(R.layout.item_homeliterature, viewGroup, false);
            holder.content = (RelativeLayout) view.findViewById(R.id.content);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_zh_title = (TextView) view.findViewById(R.id.tv_zh_title);
            holder.tv_sbtitle = (TextView) view.findViewById(R.id.tv_sbtitle);
            holder.tv_journal = (TextView) view.findViewById(R.id.tv_journal);
            holder.tv_doo = (TextView) view.findViewById(R.id.tv_doo);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_info = (TextView) view.findViewById(R.id.tv_info);
            holder.tv_pmid = (TextView) view.findViewById(R.id.tv_pmid);
            holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            holder.tv_keywords = (TextView) view.findViewById(R.id.tv_keywords);
            holder.tv_zky = (TextView) view.findViewById(R.id.tv_zky);
            holder.tv_citedBy = (TextView) view.findViewById(R.id.tv_citedBy);
            holder.view = view.findViewById(R.id.view);
            holder.lin_sub = (LinearLayout) view.findViewById(R.id.lin_sub);
            holder.documentListAuthorTextView = (DocumentListAuthorTextView) view.findViewById(R.id.documentListAuthorTextView);
            view.setTag(holder);
        } else {
            holder = (HolderView) view.getTag();
        }
        String doc_title = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_title();
        String doc_publish_type = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_publish_type();
        String doc_keywords = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_keywords();
        String doc_author = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_author();
        String doc_source_journal = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_source_journal();
        String doc_doi = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_doi();
        double doc_if = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_if();
        String doc_publish_time = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_publish_time();

        int cited_by = data_list.get(groupPosition).getSubList().get(childPosition).getCited_by();
        String zky_area = data_list.get(groupPosition).getSubList().get(childPosition).getZky_area();

        // The PDF marker path is taken only when the qiniu url is exactly "1"; the null and empty
        // checks come first so equals is never called on null.
        if (data_list.get(groupPosition).getSubList().get(childPosition).getQiniu_url()!=null &&
                !data_list.get(groupPosition).getSubList().get(childPosition).getQiniu_url().isEmpty()&& data_list.get(groupPosition).getSubList().get(childPosition).getQiniu_url().equals("1")) {
            // The leading "." is a one-character slot that the PdfSpan covers at range 0..1; this
            // path parses the title without MxgsaTagHandler, unlike the else branch.
            SpannableString spannableString = new SpannableString("."+Html.fromHtml(doc_title));
            spannableString.setSpan(new PdfSpan(context,data_list.get(groupPosition).getSubList().get(childPosition).getQiniu_url(),data_list.get(groupPosition).getSubList().get(childPosition).getDoc_publish_type()), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tv_title.setText(spannableString);
        }else {
            holder.tv_title.setText(Html.fromHtml(doc_title, null, new MxgsaTagHandler(context)));
        }
        holder.tv_zh_title.setText(data_list.get(groupPosition).getSubList().get(childPosition).getDoc_title_zh());

        if(cited_by==0){
            holder.tv_citedBy.setVisibility(View.GONE);
        }else {
            holder.tv_citedBy.setText("被引用："+cited_by);
            holder.tv_citedBy.setVisibility(View.VISIBLE);

        }

        // The divider is visible only when both a cited count and a non-empty zky area are
        // present; cited_by 0 hides it whatever the area holds.
        if (cited_by==0||TextUtils.isEmpty(zky_area)){
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }

        // isNotBlank also treats a whitespace-only area as absent, while the divider test above
        // uses isEmpty, so such an area with a nonzero count shows the divider but hides this
        // label.
        if (StringUtils.isNotBlank(zky_area)) {
            holder.tv_zky.setVisibility(View.VISIBLE);
            holder.tv_zky.setText("中科院分区："+zky_area);
        } else {
            holder.tv_zky.setVisibility(View.GONE);
            holder.tv_zky.setText("中科院分区：无");
        }

        // Unlike keywords below, a missing type stays visible and shows the "---" placeholder.
        if(doc_publish_type==null || doc_publish_type.trim().isEmpty()){
            holder.tv_type.setText("文献类型：---");
        }else {
            holder.tv_type.setText("文献类型：" + data_list.get(groupPosition).getSubList().get(childPosition).getDoc_publish_type());
        }

        if(doc_keywords == null || doc_keywords.trim().isEmpty()){
            holder.tv_keywords.setText("关键词：---");
            // Blank keywords are hidden, so the placeholder text set just before is not seen while
            // the view is gone.
            holder.tv_keywords.setVisibility(View.GONE);
        }else {
            holder.tv_keywords.setText("关键词：" + data_list.get(groupPosition).getSubList().get(childPosition).getDoc_keywords());
            holder.tv_keywords.setVisibility(View.VISIBLE);
        }

        String doc_author1 = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_author();
        // The author widget and its tv_sbtitle label are shown or hidden together; a null or
        // whitespace-only author hides both.
        if(doc_author1 == null || doc_author1.trim().isEmpty()){
            holder.documentListAuthorTextView.setVisibility(View.GONE);
            holder.tv_sbtitle.setVisibility(View.GONE);
        }else {
            holder.documentListAuthorTextView.setAuthors(doc_author1);
            holder.documentListAuthorTextView.setVisibility(View.VISIBLE);
            holder.tv_sbtitle.setVisibility(View.VISIBLE);
        }

        String doc_source_journal1 = data_list.get(groupPosition).getSubList().get(childPosition).getDoc_source_journal();
        // Visibility comes from the first read of the journal and the text from a second read of
        // the same getter. Names longer than 17 characters keep their first 17 plus "...", so a
        // 20-character name is shown as 17 characters and three dots.
        if(doc_source_journal ==null || doc_source_journal.isEmpty()){
            holder.tv_journal.setVisibility(View.GONE);
        }else {
            if (doc_source_journal1 != null && doc_source_journal1.length() > 17) {
                doc_source_journal1 = doc_source_journal1.substring(0, 17) + "...";
            }
            holder.tv_journal.setText(doc_source_journal1);
            holder.tv_journal.setVisibility(View.VISIBLE);
        }
        if(doc_doi == null || doc_doi.isEmpty()){
            holder.tv_doo.setText("DOI：---");
        }else {
            holder.tv_doo.setText("DOI：" + data_list.get(groupPosition).getSubList().get(childPosition).getDoc_doi());
        }

        // An IF of exactly 0.0 counts as missing; any other value prints in Double's string form,
        // so 3.5 becomes "IF：3.5".
        if(doc_if == 0.0){
            holder.tv_info.setText("IF：---");
        }else {
            holder.tv_info.setText("IF：" + data_list.get(groupPosition).getSubList().get(childPosition).getDoc_if());
        }

        holder.tv_time.setText(DateUtils.formatBusinessTime(doc_publish_time, DateUtils.FORMAT_DAY));

        // A fresh listener is attached on each bind so a recycled row never opens the document it
        // showed before; the id is converted to a String for the detail screen.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.getIntents().toDocumentDetailsActivity(context, String.valueOf(data_list.get(groupPosition).getSubList().get(childPosition).getId()),null);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Keeps the header TextView so rebinding a group skips findViewById.
     */
    private class HodlerViewFather {
        TextView name;
    }

    /**
     * Caches the child widgets found once at inflate time so each rebind only sets values.
     */
    private class HolderView {
        RelativeLayout content;
        TextView tv_title;
        TextView tv_zh_title;
        TextView tv_journal;
        TextView tv_sbtitle;
        TextView tv_doo;
        TextView tv_zky;
        TextView tv_time;
        TextView tv_info;
        TextView tv_pmid;
        TextView tv_type;
        TextView tv_keywords;
        TextView tv_citedBy;
        LinearLayout lin_sub;
        View view;
        DocumentListAuthorTextView documentListAuthorTextView;
    }
}
