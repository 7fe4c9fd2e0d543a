/*
 * Bottom sheet that offers two publishing choices under a randomly picked slogan. onCreate looks
 * up the layout views, shows one entry from slogans, makes the close icon dismiss the sheet, and
 * passes taps on the two rows to onWriteShareListener and OnQuestionsListener. The sheet stays
 * open after either row is tapped, so the listener decides whether to dismiss it. The header area
 * gets a rounded gradient background from ShapeUtils.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Random;

/**
 * 发布内容选择
 */
public class PublishContentPopupWindow extends BottomPopupView {

    private onListener listener;

    public PublishContentPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RelativeLayout relativeLayout=findViewById(R.id.relative);
        TextView tv_quotes=findViewById(R.id.tv_quotes);
        LinearLayout linearLayout1=findViewById(R.id.linear1);
        LinearLayout linearLayout2=findViewById(R.id.linear2);
        ImageView iv_dismiss=findViewById(R.id.iv_dismiss);
        int size=slogans.length;
        // nextInt(size) returns 0 to size-1, so with five slogans the index is 0 to 4 and never
        // goes out of bounds; a new slogan is picked each time onCreate runs.
        int index=new Random().nextInt(size);
        tv_quotes.setText(slogans[index]);
        iv_dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        linearLayout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // Taps on either row are ignored when no listener is set.
               if (listener!=null){
                   listener.onWriteShareListener();
               }
            }
        });
        linearLayout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.OnQuestionsListener();
                }
            }
        });
        // The first two radius arguments are 16dp and the last two are 0, and the gradient runs
        // top to bottom between the two colour resources.
        relativeLayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(16),ConvertUtils.dp2px(16),0,0,ContextCompat.getColor(getContext(),R.color.color_334485FC),ContextCompat.getColor(getContext(),R.color.color_004485FC), GradientDrawable.Orientation.TOP_BOTTOM));
    }

    /**
     * This field initializer runs at construction, so the array is ready before onCreate reads it.
     */
    String[] slogans=new String[]{
            "点滴记录，共同见证医学之路",
            "记录在 Sample Hub 的点滴思考",
            "在 Sample Hub，留下你的见解与足迹",
            "医学之路，每一步都值得被记录",
            "让知识与故事在 Sample Hub 汇聚"
    };

    public void setListener(onListener listener){
        this.listener=listener;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.literature_chart_view_pop;
    }

    public interface onListener{
        void onWriteShareListener();
        void OnQuestionsListener();
    }
}
