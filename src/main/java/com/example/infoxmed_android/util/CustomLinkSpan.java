/*
 * Styles a span of text with a fixed text colour, background colour and underline. On click, it
 * routes by the span's url string, using the clicked view's tag. Disease and drug markers open H5
 * detail pages, with the text after the marker as the id. Any other value is matched against
 * citation sentence ids in the tag's evidence lists, and a match opens a citing-sources popup.
 * Clicks on views whose tag is not a ContentAttachmentBean do nothing.
 */
package com.example.infoxmed_android.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.bean.ContentAttachmentBean;
import com.example.infoxmed_android.bean.home.ai.WSResponseEvidenceAgentsListBean;
import com.example.infoxmed_android.weight.popupwindow.CitingSourcesPopupWindow;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class CustomLinkSpan extends ClickableSpan {
    private final String url;
    private final int textColor;
    private final int backgroundColor;
    private final boolean underline;

    public CustomLinkSpan(String url, int textColor, int backgroundColor, boolean underline) {
        this.url = url;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.underline = underline;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Object tag = widget.getTag();
        if (tag instanceof ContentAttachmentBean) {
            ContentAttachmentBean contentAttachmentBean = (ContentAttachmentBean) tag;
            // The disease check comes first, so a url holding both markers opens the disease page.
            if (url.contains("疾病")){
                // Each marker is two characters long, so i+2 starts just past it: "疾病123" gives id
                // "123".
                int i = url.indexOf("疾病");
                if (i!=-1)
                JumpUtil.mH5Jump(widget.getContext(),"https://h5.app.example/h5pages/#/diseaseDetails?token=&id="+url.substring(i+2));
            }else if (url.contains("药品")){
                int i = url.indexOf("药品");
                if (i!=-1)
                    JumpUtil.mH5Jump(widget.getContext(),"https://h5.app.example/h5pages/#/drugDetails?entryMode=list&token=&drugId="+url.substring(i+2));
            }else {
                // Flattens the data of every evidence list into one list, then compares each match
                // sentence id with url. Every match opens its own popup, which is given the full
                // evidence lists.
                List<WSResponseEvidenceAgentsListBean> list = contentAttachmentBean.getWsResponseEvidenceAgentsListBeanList();
                if (!list.isEmpty() && list.get(0) instanceof WSResponseEvidenceAgentsListBean) {
                    List<WSResponseEvidenceAgentsListBean> wsResponseEvidenceAgentsListBeanList = contentAttachmentBean.getWsResponseEvidenceAgentsListBeanList();
                    List<WSResponseEvidenceAgentsListBean.DataBean> dataBeans = new ArrayList<>();
                    for (int i = 0; i < wsResponseEvidenceAgentsListBeanList.size(); i++) {
                        WSResponseEvidenceAgentsListBean wsResponseEvidenceAgentsListBean = wsResponseEvidenceAgentsListBeanList.get(i);
                        dataBeans.addAll(wsResponseEvidenceAgentsListBean.getData());
                    }
                    for (int i = 0; i < dataBeans.size(); i++) {
                        WSResponseEvidenceAgentsListBean.DataBean dataBean = dataBeans.get(i);
                        List<WSResponseEvidenceAgentsListBean.DataBean.MatchSentencesBean> match_sentences = dataBean.getMatch_sentences();
                        for (WSResponseEvidenceAgentsListBean.DataBean.MatchSentencesBean match_sentencesBean : match_sentences) {
                            if (match_sentencesBean.getId().equals(url)) {
                                // 显示引注来源弹窗
                                new XPopup.Builder(widget.getContext()).isViewMode(true)
                                        .asCustom(new CitingSourcesPopupWindow(widget.getContext(),match_sentencesBean,wsResponseEvidenceAgentsListBeanList))
                                        .show();
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Called first so the colour, underline and background set below replace the default link
        // styling.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(underline);
        ds.bgColor=backgroundColor;
    }
}
