/*
 * Shows a horizontal strip of PPT templates and a generate button. Tapping a template through the
 * adapter's callback clears every selection flag, marks the tapped one, redraws the list and
 * stores its key in pptKey. Tapping generate then hands that key to the listener registered
 * through setListener. With no key selected, the button only shows a toast.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiChatPPTStencilAdapter;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartPptTemplateBean;

public class AiChatPPTStencilView extends FrameLayout {
    private AiChartPptTemplateBean mAiChartPptTemplateBean;
    private AiChatPPTStencilView.onListener listener;
    /**
     * Stays null until a template is tapped; the generate check treats null and empty the same
     * way.
     */
    private String pptKey=null;
    public AiChatPPTStencilView(Context context, AiChartPptTemplateBean aiChartPptTemplateBean) {
        super(context);
        this.mAiChartPptTemplateBean=aiChartPptTemplateBean;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_ppt_stencil_layout,this,true);
        TextView TvGeneratePPT=findViewById(R.id.generatePPT);
        RecyclerView recyclerView=findViewById(R.id.recycleView);
        TvGeneratePPT.setBackground(ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(12),
                getContext().getColor(R.color.color_03D7FF),
                getContext().getColor(R.color.color_7F25FC),
                GradientDrawable.Orientation.LEFT_RIGHT));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        recyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.HORIZONTAL,getContext().getColor(R.color.color_FFFFFF), ConvertUtils.dp2px(8)));
        AiChatPPTStencilAdapter aiChatPPTStencilAdapter=new AiChatPPTStencilAdapter(getContext(),R.layout.item_ai_chat_ppt_stencil,null);
        recyclerView.setAdapter(aiChatPPTStencilAdapter);
        aiChatPPTStencilAdapter.refreshAdapter(mAiChartPptTemplateBean.getData());
        aiChatPPTStencilAdapter.setListener(new AiChatPPTStencilAdapter.onListener() {
            @Override
            public void OnListener(String key,int position) {
                // Keeps a single selection: all flags are reset before the tapped position is set,
                // then notifyDataSetChanged redraws every row.
                for (int i=0;i<mAiChartPptTemplateBean.getData().size();i++){
                    mAiChartPptTemplateBean.getData().get(i).setSelect(false);
                }
                mAiChartPptTemplateBean.getData().get(position).setSelect(true);
                aiChatPPTStencilAdapter.notifyDataSetChanged();
                pptKey=key;
            }
        });


        TvGeneratePPT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a key but no listener, the tap has no effect and the button stays visible.
                // Otherwise the button turns INVISIBLE, keeping its space in the layout, before
                // the key is delivered, so it can't be tapped again while hidden.
                if (!StringUtils.isEmpty(pptKey)){
                    if (listener!=null){
                        TvGeneratePPT.setVisibility(View.INVISIBLE);
                        listener.OnListener(pptKey);
                    }
                }else {
                    ToastUtils.showShort("请选择模版");
                }
            }
        });
    }

    /**
     * Register this before the user taps generate; while it is null, a tap with a selected key
     * does nothing.
     */
    public void setListener(AiChatPPTStencilView.onListener listener) {
        this.listener = listener;
    }

    public interface onListener{
        void OnListener(String key);
    }
}
