package com.example.infoxmed_android.adapter.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MemberServiceAgreementActivity;
import com.example.infoxmed_android.bean.HomeCustomMenuBean;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A grid of menu entries. The entries "会员中心", "扫一扫" and "消息通知" are matched by their exact title
 * string, so a changed title loses its special handling.
 */
public class MyContentAdapter extends RecyclerView.Adapter<MyContentAdapter.ViewHolder> {
    private Context context;
    private List<HomeCustomMenuBean.DataBean> data;
    private int number;

    public MyContentAdapter(Context context, List<HomeCustomMenuBean.DataBean> data, int number) {
        this.context = context;
        this.data = data;
        this.number = number;

    }

    @NonNull
    @Override
    public MyContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyContentAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_functions, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyContentAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Night mode is read from the current configuration at bind time. In dark mode the icon
        // comes from getPicNight(), otherwise from getPic().
        boolean isNight = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if (isNight) {
            GlideUtils.loadImage(context, data.get(position).getPicNight(),holder.iv_icon);
        }else{

            GlideUtils.loadImage(context, data.get(position).getPic(),holder.iv_icon);
        }
        holder.tv_name.setText(data.get(position).getTitle());
        // The subtitle is shown only when it is non-null and non-empty. Otherwise it is hidden, so
        // a reused holder does not keep old text.
        if (data.get(position).getSubtitle() != null && !data.get(position).getSubtitle().isEmpty()){
            holder.tv_seven_days.setVisibility(View.VISIBLE);
            holder.tv_seven_days.setText(data.get(position).getSubtitle());
        }else {
            holder.tv_seven_days.setVisibility(View.GONE);
        }
        // The "消息通知" entry never shows a subtitle. It shows the unread badge from number instead.
        if (data.get(position).getTitle().equals("消息通知")) {
            holder.tv_seven_days.setVisibility(View.GONE);

            // The badge is hidden when the count is zero or no token is stored.
            if (number == 0 || SpzUtils.getString("token").isEmpty()) {
                holder.tv_number.setVisibility(View.GONE);
            } else {
                // A negative count leaves the badge's visibility as it was.
                if (number > 0) {
                    holder.tv_number.setText(number + "");
                    holder.tv_number.setVisibility(View.VISIBLE);
                }
            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(position).getTitle().equals("会员中心")) {
                    // This entry requires a non-empty token. Without one, the login screen opens
                    // and nothing else runs.
                    if (SpzUtils.getString("token").isEmpty()) {
                        IntentUtils.getIntents().toLoginActivity(context);
                        return;
                    }
                    DotUtile.addUserUA(context, data.get(position).getTitle() + "详情页");

                    Bundle bundle = new Bundle();

                    // "ishy" defaults to true when unset. A certificationType of "7" selects the
                    // student page. Any other value, or null, selects the other page. The token is
                    // passed in the query string.
                    if (SpzUtils.getBoolean("ishy", true) ) {
                        if (SpzUtils.getString("certificationType")!=null&&SpzUtils.getString("certificationType").equals("7")) {
                            bundle.putString("url", "https://h5.app.example/vip-h5/studentVip/index.html?token=" + SpzUtils.getString("token") + "&info=see");

                        }else{
                            bundle.putString("url", "https://h5.app.example/vip-h5/supremeVip/index.html?token=" + SpzUtils.getString("token") + "&info=see");

                        }
                        IntentUtils.getIntents().Intent(context, MemberServiceAgreementActivity.class, bundle);

                    } else {
                        // When "ishy" is false, the activity opens with no bundle, so it receives
                        // no url.
                        IntentUtils.getIntents().Intent(context, MemberServiceAgreementActivity.class, null);
                    }

                } else if (data.get(position).getTitle().equals("扫一扫")) {
                    if (SpzUtils.getString("token").isEmpty()) {
                        IntentUtils.getIntents().toLoginActivity(context);
                        return;
                    }
                    // The scan screen is not opened here. An EventBus event with code 3 is posted
                    // on the default bus, and a subscriber must handle it.
                    EventMessageBean bean = new EventMessageBean(null, EventBusCode.SCAN);
                    EventBus.getDefault().post(bean);
                    return;
                } else {

                    if (data.get(position).getTitle().equals("消息通知")) {
                        DotUtile.addUserUA(context, "[APP]消息通知");
                    }
                    // All other entries navigate by their androidUrl. The message entry also
                    // records a tracking event first.
                    JumpUtil.mNewJump(context, data.get(position).getAndroidUrl());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_icon;
        private TextView tv_name;
        private TextView tv_number;
        private TextView tv_seven_days;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_seven_days = itemView.findViewById(R.id.tv_seven_days);
        }
    }
}
