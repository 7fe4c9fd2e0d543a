/*
 * Renders each literature result from the AI chat by copying its fields into a
 * WSResponseLiteratureBean. That bean is then shown by a fresh AiChatLiteratureView placed inside
 * the row's FrameLayout. The adapter sets no text and no click listener itself; the view receives
 * the bean and the row position.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.widget.FrameLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.weight.chat.AiChatLiteratureView;
import com.yf.module_data.home.ai.WSResponseLiteratureBean;

/**
 * AI ChatBti  文献阅读列表
 */
public class AiChatLiteratureReadingAdapter extends BaseAdapter<LiteratureBean.DataBean> {
    public AiChatLiteratureReadingAdapter(Context context, int itemLayoutRes, Object type) {
        super(context, itemLayoutRes , type);
    }

    @Override
    public void bind(BaseViewHolder holder, LiteratureBean.DataBean itemData, int position) {
        FrameLayout frameLayout = holder.itemView.findViewById(R.id.frameLayout);
        // Holders are recycled, so the view added on an earlier bind must be removed first.
        // Otherwise each rebind would stack another AiChatLiteratureView in the same frame.
        frameLayout.removeAllViews();
        // The field-by-field copy turns the list's LiteratureBean.DataBean into the bean type that
        // AiChatLiteratureView takes. A field added to one bean is not carried over unless it is
        // also copied here.
        WSResponseLiteratureBean itemLiteratureData =new WSResponseLiteratureBean();
        itemLiteratureData.setCategory(itemData.getCategory());
        itemLiteratureData.setCitedBy(itemData.getCitedBy());
        itemLiteratureData.setCreatedTime(itemData.getCreatedTime());
        itemLiteratureData.setDocAuthor(itemData.getDocAuthor());
        itemLiteratureData.setDocAbstract(itemData.getDocAbstract());
        itemLiteratureData.setDocDoi(itemData.getDocDoi());
        itemLiteratureData.setDocIf(itemData.getDocIf());
        itemLiteratureData.setDocKeywords(itemData.getDocKeywords());
        itemLiteratureData.setDocTitle(itemData.getDocTitle());
        itemLiteratureData.setDocPublishTime(itemData.getDocPublishTime());
        itemLiteratureData.setDocPublishType(itemData.getDocPublishType());
        itemLiteratureData.setDocSourceJournal(itemData.getDocSourceJournal());
        itemLiteratureData.setDocTitleZh(itemData.getDocTitleZh());
        itemLiteratureData.setFilename(itemData.getFilename());
        itemLiteratureData.setFilepath(itemData.getFilepath());
        itemLiteratureData.setHighLightDocAuthor(itemData.getHighLightDocAuthor());
        itemLiteratureData.setHighLightDocKeywords(itemData.getHighLightDocKeywords());
        itemLiteratureData.setHighLightDocTitle(itemData.getHighLightDocTitle());
        itemLiteratureData.setZkyArea(itemData.getZkyArea());
        itemLiteratureData.setId(itemData.getId());
        itemLiteratureData.setPmid(itemData.getPmid());
        itemLiteratureData.setQiniuUrl(itemData.getQiniuUrl());

        // A new view is built on every bind, using the item view's context and the adapter
        // position.
        AiChatLiteratureView view =new  AiChatLiteratureView(holder.itemView.getContext(),itemLiteratureData,position);

        frameLayout.addView(view);
    }
}
