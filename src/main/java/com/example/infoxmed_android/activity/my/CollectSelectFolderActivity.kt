/*
 * Lets the user pick a destination folder for already collected items and move them there. Folder
 * lists are fetched as a JSON POST through the presenter, optionally filtered by the search text,
 * and shown through the adapter with the current folder marked. Tapping a different folder sends
 * the item ids to OkHttpUtil, posts a move-success EventBus event and closes the screen. The
 * params map is shared by the text watcher and getData. The intent values read in initData are
 * used later by the click handler and by success.
 */
package com.example.infoxmed_android.activity.my

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.my.MyRepositoryAdapter
import com.example.infoxmed_android.base.BaseActivityViewBinding
import com.example.infoxmed_android.bean.FolderListBean
import com.example.infoxmed_android.bean.SuccessBean
import com.example.infoxmed_android.bean.my.RepositoryData
import com.example.infoxmed_android.callback.NetworkCallback
import com.example.infoxmed_android.databinding.RepositorySelectFolderActivityBinding
import com.example.infoxmed_android.net.OkHttpUtil
import com.example.infoxmed_android.persenter.MyPresenterImpl
import com.example.infoxmed_android.util.TitleBuilder
import com.example.infoxmed_android.util.ToastUtil
import com.example.infoxmed_android.util.loading.LoadingPopupManager
import com.example.infoxmed_android.view.MyView
import com.yf.module_base.constants.eventbus.EventBusCode
import com.yf.module_data.event.EventMessageBean

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus

class CollectSelectFolderActivity : BaseActivityViewBinding<RepositorySelectFolderActivityBinding>(),
    View.OnClickListener, MyView<Any> {

    private val presenter = MyPresenterImpl(this)
    private val adapter = MyRepositoryAdapter()
    private val loadingPopupManager = LoadingPopupManager(this)
    /**
     * Request body for getFolderList. Once the "folderName" key is written it is never removed;
     * clearing the search box stores "" instead.
     */
    private val params = HashMap<String, Any>()

    /**
     * The ids, category and current folder name come from the launching intent and are sent
     * unchanged with every move request.
     */
    private var idList: ArrayList<Int> = ArrayList()
    private var category: Int = 0
    private var folderName: String = ""

    override fun getViewBinding(): RepositorySelectFolderActivityBinding {
        return RepositorySelectFolderActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        TitleBuilder(this)
            .setTitleText("选择文件夹")
            .setLeftIco(R.drawable.icon_back)
            .setLeftIcoListening { finish() }

        binding.tvSearch.setOnClickListener(this)
        binding.rvRepository.layoutManager = LinearLayoutManager(this)
        binding.rvRepository.adapter = adapter
        adapter.setOnRepositoryListener(object : MyRepositoryAdapter.OnRepositoryListener {
            override fun onItemClick(item: RepositoryData, position: Int) {
                // Folders are matched by name, not id, so choosing the current folder only shows a
                // toast and sends no request.
                if (item.name == folderName) {
                    ToastUtils.showShort("已在当前文件夹")
                    return
                }
                moveFolder(item.name)
            }
            override fun onDelListener(id: Int) {}
            override fun onRenameListener(id: Int) {}
        })
    }

    /**
     * 移动到选择的文件夹
     */
    private fun moveFolder(toFolderName: String) {
        // The popup is dismissed in both callbacks, so it cannot stay open after the request ends.
        loadingPopupManager.showLoadingPopup(0L)
        OkHttpUtil.changeFolderForCollect(idList, toFolderName, category, object : NetworkCallback {
            override fun onSuccess(data: Any?) {
                loadingPopupManager.dismissLoadingPopup()
                // Only a SuccessBean with code 0 counts as success; any other result just hides
                // the loading popup, with no message.
                if (data is SuccessBean && data.code == 0) {
                    finish()
                    EventBus.getDefault().post(EventMessageBean(EventBusCode.PERSONAL_KNOWLEDGE_BASE_FILE_MOVE_SUCCESS))
                    ToastUtil.showImageToas2(
                        this@CollectSelectFolderActivity,
                        "移动成功"
                    )
                }
            }
            override fun onError(exception: Exception?) {
                loadingPopupManager.dismissLoadingPopup()
                ToastUtils.showShort("移动失败")
            }
        })
    }

    override fun initData() {
        // Missing extras fall back to an empty id list, category 0 and an empty folder name.
        idList = intent.getIntegerArrayListExtra("idList") ?: ArrayList()
        category = intent.getIntExtra("category", 0)
        folderName = intent.getStringExtra("folderName") ?: ""

        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit updates the filter, but only emptying the box reloads by itself.
                // Typing "ab" stores "ab" and waits for a tap on tv_search; deleting back to ""
                // stores "" and reloads the full list.
                params["folderName"] = s.toString()
                if (s.toString().isEmpty()) getData()
            }
        })
        getData()
    }

    private fun getData() {
        loadingPopupManager.showLoadingPopup(0L)
        // Copies the current text again, so a search tap always sends what is in the box.
        if (!StringUtils.isEmpty(binding.editSearch.text)) {
            params["folderName"] = binding.editSearch.text.toString()
        }
        presenter.getpost(
            "system/collect/getFolderList",
            GsonUtils.toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
            FolderListBean::class.java
        )
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_search) {
            getData()
        }
    }

    override fun success(data: Any?) {
        loadingPopupManager.dismissLoadingPopup()
        if (data is FolderListBean) {
            // A null or empty list hides the RecyclerView and shows the empty-state view with a
            // "no such folder" message.
            if (data.data.isNullOrEmpty()) {
                binding.rvRepository.visibility = android.view.View.GONE
                binding.noDataLin.noDataLin.visibility = android.view.View.VISIBLE
                binding.noDataLin.tvContent.text = "没有该文件夹"
            } else {
                binding.rvRepository.visibility = android.view.View.VISIBLE
                binding.noDataLin.noDataLin.visibility = android.view.View.GONE
                adapter.setData(convertFolderToRepository(data), false)
                // Runs after setData so the current folder is marked in the new list.
                adapter.setSelectedFolderName(folderName)
            }
        }
    }

    override fun error(error: String?) {
        // A failed load only hides the popup, so the list keeps whatever it showed before.
        loadingPopupManager.dismissLoadingPopup()
    }

    /**
     * modifiedTime is formatted into both time fields, totalCount becomes the item count, and a
     * null folderName becomes an empty string.
     */
    private fun convertFolderToRepository(data: FolderListBean): List<RepositoryData> {
        return data.data?.map {
            RepositoryData(
                safeFormatTime(it.modifiedTime),
                it.totalCount,
                it.id,
                safeFormatTime(it.modifiedTime),
                it.folderName ?: "",
                0,
                it.userId
            )
        }?.toMutableList() ?: mutableListOf()
    }

    /**
     * A null or zero timestamp gives an empty string. Any other value is read as epoch
     * milliseconds and formatted as year.month.day hour:minute:second in the default locale.
     */
    private fun safeFormatTime(timestamp: Long?): String {
        return timestamp?.takeIf { it != 0L }?.let {
            SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(Date(it))
        } ?: ""
    }
}
