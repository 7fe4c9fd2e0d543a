/*
 * Shows an attached popup with four upload actions and forwards each tap to the optional listener,
 * so taps do nothing when it is null. Photo, image and file taps go through requestPermission and
 * run only once the permission is held; the multi-select row calls the listener with no check.
 */
package com.example.infoxmed_android.weight.popupwindow

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.databinding.RepositoryAddFilePopBinding
import com.example.infoxmed_android.weight.dialog.PermissionsAimDescribeDialog
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.lxj.xpopup.core.AttachPopupView

class RepositoryAddFilePop(
    context: Context,
    private val actionListener: OnFileActionListener? = null
) : AttachPopupView(context), View.OnClickListener {

    /**
     * onSelect is the callback fired for the multi-select row.
     */
    interface OnFileActionListener {
        fun onTakePhoto()
        fun onSelectImage()
        fun onSelectFile()
        fun onSelect()
    }

    /**
     * Binds the layout inflated from getImplLayoutId and routes all four rows to onClick.
     */
    override fun onCreate() {
        val binding = RepositoryAddFilePopBinding.bind(popupImplView)
        binding.rlPhoto.setOnClickListener(this)
        binding.rlImage.setOnClickListener(this)
        binding.rlMultiple.setOnClickListener(this)
        binding.rlFile.setOnClickListener(this)
    }

    override fun getMaxWidth() = ConvertUtils.dp2px(203f)

    override fun getImplLayoutId() = R.layout.repository_add_file_pop

    /** 通用权限请求方法 **/
    private fun requestPermission(permission: IPermission, msgTitle: String, msgContent: String, onGranted: () -> Unit) {
        val context = context

        // A permission already held runs onGranted at once; otherwise the outcome arrives in the
        // request callback.
        if (XXPermissions.isGrantedPermission(context, permission)) {
            onGranted()
        } else {
            XXPermissions.with(context)
                .permission(permission)
                .request { _, deniedList ->
                    if (deniedList.isNotEmpty()) {
                        // Any denial shows an explanation dialog instead of running the action.
                        // The dialog's listener opens the settings page for this permission, and
                        // nothing here retries the action afterwards.
                        val dialog = PermissionsAimDescribeDialog(context, msgTitle, msgContent)
                        dialog.setListener {
                            XXPermissions.startPermissionActivity(context, permission)
                        }
                        dialog.show()
                        return@request
                    }
                    onGranted()
                }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_photo -> {
                requestPermission(PermissionLists.getCameraPermission(), "访问相机", "用于拍摄照片上传到知识库") {
                    actionListener?.onTakePhoto()
                }
            }

            R.id.rl_image -> {
                // Image and file picking both ask for the manage-external-storage permission and
                // differ only in the dialog text.
                requestPermission(PermissionLists.getManageExternalStoragePermission(), "访问本地文件照片", "用于上传本地照片到知识库") {
                    actionListener?.onSelectImage()
                }
            }

            R.id.rl_file -> {
                requestPermission(PermissionLists.getManageExternalStoragePermission(), "访问本地文件", "用于上传本地文件到知识库") {
                    actionListener?.onSelectFile()
                }
            }

            R.id.rl_multiple -> actionListener?.onSelect()
        }
    }
}
