/*
 * Renders each translated document into item_my_translator_level_two: English and Chinese titles,
 * author text and author view, journal, DOI, citation count, CAS zone, publication type, keywords,
 * publish date and impact factor. Optional fields are either hidden with GONE or given dashed
 * placeholders when blank, and every field's visibility is set on each bind so recycled rows match
 * their new data. MyTranslatorAdapter creates one instance per day row and replaces its list
 * through updateData. Tapping a row opens the document details screen through IntentUtils with the
 * document id and the "翻译" source tag.
 */
package com.example.infoxmed_android.adapter.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DownloadRecordsBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.view.DocumentListAuthorTextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyTranslatorLevelTwoAdapter extends RecyclerView.Adapter<MyTranslatorLevelTwoAdapter.ViewHolder> {

    /**
     * Held by reference and may be null, in which case getItemCount returns 0.
     */
    private List<DownloadRecordsBean.DataBean.SubListBean> dataBeans;
    private Context context;


    public MyTranslatorLevelTwoAdapter(Context context, List<DownloadRecordsBean.DataBean.SubListBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    /**
     * Replaces the list wholesale and redraws every row, with no item-level diff.
     */
    public void updateData(List<DownloadRecordsBean.DataBean.SubListBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyTranslatorLevelTwoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_translator_level_two, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyTranslatorLevelTwoAdapter.ViewHolder viewHolder, final int position) {
        String title = dataBeans.get(position).getDoc_title();
        viewHolder.tv_title.setText(title); //英文标题
        viewHolder.tv_zh_title.setText(dataBeans.get(position).getDoc_title_zh()); //中文标题
        viewHolder.tv_sbtitle.setText("作者：" + dataBeans.get(position).getDoc_author()); //作者
        // TextUtils.isEmpty covers null and "", both of which show "---".
        if (!TextUtils.isEmpty(dataBeans.get(position).getDoc_source_journal())) {
            String journal = dataBeans.get(position).getDoc_source_journal();
            // Names longer than 14 characters keep their first 14 plus "...", e.g. a 20-character
            // name becomes 17 characters; exactly 14 stays whole.
            if (journal.length() > 14) {
                journal = journal.substring(0, 14) + "...";
            }
            viewHolder.tv_journal.setText(journal); //期刊
        } else {
            viewHolder.tv_journal.setText("---"); //期刊


        }
        // commons-lang3 isEmpty maps null and "" to "----"; a whitespace-only DOI is shown as is.
        viewHolder.tv_doo.setText("DOI：" + (StringUtils.isEmpty(dataBeans.get(position).getDoc_doi()) ? "----" : dataBeans.get(position).getDoc_doi())); //DOI编号
        // A zero count hides the label, but its text is still set below.
        viewHolder.tv_citedBy.setVisibility(dataBeans.get(position).getCitedBy() == 0 ? View.GONE : View.VISIBLE); //引用数
        viewHolder.tv_citedBy.setText("被引用：" + dataBeans.get(position).getCitedBy()); //引用数
        String zkyArea = dataBeans.get(position).getZkyArea();
        // isNotBlank also treats whitespace-only zones as absent; the text is only updated when
        // the label is shown.
        viewHolder.tv_zky.setVisibility(StringUtils.isNotBlank(zkyArea) ? View.VISIBLE : View.GONE); //中科院分区
        if (StringUtils.isNotBlank(zkyArea)) {
            viewHolder.tv_zky.setText("中科院分区：" + zkyArea);
        }
        // Trimming before the empty check hides the type label for whitespace-only values.
        if (dataBeans.get(position).getDocPublishType() != null && !dataBeans.get(position).getDocPublishType().trim().isEmpty()) {
            viewHolder.tv_type.setVisibility(View.VISIBLE);
            viewHolder.tv_type.setText("文献类型：" + dataBeans.get(position).getDocPublishType()); //文献类型
        } else {
            viewHolder.tv_type.setVisibility(View.GONE);
        }
        // Same rule as the type label: null, empty or whitespace-only keywords hide the label.
        if (dataBeans.get(position).getDocKeywords() != null && !dataBeans.get(position).getDocKeywords().trim().isEmpty()) {
            viewHolder.tv_keywords.setVisibility(View.VISIBLE);
            viewHolder.tv_keywords.setText("关键词：" + dataBeans.get(position).getDocKeywords()); //关键词
        } else {
            viewHolder.tv_keywords.setVisibility(View.GONE);
        }
        String publishTime = dataBeans.get(position).getDoc_publish_time(); //时间
        // The publish time arrives as a string and is reformatted to day precision by
        // DateUtils.formatBusinessTime.
        viewHolder.tv_time.setText("发表时间：" + DateUtils.formatBusinessTime(publishTime, DateUtils.FORMAT_DAY)); //时间
        // A zero impact factor clears the text but leaves the view visible; any nonzero value
        // follows the "IF：" prefix.
        if (dataBeans.get(position).getDoc_if() != 0) {
            viewHolder.tv_info.setText("IF：" + dataBeans.get(position).getDoc_if()); //影响因子
        } else {
            viewHolder.tv_info.setText("");
        }

        //作者数据处理
        if (!TextUtils.isEmpty(dataBeans.get(position).getDoc_author())) {
            // Shown only for a non-empty author string, which is the same raw value already
            // written into tv_sbtitle.
            viewHolder.documentListAuthorTextView.setVisibility(View.VISIBLE);
            viewHolder.documentListAuthorTextView.setAuthors(dataBeans.get(position).getDoc_author());
        } else {
            viewHolder.documentListAuthorTextView.setVisibility(View.GONE);
        }

        //判断中科院是否有数据，显示分割线
        if (dataBeans.get(position).getCitedBy() == 0 || StringUtils.isBlank(zkyArea)) {
            // The separator is visible only when both the citation label and the CAS zone label
            // are visible, e.g. 5 citations with a zone show it, while 0 citations or a blank zone
            // hides it.
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }

        //条目点击监听
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the current list at click time using the position captured
                // at bind; since updateData rebinds every row, the position matches the list being
                // shown.
                IntentUtils.getIntents().toDocumentDetailsActivity(context, String.valueOf(dataBeans.get(position).getId()), "翻译");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        return dataBeans != null && !dataBeans.isEmpty() ? dataBeans.size() : 0;
    }

    /**
     * Looks up every child view once per holder so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_zh_title,tv_sbtitle,tv_journal,tv_doo,tv_time,tv_info,tv_type,tv_keywords,tv_zky,tv_citedBy;
        /**
         * The separator line toggled by the citation and CAS zone check in onBindViewHolder.
         */
        View view;
        DocumentListAuthorTextView documentListAuthorTextView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_zh_title = itemView.findViewById(R.id.tv_zh_title);
            tv_sbtitle = itemView.findViewById(R.id.tv_sbtitle);
            tv_journal = itemView.findViewById(R.id.tv_journal);
            tv_doo = itemView.findViewById(R.id.tv_doo);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_keywords = itemView.findViewById(R.id.tv_keywords);
            view = itemView.findViewById(R.id.view);
            tv_zky = itemView.findViewById(R.id.tv_zky);
            tv_citedBy = itemView.findViewById(R.id.tv_citedBy);
            documentListAuthorTextView = itemView.findViewById(R.id.documentListAuthorTextView);
        }
    }
}
