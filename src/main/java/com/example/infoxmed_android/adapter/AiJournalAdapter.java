/*
 * Shows journal records as cards with a cover, title, impact factor, field, ISSN/eISSN and total
 * article count, and lets a tap toggle following the journal. The title is highlighted against an
 * optional search keyword. A follow or unfollow goes through OkHttpUtil with type 2 and the record
 * id. On a code-0 reply the record's isInterest flag and icon flip, and a refresh event is posted
 * on EventBus. size holds the count of followed journals and caps new follows at 20.
 */
package com.example.infoxmed_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.AiJournalListBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.SearchHighlightUtile;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AiJournalAdapter extends RecyclerView.Adapter<AiJournalAdapter.AiJournalItemHolder> {

    private List<AiJournalListBean.DataData.RecordsData> list = new ArrayList<>();
    /**
     * Count of journals the user already follows, seeded by the owner through the constructor or
     * setDataSize. Within this adapter it rises only after a successful follow.
     */
    private int size;
    /**
     * An empty keyword means no highlighting. setKeyword must be called before a row binds for the
     * highlight to show on that row.
     */
    private String mKeyWord="";
    public AiJournalAdapter(int size) {
        this.size = size;
    }

    @Override
    public AiJournalItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_journal_item_layout, parent, false);
        return new AiJournalItemHolder(view);
    }

    @Override
    public void onBindViewHolder(AiJournalItemHolder holder, int position) {
        // Holders are recycled, so visibility and background are reset on every bind.
        holder.ivAttention.setVisibility(View.VISIBLE);
        holder.itemView.setBackgroundResource(R.drawable.white_shape);

        AiJournalListBean.DataData.RecordsData recordsData = list.get(position);
        GlideUtils.loadRoundCircleImagethere(holder.itemView.getContext(), recordsData.getCover(), holder.ivId);
        if(!mKeyWord.isEmpty()) {
            holder.tvTitle.setText(SearchHighlightUtile.getHighLightSs(recordsData.getFullName(),mKeyWord));
        } else {
            holder.tvTitle.setText(recordsData.getFullName());
        }
        holder.tvSubtitle.setText(recordsData.getShortName());
        // Shows the impact factor to one decimal place, e.g. 4.567 becomes "IF：4.6".
        String formattedNumber = String.format("%.1f", recordsData.getImportFactor());
        holder.tvIf.setText("IF："+ formattedNumber);
        // Null or empty tags set empty text, so a recycled row does not keep the old value.
        if(recordsData.getTags()!=null&&recordsData.getTags().length()>0) {
            holder.tvField.setText("领域：" + recordsData.getTags());
        } else {
            holder.tvField.setText("");
        }
        holder.tvIssn.setText(recordsData.getIssn()!=null&&!recordsData.getIssn().isEmpty()?"ISSN："+recordsData.getIssn():"");
        holder.tv_eissn.setText(recordsData.getEissn()!=null&&!recordsData.getEissn().isEmpty()?"eISSN："+recordsData.getEissn():"");

        if(recordsData.getYearsCount()!=null&&!recordsData.getYearsCount().isEmpty()) {
            // yearsCount holds space-separated "year:count" pairs, and only the part after each
            // colon is summed. For example, "2021:12 2022:30" gives 42. Each pair needs a colon
            // followed by an integer, or parsing throws.
            holder.tvNum.setText("文献数量："+Arrays.stream(recordsData.getYearsCount().split(" "))
                    .mapToInt(item -> Integer.valueOf(item.split(":")[1])).sum());
        } else {
            holder.tvNum.setText("");
        }
        // A value of 1 means followed. Followed journals show the cancel icon; all others show the
        // follow icon.
        if(recordsData.getIsInterest()==1){
            holder.ivAttention.setImageResource(R.mipmap.icon_cancel_attention);
        }else{
            holder.ivAttention.setImageResource(R.mipmap.icon_attention);
        }

        // The tap acts on the record and holder captured at bind time. The flag and icon change
        // only after a code-0 reply, and errors are ignored without a message.
        holder.itemView.setOnClickListener(view -> {
            if (recordsData.getIsInterest() == 1) {
                OkHttpUtil.cancelAttention(2, "" + recordsData.getId(), new NetworkCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof SuccessBean && ((SuccessBean) data).getCode() == 0) {
                            ToastUtils.show("取消关注成功");
                            recordsData.setIsInterest(0);
                            holder.ivAttention.setImageResource(R.mipmap.icon_attention);
                            EventBus.getDefault().post(new EventMessageBean(EventBusCode.REFRESH_FOLLOWING_FRONTIER));
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });


            } else {
                // The 20 limit is checked before any request is sent. size then rises only on
                // success, and never past 20.
                if(size>=20){
                    ToastUtils.show("最多只能关注20个,已达上限");
                }else{
                OkHttpUtil.addAttention(2, "" + recordsData.getId(), new NetworkCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof SuccessBean && ((SuccessBean) data).getCode() == 0){
                            if(size<20)size++;
                            ToastUtils.show("关注成功");
                            recordsData.setIsInterest(1);
                            holder.ivAttention.setImageResource(R.mipmap.icon_cancel_attention);
                            EventBus.getDefault().post(new EventMessageBean(EventBusCode.REFRESH_FOLLOWING_FRONTIER));
                            // Logs a usage event with this fixed code after a successful follow.
                            DotUtile.addUserUA(holder.itemView.getContext(),"AI$011$016");
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the backing list with the given one and redraws every row.
     */
    public void setData(List<AiJournalListBean.DataData.RecordsData> data) {
        list = data;
        notifyDataSetChanged();
    }

    public void addData(List<AiJournalListBean.DataData.RecordsData> dataList) {
        list.addAll(dataList);
    }

    public static class AiJournalItemHolder extends RecyclerView.ViewHolder {
        private ImageView ivId;
        private TextView tvTitle,tvField, tvIssn,tv_eissn,tvNum,tvIf;
        private TextView tvSubtitle;
        private ImageView ivAttention;
        public AiJournalItemHolder(View itemView) {
            super(itemView);
            ivId = itemView.findViewById(R.id.iv_id);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvField = itemView.findViewById(R.id.tv_field);
            tvIssn = itemView.findViewById(R.id.tv_issn);
            tv_eissn = itemView.findViewById(R.id.tv_eissn);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvIf = itemView.findViewById(R.id.tv_if);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
            ivAttention = itemView.findViewById(R.id.iv_attention);
        }
    }

    public void setKeyword(String keyword) {
        mKeyWord=keyword;
    }

    /**
     * Updates the follow count that the 20 limit is checked against.
     */
    public void setDataSize(int size) {
        this.size = size;
    }
}
