/*
 * Feeds a RecyclerView with literature records followed by one trailing footer row. The footer
 * exists only when the list is non-empty. Normal rows show the title and metadata. When a record's
 * qiniuUrl equals "1", the title also gets a leading PDF or retracted icon. Fields that are blank
 * are hidden. Tapping a row marks the record clicked, rebinds it in a dimmed colour, then tells
 * the registered listener. setData1 replaces the list, updateList appends to it in place, and del
 * empties it; each then refreshes every row.
 */
package com.example.infoxmed_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.weight.CenterAlignImageSpan;

import java.util.List;

public class HomeLiteratureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * The adapter keeps this exact list object, so updateList and del change the caller's list
     * too.
     */
    private List<LiteratureBean.DataBean> data1;

    /**
     * View-type codes: the footer type goes to the last position and the normal type to every
     * other one.
     */
    private int normalType = 0;     // 普通布局
    private int footType = 1;       // 脚布局
    private onListener listener;

    Drawable drawable;

    private boolean fadeTips = false;

    public HomeLiteratureAdapter(Context context, List<LiteratureBean.DataBean> data1) {
        this.context = context;
        this.data1 = data1;
    }

    public void setData1(List<LiteratureBean.DataBean> data1) {
        this.data1 = data1;
        notifyDataSetChanged();
    }

    /**
     * Returns the record count, which is also the footer's position because the footer sits just
     * after the last record.
     */
    public int getRealLastPosition() {
        return data1.size();
    }

    // 根据位置，判断是普通布局还是脚布局
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FootView
        int itemCount = getItemCount();
        // With 10 records getItemCount is 11, so position 10 becomes the footer and positions 0 to
        // 9 are normal rows.
        int lastPosition = itemCount - 1;
        if (position == lastPosition) {
            return footType;
        } else {
            return normalType;
        }
    }

    //加载布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            // The row is inflated without a parent, so layout_ attributes on the row's root are
            // not resolved against the RecyclerView.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homeliterature, null));
        } else {
            return new FootHolder(LayoutInflater.from(context).inflate(R.layout.footview, null));
        }
    }

    @SuppressLint("ResourceAsColor")
    //这里是赋值的
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Footer holders fall through with nothing bound; their tips text keeps whatever the
        // layout defines.
        if (holder instanceof ViewHolder) {
            ///判断PDF文件
            if (data1.get(position).getQiniuUrl() == null || data1.get(position).getQiniuUrl().isEmpty() || !data1.get(position).getQiniuUrl().equals("1")) {
                ((ViewHolder) holder).tv_title.setText(data1.get(position).getDocTitle());
            } else {
                // A "." placeholder is put in front so the image span can cover exactly that first
                // character. Concatenation turns the parsed HTML into a plain String.
                String title = "." + Html.fromHtml(data1.get(position).getDocTitle());
                SpannableString s = new SpannableString(title);

                // Because && binds before ||, this is true when the publish type contains the
                // Chinese retracted label, or when it contains "Retracted Publication" and
                // qiniuUrl is "1". That case gets the retracted-with-PDF icon. Otherwise the plain
                // PDF icon or the retracted icon is chosen in order.
                if (data1.get(position).getDocPublishType() != null && (!data1.get(position).getDocPublishType().isEmpty() && data1.get(position).getDocPublishType().contains("已撤销出版物") || data1.get(position).getDocPublishType().contains("Retracted Publication") && !TextUtils.isEmpty(data1.get(position).getQiniuUrl()) && data1.get(position).getQiniuUrl().equals("1"))) {
                    drawable = context.getDrawable(R.mipmap.revoke_pdf_yes);
                } else if (!TextUtils.isEmpty(data1.get(position).getQiniuUrl()) && data1.get(position).getQiniuUrl().equals("1")) {
                    drawable = context.getDrawable(R.mipmap.icon_pdf_span);
                } else if (!data1.get(position).getDocPublishType().isEmpty() && data1.get(position).getDocPublishType().contains("已撤销出版物") || data1.get(position).getDocPublishType().contains("Retracted Publication")) {
                    drawable = context.getDrawable(R.mipmap.revoke_pdf);
                }

                // 必须调用Drawable.setBounds()方法,否则图片不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan span = new CenterAlignImageSpan(drawable, context);
                // The span covers index 0 to 1, replacing only the "." placeholder with the
                // centred icon.
                s.setSpan(span, 0, 1, 1);
                ((ViewHolder) holder).tv_title.setText(s);
            }


            //判断是否点击过
            if (data1.get(position).isClick()) {
                ((ViewHolder) holder).tv_title.setTextColor(Color.parseColor("#804B639F"));
            } else {
                ((ViewHolder) holder).tv_title.setTextColor(context.getResources().getColor(R.color.color_000000));
            }

            // The type label is hidden when the value is null or whitespace-only. This runs on
            // every bind, so a recycled row never keeps the previous record's visibility.
            if (data1.get(position).getDocPublishType() == null || data1.get(position).getDocPublishType().trim().isEmpty()) {
                ((ViewHolder) holder).tv_type.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).tv_type.setText("文献类型：" + (data1.get(position).getDocPublishType().trim().isEmpty() ? "----" : data1.get(position).getDocPublishType()));
                ((ViewHolder) holder).tv_type.setVisibility(View.VISIBLE);
            }


            if (data1.get(position).getDocKeywords() == null || data1.get(position).getDocKeywords().trim().isEmpty()) {
                ((ViewHolder) holder).tv_keywords.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).tv_keywords.setText("关键词：" + (data1.get(position).getDocKeywords().trim().isEmpty() ? "----" : data1.get(position).getDocKeywords()));
                ((ViewHolder) holder).tv_keywords.setVisibility(View.VISIBLE);
            }

            if (data1.get(position).getDocAuthor() == null || data1.get(position).getDocAuthor().trim().isEmpty()) {
                ((ViewHolder) holder).tv_sbtitle.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).tv_sbtitle.setText("作者：" + data1.get(position).getDocAuthor());
                ((ViewHolder) holder).tv_sbtitle.setVisibility(View.VISIBLE);
            }

            ((ViewHolder) holder).tv_journal.setText("来源期刊：" + data1.get(position).getDocSourceJournal());
            ((ViewHolder) holder).tv_doo.setText("DOI：" + data1.get(position).getDocDoi());
            ((ViewHolder) holder).tv_pmid.setText("PMID：" + data1.get(position).getPmid());

            // The IF text is cleared rather than left as is when the value is 0, so a recycled row
            // does not show another record's value.
            if (data1.get(position).getDocIf() != 0) {
                ((ViewHolder) holder).tv_info.setText("IF：" + data1.get(position).getDocIf());
            } else {
                ((ViewHolder) holder).tv_info.setText("");
            }
            // The raw publish-time string is passed through DateUtils.formatBusinessTime in day
            // format before the label is prefixed.
            String time = data1.get(position).getDocPublishTime();
            ((ViewHolder) holder).tv_time.setText("发表时间：" + DateUtils.formatBusinessTime(time, DateUtils.FORMAT_DAY));

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows are marked clicked only when a listener is set. notifyItemChanged
                    // rebinds the row so the translucent colour applies before the listener runs.
                    if (listener != null) {
                        data1.get(position).setClick(true);
                        notifyItemChanged(position);
                        listener.OnListener(position, data1.get(position));
                    }
                }
            });
        }
    }

    //返回的item的个数
    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so no footer is shown. With 5 records it gives 6,
        // including the footer.
        return data1 != null && data1.size() > 0 ? data1.size() + 1 : 0;
    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    /**
     * Appends in place, so the list passed to the constructor or setData1 must support addAll. A
     * null batch still triggers a full refresh.
     */
    public void updateList(List<LiteratureBean.DataBean> datas, boolean isHasMore) {
        if (datas != null) {
            data1.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Behaves exactly like the two-argument version; the type string does not change what happens.
     */
    public void updateList(List<LiteratureBean.DataBean> datas, boolean isHasMore, String type) {
        if (datas != null) {
            data1.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_sbtitle, tv_journal, tv_doo, tv_info, tv_pmid, tv_time, tv_type, tv_keywords;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sbtitle = itemView.findViewById(R.id.tv_sbtitle);
            tv_journal = itemView.findViewById(R.id.tv_journal);
            tv_doo = itemView.findViewById(R.id.tv_doo);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_pmid = itemView.findViewById(R.id.tv_pmid);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_keywords = itemView.findViewById(R.id.tv_keywords);
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        private TextView tips;

        public FootHolder(View itemView) {
            super(itemView);
            tips = itemView.findViewById(R.id.tips);
        }
    }

    /**
     * Clears the shared list object in place, then refreshes. getItemCount drops to 0 and the
     * footer disappears.
     */
    public void del() {
        data1.clear();
        notifyDataSetChanged();
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped position and its record after the record has been marked clicked.
     */
    public interface onListener {
        void OnListener(int position, LiteratureBean.DataBean dataBean);
    }
}
