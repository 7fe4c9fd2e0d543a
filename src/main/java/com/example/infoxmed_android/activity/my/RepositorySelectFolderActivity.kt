/*
 * Lets the user choose a destination folder for a set of files and then moves them there. initData
 * reads the current folder id and the file ids from the intent. It then loads the folder list
 * through the presenter, which answers through success or error. The list goes into the adapter.
 * Tapping a row calls moveFolder, which posts the move through OkHttpUtil. On success it closes
 * the screen and broadcasts an EventBus event. The folder name filter lives in params, which the
 * search box fills.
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
import com.example.infoxmed_android.bean.SuccessBean
import com.example.infoxmed_android.bean.my.MyRepositoryBean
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

class RepositorySelectFolderActivity : BaseActivityViewBinding<RepositorySelectFolderActivityBinding>(), View.OnClickListener, MyView<Any?> {

    /**
     * Folder-list results come back through success and error below, because this activity is
     * passed in as the MyView.
     */
    private val presenter = MyPresenterImpl(this)
    private val adapter = MyRepositoryAdapter()
    /**
     * One popup serves both the list request and the move request. Each of their success and error
     * paths dismisses it again.
     */
    private val loadingPopupManager = LoadingPopupManager(this)
    /**
     * JSON body for the folder-list request. The only key written is "name", and once set it stays
     * in the map, even as an empty string.
     */
    private val params = HashMap<String, Any>()
    /**
     * Folder the files are in now, read from the "id" extra with 0 when absent. It blocks moves
     * into that same folder and marks that row in the adapter.
     */
    private var id = 0
    /**
     * Ids of the files to move, read from the "ids" extra, or an empty list when that extra is
     * missing.
     */
    private var idList = ArrayList<Int>()

    override fun getViewBinding(): RepositorySelectFolderActivityBinding {
        return RepositorySelectFolderActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        TitleBuilder(this)
            .setTitleText("选择知识库")
            .setLeftIco(R.drawable.icon_back)
            .setLeftIcoListening { _: View? -> finish() }
        binding.tvSearch.setOnClickListener(this)
        binding.rvRepository.layoutManager = LinearLayoutManager(this)
        binding.rvRepository.adapter = adapter
        adapter.setOnRepositoryListener(object : MyRepositoryAdapter.OnRepositoryListener {
            override fun onItemClick(item: RepositoryData, position: Int) {
                // Picking the current folder shows a toast and sends no request.
                if (item.id==id){
                    ToastUtils.showShort("已在当前文件夹")
                    return
                }
                moveFolder(item.id)
            }

            override fun onDelListener(id: Int) {
            }

            override fun onRenameListener(id: Int) {
            }
        })
    }

    /**
     * The parameter shadows the field: here id is the target folder, while the field still holds
     * the source folder.
     */
    private fun moveFolder(id: Int) {
        loadingPopupManager.showLoadingPopup(0)
        OkHttpUtil.moveFilesForRepository(idList,id,object:NetworkCallback{
            override fun onSuccess(data: Any?) {
                loadingPopupManager.dismissLoadingPopup()
                // Only a SuccessBean with code 0 counts as moved. Any other payload or code just
                // closes the popup, with no toast.
                if (data is SuccessBean) {
                    if (data.code == 0) {
                        finish()
                        // notify listeners that files were moved to another folder
                        EventBus.getDefault().post(
                            EventMessageBean(EventBusCode.PERSONAL_KNOWLEDGE_BASE_FILE_MOVE_SUCCESS)
                        )
                        ToastUtil.showImageToas2(this@RepositorySelectFolderActivity,"移动成功")
                    }
                }
            }

            override fun onError(e: Exception?) {
                loadingPopupManager.dismissLoadingPopup()
                ToastUtils.showShort("移动失败")
            }
        })
    }

    override fun initData() {
        id = intent.getIntExtra("id", 0)
        // The elvis fallback keeps idList non-null, so moveFolder always has a list to send.
        idList = intent.getIntegerArrayListExtra("ids")?:ArrayList()
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit is stored in params, but a request is made here only when the box becomes
            // empty. Typing "abc" stores "abc" and waits for the search tap. Clearing the box
            // stores "" and reloads at once.
            override fun afterTextChanged(s: Editable?) {
                params["name"] = s.toString()
                if (s.toString().isEmpty()) {
                    getData()
                }
            }
        })
        getData()
    }

    private fun getData() {
        loadingPopupManager.showLoadingPopup(0)
        // Copies the current text into params again before each request, so a tap on search sends
        // what is on screen.
        if (!StringUtils.isEmpty(binding.editSearch.text)) {
            params["name"] = binding.editSearch.text.toString()
        }
        presenter.getpost(
            "knowledge/getFolderList", GsonUtils.toJson(params).toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            ), MyRepositoryBean::class.java
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search -> {
                getData()
            }
        }
    }

    /**
     * A non-empty list shows the RecyclerView and highlights the current folder. An empty one
     * hides the list and shows the no-data layout with its message.
     */
    override fun success(data: Any?) {
        loadingPopupManager.dismissLoadingPopup()
        if (data is MyRepositoryBean) {
            if (data.data.size > 0) {
                binding.rvRepository.visibility = View.VISIBLE
                binding.noDataLin.noDataLin.visibility = View.GONE
                adapter.setData(data.data, false)
                adapter.setSelectedFolderId(id)
            } else {
                binding.rvRepository.visibility = View.GONE
                binding.noDataLin.noDataLin.visibility = View.VISIBLE
                binding.noDataLin.tvContent.setText("没有该文件夹")
            }
        }
    }

    /**
     * Only the popup is closed. Whatever list was shown before stays on screen.
     */
    override fun error(error: String?) {
        loadingPopupManager.dismissLoadingPopup()
    }
}
