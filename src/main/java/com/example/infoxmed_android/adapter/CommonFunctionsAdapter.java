/*
 * Binds home-menu entries into a list and routes taps on them, choosing each action by the entry's
 * displayed title. Each row shows a day or night icon, the title and an optional subtitle; only
 * the "消息通知" row can also show the unread count held in number. That count is shared by every row
 * and can be replaced later through updateData. Login state is read from the saved "token" value,
 * both when a row is bound and again when it is tapped.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.OneKeyLoginActivity;
import com.example.infoxmed_android.activity.my.MemberServiceAgreementActivity;
import com.example.infoxmed_android.bean.HomeCustomMenuBean;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.weight.dialog.MyCommunityDialog;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonFunctionsAdapter extends RecyclerView.Adapter<CommonFunctionsAdapter.ViewHolder> {
    private Context context;
    private List<HomeCustomMenuBean.DataBean> data;
    /**
     * Unread count for the "消息通知" row only; 0 hides the badge, and other rows ignore it.
     */
    private int number;

    public CommonFunctionsAdapter(Context context, List<HomeCustomMenuBean.DataBean> data, int number) {
        this.context = context;
        this.data = data;
        this.number = number;
    }

    /**
     * Only the count changes, but every row is redrawn because the badge row's position is not
     * tracked here.
     */
    public void updateData(int number) {
        this.number = number;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_functions, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Masks uiMode down to its night bits, so the night icon is used only when the system
        // reports night mode.
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            GlideUtils.loadImage(context, data.get(position).getPicNight(), holder.iv_icon);
        } else {
            GlideUtils.loadImage(context, data.get(position).getPic(), holder.iv_icon);
        }
        holder.tv_name.setText(data.get(position).getTitle());
        // Hides the subtitle view when there is no subtitle so that a recycled row does not keep
        // another entry's text.
        if (data.get(position).getSubtitle() != null && !data.get(position).getSubtitle().isEmpty()) {
            holder.tv_seven_days.setVisibility(View.VISIBLE);
            holder.tv_seven_days.setText(data.get(position).getSubtitle());
        } else {
            holder.tv_seven_days.setVisibility(View.GONE);
        }
        // Resets the badge on every bind because holders are recycled; only the message row below
        // may turn it back on.
        holder.tv_number.setVisibility(View.GONE);
        if (data.get(position).getTitle().equals("消息通知")) {
            holder.tv_seven_days.setVisibility(View.GONE);
            // The badge stays hidden with no saved token or a zero count; a negative count matches
            // neither branch and stays hidden from the reset above. Example: number 5 with a token
            // shows "5".
            if (number == 0 || SpzUtils.getString("token").isEmpty()) {
                holder.tv_number.setVisibility(View.GONE);
            } else {
                if (number > 0) {
                    holder.tv_number.setText(number + "");
                    holder.tv_number.setVisibility(View.VISIBLE);
                }
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Titles must match these literal strings exactly; anything unmatched falls
                // through to the generic jump at the end.
                if (data.get(position).getTitle().equals("会员中心")) {
                    // The member centre needs a login: an empty token opens one-key login and
                    // skips the rest.
                    if (SpzUtils.getString("token").isEmpty()) {
                        IntentUtils.getIntents().Intent(context, OneKeyLoginActivity.class, null);
                        return;
                    }
                    DotUtile.addUserUA(context, data.get(position).getTitle() + "详情页");
                    Bundle bundle = new Bundle();
                    // "ishy" defaults to true when unset; only then is a page url passed,
                    // otherwise the activity opens with no bundle.
                    if (SpzUtils.getBoolean("ishy", true)) {
                        // certificationType "7" picks the student page, and any other value,
                        // including null, picks the standard one; the saved token is appended as a
                        // query parameter.
                        if (SpzUtils.getString("certificationType") == null || !SpzUtils.getString("certificationType").equals("7")) {
                            bundle.putString("url", "https://h5.vendor.example/vip-h5/supremeVip/index.html?token=" + SpzUtils.getString("token") + "&info=see");
                        } else {
                            //学生入口
                            bundle.putString("url", "https://h5.vendor.example/vip-h5/studentVip/index.html?token=" + SpzUtils.getString("token") + "&info=see");
                        }
                        IntentUtils.getIntents().Intent(context, MemberServiceAgreementActivity.class, bundle);
                    } else {
                        IntentUtils.getIntents().Intent(context, MemberServiceAgreementActivity.class, null);
                    }
                } else if (data.get(position).getTitle().equals("扫一扫")) {
                    if (SpzUtils.getString("token").isEmpty()) {
                        IntentUtils.getIntents().Intent(context, OneKeyLoginActivity.class, null);
                        return;
                    }
                    // Scanning is not started here; a SCAN event is posted on the default EventBus
                    // for whichever subscriber handles it.
                    EventMessageBean bean = new EventMessageBean(null, EventBusCode.SCAN);
                    EventBus.getDefault().post(bean);
                } else if (data.get(position).getTitle().equals("咨询客服")) {
                    // The customer-service dialog opens without any login check.
                    new XPopup.Builder(context).isViewMode(true)
                            .asCustom(new MyCommunityDialog(context, "添加客服", "长按保存\n微信扫码添加客服")).show();
                } else {
                    // Message notifications log a usage event before taking the same generic jump
                    // as other entries.
                    if (data.get(position).getTitle().equals("消息通知")) {
                        DotUtile.addUserUA(context, "[APP]消息通知");
                    }
                    JumpUtil.mNewJump(context, data.get(position).getAndroidUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name, tv_number, tv_seven_days;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_seven_days = itemView.findViewById(R.id.tv_seven_days);
        }
    }
}
