/*
 * Binds rows listing users who favorited or liked the user's notes, each with a follow button
 * whose label and colors come from the row's isGz value, 0 to 3. A tap stores the row and its
 * target isGz in two shared fields, then calls addAttention or cancelAttention. Each of those
 * copies the fields into locals before any network or dialog callback runs. Following changes the
 * row only after the server returns code 0. Unfollowing asks for confirmation, changes the row at
 * once, then sends the request, and notifyItemChanged redraws the row.
 */
package com.example.infoxmed_android.adapter.my.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.my.message.NewAttentionBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewAttentionAdapter extends BaseAdapter<NewAttentionBean.DataBean.RecordsBean> {

    // Row and new isGz value for the change being started; read at the start of addAttention and
    // cancelAttention.
    private NewAttentionBean.DataBean.RecordsBean pendingItem;
    private int pendingIsGz;

    public NewAttentionAdapter(Context context, int layoutId, Object mainThread) {
        super(context, layoutId, mainThread);
    }

    @Override
    public void bind(BaseViewHolder holder, NewAttentionBean.DataBean.RecordsBean itemData, int position) {
        holder.setText(R.id.tv_name, itemData.getUserData().getName());
        // Only action types 3 and 4 set a label; any other type leaves tv_type with the text it
        // already had.
        if (itemData.getActionType() == 3) {
            holder.setText(R.id.tv_type, "收藏了你的笔记");
        } else if (itemData.getActionType() == 4) {
            holder.setText(R.id.tv_type, "赞了你的笔记");
        }
        TextView tv_attention = (TextView) holder.getView(R.id.tv_attention);
        // isGz is read once here, and the click listener below uses this captured value, so a row
        // shows a changed state only after it is bound again. Values outside 0 to 3 leave the
        // button's text and colors untouched.
        int isGz = itemData.getIsGz();
        // States 0 and 2 use the filled blue style and states 1 and 3 the pale style, all with 8dp
        // corners.
        if (isGz == 0) {
            tv_attention.setText("    关注    ");
            tv_attention.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
            tv_attention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_4485FC)));
        } else if (isGz == 1) {
            tv_attention.setText("  已关注  ");
            tv_attention.setTextColor(getContext().getResources().getColor(R.color.color_286BE7));
            tv_attention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_ECF2FE)));
        } else if (isGz == 2) {
            tv_attention.setText("    回关    ");
            tv_attention.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
            tv_attention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_4485FC)));
        } else if (isGz == 3) {
            tv_attention.setText("互相关注");
            tv_attention.setTextColor(getContext().getResources().getColor(R.color.color_286BE7));
            tv_attention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_ECF2FE)));
        }
        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.iv_head);
        Glide.with(getContext())
                .load(itemData.getUserData().getHeader())
                .placeholder(R.mipmap.icon_head) // 设置占位图
                .error(R.mipmap.icon_head) // 设置加载错误时的占位图
                .into(circleImageView); // 加载到 ImageView 中

        // createdTime is parsed to a timestamp, then formatted as a relative time.
        holder.setText(R.id.tv_time, DateUtils.formatCommunityTime(DateUtils.parseToTimestamp(itemData.getCreatedTime())));
        tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following moves 0 to 1 and 2 to 3; unfollowing moves 1 to 0 and 3 to 2. A follow
                // writes the new value to itemData once the server accepts it; an unfollow writes
                // it once the user confirms.
                pendingItem = itemData;
                // Example: isGz 2 shows 回关; a tap sets pendingIsGz to 3, and after a code 0 reply
                // the rebound row reads 互相关注. Any other value matches no case and starts nothing,
                // though pendingItem has already been set.
                switch (isGz) {
                    case 0:
                        pendingIsGz = 1;
                        addAttention(itemData.getUserData().getId(), position);
                        break;
                    case 1:
                        pendingIsGz = 0;
                        cancelAttention(itemData.getUserData().getId(), position);
                        break;
                    case 2:
                        pendingIsGz = 3;
                        addAttention(itemData.getUserData().getId(), position);
                        break;
                    case 3:
                        pendingIsGz = 2;
                        cancelAttention(itemData.getUserData().getId(), position);
                        break;
                }
            }
        });

    }

    /**
     * 添加关注
     */
    private void addAttention(int collectDataId, int position) {
        // Copying the shared fields here ties this request to this row, so a tap on another row
        // before the reply arrives cannot redirect the update.
        final NewAttentionBean.DataBean.RecordsBean item = pendingItem;
        final int newIsGz = pendingIsGz;
        OkHttpUtil.addCreateCollectAttention(collectDataId, new NetworkCallback() {
            @Override
            public void onSuccess(Object data) {
                CancelSuccesBean responseBean = (CancelSuccesBean) data;
                // Code 0 means success. Any other code shows the server's message and leaves isGz
                // unchanged.
                if (responseBean.getCode() == 0) {
                    item.setIsGz(newIsGz);
                    ToastUtil.showImageToas(mContext, "已关注");
                } else {
                    ToastUtils.showShort(responseBean.getMsg());
                }
                // The row is rebound whatever the code. On onError no refresh happens, and the row
                // keeps its old label.
                notifyItemChanged(position);
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort("关注失败");
            }
        });
    }

    /**
     * 取消关注
     */
    private void cancelAttention(int collectDataId, int position) {
        // This is the same copy as in addAttention, taken before the dialog opens, so the confirm
        // handler changes this row even if another row is tapped while the dialog is open.
        final NewAttentionBean.DataBean.RecordsBean item = pendingItem;
        final int newIsGz = pendingIsGz;
        ServiceAlertDialog dialog = new ServiceAlertDialog(getContext(), "提示", "确定不再关注该作者", "取消", "确定");
        dialog.setListener(new ServiceAlertDialog.onListener() {
            @Override
            public void OnListener() {
                // isGz changes as soon as the user confirms, before the request is sent. A failed
                // request only shows a toast and does not restore the old value.
                item.setIsGz(newIsGz);
                OkHttpUtil.cancelCreateCollectAttention(collectDataId, new NetworkCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        CancelSuccesBean responseBean = (CancelSuccesBean) data;
                        if (responseBean.getCode() == 0) {
                            ToastUtil.showImageToas(mContext, "取消成功");
                        } else {
                            ToastUtils.showShort(responseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort("取消关注失败");
                    }
                });

                // 刷新数据
                notifyItemChanged(position);
            }

            // Dismissing with 取消 does nothing, so the row keeps its current state.
            @Override
            public void OnCancelListener() {
            }
        });
        dialog.show();
    }

}
