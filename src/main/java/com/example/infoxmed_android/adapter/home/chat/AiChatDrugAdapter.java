/*
 * Binds drug cards that show the name and company, each with an embedded tab strip built from five
 * fixed section labels. Tapping the card opens the drug's H5 detail page. Tapping a tab opens the
 * same page with the matching section preselected. The adapter itself implements the tab listener.
 * The shared id field carries the tapped item's drug id from the per-item callback into
 * OnListener, which builds the URL.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.chat.AiChatLiteraturePdfBottomView;
import com.yf.module_data.home.ai.WSResponseDrugBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能对话-药品
 */
public class AiChatDrugAdapter extends BaseAdapter<WSResponseDrugBean> implements AiChatLiteraturePdfBottomView.onListener {

    public AiChatDrugAdapter(Context mContext, int nodeValue, Object type) {
        super(mContext, nodeValue, type);
    }

    @Override
    public void bind(BaseViewHolder viewHolder, WSResponseDrugBean itemData, int position) {
        viewHolder.setText(R.id.tv_tilte, itemData.getOrigin_name());
        viewHolder.setText(R.id.tv_sub_title, itemData.getCompany_name());
        FrameLayout frameLayout = (FrameLayout) viewHolder.getView(R.id.frameLayout);
        LinearLayout linearlayout = (LinearLayout) viewHolder.getView(R.id.linearlayout);
        linearlayout.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(8),
                getContext().getColor(R.color.color_FFFFFF),
                getContext().getColor(R.color.color_EAEAEA), ConvertUtils.dp2px(1)));

        // Sets the shared id to the row just bound. Later binds overwrite it, so the tab callback
        // below sets it again before use.
        id = itemData.getId();

        AiChatLiteraturePdfBottomView aiChatLiteraturePdfBottomView =
                new AiChatLiteraturePdfBottomView(getContext(), getLists());
        // Each card's callback writes its own item id into the shared field before delegating, so
        // the URL uses the tapped card and not the last bound one.
        aiChatLiteraturePdfBottomView.setListener(new AiChatLiteraturePdfBottomView.onListener() {
            @Override
            public void OnListener(int tab) {
                id = itemData.getId();
                AiChatDrugAdapter.this.OnListener(tab);
            }
        });
        // Clearing the frame first stops a recycled holder from collecting one extra strip on
        // every bind.
        frameLayout.removeAllViews();
        frameLayout.addView(aiChatLiteraturePdfBottomView);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is dropped whenever NoDoubleClick.check(500) returns true.
                if (NoDoubleClick.check(500)) {
                    return;
                }
                JumpUtil.mH5Jump(getContext(), "https://h5.medapp.example/h5pages/#/drugDetails?entryMode=list&token=&drugId=" + itemData.getId());
            }
        });
    }


    /**
     * Drug id read by OnListener. It holds whatever the latest bind or tab callback wrote.
     */
    private int id;

    /**
     * The label order defines the tab positions. Both the strip and OnListener call this method,
     * so their indices stay aligned.
     */
    private List<String> getLists() {
        List<String> list = new ArrayList<>();
        list.add("药品信息");
        list.add("功能主治");
        list.add("用法用量");
        list.add("注意事项");
        list.add("药理作用");
        return list;
    }

    String content;

    /**
     * Maps the tab index to a label, then the label to a section key. For example, tab 2 gives
     * "用法用量" and the key "pathogenesis". An index outside 0 to 4 throws from List.get, and a label
     * with no matching case keeps the initial "overview".
     */
    @Override
    public void OnListener(int position) {
        content = "overview";
        String tabLabel = getLists().get(position);
        switch (tabLabel) {
            case "药品信息":
                content = "overview";
                break;
            case "功能主治":
                content = "symptoms";
                break;
            case "用法用量":
                content = "pathogenesis";
                break;
            case "注意事项":
                content = "examination";
                break;
            case "药理作用":
                content = "medicalCare";
                break;
        }
        JumpUtil.mH5Jump(getContext(), "https://h5.medapp.example/h5pages/#/drugDetails?entryMode=list&token=&drugId=" + id + "&selectDetailsTab=" + content);
    }
}
