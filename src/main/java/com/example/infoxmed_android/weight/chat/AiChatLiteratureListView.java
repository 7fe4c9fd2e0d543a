/*
 * Builds a chat card for literature search results: it inflates a layout, renders at most one
 * result as an AiChatLiteratureView and prints the total hit count taken from the first result.
 * Its links read the message's attachment map only when tapped. The analysis link sends the
 * keywords to SummaryAiLiteratureActivity, while the more and screen links share
 * intentAIDocumentSearch. That method copies the search parameters into a Bundle, records sort and
 * filter entries in the AiSearchScreenListManager singleton, then opens AIDocumentSearchActivity.
 * pageSize is filled during init and read at tap time, so the count passed on is the one parsed
 * when the view was built.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AIDocumentSearchActivity;
import com.example.infoxmed_android.activity.home.chat.SummaryAiLiteratureActivity;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.example.infoxmed_android.manager.list.AiSearchScreenListManager;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseLiteratureBean;

import java.util.List;
import java.util.Map;

public class AiChatLiteratureListView extends FrameLayout {
  private final String         TAG        = "AiChatLiteratureListView";
  private       List<WSResponseLiteratureBean> list;
  private AiChartMessageBean      chartMessage;
  /**
   * Total hit count parsed from the first result's totalHits; stays 0 for an empty list or an
   * empty value, and is handed to the search screen as "pageSize".
   */
  private       int pageSize     = 0;

  /**
   * The whole view is built inside the constructor, so list and chartMessage are stored first;
   * chartMessage is dereferenced whenever the list is non-empty.
   */
  public AiChatLiteratureListView(Context context, List<WSResponseLiteratureBean> list, AiChartMessageBean chartMessage) {
    super(context);
    this.list     = list;
    this.chartMessage = chartMessage;
    init();
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_literaturec_list_layout, this, true);
    LinearLayout          linearLayout = findViewById(R.id.linearlayout);
    RelativeLayout relativeLayout = findViewById(R.id.relativeLayout);
    TextView       tvNumber       = findViewById(R.id.tv_number);
    TextView       tvMore         = findViewById(R.id.tv_more);
    TextView       tvAnalysis     = findViewById(R.id.tv_analysi);
    LinearLayout   linearLayout1  = findViewById(R.id.linearlayoutTitle);
    TextView       tvSchemes      = findViewById(R.id.tv_related_schemes);
    TextView       tvScreen       = findViewById(R.id.tv_screen);
    // The rounded border is applied before the empty check, so even an empty card keeps it.
    relativeLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));
    // With a null or empty list the card gets no items, no count text and no click listeners.
    if (list == null || list.isEmpty())
      return;
    // The header block is shown only for two or more results.
    relativeLayout.setVisibility(list.size()>1?VISIBLE:GONE);
    // The related-schemes label is shown only when the message's function id equals 412.
    if (chartMessage.getFunctionId()==412) {
      tvSchemes.setVisibility(VISIBLE);
    }else {
      tvSchemes.setVisibility(GONE);
    }
    tvAnalysis.setOnClickListener(new OnClickListener() {
      private Map<String,String> map;
      @Override
      public void onClick(View v) {
        // Nothing happens unless the attachment is a Map; its "keywords" value, or "" when absent,
        // goes under "content".
        if (chartMessage.getAttachment()!=null && chartMessage.getAttachment() instanceof Map) {
          map = (Map) chartMessage.getAttachment();
          Bundle bundle = new Bundle();
          bundle.putString("content", map.getOrDefault("keywords",""));
          IntentUtils.getIntents().Intent(getContext(), SummaryAiLiteratureActivity.class,bundle);
        }
      }
    });
    int size;
    // Caps the rendered items at one: a list of five still adds a single AiChatLiteratureView for
    // index 0, and the other results are not drawn here.
    if (list.size()>1){
      size = 1;
    }else {
      size = list.size();
    }
    for (int i = 0; i < size; i++) {
      AiChatLiteratureView literatureView = new AiChatLiteratureView(getContext(), list.get(i),i);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      literatureView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));
      // Lists longer than three give every item a 10dp bottom margin; otherwise only the list's
      // last index goes without one. With size at most 1, a one-item list gets no margin and a
      // two- or three-item list gives item 0 a margin.
      if (list.size()>3){
        layoutParams.bottomMargin=ConvertUtils.dp2px(10);
      }else {
        if (i!= (list.size() - 1)){
          layoutParams.bottomMargin=ConvertUtils.dp2px(10);
        }
      }
      literatureView.setLayoutParams(layoutParams);
      linearLayout.addView(literatureView);
    }

    if (list!=null && !list.isEmpty() && list.get(0)!=null){
      String totalHits = list.get(0).getTotalHits();
      // totalHits is parsed as a double and truncated, so "128.0" becomes 128; an empty value
      // leaves pageSize at 0, and a non-numeric one throws NumberFormatException out of the
      // constructor.
      if (!StringUtils.isEmpty(totalHits))
        pageSize = (int) Double.parseDouble(totalHits);
      tvNumber.setText("已为您检索"+pageSize+"条 来源：文献数据库");
    }

    // Read once and captured by both listeners below; the more link passes isPopup false and the
    // screen link passes true.
    Object attachment = chartMessage.getAttachment();

    tvMore.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        intentAIDocumentSearch(false,attachment);
      }
    });

    tvScreen.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        intentAIDocumentSearch(true,attachment);
      }
    });
  }

  /**
   * Acts only when the attachment is a Map. Each value falls back to "" and must be a String when
   * present, except order, which goes through String.valueOf so a number is accepted. Every tap
   * calls the manager's add again for each filter present, besides filling the Bundle.
   */
  private void intentAIDocumentSearch(boolean isPopup,Object attachment){
    if (attachment!=null && attachment instanceof Map) {
      Map map = (Map) chartMessage.getAttachment();
      String keyWords = (String) map.getOrDefault("keywords","");
      String latest = (String) map.getOrDefault("latest","");
      String sort = String.valueOf(map.getOrDefault("order",""));
      String yearRange = (String) map.getOrDefault("yearRange","");
      String ifRange = (String) map.getOrDefault("ifRange","");
      String isPDFStr = (String) map.getOrDefault("isPDF","");
      String institutions = (String) map.getOrDefault("institutions","");
      String authors = (String) map.getOrDefault("authors","");
      Bundle bundle = new Bundle();
      bundle.putString("keyWords",keyWords);
      bundle.putString("latest",latest);
      bundle.putString("institutions",institutions);
      bundle.putString("authors",authors);
      if (!StringUtils.isEmpty(sort)){
        // The parse accepts "2.0" and gives 2, and the switch below matches on that parsed value,
        // so "2.0" sets the order and adds the same sort label as "2".
        int order = (int) Double.parseDouble(sort);
        // The parsed order goes to both the Bundle and the manager's sort; values outside 0 to 3
        // add no sort label.
        bundle.putInt("order", order);
        AiSearchScreenListManager.getInstance().setSort(order);
        switch (String.valueOf(order)){
          case "0":
            addSortData("相关性");
            break;
          case "1":
            addSortData("IF值（影响因子）");
            break;
          case "2":
            addSortData("发表日期");
            break;
          case "3":
            addSortData("被引用");
            break;
        }
      }
      bundle.putInt("pageSize", pageSize);
      bundle.putBoolean("isPopup",isPopup);
      // yearRange holds two dates joined by "@"; each side goes through DateUtils.dateToLong2 and
      // is stored as start and end time plus two "time" entries. A value without "@" splits into
      // one element, so split[1] throws ArrayIndexOutOfBoundsException.
      if (!StringUtils.isEmpty(yearRange)){
        bundle.putString("yearRange", yearRange);
        String[] split = yearRange.split("@");
        // The "已应用筛选条件:" header is inserted at index 0 only when no "select" entry exists, so the
        // year, impact-factor and PDF branches end up sharing one header.
        if (AiSearchScreenListManager.getInstance().getListForType("select").isEmpty()){
          AiSearchScreenListManager.getInstance().addForIndex(0, new SearchAgeBean("已应用筛选条件:","","",false,"select"));
        }
        AiSearchScreenListManager.getInstance().setStratTime(DateUtils.dateToLong2(split[0]));
        AiSearchScreenListManager.getInstance().setEndTime(DateUtils.dateToLong2(split[1]));
        AiSearchScreenListManager.getInstance().add(new SearchAgeBean(String.valueOf(DateUtils.dateToLong2(split[0])),"开始时间","time",false,"time"));
        AiSearchScreenListManager.getInstance().add(new SearchAgeBean(String.valueOf(DateUtils.dateToLong2(split[1])),"结束时间","time",false,"time"));
      }
      if (!StringUtils.isEmpty(ifRange)){
        bundle.putString("ifRange", ifRange);
        if (AiSearchScreenListManager.getInstance().getListForType("select").isEmpty()){
          AiSearchScreenListManager.getInstance().addForIndex(0, new SearchAgeBean("已应用筛选条件:","","",false,"select"));
        }
        // Four exact ranges map to a label and a "low$$high" value; any other non-empty string,
        // such as "20-50", falls to the default ">20" entry with 20$$10000.
        switch (ifRange){
          case "0-3":
            AiSearchScreenListManager.getInstance().add(new SearchAgeBean("0-3","","0$$3",false,"doc_if"));
            break;
          case "3-5":
            AiSearchScreenListManager.getInstance().add(new SearchAgeBean("3-5","","3$$5",false,"doc_if"));
            break;
          case "5-10":
            AiSearchScreenListManager.getInstance().add(new SearchAgeBean("5-10","","5$$10",false,"doc_if"));
            break;
          case "10-20":
            AiSearchScreenListManager.getInstance().add(new SearchAgeBean("10-20","","10$$20",false,"doc_if"));
            break;
          default:
            AiSearchScreenListManager.getInstance().add(new SearchAgeBean(">20","","20$$10000",false,"doc_if"));
            break;
        }
      }
      if (!StringUtils.isEmpty(isPDFStr)){
        bundle.putString("isPDF", isPDFStr);
        if (AiSearchScreenListManager.getInstance().getListForType("select").isEmpty()){
          AiSearchScreenListManager.getInstance().addForIndex(0, new SearchAgeBean("已应用筛选条件:","","",false,"select"));
        }
        // Only "1" adds the 原文 entry with value 1; any other non-empty value adds 摘要 with value 0.
        if (isPDFStr.equals("1")){
          AiSearchScreenListManager.getInstance().add(new SearchAgeBean("原文","","1",false,"qiniu_url"));
        }else {
          AiSearchScreenListManager.getInstance().add(new SearchAgeBean("摘要","","0",false,"qiniu_url"));
        }
      }
      IntentUtils.getIntents().Intent(getContext(), AIDocumentSearchActivity.class,bundle);
    }
  }

  /**
   * Adds a "sort" entry with the given label, first adding the "排序:" sortType header unless the
   * list is non-empty and already holds a "sort" entry. An empty list, or one with filters but no
   * sort yet, gets two entries; once a sort entry exists, later calls add only the label.
   */
  private void addSortData(String data){
    if (!AiSearchScreenListManager.getInstance().getList().isEmpty()){
      if (!AiSearchScreenListManager.getInstance().getListForType("sort").isEmpty()){
        AiSearchScreenListManager.getInstance().add(new SearchAgeBean(data,"","",false,"sort"));
      }else {
        AiSearchScreenListManager.getInstance().add(new SearchAgeBean("排序:","","",false,"sortType"));
        AiSearchScreenListManager.getInstance().add(new SearchAgeBean(data,"","",false,"sort"));
      }
    }else {
      AiSearchScreenListManager.getInstance().add(new SearchAgeBean("排序:","","",false,"sortType"));
      AiSearchScreenListManager.getInstance().add(new SearchAgeBean(data,"","",false,"sort"));
    }

  }
}
