/*
 * Binds literature records into list rows in one of two layouts, chosen once when the adapter is
 * built. The four-argument constructor can turn on a compact layout that keeps only the titles and
 * the selection icon and hides every metadata view. The default full layout fills citation, zone,
 * type, keyword, author, journal, DOI, impact and date fields. In the full layout, records with id
 * 0 show only their title. Taps on the selection icon go to an optional onSeeListener supplied by
 * the caller, so the list itself never changes selection state.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

import org.apache.commons.lang3.StringUtils;

public class DocumentAdapter extends BaseAdapter<LiteratureBean.DataBean> {
    /**
     * Optional; while it is null, taps on the selection icon do nothing.
     */
    private onSeeListener seeListener;
    /**
     * False unless set through the four-argument constructor; true selects the compact layout for
     * every row.
     */
    private boolean mSettingWidth;
    /**
     * Badge image chosen in bind for titles that have a file marker; it is kept as a field and
     * reassigned per row.
     */
    private Drawable drawable;

    public void setSeeListener(onSeeListener seeListener) {
        this.seeListener = seeListener;
    }

    public DocumentAdapter(Context context, int res, Object requestManager) {
        super(context, res, requestManager);
    }

    public DocumentAdapter(Context context, int res, Object requestManager, boolean bool) {
        super(context, res, requestManager);
        this.mSettingWidth = bool;
    }

    @Override
    public void bind(BaseViewHolder holder, LiteratureBean.DataBean data, int position) {
        // The compact layout builds the title the same way as the full layout but hides all
        // metadata further down.
        if (mSettingWidth) {
            String qiniuUrl = data.getQiniuUrl();
            String docTitle = data.getDocTitle();
            String docTitleZh = data.getDocTitleZh();
            int letMeSelect = data.getLetMeSelect();
            // A qiniuUrl of "1" or one containing "https" marks a record with a file. The title
            // then gets a leading "." that the badge image replaces, so a title "Foo" becomes
            // ".Foo" with the image over the dot.
            if (qiniuUrl != null && !qiniuUrl.isEmpty()) {
                if (qiniuUrl.equals("1") || qiniuUrl.indexOf("https") != -1) {
                    SpannableString spannableString;
                    spannableString = new SpannableString("." + Html.fromHtml(docTitle));
                    // A publish type containing a retraction phrase takes the first badge, and a
                    // file-marked record otherwise gets the PDF badge.
                    if (data.getDocPublishType() != null && (!data.getDocPublishType().isEmpty() && data.getDocPublishType().contains("已撤销出版物") || data.getDocPublishType().contains("Retracted Publication"))){
                        drawable = mContext.getDrawable(R.mipmap.revoke_pdf_yes);//判断已撤销文章
                    }else if (!TextUtils.isEmpty(qiniuUrl) && qiniuUrl.equals("1") || qiniuUrl.indexOf("https") != -1){
                        drawable = mContext.getDrawable(R.mipmap.icon_pdf_span);//判断是PDF文章
                    }else if (!data.getDocPublishType().isEmpty() && data.getDocPublishType().contains("已撤销出版物")|| data.getDocPublishType().contains("Retracted Publication")){
                        drawable = mContext.getDrawable(R.mipmap.revoke_pdf);//判断已撤销文章
                    }
                    // Bounds are set from the drawable's own minimum size; without them the span
                    // would have no size to draw.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    CenterAlignImageSpan span = new CenterAlignImageSpan(drawable,mContext);
                    //将该图片替换SpannableString中的一个字符
                    spannableString.setSpan(span, 0, 1, DynamicDrawableSpan.ALIGN_BASELINE);
                    TextView textView = holder.itemView.findViewById(R.id.tv_title);
                    textView.setText(spannableString);
                } else {
                    holder.setText(R.id.tv_title, docTitle);
                }
            } else {
                holder.setText(R.id.tv_title, docTitle);
            }
            // Rows already opened are drawn in a half-transparent blue, since the leading 0x80 is
            // the alpha byte; other rows use the plain text colour.
            if (data.isClick()) {
                holder.setTextColor(R.id.tv_title, Color.parseColor("#804B639F"));
            } else {
                holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_000000));
            }
            // A blank Chinese title is cleared as well as hidden so that a recycled row shows no
            // stale text.
            if (docTitleZh == null || docTitleZh.trim().isEmpty()) {
                holder.setText(R.id.tv_zh_title, "");
                holder.setVisibility(R.id.tv_zh_title, false);
            } else {
                holder.setText(R.id.tv_zh_title, docTitleZh);
                holder.setVisibility(R.id.tv_zh_title, true);
            }
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvChineseTitle = holder.getView(R.id.tv_zh_title);
            // The compact layout limits both titles to one line ending in an ellipsis.
            tvTitle.setMaxLines(1);
            tvChineseTitle.setMaxLines(1);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvChineseTitle.setEllipsize(TextUtils.TruncateAt.END);
            // The icon appears only for values 1 (unselected image) and 2 (selected image); any
            // other value hides it. The click reads getLetMeSelect() at tap time, so the listener
            // gets the bean's current state rather than the value bound here.
            if (1 == (letMeSelect) || 2 == (letMeSelect)) {
                holder.setVisibility(R.id.iv_let_me_select, true);
                ImageView imageView = holder.getView(R.id.iv_let_me_select);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (seeListener != null) {
                            seeListener.OnSeeListener(position, data.getLetMeSelect());
                        }
                    }
                });
                if (letMeSelect == 1) {
                    imageView.setImageResource(R.mipmap.icon_let_me_select);
                } else if (letMeSelect == 2) {
                    imageView.setImageResource(R.mipmap.icon_let_me_select_true);
                }
            } else {
                holder.setVisibility(R.id.iv_let_me_select, false);
            }
            // The compact layout hides every metadata field and container, whatever the record
            // holds.
            holder.setVisibility(R.id.tv_zky, false);//中科院分区
            holder.setVisibility(R.id.tv_citedBy, false);//被引用次数
            holder.setVisibility(R.id.tv_type, false);//文献类型
            holder.setVisibility(R.id.tv_keywords, false);//关键词
            holder.setVisibility(R.id.tv_sbtitle, false);
            holder.setVisibility(R.id.tv_journal, false);//期刊名称
            holder.setVisibility(R.id.tv_doo, false);//Doi
            holder.setVisibility(R.id.tv_info, false);//IF
            holder.setVisibility(R.id.tv_time, false);//文章发布时间
            holder.setVisibility(R.id.linear, false);
            holder.setVisibility(R.id.lin_sub, false);
            holder.setVisibility(R.id.tv_pmid, false);//pmid
            holder.setVisibility(R.id.documentListAuthorTextView, false);//作者
        } else {
            // Records with id 0 get their title as plain text and have both sub-sections hidden;
            // the full branch below turns those sections back on for recycled holders.
            if (data.getId() == 0) {
                holder.setVisibility(R.id.rl_sub, false);
                holder.setVisibility(R.id.lin_sub1, false);
                holder.setText(R.id.tv_title, data.getDocTitle());
            } else {
                String qiniuUrl = data.getQiniuUrl();
                String docTitle = data.getDocTitle();
                String docTitleZh = data.getDocTitleZh();
                int citedBy = data.getCitedBy();
                String zkyArea = data.getZkyArea();
                String docPublishType = data.getDocPublishType();
                String docKeywords = data.getDocKeywords();
                String docAuthor = data.getDocAuthor();
                String docSourceJournal = data.getDocSourceJournal();
                String docDoi = data.getDocDoi();
                double docIf = data.getDocIf();
                String docPublishTime = data.getDocPublishTime();
                int letMeSelect = data.getLetMeSelect();
                if (qiniuUrl != null && !qiniuUrl.isEmpty()) {
                    if (qiniuUrl.equals("1") || qiniuUrl.indexOf("https") != -1) {
                        SpannableString spannableString;
                        spannableString = new SpannableString("." + Html.fromHtml(docTitle));
                        if (data.getDocPublishType() != null && (!data.getDocPublishType().isEmpty() && data.getDocPublishType().contains("已撤销出版物") || data.getDocPublishType().contains("Retracted Publication"))){
                            drawable = mContext.getDrawable(R.mipmap.revoke_pdf_yes);//判断已撤销文章
                        }else if (!TextUtils.isEmpty(qiniuUrl) && qiniuUrl.equals("1") || qiniuUrl.indexOf("https") != -1){
                            drawable = mContext.getDrawable(R.mipmap.icon_pdf_span);//判断是PDF文章
                        }else if (!data.getDocPublishType().isEmpty() && data.getDocPublishType().contains("已撤销出版物")|| data.getDocPublishType().contains("Retracted Publication")){
                            drawable = mContext.getDrawable(R.mipmap.revoke_pdf);//判断已撤销文章
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable,mContext);
                        //将该图片替换SpannableString中的一个字符
                        spannableString.setSpan(span, 0, 1, DynamicDrawableSpan.ALIGN_BASELINE);
                        TextView textView = holder.itemView.findViewById(R.id.tv_title);
                        textView.setText(spannableString);
                    } else {
                        holder.setText(R.id.tv_title, docTitle);
                    }
                } else {
                    holder.setText(R.id.tv_title, docTitle);
                }
                if (data.isClick()) {
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#804B639F"));
                } else {
                    holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_000000));
                }
                if (docTitleZh == null || docTitleZh.trim().isEmpty()) {
                    holder.setText(R.id.tv_zh_title, "");
                    holder.setVisibility(R.id.tv_zh_title, false);
                } else {
                    holder.setText(R.id.tv_zh_title, docTitleZh);
                    holder.setVisibility(R.id.tv_zh_title, true);
                }
                // Citations show only when the count is non-zero and the zone only when it is
                // non-blank; the separator view shows only when both are present.
                holder.setVisibility(R.id.tv_citedBy, citedBy != 0 ? true : false);
                holder.setVisibility(R.id.tv_zky, StringUtils.isNotBlank(zkyArea) ? true : false);
                if ((citedBy != 0 && StringUtils.isNotBlank(zkyArea)) || (citedBy != 0 && StringUtils.isNotBlank(zkyArea))) {
                    holder.setVisibility(R.id.view, true);
                } else {
                    holder.setVisibility(R.id.view, false);
                }
                // The citation text is set even when hidden, so the view is always current if it
                // becomes visible.
                holder.setText(R.id.tv_citedBy, "被引用：" + citedBy);
                if (StringUtils.isNotBlank(zkyArea)) {
                    holder.setText(R.id.tv_zky, "中科院分区：" + zkyArea);
                }
                if (docPublishType == null || docPublishType.trim().isEmpty()) {
                    holder.setVisibility(R.id.tv_type, false);
                } else {
                    holder.setText(R.id.tv_type, "文献类型：" + data.getDocPublishType());
                    holder.setVisibility(R.id.tv_type, true);
                }
                if (docKeywords == null || docKeywords.trim().isEmpty()) {
                    holder.setVisibility(R.id.tv_keywords, false);
                } else {
                    // Semicolons between keywords become "、", so "a;b" is shown as "关键词：a、b".
                    String docKeywords1 = data.getDocKeywords();
                    if (docKeywords1 != null) {
                        docKeywords1 = docKeywords1.replace(";", "、");
                    }
                    holder.setText(R.id.tv_keywords, "关键词：" + docKeywords1);
                    holder.setVisibility(R.id.tv_keywords, true);
                }
                // The author view receives the raw author string and is shown only when it is
                // non-blank.
                if (docAuthor != null && !docAuthor.trim().isEmpty()) {
                    DocumentListAuthorTextView documentListAuthorTextView = holder.itemView.findViewById(R.id.documentListAuthorTextView);
                    documentListAuthorTextView.setAuthors(data.getDocAuthor());
                    holder.setVisibility(R.id.documentListAuthorTextView, true);
                } else {
                    holder.setVisibility(R.id.documentListAuthorTextView, false);
                }
                if ((citedBy != 0 && StringUtils.isNotBlank(zkyArea)) || (citedBy != 0 && StringUtils.isNotBlank(zkyArea))) {
                    holder.setVisibility(R.id.view, true);
                } else {
                    holder.setVisibility(R.id.view, false);
                }
                // A missing journal shows "---". Names longer than 17 characters keep their first
                // 17 plus "...", so a 20-character name shows 17 characters and an ellipsis.
                if (docSourceJournal == null || docSourceJournal.isEmpty()) {
                    holder.setText(R.id.tv_journal, "---");
                } else {
                    String docSourceJournal1 = data.getDocSourceJournal();
                    if (docSourceJournal1 != null && docSourceJournal1.length() > 17) {
                        docSourceJournal = docSourceJournal1.substring(0, 17) + "...";
                    }
                    holder.setText(R.id.tv_journal, docSourceJournal);
                }
                if (docDoi == null || docDoi.isEmpty()) {
                    holder.setVisibility(R.id.tv_doo, false);
                } else {
                    holder.setText(R.id.tv_doo, "DOI：" + data.getDocDoi());
                    holder.setVisibility(R.id.tv_doo, true);
                }
                // The impact factor is always shown as a double, so 0 appears as "IF：0.0" and 3.5
                // as "IF：3.5".
                holder.setText(R.id.tv_info, "IF：" + docIf);
                if (1 == (letMeSelect) || 2 == (letMeSelect)) {
                    holder.setVisibility(R.id.iv_let_me_select, true);
                    ImageView imageView = holder.getView(R.id.iv_let_me_select);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (seeListener != null) {
                                seeListener.OnSeeListener(position, data.getLetMeSelect());
                            }
                        }
                    });
                    if (letMeSelect == 1) {
                        imageView.setImageResource(R.mipmap.icon_let_me_select);
                    } else if (letMeSelect == 2) {
                        imageView.setImageResource(R.mipmap.icon_let_me_select_true);
                    }
                } else {
                    holder.setVisibility(R.id.iv_let_me_select, false);
                }
                // The publish time is passed to DateUtils with its day format; the layout code
                // here does not check it for null or blank.
                holder.setText(R.id.tv_time, DateUtils.formatBusinessTime(docPublishTime, DateUtils.FORMAT_DAY));
                // Both sub-sections are shown again because a holder may last have been bound to
                // an id 0 record that hid them.
                holder.setVisibility(R.id.rl_sub, true);
                holder.setVisibility(R.id.lin_sub1, true);
            }
        }
    }

    /**
     * Receives the row position and the record's current letMeSelect value, 1 or 2 whenever the
     * icon is visible.
     */
    public interface onSeeListener {
        void OnSeeListener(int position, int likeState);
    }
}
