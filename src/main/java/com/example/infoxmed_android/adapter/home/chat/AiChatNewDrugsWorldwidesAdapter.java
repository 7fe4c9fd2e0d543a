/*
 * Binds a worldwide new-drug item from the AI chat: the drug name, the organization, and the
 * global, China and overseas status strings. Each of these falls back to a placeholder when empty.
 * Tapping the target line opens AiChatSeeTargetPopupWindow through XPopup with the whole item.
 * Tapping elsewhere on the row passes a fixed H5 detail address with the item id appended to
 * JumpUtil.mNewJump. The card border follows the item's type.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.popupwindow.AiChatSeeTargetPopupWindow;
import com.lxj.xpopup.XPopup;
import com.yf.module_data.home.ai.WSResponseNewDrugsWorldwide;

/**
 * AI ChatBti    全球新药
 */
public class AiChatNewDrugsWorldwidesAdapter extends BaseAdapter<WSResponseNewDrugsWorldwide> {

    public AiChatNewDrugsWorldwidesAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes , type);
    }

    @Override
    public void bind(BaseViewHolder holder, final WSResponseNewDrugsWorldwide itemData, int position) {

        holder.setText(R.id.tv_name,itemData.getDrugName());
        // StringUtils.isEmpty treats both null and "" as empty, so either case shows "暂无". The
        // same variable s is then reused for the three status lines, which fall back to "暂无进度"
        // instead.
        String s =itemData.getDrugcomp();
        if (!StringUtils.isEmpty(s)) {
            s = itemData.getDrugcomp();
        }else {
            s = "暂无";
        }
        holder.setText(R.id.tv_organization,"机构："+ s);
        s = itemData.getHighstatGlobal();
        if (!StringUtils.isEmpty(s)) {
            s = itemData.getHighstatGlobal();
        }else {
            s = "暂无进度";
        }
        holder.setText(R.id.tv_gglobal,"全球："+s);
        s = itemData.getHighstatCn();
        if (!StringUtils.isEmpty(itemData.getHighstatCn())) {
            s = itemData.getHighstatCn();
        }else {
            s = "暂无进度";
        }
        holder.setText(R.id.tv_china,"中国："+s);
        s =itemData.getHighstatFo();
        if (!StringUtils.isEmpty(itemData.getHighstatFo())) {
            s = itemData.getHighstatFo();
        }else {
            s = "暂无进度";
        }
        holder.setText(R.id.tv_outside,"境外："+s);
        TextView tv_target = (TextView) holder.getView(R.id.tv_target);
        // The target value is never written into the row. The label always asks for a tap, and the
        // popup receives the full item to display it.
        tv_target.setText("靶点：点击查看");

        tv_target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getContext())
                        .isViewMode(true)
                        .asCustom(new AiChatSeeTargetPopupWindow(getContext(),itemData))
                        .show();
            }
        });

        LinearLayout rl = holder.itemView.findViewById(R.id.linearLayout);
        // Type 1 items get the color_EAEAEA border with a width converted from 1dp. Others pass
        // white for both colors and a plain width of 1.
        if (itemData.getType() == 1){
            rl.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                    getContext().getColor(R.color.color_FFFFFF),
                    getContext().getColor(R.color.color_EAEAEA),
                    ConvertUtils.dp2px(1)));
        }else {
            rl.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),
                    getContext().getColor(R.color.color_FFFFFF),
                    getContext().getColor(R.color.color_FFFFFF),
                    1));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item id is appended to a fixed H5 detail address, which JumpUtil.mNewJump
                // opens with the adapter's context.
                JumpUtil.mNewJump(getContext(),"https://h5.app.example/newH5pages/#/newDrugDetails?token=&id="+itemData.getId());
            }
        });
    }
}
