/*
 * Attachment upload block for a fund project form: a title, a subtitle, an AttachmentFilesView
 * that shows the files, and an upload area. Clicks on the upload area and file deletions are only
 * forwarded to the registered listeners. This view adds and removes no files itself, so the owner
 * must call setFileList with the updated list. setConfig sets both texts and the file limit that
 * gates the upload callback.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.FundProjectBean;

import java.util.List;

/**
 * 资金申报项目 - 附件上传组合容器View
 * <p>
 * 功能：
 * 1. 标题
 * 2. 子标题描述
 * 3. 已上传文件展示（外部可切换布局类型及网格列数，默认两列网格）
 * 4. 上传按钮（达到最大数量时提示）
 */
public class FundProjectAttachmentUploadView extends ConstraintLayout {

  // UI组件引用
  private TextView tvTitle;
  private TextView tvSubtitle;
  private AttachmentFilesView afvFiles;
  private RelativeLayout rlUploadWorkFile;
  /**
   * Upload limit checked on each click, which setConfig replaces. A value of 0 or less blocks
   * every upload with the toast.
   */
  private int maxCount=10;//默认10个

  // 数据层
  private List<FundProjectBean.Attachment> files;

  // ======================== 回调接口 ========================

  public interface OnUploadClickListener {
    /** 点击上传区域回调（未达到最大数量时触发） */
    void onUploadClick(FundProjectAttachmentUploadView view);
  }

  public interface OnDeleteClickListener {
    /** 删除回调 */
    void onDeleteClick(FundProjectAttachmentUploadView view, int position);
  }

  private OnUploadClickListener uploadClickListener;
  private OnDeleteClickListener deleteClickListener;


  /**
   * Only a constructor taking attributes exists, as used when inflating from layout XML. A null
   * context throws NullPointerException after the super call.
   */
  public FundProjectAttachmentUploadView(Context context,
                                         AttributeSet attrs) {
    super(context, attrs);
    if (context == null) {
      throw new NullPointerException("context is marked non-null but is null");
    } else {
      LayoutInflater.from(context).inflate(R.layout.layout_fund_project_attachment_upload, this, true);
      this.tvTitle = (TextView) this.findViewById(R.id.tv_title);
      this.tvSubtitle = (TextView) this.findViewById(R.id.tvSubtitle);
      this.afvFiles = (AttachmentFilesView) this.findViewById(R.id.afv_files);
      this.rlUploadWorkFile = (RelativeLayout) this.findViewById(R.id.rl_upload_work_file);
      // Files start as a two-column grid, which setFilesLayoutType and setFilesGridSpanCount can
      // change later.
      afvFiles.setLayoutType(AttachmentFilesView.LayoutType.GRID);
      afvFiles.setGridSpanCount(2);
      // Forwards the position reported by afvFiles. With no delete listener set, the tap does
      // nothing here.
      afvFiles.setOnItemDeleteListener(position -> {
        if (deleteClickListener != null) {
          deleteClickListener.onDeleteClick(this, position);
        }
      });

      rlUploadWorkFile.setOnClickListener(v -> {
        // Compares the count held by afvFiles, not the files field. For example, with 10 files and
        // the default limit of 10, only the toast shows and the listener is not called.
        if(afvFiles.getDataSize()<maxCount){
          if (uploadClickListener != null) {
            uploadClickListener.onUploadClick(this);
          }
        }else{
          ToastUtils.showShort("最多上传"+maxCount+"个");
        }
      });
    }
  }

  // ======================== 公开方法 ========================

  /**
   * 设置文件展示的布局类型
   *
   * @param type 布局类型
   */
  public void setFilesLayoutType(AttachmentFilesView.LayoutType type) {
    afvFiles.setLayoutType(type);
  }

  public void setFilesGridSpanCount(int spanCount) {
    afvFiles.setGridSpanCount(spanCount);
  }

  public void setConfig(String strTitle,String strSubtitle,int maxCount){
    tvTitle.setText(strTitle);
    tvSubtitle.setText(strSubtitle);
    this.maxCount = maxCount;
  }

  /**
   * 设置附件文件数据列表（驱动 AttachmentFilesView 展示）
   *
   * @param file 文件列表
   */
  public void setFileList(List<FundProjectBean.Attachment> file) {
    // Null is ignored and keeps the current list. Otherwise the list is passed on as given, not
    // copied here.
    if (file != null) {
      this.files = file;
      afvFiles.setFileList(file);
    }
  }

  /**
   * 设置上传点击回调
   */
  public void setOnUploadClickListener(OnUploadClickListener listener) {
    this.uploadClickListener = listener;
  }
  /**
   * 设置删除点击回调
   */
  public void setOnDeleteClickListener(OnDeleteClickListener listener) {
    this.deleteClickListener = listener;
  }
}
