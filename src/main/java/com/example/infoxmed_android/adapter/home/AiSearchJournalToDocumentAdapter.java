/*
 * Binds literature search results into card rows and adds a row of action buttons under each card.
 * setData replaces the backing list and addData appends to it, and both trigger a full refresh.
 * onBindViewHolder fills each row from one record. It picks a six-label or a one-label button list
 * from the record's qiniu URL value. A button opens the document details screen with the record id
 * and the tapped label. A row click opens the same screen with a null label, after clearing the
 * record's isNew flag so the corner badge hides on rebind.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.chat.AiChatLiteraturePdfBottomView;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

import java.util.ArrayList;
import java.util.List;

public class AiSearchJournalToDocumentAdapter extends RecyclerView.Adapter<AiSearchJournalToDocumentAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setData or addData is called.
     */
    private List<LiteratureBean.DataBean> list = new ArrayList<>();
    private Context mContext;

    public AiSearchJournalToDocumentAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aisearchjournal_document_item_layout,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Scratch fields that every onBindViewHolder call overwrites, and which are read only within
     * that call. number is the 1-based row index passed to the title formatter, so position 0
     * shows as 1.
     */
    private int number;
    private LiteratureBean.DataBean dataBean;
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        number = (position + 1);
        dataBean = list.get(position);
        // Only an isNew value of exactly 1 shows the badge. Any other value uses INVISIBLE rather
        // than GONE, so the badge's layout space is kept and the card does not shift.
        if (dataBean.getIsNew() == 1) {
            holder.ivCorner.setVisibility(View.VISIBLE);
        } else {
            holder.ivCorner.setVisibility(View.INVISIBLE);
        }
        // The background drawable is rebuilt on every bind, from an 8dp corner size, the white
        // color given twice and a 1dp value.
        holder.linearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), mContext.getColor(R.color.color_FFFFFF), mContext.getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(1)));
        // Despite its name, this holds the qiniu URL value; it is later tested both for equality
        // with "1" and for containing "https".
        String headDocIsOa = dataBean.getQiniuUrl();  //是否是OA （1 是）
        String mTitle = dataBean.getDocTitle();             //标题
        String mHighLightDocTitle = dataBean.getHighLightDocTitle();//高亮的标题
        String mHighLightDocAuthor = dataBean.getHighLightDocAuthor();//高亮的作者
        String mHighLightDocKeywords = dataBean.getHighLightDocKeywords();//高亮的关键词
        String mZhTitle = dataBean.getDocTitleZh();         //中文标题
        int mCitedBy = dataBean.getCitedBy();               //被引用量
        String mZky = dataBean.getZkyArea();                //中科院分区
        String mType = dataBean.getDocPublishType();        //文献类型
        String mKeywords = dataBean.getDocKeywords();       //关键词
        String mAuthor = dataBean.getDocAuthor();            //作者
        String mJournal = dataBean.getDocSourceJournal();    //来源期刊
        String mDoi = dataBean.getDocDoi();                 //doi号
        double mInfo = dataBean.getDocIf();                 //IF号
        String mTime = dataBean.getDocPublishTime();        //时间
        //标题添加高亮效果
        holder.mTvTitle.setText(SearchHighlightUtile.getFormatDocTitle(mContext, number, headDocIsOa, mTitle, mHighLightDocTitle, mType));

        // An empty Chinese title hides the view and also clears its text, so a recycled holder
        // never keeps a previous record's title.
        holder.mTvZhTitle.setVisibility(StringUtils.isEmpty(mZhTitle) ? View.GONE : View.VISIBLE);
        holder.mTvZhTitle.setText(StringUtils.isEmpty(mZhTitle) ? "" : mZhTitle);

        // A citation count of 0 is treated as absent, hiding the view the same way an empty string
        // hides the other fields.
        holder.mTvCitedBy.setVisibility(mCitedBy == 0 ? View.GONE : View.VISIBLE);
        holder.mTvCitedBy.setText(mCitedBy == 0 ? "" : "被引用：" + mCitedBy);

        holder.mTvZky.setVisibility(StringUtils.isEmpty(mZky) ? View.GONE : View.VISIBLE);
        holder.mTvZky.setText(StringUtils.isEmpty(mZky) ? "" : "中科院分区：" + mZky);
        if (!StringUtils.isEmpty(mAuthor)) {
            // 处理作者信息
            holder.documentListAuthorTextView.setAuthors(mAuthor);// 设置作者名字
            holder.documentListAuthorTextView.setVisibility(View.VISIBLE);
        } else {
            holder.documentListAuthorTextView.setVisibility(View.GONE);
        }
        // Highlighted keywords take priority and go through parseHtml. Plain keywords are set as
        // raw text. For example, a null highlight and keywords "a;b" show "关键词：a;b".
        if (mHighLightDocKeywords != null && !mHighLightDocKeywords.isEmpty()) {
            holder.mTvKeywords.setText(SearchHighlightUtile.parseHtml("关键词：" + mHighLightDocKeywords));
            holder.mTvKeywords.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isEmpty(mKeywords)) {
            holder.mTvKeywords.setText("关键词：" + mKeywords);
            holder.mTvKeywords.setVisibility(View.VISIBLE);
        } else {
            holder.mTvKeywords.setVisibility(View.GONE);
        }

        // The sub row is hidden only when both the citation count and the area are absent. The
        // divider shows only when both are present, so a count of 5 with an empty area gives a
        // visible row and no divider.
        holder.mLinSub.setVisibility(mCitedBy == 0 && StringUtils.isEmpty(mZky) ? View.GONE : View.VISIBLE);
        if (mCitedBy != 0 && !StringUtils.isEmpty(mZky)) {
            if (mCitedBy != 0 && !StringUtils.isEmpty(mZky)) {
                //都不为空，显示分隔线
                holder.mView.setVisibility(View.VISIBLE);

            } else if (mCitedBy == 0 && StringUtils.isEmpty(mZky)) {
                //都为空，隐藏整个布局
                holder.mLinSub.setVisibility(View.GONE);

            }

        } else {
            //任一空则隐藏分隔线
            holder.mView.setVisibility(View.GONE);

        }
        // An empty journal shows a labelled placeholder, while a present journal shows its name
        // alone, without the label.
        holder.mTvJournal.setText(StringUtils.isEmpty(mJournal) ? "来源期刊：---" : mJournal);
        String mStrFormat = "文献类型：";
        holder.mTvType.setText(StringUtils.isEmpty(mType) ? mStrFormat + "---" : mStrFormat + mType);
        // The type text is always set, but the view is hidden when the type is empty, so the "---"
        // placeholder never shows.
        holder.mTvType.setVisibility(StringUtils.isEmpty(mType) ? View.GONE : View.VISIBLE);
        holder.mTvDoi.setText((StringUtils.isEmpty(mDoi) ? "DOI：---" : "DOI：" + mDoi));
        // The double is concatenated with default formatting, so an IF of 3 shows "IF：3.0" and a
        // missing value of 0 shows "IF：0.0".
        holder.mTvInfo.setText("IF：" + mInfo);
        holder.mTvTime.setText("发表时间：" + DateUtils.formatBusinessTime(mTime, DateUtils.FORMAT_DAY));

        // Clearing the container first keeps recycled holders from stacking a second button row on
        // top of the old one.
        holder.mFrameLayoutBottom.removeAllViews();
        List<String> list;
        // 是OA或者head_doc_qiniue_url有值必显示全部。还有判断是否外网以外加载
        if (!TextUtils.isEmpty(headDocIsOa) && headDocIsOa.equals("1") || headDocIsOa != null && headDocIsOa.indexOf("https") != -1) {
            list = getLists();
        } else {
            list = getList();
        }
        AiChatLiteraturePdfBottomView planChatBottomView = new AiChatLiteraturePdfBottomView(mContext, list);
        // This is a final alias so the anonymous listener can read the list. buttonIndex indexes
        // into it to choose the label sent to the details screen.
        final List<String> bottomList = list;
        planChatBottomView.setListener(new AiChatLiteraturePdfBottomView.onListener() {
            @Override
            public void OnListener(int buttonIndex) {
                // The qualified this reaches the adapter's field, since the local variable named
                // list shadows it. position is the index captured when this row was bound.
                AiSearchJournalToDocumentAdapter.this.list.get(position).setClick(true);
                IntentUtils.getIntents().toDocumentDetailsActivity(mContext, String.valueOf(AiSearchJournalToDocumentAdapter.this.list.get(position).getId()),bottomList.get((buttonIndex)));
            }
        });
        holder.mFrameLayoutBottom.addView(planChatBottomView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the record as clicked and clears isNew. notifyItemChanged then rebinds
                // only this row, which hides the badge before the details screen opens with no
                // label.
                AiSearchJournalToDocumentAdapter.this.list.get(position).setClick(true);
                AiSearchJournalToDocumentAdapter.this.list.get(position).setIsNew(0);
                notifyItemChanged(position);
                IntentUtils.getIntents().toDocumentDetailsActivity(mContext, String.valueOf(AiSearchJournalToDocumentAdapter.this.list.get(position).getId()),null);
            }
        });
    }

    /**
     * This is the fallback list used when the record does not qualify for the full action set; its
     * one label is passed through on tap.
     */
    private List<String> getList() {
        List<String> list = new ArrayList<>();
        list.add("详情");
        return list;
    }

    /**
     * The order matters because the bottom view reports a buttonIndex that is looked up in this
     * list.
     */
    private List<String> getLists() {
        List<String> list = new ArrayList<>();
        list.add("原文");
        list.add("翻译");
        list.add("对话PDF");
        list.add("生成PPT");
        list.add("AI解读");
        list.add("思维导图");
        return list;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public void setData(List<LiteratureBean.DataBean> dataList) {
        // Keeps the caller's list object itself. Later addData calls therefore append into that
        // same list, which the caller also sees.
        this.list = dataList;
        notifyDataSetChanged();
    }

    public void addData(List<LiteratureBean.DataBean> dataList) {
        this.list.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values on the cached
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout linearlayout;
        private final TextView mTvTitle;
        private final TextView mTvZhTitle;
        private final TextView mTvZky;
        private final TextView mTvCitedBy;
        private final TextView mTvAuthor;
        private final TextView mTvJournal;
        private final TextView mTvType;
        private final TextView mTvKeywords;
        private final TextView mTvDoi;
        private final TextView mTvTime;
        private final TextView mTvInfo;
        private final FrameLayout mFrameLayoutBottom;
        private final RelativeLayout relativeLayout;
        private final ImageView ivCorner;
        private final LinearLayout mLinSub;
        private final View mView;
        private final DocumentListAuthorTextView documentListAuthorTextView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linearlayout = itemView.findViewById(R.id.linearlayout);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvZhTitle = itemView.findViewById(R.id.tv_zh_title);
            mTvZky = itemView.findViewById(R.id.tv_zky);
            mTvCitedBy = itemView.findViewById(R.id.tv_citedBy);
            mTvAuthor = itemView.findViewById(R.id.tv_author);
            mTvJournal = itemView.findViewById(R.id.tv_journal);
            mTvType = itemView.findViewById(R.id.tv_type);
            mTvKeywords = itemView.findViewById(R.id.tv_keywords);
            mTvDoi = itemView.findViewById(R.id.tv_doi);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvInfo = itemView.findViewById(R.id.tv_info);
            mFrameLayoutBottom = itemView.findViewById(R.id.frameLayoutBottom);
            ivCorner = itemView.findViewById(R.id.iv_corner);
            mLinSub = itemView.findViewById(R.id.lin_sub);
            mView = itemView.findViewById(R.id.view);
            documentListAuthorTextView = itemView.findViewById(R.id.documentListAuthorTextView);
        }
    }
}
