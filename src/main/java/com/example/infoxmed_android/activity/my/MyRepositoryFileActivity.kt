/*
 * Shows the files of one knowledge-base folder and lets the user add, select, move and delete
 * them. The folder id comes from the launching intent. The list is requested through the presenter
 * and arrives in success(). A picked photo, image or document goes to FileSelectManager, which
 * uploads it and calls back. The success callback checks the file size off the main thread, then
 * upLoadFile records the file in the folder and reloads the list. Selection mode is kept in two
 * flags that must match the adapter's checkbox state. A loading popup is shown before each request
 * and dismissed in the result callbacks. The activity is registered with EventBus in initView and
 * unregistered in onDestroy.
 */
package com.example.infoxmed_android.activity.my

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.my.MyRepositoryFileAdapter
import com.example.infoxmed_android.base.BaseActivityViewBinding
import com.example.infoxmed_android.bean.MyRepositoryFileBean
import com.example.infoxmed_android.bean.SuccessBean
import com.example.infoxmed_android.callback.NetworkCallback
import com.example.infoxmed_android.databinding.MyRepositoryFileActivityBinding
import com.example.infoxmed_android.manager.FileSelectManager
import com.example.infoxmed_android.manager.qiniu.UploadFileHelper
import com.example.infoxmed_android.net.OkHttpUtil
import com.example.infoxmed_android.persenter.MyPresenterImpl
import com.example.infoxmed_android.util.IntentUtils
import com.example.infoxmed_android.util.loading.LoadingPopupManager
import com.example.infoxmed_android.view.MyView
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog
import com.example.infoxmed_android.weight.popupwindow.RepositoryAddFilePop
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.yf.module_base.constants.eventbus.EventBusCode
import com.yf.module_data.event.EventMessageBean

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

//知识库文件页面
class MyRepositoryFileActivity : BaseActivityViewBinding<MyRepositoryFileActivityBinding>(), View.OnClickListener, MyView<Any> {
    /**
     * Since the activity is passed as the MyView, list results come back through success() and
     * error() below.
     */
    private val presenter = MyPresenterImpl(this)
    private val adapter = MyRepositoryFileAdapter()
    /**
     * Folder id from the intent; it is 0 when the extra is missing. It is sent as folderId in list
     * requests, used as the target folder for uploads and passed on as the source folder when
     * moving files.
     */
    private var id = 0
    /**
     * Mirrors the "select all" control. Both the rl_all_select tap and the adapter's
     * onSelectChange callback write it.
     */
    private var clickAllSelect = false
    /**
     * True while selection mode is on. success() reads it so a reloaded list keeps its checkboxes
     * visible.
     */
    private var clickSelect = false
    /**
     * Reused for every list request; only the folderId key is ever set.
     */
    private val params = HashMap<String, Any>()
    /**
     * Shared with FileSelectManager; its upload-success callback reads the "filetype" and "url"
     * entries from the map it gets back.
     */
    private val mAttachmentsMap = HashMap<String, Any>()
    private val loadingPopupManager = LoadingPopupManager(this)
    /**
     * Both launchers are lateinit and assigned in initData; the add-file popup actions launch
     * them.
     */
    private lateinit var fileResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var cameraResultLauncher: ActivityResultLauncher<Uri>
    /**
     * Kept so that onSelect and the picker result handlers can close the add-file popup.
     */
    private var popupView: BasePopupView? = null
    var fileSelectManager: FileSelectManager? = null
    /**
     * MediaStore entry created before the camera starts; the camera writes the photo into it, and
     * handleCameraResult reads it back.
     */
    private var mImageUri: Uri? = null


    override fun getViewBinding(): MyRepositoryFileActivityBinding {
        return MyRepositoryFileActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Paired with the unregister in onDestroy; onEvent only receives events while registered.
        EventBus.getDefault().register(this)
        val name = intent.getStringExtra("name")
        id = intent.getIntExtra("id", 0)
        binding.titleText.text = name
        binding.titleLeftIco.setOnClickListener(this)
        binding.ivAddFile.setOnClickListener(this)
        binding.rlAllSelect.setOnClickListener(this)
        binding.tvCancelSelect.setOnClickListener(this)
        binding.tvMove.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        binding.rvRepositoryFile.layoutManager = LinearLayoutManager(this)
        binding.rvRepositoryFile.adapter = adapter
    }

    override fun initData() {
        // Shows the loading popup and requests the list; the result arrives in success().
        getFileListData()
        // TakePicture reports only whether an image was saved to the Uri passed at launch, so the
        // Uri itself is kept in mImageUri.
        cameraResultLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            handleCameraResult(success)
        }
        fileResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFileSelectionResult(result)
        }

        val uploadFileHelper = UploadFileHelper(this)
        fileSelectManager = FileSelectManager(this, uploadFileHelper, mAttachmentsMap, object : FileSelectManager.OnFileSelectedListener {
            override fun onFileUploadSuccess(path: String, attachmentsMap: HashMap<String, Any>) {
                LogUtils.d("上传成功", path + "\n" + attachmentsMap)
                // The "url" value serves as the name for the size lookup and as the stored url;
                // the display name comes from the local path without its extension.
                val fileType = attachmentsMap["filetype"]
                val fileName = attachmentsMap["url"]
                val file = File(path)
                val name = file.nameWithoutExtension
                // The size lookup runs on the IO dispatcher. The comparison and upload call switch
                // back to Main because they touch the loading popup and toasts.
                CoroutineScope(Dispatchers.IO).launch {
                    val size = fileSelectManager?.getFileSize(fileName.toString())
                    withContext(Dispatchers.Main){
                        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A 12 MB file
                        // (12,582,912 bytes) exceeds it, so the loading popup is dismissed here
                        // and nothing is recorded.
                        if (size != null && size > (10 * 1024 * 1024)) {
                            loadingPopupManager.dismissLoadingPopup()
                            ToastUtils.showShort("文件大小不能超过10MB")
                            return@withContext
                        }
                        upLoadFile(name, fileType.toString(), size!!, fileName.toString())
                    }
                }
            }

            // Dismisses the loading popup that handleCameraResult or handleFileSelectionResult
            // showed before handing off.
            override fun onFileUploadFailed() {
                loadingPopupManager.dismissLoadingPopup()
                ToastUtils.showShort("文件为空")
            }
        })
        adapter.setOnRepositoryListener(object: MyRepositoryFileAdapter.OnRepositoryListener{
            override fun onRenameListener(id: Int) {

            }

            // Asks for confirmation before sending the adapter's selected ids to the remove
            // request. The list reloads only on a SuccessBean with code 0; any other code gives no
            // feedback.
            override fun onDelListener(idList: ArrayList<Int>) {
                val alertDialog = ServiceAlertDialog(this@MyRepositoryFileActivity, "温馨提示", "您确定要删除选择的文件吗?", "取消", "确定")
                alertDialog.setPositiveTextColor(resources.getColor(R.color.color_F57058))
                alertDialog.setNegativeTextColor(resources.getColor(R.color.color_4B639F))
                alertDialog.setListener(object : ServiceAlertDialog.onListener {
                    override fun OnListener() {
                        alertDialog.dismiss()
                        OkHttpUtil.removeFileForRepository(idList, object : NetworkCallback {
                            override fun onSuccess(data: Any?) {
                                if (data is SuccessBean) {
                                    if (data.code == 0) {
                                        getFileListData()
                                    }
                                }
                            }

                            override fun onError(e: Exception?) {
                                ToastUtils.showShort("删除失败")
                            }

                        })
                    }

                    override fun OnCancelListener() {
                        alertDialog.dismiss()
                    }
                })
                alertDialog.show()
            }

            // Updates only the all-select control's look and flag when the adapter's selection
            // changes. It does not call setItemSelect back, so the adapter and the control do not
            // trigger each other in a loop.
            override fun onSelectChange(isAllSelected: Boolean) {
                clickAllSelect = isAllSelected
                if (clickAllSelect) {
                    binding.tvAllSelect.setTextColor(resources.getColor(R.color.color_4B639F))
                    binding.ivAllSelect.setImageResource(R.mipmap.icon_repository_file_all_selected)
                } else {
                    binding.tvAllSelect.setTextColor(resources.getColor(R.color.color_999999))
                    binding.ivAllSelect.setImageResource(R.mipmap.icon_repository_file_all_select)
                }
            }
        })
    }

    /**
     * Posts a JSON body such as {"folderId":5}. The popup shown here is dismissed in success() or
     * error().
     */
    fun getFileListData() {
        loadingPopupManager.showLoadingPopup(0L)
        params["folderId"] = id
        presenter.getpost("knowledge/getFileList", RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), GsonUtils.toJson(params)), MyRepositoryFileBean::class.java)
    }

    /**
     * Saves the uploaded file's name, size, type and url under the current folder. It dismisses
     * the loading popup on both outcomes and reloads the list only when the code is 0.
     */
    fun upLoadFile(fileName: String, fileType: String, fileSize: Long, url: String) {
        OkHttpUtil.saveOrUpdateFileForRepository(fileName, fileSize, fileType, url, id, object : NetworkCallback {
            override fun onSuccess(data: Any?) {
                loadingPopupManager.dismissLoadingPopup()
                if (data is SuccessBean) {
                    if (data.code == 0) {
                        getFileListData()
                    }
                }
            }

            override fun onError(e: Exception?) {
                loadingPopupManager.dismissLoadingPopup()
                ToastUtils.showShort("上传失败")
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_leftIco -> {
                finish()
            }

            R.id.iv_add_file -> {
                // The popup is anchored below the add button. Its photo, image and file actions
                // start the pickers, and onSelect enters selection mode.
                val popup = RepositoryAddFilePop(this, object : RepositoryAddFilePop.OnFileActionListener {
                    override fun onTakePhoto() {
                        // A MediaStore row is inserted first so the camera has a target Uri; the
                        // current time in milliseconds keeps display names distinct.
                        val contentValues = ContentValues()
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "photo_" + TimeUtils.getNowMills())
                        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        mImageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        // insert can return null; in that case the camera is not launched and
                        // nothing happens.
                        if (mImageUri != null) {
                            cameraResultLauncher.launch(mImageUri!!)
                        }
                    }

                    override fun onSelectImage() {
                        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                            type = "image/*"
                        }
                        fileResultLauncher.launch(intent)
                    }

                    override fun onSelectFile() {
                        val mimeTypes = arrayOf(
                                "image/*", // 图片
                                "application/pdf", // PDF
                                "application/msword", // DOC
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // DOCX
                                "application/vnd.ms-powerpoint", // PPT
                                "application/vnd.openxmlformats-officedocument.presentationml.presentation", // PPTX
                                "application/vnd.ms-excel", // XLS
                                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" // XLSX
                        )
                        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "*/*"
                            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                        }
                        fileResultLauncher.launch(intent)
                    }

                    override fun onSelect() {
                        popupView?.dismiss()
                        // Enters selection mode: the add button is hidden, the cancel button and
                        // the move/delete bar are shown, and the adapter displays checkboxes.
                        clickSelect = true
                        binding.ivAddFile.visibility = View.GONE
                        binding.tvCancelSelect.visibility = View.VISIBLE
                        binding.relativeMove.visibility = View.VISIBLE
                        adapter.setItemSelectVisibility(clickSelect)
                    }
                })

                popupView = XPopup.Builder(this).hasShadowBg(false).enableDrag(false).atView(binding.ivAddFile)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(popup)
                popupView?.show()
            }

            R.id.rl_all_select -> {
                // Flips the flag, restyles the control, then pushes the new state to every item
                // through setItemSelect.
                clickAllSelect = !clickAllSelect
                if (clickAllSelect) {
                    binding.tvAllSelect.setTextColor(resources.getColor(R.color.color_4B639F))
                    binding.ivAllSelect.setImageResource(R.mipmap.icon_repository_file_all_selected)
                } else {
                    binding.tvAllSelect.setTextColor(resources.getColor(R.color.color_999999))
                    binding.ivAllSelect.setImageResource(R.mipmap.icon_repository_file_all_select)
                }
                adapter.setItemSelect(clickAllSelect)
            }

            R.id.tv_cancel_select -> {
                // cancelClickSelect sets clickSelect to false first, so the next line hides the
                // checkboxes; setItemNoSelect then clears any ticks.
                cancelClickSelect()
                adapter.setItemSelectVisibility(clickSelect)
                adapter.setItemNoSelect()
            }

            R.id.tv_move -> {
                val selectedIdList = adapter.getSelectedIdList()
                // With nothing selected, a toast is shown and selection mode stays on.
                if (selectedIdList.size == 0) {
                    ToastUtils.showShort("请先选择文件")
                    return
                }
                // Leaves selection mode, then sends the current folder id and the selected ids to
                // the folder picker. The list reloads only when onEvent receives the move-success
                // event.
                cancelClickSelect()
                val bundle = Bundle()
                bundle.putInt("id", id)
                bundle.putIntegerArrayList("ids", selectedIdList)
                IntentUtils.getIntents().Intent(this, RepositorySelectFolderActivity::class.java, bundle)
            }

            R.id.tv_delete -> {
                adapter.setDeleteItem()
            }
        }
    }

    /**
     * Resets both flags, the bottom bar and the all-select styling, but not the adapter; callers
     * update the adapter themselves when needed.
     */
    fun cancelClickSelect() {
        clickSelect = false
        clickAllSelect = false
        binding.ivAddFile.visibility = View.VISIBLE
        binding.tvCancelSelect.visibility = View.GONE
        binding.relativeMove.visibility = View.GONE
        binding.tvAllSelect.setTextColor(resources.getColor(R.color.color_999999))
        binding.ivAllSelect.setImageResource(R.mipmap.icon_repository_file_all_select)
    }

    /**
     * Acts only when the camera reports success and a Uri exists; a cancelled shot shows no
     * loading popup and starts no upload.
     */
    private fun handleCameraResult(success: Boolean) {
        if (success) {
            if (mImageUri != null) {
                loadingPopupManager.showLoadingPopup(0L)
                fileSelectManager?.handleCameraResult(true, mImageUri)
                popupView?.dismiss()
            }
        }
    }

    /**
     * A cancelled pick is ignored silently. A RESULT_OK without a single data Uri shows an error
     * toast instead of uploading.
     */
    private fun handleFileSelectionResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data?.data != null) {
                loadingPopupManager.showLoadingPopup(0L)
                fileSelectManager?.handleFileSelectionResultGeneral(result)
                popupView?.dismiss()
            } else {
                ToastUtils.showShort("选择文件错误")
            }
        }
    }

    override fun success(data: Any?) {
        // Dismissed for every result type, before the data is checked.
        loadingPopupManager.dismissLoadingPopup()
        when (data) {
            is MyRepositoryFileBean -> {
                if (data.code == 0) {
                    if (data.data.size > 0) {
                        binding.rvRepositoryFile.visibility = View.VISIBLE
                        binding.noDataLin.noDataLin.visibility = View.GONE
                        // Items in a fresh list start without visible checkboxes, so they are
                        // marked here while selection mode is on, for example after a delete
                        // reload.
                        if (clickSelect) {
                            for (item in data.data) {
                                item.isSelectVisibility = true
                            }
                        }
                        adapter.setData(data.data)
                    } else {
                        // An empty folder leaves nothing to select, so selection mode is ended
                        // before the empty view is shown.
                        if (clickSelect) {
                            cancelClickSelect()
                        }
                        binding.rvRepositoryFile.visibility = View.GONE
                        binding.noDataLin.noDataLin.visibility = View.VISIBLE
                        binding.noDataLin.tvContent.text = "暂无文件"
                    }
                }
            }
        }
    }

    override fun error(error: String?) {
        // Failures only dismiss the loading popup; no message is shown.
        loadingPopupManager.dismissLoadingPopup()
    }

    /**
     * No threadMode is given, so EventBus uses its default POSTING mode and runs this on the
     * poster's thread.
     */
    @Subscribe
    fun onEvent(bean: EventMessageBean) {
        when (bean.id) {
            EventBusCode.PERSONAL_KNOWLEDGE_BASE_FILE_MOVE_SUCCESS -> {
                getFileListData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscription that was made in initView.
        EventBus.getDefault().unregister(this)
    }
}
