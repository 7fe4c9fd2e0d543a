/*
 * Renders a list of strings as tappable items in a ZFlowAiLayout and reports the tapped index to a
 * listener. Items are built once in init from the constructor's list, which must not be null. A
 * tap with no listener set does nothing; with one set, indexes 0 to 6 first record a fixed code
 * through DotUtile.addUserUA, then the listener is called.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.weight.searchhistory.flowlayout.ZFlowAiLayout;

import java.util.ArrayList;
import java.util.List;

public class AiChatLiteraturePdfBottomView extends FrameLayout {
  private List<String> mList;
  private LayoutInflater        inflater;
  private Context               mContext;
  private ZFlowAiLayout         mZFlowLayout;
  private onListener listener;

  public AiChatLiteraturePdfBottomView(Context context, List<String> mList) {
    super(context);
    mContext = context;
    this.mList = mList;
    init();
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_chart_literature_pdf_bottom, this, true);
    inflater = LayoutInflater.from(mContext);
    mZFlowLayout = findViewById(R.id.zflowLayout);
    mZFlowLayout.setChildren(getListChildren());
  }

  private List<View> getListChildren() {
    List<View> mViews = new ArrayList<>();
    for (int m = 0; m < mList.size(); m++) {
      // Inflated against the flow layout without attaching, so layout params are generated for
      // that parent while the view is only collected into the returned list.
      View view = inflater.inflate(R.layout.layout_ai_chart_pdf_bottom, mZFlowLayout, false);
      TextView tvCondition = view.findViewById(R.id.tv_condition);
      View view_shape = view.findViewById(R.id.view_shape);
      tvCondition.setText(mList.get(m));
      // Final copy of the loop index for the click handler.
      final int Index = m;
      tvCondition.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener!=null) {
            // Indexes above 6 record no code but still reach the listener.
            switch (Index){
              case 0:
                DotUtile.addUserUA(getContext(),"AI$011$007");
                break;
              case 1:
                DotUtile.addUserUA(getContext(),"AI$011$008");
                break;
              case 2:
                DotUtile.addUserUA(getContext(),"AI$011$009");
                break;
              case 3:
                DotUtile.addUserUA(getContext(),"AI$011$010");
                break;
              case 4:
                DotUtile.addUserUA(getContext(),"AI$011$011");
                break;
              case 5:
                DotUtile.addUserUA(getContext(),"AI$011$012");
                break;
              case 6:
                DotUtile.addUserUA(getContext(),"AI$011$013");
                break;
            }
            listener.OnListener(Index);
          }
        }
      });
      // The divider is hidden on the last item only, so a list of three shows dividers after items
      // 0 and 1.
      if (m == mList.size()-1){
        view_shape.setVisibility(GONE);
      }
      mViews.add(view);
    }
    return mViews;
  }

  /**
   * May be set after construction, since the click handlers read the field at tap time.
   */
  public void setListener(onListener listener) {
    this.listener = listener;
  }

  public interface onListener{
    void OnListener(int index);
  }
}
