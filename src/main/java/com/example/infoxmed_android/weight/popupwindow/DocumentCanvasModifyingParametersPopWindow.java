/*
 * Shows a bottom sheet listing review-writing parameter groups and reports the chosen options when
 * the confirm button is tapped. onCreate binds the list given to the constructor to a vertical
 * RecyclerView. Because that same list object is read back later, the result reflects whatever
 * selection state its beans hold when confirm is pressed. getReviewWritingParameter turns the
 * selections into a readable summary and a JSON map. It passes both to the registered listener and
 * closes the sheet, so a listener must be set before confirm does anything.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.ReviewWritingParameterAdapter;
import com.example.infoxmed_android.bean.home.ReviewWritingParameterBean;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentCanvasModifyingParametersPopWindow extends BottomPopupView {
    private List<ReviewWritingParameterBean> reviewWritingParameterBeanList;
    private onDetermineParametersListener mDetermineParametersListener;

    public DocumentCanvasModifyingParametersPopWindow(@NonNull Context context, List<ReviewWritingParameterBean> reviewWritingParameterBeanList) {
        super(context);
        this.reviewWritingParameterBeanList = reviewWritingParameterBeanList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView imageview = findViewById(R.id.imageview);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Inserts a 12dp white divider between rows.
        recyclerView.addItemDecoration(new ItemDecorationPowerful(LinearLayoutManager.VERTICAL, ContextCompat.getColor(getContext(), R.color.color_FFFFFF), ConvertUtils.dp2px(12), true)); //设置分割线
        recyclerView.setAdapter(new ReviewWritingParameterAdapter(getContext(), reviewWritingParameterBeanList));

        TextView tvDetermine = findViewById(R.id.tv_determine);
        // Gives the confirm button a 6dp rounded background in the brand color, built in code
        // rather than taken from the layout.
        tvDetermine.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(6f), ContextCompat.getColor(getContext(), R.color.color_4B639F)));

        imageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses without calling the listener, so the caller receives
                // nothing on cancel.
                dismiss();
            }
        });

        tvDetermine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getReviewWritingParameter();
            }
        });
    }

    /**
     * 获取参数
     */
    public void getReviewWritingParameter() {
        // With no listener set, nothing is collected and the sheet stays open.
        if (mDetermineParametersListener != null) {
            StringBuilder stringBuilder = new StringBuilder();
            Map<String,String> params = new HashMap<>();
            Gson gson = new Gson();
            // Only groups of type 1 are read; any other type is skipped entirely.
            for (int i = 0; i < reviewWritingParameterBeanList.size(); i++) {
                if (reviewWritingParameterBeanList.get(i).getType() == 1) {
                    String title = reviewWritingParameterBeanList.get(i).getTitle();
                    List<ReviewWritingParameterBean.ReviewWritingParameterLevelTwoSelectionBean> reviewWritingParameterLevelTwoSelectionBeans = reviewWritingParameterBeanList.get(i).getReviewWritingParameterLevelTwoSelectionBeans();

                    for (int j = 0; j < reviewWritingParameterLevelTwoSelectionBeans.size(); j++) {
                        // If a group has more than one option with selection 1, the map keeps only
                        // the last one, but the summary text lists all of them.
                        if (reviewWritingParameterLevelTwoSelectionBeans.get(j).getSelection() == 1) {
                            params.put(title,reviewWritingParameterLevelTwoSelectionBeans.get(j).getSelectionTitle());
                            // Title and option are joined with no separator. For example, title
                            // "Length" with option "Short" appends "LengthShort； ". JSON order
                            // follows the HashMap, not the list.
                            stringBuilder.append(title+ reviewWritingParameterLevelTwoSelectionBeans.get(j).getSelectionTitle() + "； ");
                        }
                    }
                }
            }
            mDetermineParametersListener.onGetParametersListener(stringBuilder.toString(),gson.toJson(params));
            dismiss();
        }
    }

    public void setDetermineParametersListener(onDetermineParametersListener determineParametersListener) {
        this.mDetermineParametersListener = determineParametersListener;
    }

    public interface onDetermineParametersListener {
        void onGetParametersListener(String parameters,String jsonParameters);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_document_canvas_modifying_parameters;
    }
}
