/*
 * Holds typed references to the layout_fund_project_attachment_upload resource, whose root is a
 * LinearLayout. The layout contains a custom AttachmentFilesView, a RelativeLayout and two
 * TextViews for title and subtitle. inflate creates the tree and hands it to bind. bind resolves
 * the four ids one after another, and it either returns a fully populated holder or throws, naming
 * the first id it could not find.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.weight.AttachmentFilesView;

public final class LayoutFundProjectAttachmentUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentFilesView afvFiles;

  @NonNull
  public final RelativeLayout rlUploadWorkFile;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutFundProjectAttachmentUploadBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentFilesView afvFiles, @NonNull RelativeLayout rlUploadWorkFile,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.afvFiles = afvFiles;
    this.rlUploadWorkFile = rlUploadWorkFile;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFundProjectAttachmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFundProjectAttachmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent false is always passed to the inflater, the parent only sets layout
    // params. The explicit addView below does the attaching, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fund_project_attachment_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFundProjectAttachmentUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.afv_files;
      AttachmentFilesView afvFiles = ViewBindings.findChildViewById(rootView, id);
      if (afvFiles == null) {
        break missingId;
      }

      id = R.id.rl_upload_work_file;
      RelativeLayout rlUploadWorkFile = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadWorkFile == null) {
        break missingId;
      }

      // This id is camelCase while its siblings use snake_case. The field name tvSubtitle comes
      // out the same for both forms, but the layout must declare exactly tvSubtitle for this
      // lookup to succeed.
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; if the root changes type, this
      // line throws a ClassCastException.
      return new LayoutFundProjectAttachmentUploadBinding((LinearLayout) rootView, afvFiles,
          rlUploadWorkFile, tvSubtitle, tvTitle);
    }
    // id is whatever the last assignment before the break set. If afv_files is missing, the later
    // ids are never assigned, so afv_files is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
