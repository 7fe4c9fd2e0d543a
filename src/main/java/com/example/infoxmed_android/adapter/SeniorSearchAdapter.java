/*
 * Edits a list of advanced-search conditions, where each row is a titled text field or a start/end
 * time range, and every row after the first also carries an and/or/not operator. User edits go
 * straight back into the row's SeniorSearchBean: typed text, the operator type (1 and, 2 or, 3
 * not) and MeSH terms chosen from a popup. After each change the host is told through
 * OnTextChangedListener so it can rebuild the query. Picking times and labels is left to the host
 * through OnStartTime, OnEndTime and OnSeleTypeListener, and setTime then refreshes the edited
 * row. Deleting a row removes it from the list and drops its entry in the static isSelect map.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.SeniorSearchBean;
import com.example.infoxmed_android.weight.edittext.EditTextField;
import com.example.infoxmed_android.weight.popupwindow.MesHSearchPopupWinDown;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.HashMap;
import java.util.List;

public class SeniorSearchAdapter extends RecyclerView.Adapter<SeniorSearchAdapter.MyViewHodel> {
    private String conditionOperator;
    /**
     * Maps a row position to the chosen operator (0 and, 1 or, 2 not). Because it is static, all
     * instances of this adapter share it.
     */
    private static HashMap<Integer, Integer> isSelect = new HashMap<Integer, Integer>();

    private Context context;
    private List<SeniorSearchBean> list;

    public SeniorSearchAdapter(Context mContext, List<SeniorSearchBean> mList) {
        this.context = mContext;
        this.list = mList;
    }

    public void setList(List<SeniorSearchBean> mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    /**
     * The host calls this after writing a start or end time into the bean at this position. It
     * rebinds only that row, so the new time text appears, and then notifies the host that the
     * conditions changed.
     */
    public void setTime(int position) {
        notifyItemChanged(position);
        listener.OnTextChangedListener();
    }

    /**
     * Appends the condition only when a list exists, but redraws in every case.
     */
    public void addList(SeniorSearchBean mList) {
        if (list != null) {
            list.add(mList);
        }
        notifyDataSetChanged();

    }

    private int layoutPosition;

    /**
     * Gives each position its own view type, so a holder bound at row 3 is only ever reused for
     * row 3. For example, with five conditions the adapter uses types 0 to 4.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHodel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_seniorsearch, parent, false);

        return new MyViewHodel(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHodel holder, int position) {
        try {
            // The first condition has nothing before it to combine with, so its operator group is
            // hidden. Later rows check the radio button that matches the stored type 1, 2 or 3.
            if (position == 0) {
                holder.rgId.setVisibility(View.GONE);
            } else {
                holder.rgId.setVisibility(View.VISIBLE);
                if (list.get(position).getType() == 1) {
                    holder.rb_and.setChecked(true);
                } else if (list.get(position).getType() == 2) {
                    holder.rb_or.setChecked(true);
                } else if(list.get(position).getType() == 3){
                    holder.rb_not.setChecked(true);
                }
            }
            // 通过判断，让第一个不显示逻辑运算符
            holder.rgId.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // On a change, the checked button's id decides both the operator word for
                    // setSelectCondition and the numeric type saved into this row's bean. The host
                    // is then notified.
                    layoutPosition = holder.getLayoutPosition();
                    if (radioGroup.getCheckedRadioButtonId() == R.id.rb_and) {
                        conditionOperator = "and";
                        list.get(position).setType(1);

                    } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_or) {
                        conditionOperator = "or";
                        list.get(position).setType(2);
                    } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_not) {
                        conditionOperator = "not";
                        list.get(position).setType(3);
                    }
                    setSelectCondition(position, "");
                    listener.OnTextChangedListener();

                }


            });


        } catch (Exception e) {
            e.printStackTrace();
        }


        // A primary_type of 1 shows the text input and any other value shows the time range. Empty
        // or null times fall back to the start and end placeholder labels.
        holder.tv_name.setText(list.get(position).getPrimary_title());
        if (list.get(position).getPrimary_type() == 1) {
            holder.lin_input.setVisibility(View.VISIBLE);
            holder.lin_time.setVisibility(View.GONE);
        } else {
            holder.lin_input.setVisibility(View.GONE);
            holder.lin_time.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getEnd_tiem() != null && !list.get(position).getEnd_tiem().isEmpty()) {
            holder.tv_end_time.setText(list.get(position).getEnd_tiem());
        } else {
            holder.tv_end_time.setText("结束时间");
        }

        if (list.get(position).getStrat_tiem() != null && !list.get(position).getStrat_tiem().isEmpty()) {
            holder.tv_start_time.setText(list.get(position).getStrat_tiem());
        } else {
            holder.tv_start_time.setText("开始时间");
        }

        // The watcher from the previous bind is stored in the tag and removed before setText.
        // Otherwise, setting this row's text would fire the old watcher and write into another
        // position's bean.
        if (holder.et_content.getTag() instanceof TextWatcher) {
            holder.et_content.removeTextChangedListener((TextWatcher) holder.et_content.getTag());
        }
        holder.et_content.setText(list.get(position).getContent());
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The size check skips the write-back when the captured position is past the end
                // of the list, for example after rows were deleted. The clear icon is shown only
                // while the field holds text.
                if (list.size() > position) {
                    list.get(position).setContent(holder.et_content.getText().toString());
                }
                if (s.toString().isEmpty()) {
                    holder.iv_et_del.setVisibility(View.GONE);
                } else {
                    holder.iv_et_del.setVisibility(View.VISIBLE);

                }
                listener.OnTextChangedListener();
            }
        };
        // The new watcher is stored in the tag so the next bind of this holder can detach it.
        holder.et_content.addTextChangedListener(textWatcher);
        holder.et_content.setTag(textWatcher);
        holder.iv_et_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the bean first and then the field also fires the watcher, which hides
                // the clear icon and notifies the host.
                list.get(position).setContent("");
                holder.et_content.setText("");
            }
        });
        // A MeSH text row cannot be focused, so no keyboard opens, and a tap opens the MeSH search
        // popup from the bottom instead.
        if (list.get(position).getPrimary_type() == 1 && (list.get(position).getPrimary_title().equals("MeSH"))) {
            holder.et_content.setFocusable(false);//不可编辑
            holder.et_content.setFocusableInTouchMode(false);//不可编辑

            holder.et_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MesHSearchPopupWinDown elPopup = new MesHSearchPopupWinDown(context);
                    elPopup.setListener(new MesHSearchPopupWinDown.onListener() {
                        @Override
                        public void OnListener(String content) {
                            // Only results tagged with [mesh] are accepted, and the text before
                            // the tag is kept. For example, "Asthma[mesh]" is stored as "Asthma",
                            // and the row is rebound to show it.
                            if (content.contains("[mesh]")) {
                                String[] split = content.split("\\[mesh\\]");
                                list.get(position).setContent(split[0]);
                                notifyItemChanged(position);
                                listener.OnTextChangedListener();
                            }


                        }


                    });

                    new XPopup.Builder(context).popupPosition(PopupPosition.Bottom).enableDrag(false)
                            .moveUpToKeyboard(false).asCustom(elPopup).show();
                }
            });
        } else {
            // Focus is restored and the click handler cleared because this holder may previously
            // have been bound as a MeSH row.
            holder.et_content.setFocusable(true);//可编辑
            holder.et_content.setFocusableInTouchMode(true);//可编辑
            holder.et_content.setOnClickListener(null);
        }


        //开始时间
        holder.tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnStartTime(position);
                }
            }
        });
        //结束时间
        holder.tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnEndTime(position);
                }
            }
        });
        // The delete icon shows only for beans with a candelete value of 1.
        if (list.get(position).getCandelete() == 1) {
            holder.iv_dele.setVisibility(View.VISIBLE);
        } else {
            holder.iv_dele.setVisibility(View.GONE);
        }
        holder.iv_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the bean at the captured position and its operator entry, then redraws
                // everything so the remaining rows rebind at their new positions before the host
                // is notified.
                list.remove(position);
                removeDeleteCondition(position);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.OnDeleListener();
                }

            }
        });
        //选择标签
        holder.lin_sele_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes the row's label area so the host can anchor its type picker to it.
                    listener.OnSeleTypeListener(position, holder.lin_sele_type);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null or empty list both yield zero rows.
        if (list == null) {
            return 0;
        } else if (list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }


    public class MyViewHodel extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private LinearLayout lin_input, lin_time;
        private EditTextField et_content;
        private TextView tv_start_time;
        private ImageView iv_et_del;
        private TextView tv_end_time;
        private RadioGroup rgId;
        private ImageView iv_dele;
        private RadioButton rb_and, rb_or, rb_not;
        private LinearLayout lin_sele_type;

        public MyViewHodel(@NonNull View itemView) {
            super(itemView);
            //每个item里面控件的状态
            tv_name = itemView.findViewById(R.id.tv_name);//标题
            lin_input = itemView.findViewById(R.id.lin_input);//输入布局
            lin_time = itemView.findViewById(R.id.lin_time);//时间布局
            et_content = itemView.findViewById(R.id.et_content);//输入内容
            tv_start_time = itemView.findViewById(R.id.tv_start_time);//开始时间
            tv_end_time = itemView.findViewById(R.id.tv_end_time);//结束时间
            rgId = itemView.findViewById(R.id.rg_id);//逻辑运算符
            iv_dele = itemView.findViewById(R.id.iv_dele);//删除按钮
            rb_and = itemView.findViewById(R.id.rb_and);//逻辑运算符
            rb_or = itemView.findViewById(R.id.rb_or);//逻辑运算符
            rb_not = itemView.findViewById(R.id.rb_not); //逻辑运算符
            lin_sele_type = itemView.findViewById(R.id.lin_sele_type);//选择标签
            iv_et_del = itemView.findViewById(R.id.iv_et_del);//编辑框内容删除按钮
        }
    }

    /**
     * Host callbacks. Most uses are null-checked, but the text, operator and MeSH paths call
     * OnTextChangedListener directly, so a listener must be set before users edit rows.
     */
    private SeniorSearchAdapter.onListener listener;

    public void setListener(SeniorSearchAdapter.onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);

        void OnPrimart(int position);

        void OnStartTime(int position);

        void OnEndTime(int position);

        void OnDeleListener();

        void OnTextChangedListener();

        void OnSeleTypeListener(int position, View lin_sele_type);

    }

    //添加逻辑运算符
    public void setSelectCondition(int position, String logic) {

        if (conditionOperator.equals("and")) {
            isSelect.remove(position);
            isSelect.put(position, 0);
        } else if (conditionOperator.equals("or")) {
            isSelect.remove(position);
            isSelect.put(position, 1);
        } else if (conditionOperator.equals("not")) {
            isSelect.remove(position);
            isSelect.put(position, 2);
        }

    }


    //删除列表的时候，对应删除Map集合条件表达式
    private void removeDeleteCondition(int position) {
        // Drops only the deleted position's entry. Entries for later positions keep their old
        // keys.
        isSelect.remove(position);

    }
}
