/*
 * Binds a new-style AI hint message. The avatar and title are set only when present, and the
 * String content is split on '$' into main text and copy-writing text. The PDF title row appears
 * only when the function id is 113. The layout's white rounded background does not depend on the
 * item, so the constructor builds it once.
 */
package com.example.infoxmed_android.adapter.home.chat.newholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.NewAiChartMessageBean;

public class FromUserMsgHintNewViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvContentTitle;
    private ImageView mIvHead;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCopyWriting;
    private LinearLayout mLinearlayout;
    private TextView mTvPdfTitle;


    public FromUserMsgHintNewViewHolder(View view) {
        super(view);
        mIvHead = view.findViewById(R.id.iv_head);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mLinearlayout = view.findViewById(R.id.linearlayout);
        mTvPdfTitle = view.findViewById(R.id.tv_pdf_title);
        mTvCopyWriting = view.findViewById(R.id.tv_copy_writing);
        tvContentTitle=view.findViewById(R.id.tv_content_title);

        // Set here once rather than on each bind, because the shape is the same for every item;
        // dp2px makes the corners scale with density.
        mLinearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(14),
                ConvertUtils.dp2px(4),
                ConvertUtils.dp2px(14),
                view.getContext().getColor(R.color.color_FFFFFF),view.getContext().getColor(R.color.color_FFFFFF),0));

    }
    public static void fromMsgUserHintLayout(final FromUserMsgHintNewViewHolder view, NewAiChartMessageBean newAiChartMessageBean, int position) {
        //头像加载
        if(!StringUtils.isEmpty(newAiChartMessageBean.getHeadUrl())){
            GlideUtils.loadImage(view.itemView.getContext(),newAiChartMessageBean.getHeadUrl(), view.mIvHead);
         }
        if(!StringUtils.isEmpty(newAiChartMessageBean.getTitle())){
            view.mTvTitle.setText(newAiChartMessageBean.getTitle());
         }
        // Null content leaves both text views and their visibility as they were.
        if(newAiChartMessageBean.getContent()!=null){
            view.mTvContent.setVisibility(View.VISIBLE);
            // content and copy-writing text are separated by '$'
            String content= (String) newAiChartMessageBean.getContent();
            // For "abc$def$ghi" the parts are abc, def and ghi: abc goes to mTvContent and def to
            // mTvCopyWriting. For "abc$" split drops the trailing empty part and yields only abc.
            String[] split = content.split("\\$");
            // With fewer than two parts, the first part is shown and the copy-writing text is
            // cleared. Parts after the second are ignored.
            if(split.length>=2){
                String tvContent = split[0];
                String tvTitle= split[1];
                view.mTvContent.setText(tvContent);
                view.mTvCopyWriting.setText(tvTitle);
            }else {
                // The length check matters because "$" alone splits into zero parts, and then both
                // views are set to empty text.
                view.mTvContent.setText(split.length > 0 ? split[0] : "");
                view.mTvCopyWriting.setText("");
            }
         }
        // Any value other than 113 hides the PDF title, which also resets a recycled holder that
        // showed it for an earlier item.
        if(newAiChartMessageBean.getFunctionId()==113){
            view.mTvPdfTitle.setVisibility(View.VISIBLE);
        }else {
            view.mTvPdfTitle.setVisibility(View.GONE);
        }

    }
}
