/*
 * Shows funding-project attachments as file cards with name, size, type, a type icon and an
 * optional delete button. setNewData replaces the list and redraws it, turning null into an empty
 * list. A tap on delete is passed to a listener as the row position; the list itself is not
 * changed here.
 */
package com.example.infoxmed_android.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.FundProjectBean;

import java.util.ArrayList;
import java.util.List;

public class FundProjectAttachmentAdapter extends RecyclerView.Adapter<FundProjectAttachmentAdapter.FileViewHolder> {

    /**
     * Starts empty and is never set to null, so getDataSize and getItemCount can always read its
     * size.
     */
    private List<FundProjectBean.Attachment> mData = new ArrayList<>();
    private OnItemDeleteListener deleteListener;

    public void setNewData(List<FundProjectBean.Attachment> data) {
        // A null argument becomes an empty list, so counting and binding never see null.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mData.size();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fund_project_file_card, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        FundProjectBean.Attachment attachment = mData.get(position);

        holder.tvFileName.setText(attachment.fileName);
        holder.tvFileSize.setText(attachment.fileSize);
        // The type string is shown in tvFileInfo, which is bound to the tvFileType view id.
        holder.tvFileInfo.setText(attachment.fileType);

        // 根据文件类型设置对应的图标
        int iconRes = getFileIcon(attachment.fileType);
        holder.ivFileType.setImageResource(iconRes);

        // 删除按钮：如果 isDelete 为 true 则显示
        holder.ivDelete.setVisibility(attachment.isDelete ? View.VISIBLE : View.GONE);
        // The position reported is the one captured when the row was bound. With no listener set,
        // the tap is ignored.
        holder.ivDelete.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDelete(position);
            }
        });

    }

    /**
     * The match ignores case: for example "xlsx" becomes "XLSX" and gets the Excel icon. "PDF"
     * maps to the icon_fund_project_ppt resource. Null and every other type get the Word icon.
     */
    private int getFileIcon(String fileType) {
        if (fileType != null) {
            String upperCase = fileType.toUpperCase();
            switch (upperCase) {
                case "PDF":
                    return R.mipmap.icon_fund_project_ppt;
                case "XLS":
                case "XLSX":
                case "EXCEL":
                    return R.mipmap.icon_fund_project_excel;
                default:
                    break;
            }
        }
        return R.mipmap.icon_fund_project_word;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemDeleteListener {
        void onDelete(int position);
    }

    /**
     * Looks up every view once per holder so binding only sets values.
     */
    static class FileViewHolder extends RecyclerView.ViewHolder {
        TextView tvFileName, tvFileInfo, tvFileSize;
        ImageView ivFileType, ivDelete;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tvFileName);
            tvFileInfo = itemView.findViewById(R.id.tvFileType);
            tvFileSize = itemView.findViewById(R.id.tvFileSize);
            ivFileType = itemView.findViewById(R.id.ivFileType);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
