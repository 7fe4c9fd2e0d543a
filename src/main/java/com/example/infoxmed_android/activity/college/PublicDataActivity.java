/*
 * Shows the notes a user has written on one document. Above the notes sits a header card that
 * describes the document, either a literature item or a guide depending on the "category" extra,
 * and it is filled from a DataBean passed in the intent. initView reads the extras, builds that
 * header and wires three filter tabs, and initData posts the first note query using the current
 * filter. Every server reply comes back through the MyView callbacks. success tells a
 * NotesByDocumentIdBean, which fills the list, apart from a SuccessBean, which finishes a delete.
 * The shared map is the request body for both queries and deletes, so each caller clears it or
 * overwrites its keys before posting.
 */
package com.example.infoxmed_android.activity.college;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.GuideDetailsActivity;
import com.example.infoxmed_android.adapter.ClassificationAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.NotedDocumentsBean;
import com.example.infoxmed_android.bean.NotesByDocumentIdBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublicDataActivity extends BaseActivity implements MyView {
    /**
     * Document summary from the "data" extra; when it is null neither header card is filled.
     */
    private NotedDocumentsBean.DataBean dataBean;
    /**
     * Document id from the "id" extra, sent as documentId in every note query.
     */
    private String id;
    /**
     * Single request body reused by every post; it holds "type" and "documentId" for queries and
     * "noteId" for deletes.
     */
    private HashMap<String,Object> map = new HashMap<>();
    /**
     * Built with this activity as the MyView, so the presenter's replies arrive in success or
     * error below.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    private CustomRefreshRecyclerView customRefreshRecyclerView;
    /**
     * Latest note-list reply; deletes and activity results edit its data list in place, so a list
     * must have loaded before either runs.
     */
    private NotesByDocumentIdBean notedDocumentsBean;
    private TextView tvAllSize;
    private String title;
    private ClassificationAdapter myAdapte1r;
    /**
     * Hidden once the last note has been deleted.
     */
    private RelativeLayout rl_head;

    @Override
    public int intiLayout() {

        return R.layout.activity_public_data;
    }

    /**
     * Read from the intent with a default of 0: 0 fills the literature header, 1 fills the guide
     * header, and any other value leaves both untouched.
     */
    private int category;

    @Override
    public void initView() {
        DotUtile.addUserUA(this, getResources().getString(R.string.ua_Note_details_page));
        new TitleBuilder(this).setTitleText("我的笔记").setLeftIco(R.drawable.icon_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getStringExtra("id");
        category = getIntent().getIntExtra("category", 0);
        title = getIntent().getStringExtra("title");
        dataBean = (NotedDocumentsBean.DataBean) getIntent().getSerializableExtra("data");
        customRefreshRecyclerView = findViewById(R.id.customRefreshRecyclerView);
        // Item decoration uses the F5F7FB color and a 10dp size converted to pixels for the
        // screen.
        customRefreshRecyclerView.setItemDecoration(1,
                getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
        rl_head = findViewById(R.id.rl_head);

        RelativeLayout rl_literature = findViewById(R.id.rl_literature);
        LinearLayout lin_guide = findViewById(R.id.lin_guide);
        LinearLayout lin_title = findViewById(R.id.lin_title);
        TextView tv_title = findViewById(R.id.tv_title);
        ImageView iv_ch_icon = findViewById(R.id.iv_ch_icon);
        TextView tv_zh_title = findViewById(R.id.tv_zh_title);
        TextView tv_type = findViewById(R.id.tv_type);
        TextView tv_doo = findViewById(R.id.tv_doo);
        LinearLayout linear = findViewById(R.id.linear);
        TextView tv_time = findViewById(R.id.tv_time);
        TextView tv_info = findViewById(R.id.tv_info);
        TextView tv_journal = findViewById(R.id.tv_journal);
        DocumentListAuthorTextView documentListAuthorTextView = findViewById(R.id.documentListAuthorTextView);
        TextView tv_sbtitle = findViewById(R.id.tv_sbtitle);
        TextView tv_keywords = findViewById(R.id.tv_keywords);
        LinearLayout lin_sub = findViewById(R.id.lin_sub);
        TextView tv_zky = findViewById(R.id.tv_zky);
        View view = findViewById(R.id.view);
        TextView tv_citedBy = findViewById(R.id.tv_citedBy);
        tvAllSize = findViewById(R.id.tv_all_size);
        TextView showAllTv = findViewById(R.id.tv_all);
        TextView tv_paragraph_notes = findViewById(R.id.tv_paragraph_notes);
        TextView tv_full_text_notes = findViewById(R.id.tv_full_text_notes);
        // The list position decides the note type the listener sends: 0 gives -1 (all), 1 gives 0
        // (paragraph notes), 2 gives 1 (full-text notes).
        List<TextView> textViewList = Arrays.asList(showAllTv, tv_paragraph_notes, tv_full_text_notes);
        // One listener serves all three tabs, walking the list so the tapped tab turns dark and
        // the others grey. For example, tapping tv_paragraph_notes matches at i=1, puts type 0 and
        // posts a new query.
        View.OnClickListener listener = v->{
            for (int i=0; i <textViewList.size(); i++){
                TextView textView = textViewList.get(i);
                if (textView == v){
                    textView.setTextColor(ContextCompat.getColor(this,R.color.color_121826));
                    switch (i) {
                        case 0:
                            map.put("type",-1);
                            break;
                        case 1:
                            map.put("type",0);
                            break;
                        case 2:
                            map.put("type",1);
                            break;
                    }
                    // The chosen type is kept so that later calls to initData request the same
                    // filter.
                    selectedIndex = (int)map.get("type");
                    // documentId is put back on every tab tap because a delete clears the map
                    // before posting.
                    map.put("documentId",id);
                    presenter.getpost("home/note/getNotesByDocumentId",
                            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),NotesByDocumentIdBean.class);
                }else{
                    textView.setTextColor(ContextCompat.getColor(this,R.color.color_999BA2));
                }
            }

        };
        showAllTv.setOnClickListener(listener);
        tv_paragraph_notes.setOnClickListener(listener);
        tv_full_text_notes.setOnClickListener(listener);
        // The header is built only when a DataBean came in the intent.
        if (dataBean !=null){
            switch (category){
                case 0:
                    rl_literature.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the document's details screen by its id, with null as the
                            // third argument.
                            IntentUtils.getIntents().toDocumentDetailsActivity(PublicDataActivity.this, String.valueOf(dataBean.getId()),null);
                        }
                    });
                    rl_literature.setVisibility(View.VISIBLE);
                    String qiniu_url = dataBean.getQiniu_url();
                    String doc_title = dataBean.getDoc_title();
                    String doc_title_zh = dataBean.getDoc_title_zh();
                    // An empty or null cited_by string counts as 0; any other text goes through
                    // Integer.parseInt, which throws NumberFormatException on non-numeric text.
                    int cited_by = TextUtils.isEmpty(dataBean.getCited_by()) ? 0 : Integer.parseInt( dataBean.getCited_by());
                    String zky_area = dataBean.getZky_area();
                    String doc_publish_type = dataBean.getDoc_publish_type();
                    String doc_keywords = dataBean.getDoc_keywords();
                    String doc_author = dataBean.getDoc_author();
                    String doc_source_journal = dataBean.getDoc_source_journal();
                    String doc_doi = dataBean.getDoc_doi();
                    double doc_if = dataBean.getDoc_if();
                    String doc_publish_time = dataBean.getDoc_publish_time();
                    // A qiniu_url of exactly "1", or one containing "https", gets an icon span in
                    // front of the title; otherwise the raw title is set as plain text.
                    if (qiniu_url != null && !qiniu_url.isEmpty() && (qiniu_url.equals("1") || qiniu_url.contains("https"))) {
                        if (!StringUtils.isEmpty(doc_title)) {
                            // The leading "." is a one-character slot that the icon span later
                            // covers, so a title "Foo" becomes ".Foo" with the icon drawn over the
                            // dot.
                            SpannableString spannableString = new SpannableString("." + Html.fromHtml(doc_title));
                            Drawable pdf = null;
                            // The retracted check comes first, so a retracted paper shows
                            // revoke_pdf_yes instead of the normal PDF icon.
                            if (!TextUtils.isEmpty(doc_publish_type) && (doc_publish_type.contains("已撤销出版物") || doc_publish_type.contains("Retracted Publication"))) {
                                pdf = getDrawable(R.mipmap.revoke_pdf_yes);
                            } else if (!TextUtils.isEmpty(qiniu_url) && (qiniu_url.equals("1") || qiniu_url.contains("https"))) {
                                pdf = getDrawable(R.mipmap.icon_pdf_span);
                            } else if (!doc_publish_type.isEmpty() && (doc_publish_type.contains("已撤销出版物") || doc_publish_type.contains("Retracted Publication"))) {
                                pdf = getDrawable(R.mipmap.revoke_pdf);
                            }
                            if (pdf != null) {
                                // Bounds are set to the drawable's minimum size so the image span
                                // has a size to draw at.
                                pdf.setBounds(0, 0, pdf.getMinimumWidth(), pdf.getMinimumHeight());
                                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(pdf,this);
                                // The span covers only index 0 to 1, the "." slot added above.
                                spannableString.setSpan(imageSpan, 0, 1, 1);
                            }
                            tv_title.setText(spannableString);
                        }
                    } else {
                        tv_title.setText(doc_title);
                    }
                    if (!TextUtils.isEmpty(doc_title_zh)){
                        tv_zh_title.setText(doc_title_zh);
                        tv_zh_title.setVisibility(View.VISIBLE);
                    }else {
                        tv_zh_title.setVisibility(View.GONE);
                    }
                    // The divider view shows only when both the citation count and the zky area
                    // are visible; if either is hidden, the divider hides too.
                    tv_citedBy.setVisibility(cited_by == 0 ? View.GONE:View.VISIBLE);
                    tv_zky.setVisibility(TextUtils.isEmpty(zky_area)?View.GONE:View.VISIBLE);
                    if (cited_by == 0 || TextUtils.isEmpty(zky_area)){
                        view.setVisibility(View.GONE);
                    }else {
                        view.setVisibility(View.VISIBLE);
                    }
                    tv_citedBy.setText("被引用：" + cited_by);
                    if (!TextUtils.isEmpty(zky_area)) {
                        tv_zky.setText("中科院分区：" + zky_area);
                    }
                    if (!TextUtils.isEmpty(doc_publish_type)){
                        tv_type.setText("文献类型：" + doc_publish_type);
                        tv_type.setVisibility(View.VISIBLE);
                    }else {
                        tv_type.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(doc_keywords)){
                        // Semicolons in the keyword list become "、", so "a;b" shows as "a、b".
                        tv_keywords.setText("关键词：" + doc_keywords.replace(";", "、"));
                        tv_keywords.setVisibility(View.VISIBLE);
                    }else {
                        tv_keywords.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(doc_author)) documentListAuthorTextView.setAuthors(doc_author);
                    if (!TextUtils.isEmpty(doc_source_journal)) {
                        // Journal names longer than 17 characters are cut to their first 17 and
                        // followed by "..."; a 20-character name shows 17 characters and then
                        // "...". An empty name shows "---".
                        tv_journal.setText(doc_source_journal.length() > 17 ? doc_source_journal.substring(0, 17) + "..." : doc_source_journal);
                    }else {tv_journal.setText("---");}
                    if (!TextUtils.isEmpty(doc_doi)) {
                        tv_doo.setText("DOI：" + doc_doi);
                    } else {
                        tv_doo.setText("DOI：---");
                    }
                    // The impact factor is a double and is shown as Java prints it, so 3.5 shows
                    // as "IF：3.5".
                    tv_info.setText("IF：" + doc_if);
                    tv_time.setText(DateUtils.formatBusinessTime(doc_publish_time, DateUtils.FORMAT_DAY));
                break;
                case 1:
                    // The guide card opens GuideDetailsActivity with the guide id passed as a
                    // string under "guide_id".
                    lin_guide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle=new Bundle();
                            bundle.putString("guide_id",String.valueOf(dataBean.getId()));
                            IntentUtils.getIntents().Intent(PublicDataActivity.this, GuideDetailsActivity.class,bundle);
                        }
                    });
                    lin_guide.setVisibility(View.VISIBLE);
                    TextView tv_en_title=findViewById(R.id.tv_en_title);
                    TextView tv_cn_title=findViewById(R.id.tv_cn_title);
                    TextView tv_framer=findViewById(R.id.tv_framer);
                    TextView tv_source=findViewById(R.id.tv_source);
                    TextView tv_department=findViewById(R.id.tv_department);
                    TextView tv_time_guide=findViewById(R.id.tv_time_guide);
                    String title_cn = dataBean.getTitle_cn();
                    String title_en = dataBean.getTitle_en();
                    String framer = dataBean.getFramer();
                    String provenance = dataBean.getProvenance();
                    String ejks = dataBean.getEjks();
                    String doc_publish_time1 = dataBean.getDoc_publish_time();
                    String quniu_url=dataBean.getQiniu_url();
                    // A null or blank qiniu_url gives a plain English title; any other value puts
                    // the PDF icon span in front of it.
                    if (quniu_url ==null || quniu_url.trim().isEmpty()){
                        tv_en_title.setText(title_en);
                    }else {
                        String zhTitle = "." +title_en;
                        Drawable pdf = getDrawable(R.mipmap.icon_pdf_span);
                        pdf.setBounds(0, 0, pdf.getMinimumWidth(), pdf.getMinimumHeight());
                        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(pdf,this);
                        // The "." slot is put in front of the title before HTML parsing, and the
                        // icon span is then laid over index 0.
                        SpannableStringBuilder spannableStringBuilder = SearchHighlightUtile.parseHtml(zhTitle);
                        // 设置图片样式
                        spannableStringBuilder.setSpan(imageSpan, 0, 1, 1);
                        tv_en_title.setText(spannableStringBuilder);
                    }
                    tv_cn_title.setText(title_cn);
                    tv_framer.setText("制定者："+framer);
                    // A missing or empty provenance shows "----" in place of a source.
                    if (provenance==null||provenance.isEmpty()){
                        tv_source.setText("出处：----");
                    }else {tv_source.setText("出处："+provenance);}
                    tv_department.setText("科室："+ejks);
                    tv_time_guide.setText("发表时间："+DateUtils.formatBusinessTime(doc_publish_time1,DateUtils.FORMAT_DAY));
                    break;
            }
        }
    }

    @Override
    public void initData() {
        // The map is cleared first because a delete may have left a noteId in it.
        map.clear();
        //-1-全部；0-段落笔记；1-全文笔记
        map.put("type",selectedIndex);
        map.put("documentId",id);
        presenter.getpost("home/note/getNotesByDocumentId", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),
                NotesByDocumentIdBean.class);

    }

    @Override
    public void success(Object date) {
    // Replies are told apart by class: a note list fills the screen, and a SuccessBean is taken as
    // the reply to a delete.
    if (date instanceof NotesByDocumentIdBean){
            notedDocumentsBean = (NotesByDocumentIdBean)date;
            if (notedDocumentsBean.getData()!=null && notedDocumentsBean.getData().size()>0){
                // Each non-empty reply builds a new adapter over the reply's own list and attaches
                // a fresh delete listener.
                myAdapte1r = new ClassificationAdapter(notedDocumentsBean.getData(),this,title,category);
                customRefreshRecyclerView.setAdapter(myAdapte1r);
                customRefreshRecyclerView.showRecyclerView();
                customRefreshRecyclerView.setRefreshing(false);
                // Load-more is turned off because one reply carries the whole list.
                customRefreshRecyclerView.setLoadMoreEnabled(false);
                tvAllSize.setText(notedDocumentsBean.getData().size() + " 个笔记");
                myAdapte1r.setListener(new ClassificationAdapter.onListener() {
                    @Override
                    public void OnDeleteListener(final int id) {
                        ServiceAlertDialog dialog = new ServiceAlertDialog(PublicDataActivity.this, "提示","确定要删除此笔记？","取消","确定");
                        dialog.setListener(new ServiceAlertDialog.onListener() {
                            @Override
                            public void OnListener() {
                                // The id is stored because the SuccessBean reply does not say
                                // which note was deleted.
                                deleID=id;
                                // Clearing the map sends only noteId in the delete body.
                                map.clear();
                                map.put("noteId",id);
                                presenter.getpost("home/note/deleteNote", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)),SuccessBean.class);
                            }
                        });
                        dialog.show();
                    }
                });
            }else {
                // A null or empty list shows the empty view and a count of zero.
                customRefreshRecyclerView.showEmptyView();
                tvAllSize.setText("0 个笔记");
            }
    }else if (date instanceof SuccessBean){
            SuccessBean bean = (SuccessBean)date;
            int code = bean.getCode();
            // Only code 0 changes the list; any other code leaves the screen as it is.
            if (code==0){
                // Matching entries are removed from the same list the adapter holds, so
                // notifyDataSetChanged below shows the change without building a new adapter.
                for (int i = 0; i < notedDocumentsBean.getData().size(); i++) {
                    if (notedDocumentsBean.getData().get(i).getId()==deleID){
                        notedDocumentsBean.getData().remove(i);
                    }
                }
                if (notedDocumentsBean.getData().size()>0){
                    tvAllSize.setText(notedDocumentsBean.getData().size() + "个笔记");
                    myAdapte1r.notifyDataSetChanged();
                }else {
                    customRefreshRecyclerView.showEmptyView();
                    tvAllSize.setText("0个笔记");
                    // Once no notes remain, the header row is hidden along with the list.
                    rl_head.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * List index that onActivityResult removes; it starts at 0.
     */
    private int onClcikposition=0;
/**
 * Id of the note in a pending delete, set when the user confirms.
 */
private int deleID;
/**
 * Current note type filter, matching the values the tab listener puts under "type".
 */
private int selectedIndex = -1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 1 with RESULT_OK: it drops one entry and closes the screen
        // if the list is then empty.
        if (resultCode== Activity.RESULT_OK && requestCode==1) {
            notedDocumentsBean.getData().remove(onClcikposition);
            if (notedDocumentsBean.getData().size()>0){
                myAdapte1r.notifyDataSetChanged();
            }else {
                tvAllSize.setText("0个笔记");
                finish();
            }
        }
    }
    /**
     * Left empty, so a failed request leaves the screen as it was.
     */
    @Override
    public void error(String msg) {

    }
}
