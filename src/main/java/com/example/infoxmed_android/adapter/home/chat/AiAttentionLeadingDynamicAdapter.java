/*
 * Shows followed items in two kinds of row, chosen from each bean's type: journals (type 2) with a
 * cover, metrics and an unread badge, and saved searches (any other type) with a highlighted
 * keyword condition. Tapping a row opens AiSearchJournalToDocumentActivity with id, content and
 * type "2" or "1". In attention mode a journal tap instead calls OkHttpUtil.cancelAttention and,
 * on code 0, removes the journal from the list. Long-pressing any row asks for confirmation and
 * sends a separate unfollow request. Each successful unfollow posts a REFRESH_FOLLOWING_FRONTIER
 * event on EventBus and records a user-action code through DotUtile.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.AiSearchJournalToDocumentActivity;
import com.example.infoxmed_android.bean.AiAttentionLeadingDynamicBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AiAttentionLeadingDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so that getItemCount and binding work before setData is called.
     */
    private List<AiAttentionLeadingDynamicBean.DataBean> list = new ArrayList<>();
    /**
     * Set once in the constructor. It decides whether journal rows show the follow icon and
     * whether a tap unfollows the journal or opens it.
     */
    private boolean mIsAttention = false;

    public AiAttentionLeadingDynamicAdapter(boolean isAttention) {
        mIsAttention = isAttention;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the bean's own type from getItemViewType. Only 2 gets the journal layout,
        // and every other value falls through to the search layout.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_journal_item_layout, parent, false);
            return new AiJournalItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_search_item_layout, parent, false);
            return new AiSearchItemHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // position is used inside the click listeners below, and the annotation silences the lint
        // warning about capturing it.
        AiAttentionLeadingDynamicBean.DataBean dataBean = list.get(position);
        if (getItemViewType(position) == 2) {
            // A journal-type bean with no journal object binds none of the journal views and sets
            // no click listener, so it keeps what the recycled holder last had.
            if (dataBean.getJournal() != null) {
                AiAttentionLeadingDynamicBean.JournalBean journal = dataBean.getJournal();
                GlideUtils.loadRoundCircleImagethere(holder.itemView.getContext(), journal.getCover(), ((AiJournalItemHolder) holder).ivId);
                ((AiJournalItemHolder) holder).tvTitle.setText(journal.getFullName());
                ((AiJournalItemHolder) holder).tvSubtitle.setText(journal.getShortName());
                // The impact factor is rounded to one decimal, for example 3.456 becomes "3.5".
                String ifFloat = String.format("%.1f", journal.getImportFactor());
                ((AiJournalItemHolder) holder).tvIf.setText("IF：" + ifFloat);
                // The field label is only set when tags are non-empty; otherwise it is cleared.
                if (journal.getTags() != null && journal.getTags().length() > 0) {
                    ((AiJournalItemHolder) holder).tvField.setText("领域：" + journal.getTags());
                } else {
                    ((AiJournalItemHolder) holder).tvField.setText("");
                }
                ((AiJournalItemHolder) holder).tvIssn.setText(journal.getIssn() != null && !journal.getIssn().isEmpty() ? "ISSN：" + journal.getIssn() : "");
                ((AiJournalItemHolder) holder).tv_eissn.setText(journal.getEissn() != null && !journal.getEissn().isEmpty() ? "eISSN：" + journal.getEissn() : "");
                if (journal.getYearsCount() != null) {
                    // yearsCount holds space-separated "year:count" tokens, and the part after the
                    // first colon of each is summed. For example, "2021:10 2022:5" gives 15. A
                    // token without a colon or with a non-numeric count counts as zero.
                    int sum = Arrays.stream(journal.getYearsCount().split(" "))
                            .mapToInt(s -> {
                                String[] parts = s.split(":");
                                try {
                                    return parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
                                } catch (NumberFormatException e) {
                                    return 0;
                                }
                            })
                            .sum();
                    ((AiJournalItemHolder) holder).tvNum.setText("文献数量：" + sum);
                } else {
                    ((AiJournalItemHolder) holder).tvNum.setText("");
                }

                // The corner badge and its count appear together and only for a positive unread
                // count; zero or a negative count hides both.
                if (dataBean.getUnreadCount() > 0) {
                    ((AiJournalItemHolder) holder).ivDocumentNumCorner.setVisibility(View.VISIBLE);
                    ((AiJournalItemHolder) holder).tvDocumentNum.setVisibility(View.VISIBLE);
                    ((AiJournalItemHolder) holder).tvDocumentNum.setText(dataBean.getUnreadCount() + "");
                } else {
                    ((AiJournalItemHolder) holder).ivDocumentNumCorner.setVisibility(View.GONE);
                    ((AiJournalItemHolder) holder).tvDocumentNum.setVisibility(View.GONE);
                }
                // The follow icon mirrors the adapter's mode, so in attention mode every journal
                // row shows it.
                if (mIsAttention) {
                    ((AiJournalItemHolder) holder).ivAttention.setVisibility(View.VISIBLE);
                } else {
                    ((AiJournalItemHolder) holder).ivAttention.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same tap either unfollows or navigates, depending only on the mode
                        // fixed at construction.
                        if (mIsAttention) {
                            // 取关
                            OkHttpUtil.cancelAttention(2, journal.getId() + "", new NetworkCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    // Only a SuccessBean with code 0 counts as success; any other
                                    // result, and onError, leave the list and the UI untouched.
                                    if (data instanceof SuccessBean) {
                                        if (((SuccessBean) data).getCode() == 0) {
                                            ToastUtils.show("取消关注成功");
                                            // The bean is removed by object rather than by the
                                            // captured position, so the right journal goes even if
                                            // rows shifted after binding. The full refresh then
                                            // rebinds every remaining row.
                                            list.remove(dataBean);
                                            notifyDataSetChanged();
                                            EventBus.getDefault().post(new EventMessageBean(EventBusCode.REFRESH_FOLLOWING_FRONTIER));
                                            DotUtile.addUserUA(holder.itemView.getContext(), "AI$011$017");
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });

                        } else {
                            // 去往AI查刊刊详情页面
                            Bundle bundle = new Bundle();
                            // The id comes from the outer bean, while the content is the journal's
                            // full name; type "2" marks a journal for the detail screen.
                            bundle.putString("id", dataBean.getId() + "");
                            bundle.putString("content", journal.getFullName());
                            bundle.putString("type", "2");
                            IntentUtils.getIntents().Intent(holder.itemView.getContext(), AiSearchJournalToDocumentActivity.class, bundle);
                        }
                    }
                });
            }

        } else {
            // For keyword text containing </font>, only the part after the last closing tag is
            // shown, parsed as HTML. The 7 is the length of "</font>". For example,
            // "<font>x</font> AND y" shows " AND y". If nothing follows the tag, the text is
            // cleared.
            if (dataBean.getKeywordsShow().contains("</font>")) {
                int lastIndexOf = dataBean.getKeywordsShow().lastIndexOf("</font>");
                if (lastIndexOf != -1) {
                    lastIndexOf += 7;
                    if (lastIndexOf < dataBean.getKeywordsShow().length()) {
                        String trailingHtml = dataBean.getKeywordsShow().substring(lastIndexOf);
                        Spanned resultSpanned = Html.fromHtml(trailingHtml, Html.FROM_HTML_MODE_LEGACY);
                        ((AiSearchItemHolder) holder).tvCondition.setText(resultSpanned);
                    } else {
                        ((AiSearchItemHolder) holder).tvCondition.setText("");
                    }

                }
            } else {
                ((AiSearchItemHolder) holder).tvCondition.setText(dataBean.getKeywordsShow());
                // The text is read back from the view and then wrapped in a SpannableString so
                // that the operator keywords can be colored in place.
                String condition = ((AiSearchItemHolder) holder).tvCondition.getText().toString();
                SpannableString spannableString = new SpannableString(condition);

                // 定义你想要设置颜色的关键词列表
                String[] keywords = {"AND", "OR", "NOT"};

                // 循环遍历关键词并设置颜色
                for (String keyword : keywords) {
                    // Matching is case-sensitive plain substring search, so "OR" inside a word
                    // such as "ORGAN" is colored too. For "a AND b OR c" the spans cover indices 2
                    // to 5 and 8 to 10.
                    int index = condition.indexOf(keyword);
                    while (index >= 0) {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6400")), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Searching resumes after the end of the last match, so one occurrence is
                        // never colored twice.
                        index = condition.indexOf(keyword, index + keyword.length());
                    }
                }
                ((AiSearchItemHolder) holder).tvCondition.setText(spannableString);
            }


            // Same badge rule as the journal rows: shown only for a positive unread count.
            if (dataBean.getUnreadCount() > 0) {
                ((AiSearchItemHolder) holder).ivDocumentNumCorner.setVisibility(View.VISIBLE);
                ((AiSearchItemHolder) holder).tvDocumentNum.setVisibility(View.VISIBLE);
                ((AiSearchItemHolder) holder).tvDocumentNum.setText(dataBean.getUnreadCount() + "");
            } else {
                ((AiSearchItemHolder) holder).ivDocumentNumCorner.setVisibility(View.GONE);
                ((AiSearchItemHolder) holder).tvDocumentNum.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 去往AI搜索详情页面
                    Bundle bundle = new Bundle();
                    // The content passed on is the raw keywordsShow string, including any HTML
                    // tags, even though the row may show only the part after the last closing tag.
                    bundle.putString("id", dataBean.getId() + "");
                    bundle.putString("content", dataBean.getKeywordsShow());
                    bundle.putString("type", "1");
                    IntentUtils.getIntents().Intent(holder.itemView.getContext(), AiSearchJournalToDocumentActivity.class, bundle);
                }
            });
        }

        // The long press applies to both row kinds. Returning true consumes the event, so the tap
        // listener does not also fire.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ServiceAlertDialog dialog = new ServiceAlertDialog(holder.itemView.getContext(), "提示", "您确定要取消关注吗", "取消", "确定");
                dialog.setListener(new ServiceAlertDialog.onListener() {
                    @Override
                    public void OnListener() {
                        // Sends 0 with the outer bean's id, unlike the journal tap, which sends 2
                        // with the journal's id. On success this path does not remove the row from
                        // list.
                        OkHttpUtil.cancelAttention(0, dataBean.getId() + "", new NetworkCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                if (data instanceof SuccessBean) {
                                    if (((SuccessBean) data).getCode() == 0) {
                                        ToastUtils.show("取消关注成功");
                                        EventBus.getDefault().post(new EventMessageBean(EventBusCode.REFRESH_FOLLOWING_FRONTIER));
                                        DotUtile.addUserUA(holder.itemView.getContext(), "AI$011$017");
                                    }
                                }
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    }
                });
                // The request runs only when the confirm button's listener fires; dismissing the
                // dialog sends nothing.
                dialog.show();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used directly as the view type that onCreateViewHolder checks for 2.
        return list.get(position).getType();// 2为杂志数据，其余为搜索数据
    }

    public void setData(List<AiAttentionLeadingDynamicBean.DataBean> data) {
        // The caller's list replaces the current one by reference, and journal unfollows later
        // remove beans from that same list.
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Holds the search row's condition text and unread badge; only the condition text is ever
     * reassigned.
     */
    private static class AiSearchItemHolder extends RecyclerView.ViewHolder {
        private TextView tvCondition;

        private final TextView tvDocumentNum;
        private final ImageView ivDocumentNumCorner;

        public AiSearchItemHolder(View view) {
            super(view);
            tvCondition = view.findViewById(R.id.tv_condition);
            tvDocumentNum = view.findViewById(R.id.tv_document_num);
            ivDocumentNumCorner = view.findViewById(R.id.iv_document_num_corner);
        }
    }

    /**
     * Holds the journal row's cover, labels, unread badge and follow icon, all looked up once when
     * the holder is created.
     */
    private static class AiJournalItemHolder extends RecyclerView.ViewHolder {
        private ImageView ivId;
        private TextView tvTitle;
        private TextView tvField;
        private TextView tvIssn;
        private TextView tv_eissn;
        private TextView tvNum;
        private TextView tvIf;
        private TextView tvSubtitle;
        private final TextView tvDocumentNum;
        private final ImageView ivDocumentNumCorner;
        private final ImageView ivAttention;

        public AiJournalItemHolder(View view) {
            super(view);
            ivId = view.findViewById(R.id.iv_id);
            tvTitle = view.findViewById(R.id.tv_title);
            tvField = view.findViewById(R.id.tv_field);
            tvIssn = view.findViewById(R.id.tv_issn);
            tv_eissn = view.findViewById(R.id.tv_eissn);
            tvNum = view.findViewById(R.id.tv_num);
            tvIf = view.findViewById(R.id.tv_if);
            tvSubtitle = view.findViewById(R.id.tv_subtitle);
            tvDocumentNum = view.findViewById(R.id.tv_document_num);
            ivDocumentNumCorner = view.findViewById(R.id.iv_document_num_corner);
            ivAttention = view.findViewById(R.id.iv_attention);
        }
    }
}
