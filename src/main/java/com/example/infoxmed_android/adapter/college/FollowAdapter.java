/*
 * Binds one row of a follow, fan or friend list: avatar, name, formatted follow time, and a follow
 * button whose label and colours depend on the list mode and the row's two relationship flags.
 * Tapping the button flips the matching flag in the row's bean, rebinds that row through
 * notifyItemChanged, and sends an add or cancel request; the reply only produces a toast. Call
 * setType before rows are bound. Otherwise the default mode 1 is used, and changing the mode later
 * does not refresh rows by itself.
 */
package com.example.infoxmed_android.adapter.college;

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
import com.example.infoxmed_android.bean.my.CurrentListBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 关注/粉丝 适配器
 */
public class FollowAdapter extends BaseAdapter<CurrentListBean.DataBean.RecordsBean> {

    /**
     * List mode: 1 is my follows, 2 my fans, 3 my friends, and the default is 1. Any other value
     * leaves the button as it was last bound and makes taps do nothing, because neither switch has
     * a default case.
     */
    private int current_list_type = 1;

    public FollowAdapter(Context context, int itemLayoutRes, Object bindingVariableId) {
        super(context, itemLayoutRes, bindingVariableId);
    }

    /**
     * Only stores the mode. Rows already on screen keep their old labels until they are rebound.
     */
    public void setType(int current_list_type) {
        this.current_list_type = current_list_type;
    }


    @Override
    public void bind(BaseViewHolder holder, CurrentListBean.DataBean.RecordsBean itemData, int position) {
        CircleImageView iv_head = (CircleImageView) holder.getView(R.id.iv_head);
        // The default head icon is shown while the avatar loads and also when the load fails.
        Glide.with(getContext()).load(itemData.getHeader()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into(iv_head);
        holder.setText(R.id.tv_name, itemData.getName());
        // The follow time string is first parsed to a timestamp and then reformatted for display;
        // both steps are in DateUtils.
        holder.setText(R.id.tv_time, DateUtils.formatCommunityTime(DateUtils.parseToTimestamp(itemData.getGzTime())));

        TextView tv_attention = (TextView) holder.getView(R.id.tv_attention);
        //0:单向关注(别人关注我，我未关注别人) 1:互相关注(别人关注我，我也关注别人)
        int isFollowedBack = itemData.getIsFollowedBack();
        //1:我关注的  2：我的粉丝  3：我的好友
        switch (current_list_type) {
            // In modes 1 and 3 the label depends only on isFollowedBack. A value of 1 shows the
            // mutual label in blue on a light pill; 0 shows the follow-back label in white on a
            // solid blue pill. Any other value leaves the view as last bound.
            case 1://我关注的
                if (isFollowedBack == 1) {//1:互相关注
                    tv_attention.setText("互相关注");
                    tv_attention.setTextColor(ContextCompat.getColor(getContext(), R.color.color_286BE7));
                    tv_attention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_ECF2FE)));
                } else if (isFollowedBack == 0) {//0:单向关注
                    tv_attention.setText("    回关    ");
                    tv_attention.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                    tv_attention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_4485FC)));
                }
                break;
            // Fan mode treats getType as the real state (0 followed, 1 not followed).
            // isFollowedBack only chooses which label a followed row shows: mutual when 1,
            // followed when 0. An unfollowed row shows the follow label either way, padded with a
            // different number of spaces.
            case 2://我的粉丝
                if (isFollowedBack == 1) {//1:互相关注
                    if (itemData.getType() == 0) {//0：已关注   1：未关注

                        tv_attention.setText("互相关注");
                        tv_attention.setTextColor(ContextCompat.getColor(getContext(), R.color.color_286BE7));
                        tv_attention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_ECF2FE)));
                    } else if (itemData.getType() == 1) {
                        tv_attention.setText("   关注   ");
                        tv_attention.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                        tv_attention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_4485FC)));
                    }
                } else if (isFollowedBack == 0) {//0:单向关注
                    if (itemData.getType() == 1) {//0：已关注   1：未关注
                        tv_attention.setText("    关注    ");
                        tv_attention.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                        tv_attention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_4485FC)));

                    } else if (itemData.getType() == 0) {
                        tv_attention.setText("  已关注  ");
                        tv_attention.setTextColor(ContextCompat.getColor(getContext(), R.color.color_286BE7));
                        tv_attention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_ECF2FE)));
                    }
                }
                break;
            // Renders the same as mode 1.
            case 3://我的好友
                if (isFollowedBack == 1) {//1:互相关注
                    tv_attention.setText("互相关注");
                    tv_attention.setTextColor(ContextCompat.getColor(getContext(), R.color.color_286BE7));
                    tv_attention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_ECF2FE)));
                } else if (isFollowedBack == 0) {//0:单向关注
                    tv_attention.setText("    回关    ");
                    tv_attention.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                    tv_attention.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_4485FC)));
                }
                break;
        }

        // The listener captures isFollowedBack and position from this bind. notifyItemChanged
        // below rebinds the row, so the next tap sees the updated values.
        tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否快速点击
                if (NoDoubleClick.check(500)) return;
                // The bean is changed before the request is sent, so the row redraws at once with
                // the new state. The network reply only decides which toast appears and does not
                // touch the bean.
                switch (current_list_type) {
                    case 1://我关注的
                    case 3://我的好友
                        // Example in mode 1: a row with isFollowedBack 1 is set to 0, a cancel
                        // request is sent for its id, and the rebind then shows the follow-back
                        // label.
                        if (isFollowedBack == 1) {//1:互相关注
                            itemData.setIsFollowedBack(0);
                            cancelAttention(itemData.getId());
                        } else if (isFollowedBack == 0) {//0:单向关注
                            itemData.setIsFollowedBack(1);
                            addAttention(itemData.getId());
                        }
                        notifyItemChanged(position);
                        break;
                    // In fan mode only type is flipped, whatever isFollowedBack is: type 0 becomes
                    // 1 with a cancel request, and type 1 becomes 0 with an add request.
                    case 2://我的粉丝
                        if (isFollowedBack == 1) {//1:互相关注
                            if (itemData.getType() == 0) {//0：已关注   1：未关注
                                itemData.setType(1);
                                cancelAttention(itemData.getId());
                            } else if (itemData.getType() == 1) {
                                itemData.setType(0);
                                addAttention(itemData.getId());
                            }
                        } else if (isFollowedBack == 0) {//0:单向关注
                            if (itemData.getType() == 1) {//0：已关注   1：未关注
                                itemData.setType(0);
                                addAttention(itemData.getId());
                            } else if (itemData.getType() == 0) {
                                itemData.setType(1);
                                cancelAttention(itemData.getId());
                            }
                        }
                        notifyItemChanged(position);
                        break;
                }
            }
        });
    }


    /**
     * Sends a follow request for the given user id. A reply with code 0 shows the success image
     * toast, any other code shows the server's message, and a failed request shows a generic
     * failure toast.
     */
    private void addAttention(int id) {
        OkHttpUtil.addCreateCollectAttention(id, new NetworkCallback() {
            @Override
            public void onSuccess(Object result) {
                // The callback's result is cast to CancelSuccesBean, so the request helper has to
                // deliver that type or this cast throws.
                CancelSuccesBean bean = (CancelSuccesBean) result;
                if (bean.getCode() == 0) {
                    ToastUtil.showImageToas(mContext, "已关注");
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort("关注失败");
            }
        });
    }

    /**
     * Works like addAttention but for the unfollow request, with its own success and failure
     * texts.
     */
    private void cancelAttention(int id) {
        OkHttpUtil.cancelCreateCollectAttention(id, new NetworkCallback() {
            @Override
            public void onSuccess(Object result) {
                CancelSuccesBean bean = (CancelSuccesBean) result;
                if (bean.getCode() == 0) {
                    ToastUtil.showImageToas(mContext, "取消成功");
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort("取消关注失败");
            }
        });
    }
}
