/*
 * Shows medical-tool search results. Each row gets the title with search keywords highlighted and
 * a category label chosen from the item's numeric type. Keywords are fixed when the adapter is
 * built, and the three-argument constructor leaves them null.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.MedtoolsSearchBean;
import com.example.infoxmed_android.util.SearchHighlightUtile;

public class MedtoolsSearchAdapter extends BaseAdapter<MedtoolsSearchBean.DataBean> {
    /**
     * No setter exists, so highlighting changes only by building a new adapter.
     */
    private String keywords;
    public MedtoolsSearchAdapter(Context context, int itemLayoutRes, Object listeners) {
        super(context, itemLayoutRes, listeners);
    }

    public MedtoolsSearchAdapter(Context context, int itemLayoutRes, Object listeners,String keywords) {
        super(context, itemLayoutRes, listeners);
        this.keywords = keywords;
    }

    @Override
    public void bind(BaseViewHolder holder, MedtoolsSearchBean.DataBean data, int layoutPosition) {
        TextView textView = holder.itemView.findViewById(R.id.tv_name);
        textView.setText(SearchHighlightUtile.getHighLightSs(data.getTitle(),keywords));
        // Types 1 to 5 map to labels. Any other value leaves tv_type untouched, so a recycled row
        // can keep the previous item's label.
        switch (data.getType()){
            case 1:
                holder.setText(R.id.tv_type,"常规用药");
                break;
            case 2:
                holder.setText(R.id.tv_type,"NMPA国产");
                break;
            case 3:
                holder.setText(R.id.tv_type,"NMPA进口");
                break;
            case 4:
                holder.setText(R.id.tv_type,"疾病百科");
                break;
            case 5:
                holder.setText(R.id.tv_type,"临床试验");
                break;
        }
    }
}
