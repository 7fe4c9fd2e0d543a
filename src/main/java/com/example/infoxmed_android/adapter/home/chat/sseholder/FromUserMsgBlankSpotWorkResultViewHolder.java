/*
 * Binds a blank spot mining result card. The bind only installs a tap listener. The listener opens
 * the result activity with a fixed H5 page URL and, when the message carries a report response,
 * that report serialized to JSON under the key json.
 */
package com.example.infoxmed_android.adapter.home.chat.sseholder;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.blankspot.BlankSpotLoadResultActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.yf.module_data.home.WSBlankSpotReportResponse;
import com.yf.module_data.home.ai.ChartMessageBean;

public class FromUserMsgBlankSpotWorkResultViewHolder extends RecyclerView.ViewHolder {
    private static String TAG = "FromUserMsgBlankSpotWorkResultViewHolder";
    private RelativeLayout relativeLayout;

    public FromUserMsgBlankSpotWorkResultViewHolder(View itemView) {
        super(itemView);
        relativeLayout = itemView.findViewById(R.id.rl_spot_result);
    }


    /**
     * 空白点挖掘结果，点击打开结果页
     *
     * @param holder
     * @param chartMessageBean
     * @param position
     */
    public static void fromMsgUserBlankspotResultLayout(FromUserMsgBlankSpotWorkResultViewHolder holder, ChartMessageBean chartMessageBean, int position) {
        // The listener replaces the one from any earlier bind and reads the content at tap time,
        // not at bind time.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("url", "https://h5.example/newH5pages/#/blankPointMining");
                // With null content or content of another class, the bundle holds only the URL and
                // the activity opens without a report.
                if (chartMessageBean.getContent() != null) {
                    Object data = chartMessageBean.getContent();
                    if (data instanceof WSBlankSpotReportResponse) {
                        WSBlankSpotReportResponse wsBlankSpotReportResponse = (WSBlankSpotReportResponse) data;

                        bundle.putString("json", GsonUtils.toJson(wsBlankSpotReportResponse));
                    }
                }
                IntentUtils.getIntents().Intent(holder.itemView.getContext(), BlankSpotLoadResultActivity.class, bundle);
            }
        });
    }

}
