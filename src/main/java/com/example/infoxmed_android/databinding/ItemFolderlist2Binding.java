/*
 * Holds the RelativeLayout root of the item_folderlist2 layout and five child views: two images
 * and three text views. The inflate overloads inflate the layout without letting the inflater
 * attach it, optionally add it to parent, and call bind. bind searches the root for each id in
 * order and throws a NullPointerException with the resource name of the first one that is absent.
 * The fields are final, so a binding always points at the views it was built with.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infoxmed_android.R;

/**
 * 文件夹列表项的布局绑定类，用于绑定和管理文件夹列表项的UI组件
 */
public final class ItemFolderlist2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Bound from R.id.iv_current_folder; the snake_case id differs from this camelCase field name,
     * as it does for every child view here.
     */
    @NonNull
    public final ImageView ivCurrentFolder;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvTime;

    private ItemFolderlist2Binding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCurrentFolder, @NonNull ImageView ivIcon, @NonNull TextView tvName,
            @NonNull TextView tvNum, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivCurrentFolder = ivCurrentFolder;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 创建并返回ItemFolderlist2Binding实例
     * 
     * @param inflater 用于加载布局的LayoutInflater，不能为空
     * @return 返回ItemFolderlist2Binding实例，用于绑定列表项视图
     */
    @NonNull
    public static ItemFolderlist2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes in the XML are not applied by the
        // inflater.
        return inflate(inflater, null, false);
    }

    /**
     * 膨胀并返回ItemFolderlist2Binding对象
     * 
     * @param inflater 用于膨胀视图的LayoutInflater对象，不能为空
     * @param parent 父视图组，可以为空
     * @param attachToParent 布尔值，表示是否将膨胀的视图附加到父视图上
     * @return 返回膨胀后的ItemFolderlist2Binding对象
     */
    @NonNull
    public static ItemFolderlist2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the root rather than parent depends on this false argument; bind needs the
        // root to search its children.
        View root = inflater.inflate(R.layout.item_folderlist2, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, where a null parent throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定方法，将布局中的视图绑定到绑定类中对应的成员变量
     * @param rootView 根视图，用于查找子视图的容器，不能为空
     * @return 返回绑定后的ItemFolderlist2Binding实例，包含所有子视图的引用
     * @throws NullPointerException 当缺少必需的视图时抛出
     */
    @NonNull
    public static ItemFolderlist2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before every lookup so that a break leaves it naming the failed view. If
            // iv_icon and tv_num are both absent, the message names iv_icon.
            id = R.id.iv_current_folder;
            ImageView ivCurrentFolder = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrentFolder == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Every lookup succeeded. The root must be a RelativeLayout, or the cast throws a
            // ClassCastException, and the arguments must keep the constructor's order because
            // tvName, tvNum and tvTime share a type.
            return new ItemFolderlist2Binding((RelativeLayout) rootView, ivCurrentFolder, ivIcon, tvName, tvNum, tvTime);
        }
        // Converts the failed id to its full resource name, for example one ending in id/tv_num,
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
