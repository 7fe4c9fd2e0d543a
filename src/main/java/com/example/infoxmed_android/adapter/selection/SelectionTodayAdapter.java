/*
 * Picks the list that matches todayBean's type, caps it at five rows and shows each row as its
 * rank followed by a title. Because each category uses a different bean class, titleOf serialises
 * the item with Gson and takes the first known title field it finds. currentList is worked out
 * again for every count and bind, so setTodayBean, which notifies the whole list, is how the data
 * gets switched.
 */
package com.example.infoxmed_android.adapter.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.selection.TodayBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * The TOP5 list of "今日精选" for the category in TodayBean.type: 1 hot literature (dataBean), 2 hot
 * journals (dataBean1), 3 latest journals (dataBean2), 4 guidelines (dataBean3), 5 news (dataBean4),
 * 6 drugs (dataBean5). Each category has its own bean, so a row shows the item's first title-like
 * field, numbered by rank.
 */
public class SelectionTodayAdapter extends RecyclerView.Adapter<SelectionTodayAdapter.ViewHolder> {
    /**
     * Checked in this order, and the first name present as a JSON primitive wins: a bean with both
     * titleCn and title shows titleCn.
     */
    private static final String[] TITLE_FIELDS = {"docTitle", "titleCn", "title", "fullName", "name", "drugName"};
    private final Gson gson = new Gson();
    private Context context;
    private TodayBean todayBean;

    public SelectionTodayAdapter(Context context, TodayBean todayBean) {
        this.context = context;
        this.todayBean = todayBean;
    }

    public void setTodayBean(TodayBean todayBean) {
        this.todayBean = todayBean;
        notifyDataSetChanged();
    }

    /**
     * Type 1 and any unknown type fall to the default branch and use dataBean. A null todayBean,
     * or a value that is not a List (null included), gives an empty list, so the adapter shows no
     * rows instead of failing.
     */
    private List<?> currentList() {
        if (todayBean == null) {
            return Collections.emptyList();
        }
        Object data;
        switch (todayBean.getType()) {
            case 2:
                data = todayBean.getDataBean1();
                break;
            case 3:
                data = todayBean.getDataBean2();
                break;
            case 4:
                data = todayBean.getDataBean3();
                break;
            case 5:
                data = todayBean.getDataBean4();
                break;
            case 6:
                data = todayBean.getDataBean5();
                break;
            default:
                data = todayBean.getDataBean();
                break;
        }
        return data instanceof List ? (List<?>) data : Collections.emptyList();
    }

    private String titleOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof String) {
            return (String) item;
        }
        // toJsonTree turns the bean into its JSON form under the names Gson gives its fields, so
        // one lookup works for beans of unrelated classes.
        JsonElement element = gson.toJsonTree(item);
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String field : TITLE_FIELDS) {
                // Numbers are also turned into text. Objects, arrays and JSON null are not
                // primitives, so they are skipped and the search moves on to the next name; if no
                // name matches, the title is "".
                if (object.has(field) && object.get(field).isJsonPrimitive()) {
                    return object.get(field).getAsString();
                }
            }
        }
        return "";
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_views_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: at position 0, an item titled X is shown as "1  X", with two spaces after the
        // rank.
        holder.tv_title.setText((position + 1) + "  " + titleOf(currentList().get(position)));
    }

    @Override
    public int getItemCount() {
        // Never more than five rows: a list of 8 shows 5, and a list of 3 shows 3.
        return Math.min(currentList().size(), 5);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
