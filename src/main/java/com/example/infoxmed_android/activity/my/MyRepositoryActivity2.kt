/*
 * Lists the user's knowledge-base folders and lets the user create, rename or delete them through
 * dialogs. getData asks the presenter for the folder list, and the presenter answers through
 * success or error, which fill the adapter and hide the loading popup. Create, rename and delete
 * go through OkHttpUtil, and each reloads the list only when the server replies with code 0. At
 * setup the row counts of two local SQLite download tables are added together for the adapter, and
 * the collected count of the default folder is fetched; the list and that count are fetched again
 * on restart.
 */
package com.example.infoxmed_android.activity.my

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.my.MyRepositoryAdapter
import com.example.infoxmed_android.base.BaseActivityViewBinding
import com.example.infoxmed_android.bean.SuccessBean
import com.example.infoxmed_android.bean.my.MyRepositoryBean
import com.example.infoxmed_android.bean.my.RepositoryData
import com.example.infoxmed_android.callback.NetworkCallback
import com.example.infoxmed_android.databinding.MyRepositoryActivity2Binding
import com.example.infoxmed_android.net.OkHttpUtil
import com.example.infoxmed_android.persenter.MyPresenterImpl
import com.example.infoxmed_android.sqlite.DownloadSQliteOpenHelper
import com.example.infoxmed_android.sqlite.GuiDeDownloadSQLiteOpenHelper
import com.example.infoxmed_android.util.IntentUtils
import com.example.infoxmed_android.util.loading.LoadingPopupManager
import com.example.infoxmed_android.view.MyView
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog
import com.example.infoxmed_android.weight.dialog.ServiceEditTextDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class MyRepositoryActivity2 : BaseActivityViewBinding<MyRepositoryActivity2Binding>(),
    View.OnClickListener, MyView<Any> {

    /**
     * Built with this activity as its view, so replies to getData come back through success and
     * error below.
     */
    private val presenter = MyPresenterImpl(this)
    private val adapter = MyRepositoryAdapter();
    /**
     * Set in initData before the first getData call; getData would throw if it ran before this is
     * assigned.
     */
    private lateinit var loadingPopupManager: LoadingPopupManager;
    override fun getViewBinding(): MyRepositoryActivity2Binding {
        return MyRepositoryActivity2Binding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.titleLeftIco.setOnClickListener(this);
        binding.tvNewRepository.setOnClickListener(this);
    }

    override fun initData() {
        binding.rvRepository.layoutManager = LinearLayoutManager(this)
        binding.rvRepository.adapter = adapter
        adapter.setOnRepositoryListener(object : MyRepositoryAdapter.OnRepositoryListener {
            override fun onDelListener(id: Int) {
                // Deleting happens only after the user confirms; the dialog closes before the
                // request, so a failed delete shows only a toast and a non-zero reply code shows
                // nothing.
                var dialog = ServiceAlertDialog(this@MyRepositoryActivity2,"温馨提示","您确定要删除选择的知识库吗?","取消","确定")
                dialog.setPositiveTextColor(resources.getColor(R.color.color_F57058))
                dialog.setNegativeTextColor(resources.getColor(R.color.color_4B639F))
                dialog.setListener(object :ServiceAlertDialog.onListener{
                    override fun OnListener() {
                        dialog.dismiss()
                        OkHttpUtil.removeFolderForRepository(id,object :NetworkCallback{
                            override fun onSuccess(o: Any?) {
                               if (o is SuccessBean && o.code == 0){
                                   getData()
                               }
                            }

                            override fun onError(e: Exception?) {
                                ToastUtils.showShort("删除失败")
                            }

                        })
                    }

                    override fun OnCancelListener() {

                        dialog.dismiss()
                    }

                })
                dialog.show()
            }

            override fun onRenameListener(id: Int) {
                val dialog = ServiceEditTextDialog(this@MyRepositoryActivity2,"重命名","取消","确定")
                dialog.setListener(object :ServiceEditTextDialog.onListener{
                    override fun OnCancelListener() {
                        dialog.dismiss()
                    }

                    override fun OnListener(name: String) {
                        // Unlike delete, this dialog stays open until a code 0 reply, so after a
                        // failure the user can edit the name and try again.
                        OkHttpUtil.saveOrUpdateFolder(id,name,0,object :NetworkCallback{
                            override fun onSuccess(o: Any?) {
                                if (o is SuccessBean && o.code == 0){
                                    dialog.dismiss()
                                    getData()
                                }
                            }
                            override fun onError(e: Exception?) {
                                ToastUtils.showShort("重命名失败")
                            }

                        })
                    }

                })
                dialog.show()
            }

            override fun onItemClick(item: RepositoryData, position: Int) {
                // Routing uses the row position, not the item: rows 0 and 1 always open the same
                // two screens. For example, tapping row 3 puts that item's name and id into the
                // bundle for MyRepositoryFileActivity.
                when(position){
                    0 ->{
                        var intent = IntentUtils.getIntents()
                        intent.Intent(this@MyRepositoryActivity2,FolderListActivity::class.java,null)
                    }
                    1 ->{
                        var intent = IntentUtils.getIntents()
                        intent.Intent(this@MyRepositoryActivity2,DownloadActivity::class.java,null)
                    }
                    else ->{
                        var bundle = Bundle()
                        bundle.putString("name",item.name)
                        bundle.putInt("id",item.id)
                        var intent = IntentUtils.getIntents()
                        intent.Intent(this@MyRepositoryActivity2,MyRepositoryFileActivity::class.java,bundle)
                    }
                }
            }

        })
        // Must come before getData at the end of this method, which shows this popup.
        loadingPopupManager = LoadingPopupManager(this);
        val dbHelper = DownloadSQliteOpenHelper(this)
        val cursor = dbHelper.query()

        val guiDeDownloadSQLiteOpenHelper = GuiDeDownloadSQLiteOpenHelper(this)
        val allGuiDeList = guiDeDownloadSQLiteOpenHelper.queryAll()

        // The adapter gets the summed count only when at least one table has rows; 2 download rows
        // and 3 guide rows give 5, while 0 and 0 leave the adapter untouched.
        if (cursor.count>0 || allGuiDeList.count>0){
            adapter.setPDFCount(cursor.count + allGuiDeList.count)
        }
        // The counts have been read, so both cursors and both helpers are closed before any
        // network work starts.
        cursor.close()
        allGuiDeList.close()
        dbHelper.close()
        guiDeDownloadSQLiteOpenHelper.close()
        getData()
        // The two requests run independently, and their replies may arrive in either order.
        getCollectCount()

    }

    /**
     * 获取默认文件夹得收藏数量
     */
    private fun getCollectCount(){
        OkHttpUtil.getDefaultFolderCollectAllCount(object :NetworkCallback{
            override fun onSuccess(o: Any?) {
                if(o is SuccessBean){
                    var bean = o as SuccessBean
                    if (bean.code == 0){
                        // A missing or non-numeric data value counts as 0. A zero or positive
                        // count is pushed to the adapter.
                        var count = (bean.data as? Number)?.toInt()?:0;
                        if (count>=0){
                            adapter.setCollectCount(count)
                        }
                    }
                }
            }

            // Failures are ignored, so the adapter keeps whatever count it had before.
            override fun onError(e: Exception?) {

            }

        })
    }

    fun getData(){
        // The popup is dismissed in both success and error, whatever the reply code.
        loadingPopupManager.showLoadingPopup(0)
        // The folder list request posts an empty JSON object as its body.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), "{}")
        presenter.getpost("knowledge/getFolderList",requestBody,MyRepositoryBean::class.java)
    }

    override fun onClick(v: View?) {
        val id = v?.id;
        when(id){
            R.id.tv_new_repository -> {
                val dialog = ServiceEditTextDialog(this,"新建知识库","取消","确定")
                dialog.setListener(object :ServiceEditTextDialog.onListener{
                    override fun OnCancelListener() {
                        dialog.dismiss()
                    }

                    override fun OnListener(name: String) {
                        // The same call as rename, but with id 0 in place of an existing folder's
                        // id.
                        OkHttpUtil.saveOrUpdateFolder(0,name,0,object :NetworkCallback{
                            override fun onSuccess(o: Any?) {
                                if (o is SuccessBean && o.code == 0){
                                    dialog.dismiss()
                                    getData()
                                }
                            }

                            override fun onError(e: Exception?) {
                                ToastUtils.showShort("新建失败")
                            }

                        })
                    }

                })
                dialog.show()
            }
            // The back icon in the title bar closes this screen.
            R.id.title_leftIco -> finish()
        }
    }

    /**
     * Anything other than a MyRepositoryBean with code 0 leaves the list as it was, but the
     * loading popup is still dismissed.
     */
    override fun success(data: Any?) {
        if (data is MyRepositoryBean){
            var bean = data as MyRepositoryBean
            if (bean.code == 0){
                adapter.setData(bean.data,true)
            }
        }
        loadingPopupManager.dismissLoadingPopup()
    }

    override fun error(error: String?) {
        loadingPopupManager.dismissLoadingPopup()
    }
    /**
     * Reloads the list and the collected count when the user comes back from a screen opened here;
     * the local download count is set only in initData and is not recomputed.
     */
    override fun onRestart() {
        super.onRestart()
        getData()
        getCollectCount()
    }
}
