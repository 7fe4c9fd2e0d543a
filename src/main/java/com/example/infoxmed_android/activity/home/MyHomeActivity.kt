/*
 * Shows a user's profile page: a header with name, avatar, IP region, counts and certification,
 * above one paged list in rvContent. When userId is the stored user ID (own profile), four tabs
 * switch the list between getContentData with showType 1 to 3 and getMyCommentData; for another
 * user the tabs are hidden and the button becomes a follow toggle. PAGE_NUM and type are shared
 * state: tab changes and refresh set PAGE_NUM to 1, load-more increments it, and each request
 * keeps its own pageNum (and type) so a late reply for a list the screen has left is dropped.
 * Follow state lives in isAttention; getIsAttention sets it on opening, and addAttention or
 * cancelAttention flip it through setAttentionStatus, which also moves the shown fan count. The
 * activity registers with EventBus in initView and unregisters in onDestroy; a profile-update
 * event reloads the header and the first page of the current list.
 */
package com.example.infoxmed_android.activity.home

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.activity.college.FollowPageActivity
import com.example.infoxmed_android.activity.my.PersonalSettingsActivity
import com.example.infoxmed_android.adapter.college.MyCommentAdapter
import com.example.infoxmed_android.adapter.home.NewCollegeAdapter
import com.example.infoxmed_android.base.BaseActivityViewBinding
import com.example.infoxmed_android.bean.CancelSuccesBean
import com.example.infoxmed_android.bean.college.MyCommentListBean
import com.example.infoxmed_android.bean.my.MyCreationBean
import com.example.infoxmed_android.callback.NetworkCallback
import com.example.infoxmed_android.databinding.MyHomeActivityBinding
import com.example.infoxmed_android.net.OkHttpUtil
import com.example.infoxmed_android.net.OkHttpUtils
import com.example.infoxmed_android.net.Urls
import com.example.infoxmed_android.util.GlideUtils
import com.example.infoxmed_android.util.IntentUtils
import com.example.infoxmed_android.util.NoDoubleClick
import com.example.infoxmed_android.util.loading.LoadingPopupManager
import com.example.infoxmed_android.util.shape.ShapeUtils
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView
import com.example.infoxmed_android.weight.popupwindow.LikesAndCollectionsPopupWindow
import com.example.infoxmed_android.weight.tablayout.listener.CustomTabEntity
import com.example.infoxmed_android.weight.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.yf.module_base.constants.eventbus.EventBusCode
import com.yf.module_base.util.sp.SpzUtils
import com.yf.module_data.event.EventMessageBean
import com.yf.module_data.my.user.PersonalBean
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyHomeActivity : BaseActivityViewBinding<MyHomeActivityBinding>(), CustomRefreshRecyclerView.OnRefreshListener, CustomRefreshRecyclerView.OnLoadMoreListener, View.OnClickListener {
    /**
     * Adapter for the share list (type 1 to 3); built in initView with its third argument true
     * only on the user's own profile.
     */
    private var mNewCollegeAdapter: NewCollegeAdapter? = null
    /**
     * Adapter for the comment tab; it is created empty and swapped into rvContent only when a
     * first comment page is requested.
     */
    private var mMyCommentAdapter: MyCommentAdapter? = null
    /**
     * Filled by getUserInfo and null until that reply arrives; setAttentionStatus and the counts
     * popup read it.
     */
    var userData: PersonalBean.DataBean? = null
    /**
     * 0 means no user was passed; initView then replaces it with the stored ID, so comparing it to
     * that ID decides own versus other profile.
     */
    private var userId = 0
    /**
     * 1-based page of the list on screen; tabs, refresh and the update event reset it to 1,
     * load-more adds 1, and a failed request sets it to what finishFailedPage returns.
     */
    var PAGE_NUM: Int = 1
    /**
     * Page size sent with every request; a first share page shorter than this turns load-more off.
     */
    private val PAGE_COUNT = 20
    private val loadingPopupManager = LoadingPopupManager(this)
    /**
     * 1 to 3 is the showType sent to the share list; 4 marks the comment tab. Reply handlers
     * compare against it to drop stale replies.
     */
    var type: Int = 1
    /**
     * One request body reused by every request. getMyCommentData only overwrites pageNum and
     * pageSize, so userId and showType from an earlier share request are still in it.
     */
    val map: HashMap<String, Any> = HashMap()
    private var isAttention = false // 添加状态变量记录是否已关注


    override fun getViewBinding(): MyHomeActivityBinding {
        return MyHomeActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        BarUtils.setStatusBarLightMode(this, true)
        // After this fallback userId is nonzero for a logged-in user, so the own-profile branches
        // below compare it with the stored ID.
        userId=intent.getIntExtra("userId",0)
        if (userId==0){
            userId=SpzUtils.getUserID().toInt()
        }
        binding.ivBack.setOnClickListener(this)
        binding.tvAttention.setOnClickListener(this)
        binding.relative1.setOnClickListener(this)
        binding.relative2.setOnClickListener(this)
        binding.relative3.setOnClickListener(this)
        val mTabEntities = ArrayList<CustomTabEntity>()
        // Another user's page hides the tabs, so only the list initData requests with the initial
        // type 1 is shown.
        if (userId != 0 && userId != SpzUtils.getUserID().toInt()) {
            binding.tabLayout.visibility = View.GONE
        } else {
            mTabEntities.add(newTab("笔记"))
            mTabEntities.add(newTab("收藏"))
            mTabEntities.add(newTab("赞过"))
            mTabEntities.add(newTab("评论"))
            binding.tabLayout.setTabData(mTabEntities)
            binding.tabLayout.currentTab = 0
            binding.tabLayout.visibility = View.VISIBLE

            binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // The branch is chosen by title, not position. Each resets PAGE_NUM to 1 and
                    // sets type before the request, because the request and its reply check both
                    // read them.
                    when (mTabEntities[position].tabTitle) {
                        "笔记" -> {
                            PAGE_NUM = 1
                            type = 1
                            getContentData()
                        }

                        "收藏" -> {
                            PAGE_NUM = 1
                            type = 2
                            getContentData()
                        }

                        "赞过" -> {
                            PAGE_NUM = 1
                            type = 3
                            getContentData()
                        }

                        "评论" -> {
                            PAGE_NUM = 1
                            // Comments use their own endpoint, bean and adapter.
                            type = 4
                            getMyCommentData()
                        }
                    }
                }

                override fun onTabReselect(position: Int) {}
            })
        }
        binding.rvContent.setOnRefreshListener(this)
        binding.rvContent.setItemAnimator()
        binding.rvContent.setOnLoadMoreListener(this)
        binding.rvContent.setItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_F5F7FB), ConvertUtils.dp2px(10f))
        // The adapter flag differs only between own and other profile; the same test appears in
        // initData and onClick.
        if (userId != 0 && userId != SpzUtils.getUserID().toInt()) {
            mNewCollegeAdapter = NewCollegeAdapter(this, null, false)
        } else {
            mNewCollegeAdapter = NewCollegeAdapter(this, null, true)
        }
        binding.rvContent.setAdapter(mNewCollegeAdapter)
        // Not attached here; getMyCommentData attaches it on page 1.
        mMyCommentAdapter = MyCommentAdapter(this, null)

    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun isUseBlackFontWithStatusBar(): Boolean {
        return false
    }

    override fun initData() {
        if (userId != 0 && userId != SpzUtils.getUserID().toInt()) {
            binding.tvAttention.visibility = View.VISIBLE
            // Only another user's page needs the follow state; errors leave isAttention false, so
            // a tap will try to follow.
            getIsAttention() // 获取初始关注状态
            // The loading popup is dismissed by getUserInfo on success or error, not by the list
            // request.
            loadingPopupManager.showLoadingPopup(0)
            getContentData()
            getUserInfo()
        } else {
            // On the own profile the same button opens PersonalSettingsActivity (see onClick) and
            // is drawn with white background and blue text.
            binding.tvAttention.text = "编辑资料"
            binding.tvAttention.text = binding.tvAttention.text
            binding.tvAttention.background = ShapeUtils.createRoundRect(
                ConvertUtils.dp2px(8f).toFloat(),
                ContextCompat.getColor(this, R.color.color_FFFFFF),
            )
            binding.tvAttention.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_286BE7
                )
            )
            loadingPopupManager.showLoadingPopup(0)
            getContentData()
            getUserInfo()
        }

    }

    /**
     * Asks the server whether the current user follows userId and sets the button from the Boolean
     * payload.
     */
    private fun getIsAttention() {
        OkHttpUtil.isCreateCollectAttention(userId, object : NetworkCallback {
            override fun onSuccess(data: Any?) {
                if (data is CancelSuccesBean) {
                    // The loaded fan count already includes this follow, so only the button is set here.
                    if (data.data as Boolean) {

                        // changed is false, so setAttentionStatus leaves the fan count alone.
                        setAttentionStatus(true, false)
                    } else setAttentionStatus(false, false)
                }
            }

            override fun onError(e: Exception?) {
            }
        })
    }

    /**
     * Loads the header for userId; it also ends the loading popup opened in initData.
     */
    private fun getUserInfo() {
        OkHttpUtil.getUserInfoByUserId(userId, object : NetworkCallback {
            override fun onSuccess(data: Any) {
                loadingPopupManager.dismissLoadingPopup() // 关闭等待动画
                // A safe cast: a reply of another type leaves userData null.
                userData = (data as? PersonalBean)?.data
                binding.tvName.text = userData?.name
                GlideUtils.loadHeadCircleImage(
                    this@MyHomeActivity,
                    userData?.header,
                    binding.ivHead
                )
                // A province "X" gives "IP：X" and a visible label; null or blank gives empty text
                // and GONE.
                binding.tvIp.text =
                    userData?.province?.takeIf { it.isNotBlank() }?.let { "IP：$it" } ?: ""
                binding.tvIp.visibility =
                    if (userData?.province?.takeIf { it.isNotBlank() } != null) View.VISIBLE else View.GONE

                binding.tvHospitalName.text = userData?.departmentName
                binding.tvDepartmentName.text = userData?.title.toString()
                binding.tvZanCount.text = userData?.fansCount.toString()
                binding.tvAttentionCount.text = userData?.gzCount.toString()
                // The shown figure is likes plus collections, each 0 when missing: 3 likes and 5
                // collections show 8.
                binding.tvForAttentionCount.text =
                    ((userData?.selectLikeCount ?: 0) + (userData?.selectCollectCount ?: 0)).toString()
                // Certification rows are hidden when the type is "0" or the value is the
                // uncertified label; otherwise they show the value.
                if (userData?.certificationType == "0" || userData?.certificationTypeValue == "未认证") {
                    binding.tvAuthentication.visibility = View.GONE
                    binding.linearUserTitle.visibility = View.GONE
                    binding.linearUserInfo.visibility = View.GONE
                } else {
                    binding.tvAuthentication.visibility = View.VISIBLE
                    binding.linearUserTitle.visibility = View.VISIBLE
                    binding.linearUserInfo.visibility = View.VISIBLE
                    binding.tvAuthentication.text = userData?.certificationTypeValue.toString()
                }

            }

            override fun onError(e: Exception) {
                loadingPopupManager.dismissLoadingPopup() // 关闭等待动画
            }
        })
    }

    /**
     * Requests one page of the share list for userId with the current type and PAGE_NUM.
     */
    fun getContentData() {
        // Snapshots kept by the callbacks to detect that the tab or page changed while the request
        // ran.
        val pageNum = PAGE_NUM
        val requestType = type
        if (PAGE_NUM == 1) {
            // Page 1 reattaches this adapter because the comment tab may have swapped it out, and
            // re-enables load-more that a short earlier page may have turned off.
            binding.rvContent.setAdapter(mNewCollegeAdapter)
            binding.rvContent.setLoadMoreEnabled(true)
        }
        map.put("pageNum", PAGE_NUM);
        map.put("pageSize", PAGE_COUNT);
        map.put("userId", userId)
        map.put("showType", type)
        OkHttpUtils.build()
            .postAsync(Urls.BASEURL + "infoxmed20/forums/user/getShareList", map)
            .setCallback(object : OkHttpUtils.OkHttpCallback {
                override fun onResponse(result: String) {
                    // A reply for a page or tab the list has since left only ends its load-more.
                    if (pageNum != PAGE_NUM || requestType != type) {
                        if (pageNum > 1) binding.rvContent.finishLoadMore()
                        return
                    }

                    if (StringUtils.isNotBlank(result)) {
                        try {
                            val response = Gson()
                                .fromJson(result, MyCreationBean::class.java)
                            val list = response.data.list
                            // After the stale check PAGE_NUM equals pageNum here.
                            if (PAGE_NUM == 1) {
                                if (list != null && list.size > 0) {
                                    // Labels are off for collections and likes; for notes they
                                    // show only on the user's own profile.
                                    if (type == 2 || type == 3) {
                                        mNewCollegeAdapter!!.showlabel = false
                                    } else {
                                        if (userId == SpzUtils.getUserID().toInt()) {
                                            mNewCollegeAdapter!!.showlabel = true
                                        } else {
                                            mNewCollegeAdapter!!.showlabel = false
                                        }
                                    }
                                    mNewCollegeAdapter!!.setDataBeans(list)
                                    binding.rvContent.showRecyclerView()
                                } else {
                                    binding.rvContent.showEmptyView()
                                }

                                // With 20 items load-more stays on; with 7 items or a null list it
                                // turns off, since no further page can exist.
                                if (list == null || list.size < PAGE_COUNT) {
                                    binding.rvContent.setLoadMoreEnabled(false) // 数据量不够，则设置为不可加载更多
                                }
                                binding.rvContent.finishRefresh()
                            } else {
                                // An empty later page ends paging and tells the user there is no
                                // more.
                                if (list != null && list.size > 0) {
                                    mNewCollegeAdapter!!.addDataBeans(list)
                                } else {
                                    binding.rvContent.setLoadMoreEnabled(false)
                                    ToastUtils.showShort("暂无更多")
                                }
                                binding.rvContent.finishLoadMore()
                            }
                        } catch (e: Exception) {
                            LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.message, e)
                        }
                    }
                }

                override fun onError(e: Exception) {
                    if (pageNum != PAGE_NUM || requestType != type) {
                        if (pageNum > 1) binding.rvContent.finishLoadMore()
                        return
                    }
                    // PAGE_NUM takes the value finishFailedPage returns for the failed page, so
                    // the next load-more builds on that value.
                    PAGE_NUM = binding.rvContent.finishFailedPage(pageNum)
                }
            })
    }

    /**
     * Requests one page of the current user's comments into the comment adapter.
     */
    fun getMyCommentData() {
        val pageNum = PAGE_NUM
        if (PAGE_NUM == 1) {
            binding.rvContent.setAdapter(mMyCommentAdapter)
            binding.rvContent.setLoadMoreEnabled(true)
        }
        // userId and showType left in map by an earlier share request are sent along too.
        map.put("pageNum", PAGE_NUM)
        map.put("pageSize", PAGE_COUNT)
        OkHttpUtils.build()
            .postAsync(Urls.BASEURL + "infoxmed20/forums/user/getMyCommentList", map)
            .setCallback(object : OkHttpUtils.OkHttpCallback {
                override fun onResponse(result: String) {
                    // Comments exist only on tab type 4, so type is checked against 4 instead of a
                    // snapshot.
                    if (pageNum != PAGE_NUM || type != 4) {
                        if (pageNum > 1) binding.rvContent.finishLoadMore()
                        return
                    }

                    if (StringUtils.isNotBlank(result)) {
                        try {
                            val response = Gson()
                                .fromJson(result, MyCommentListBean::class.java)
                            val list = response.data.records
                            // Unlike the share list there is no short-page check, so load-more
                            // stays on until a later page comes back empty.
                            if (PAGE_NUM == 1) {
                                if (list != null && list.size > 0) {
                                    mMyCommentAdapter!!.setDataBeans(list)
                                    binding.rvContent.showRecyclerView()
                                } else {
                                    binding.rvContent.showEmptyView()
                                }

                                binding.rvContent.finishRefresh()
                            } else {
                                if (list != null && list.size > 0) {
                                    mMyCommentAdapter!!.addDataBeans(list)
                                } else {
                                    binding.rvContent.setLoadMoreEnabled(false)
                                    ToastUtils.showShort("暂无更多")
                                }
                                binding.rvContent.finishLoadMore()
                            }
                        } catch (e: Exception) {
                            LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.message, e)
                        }
                    }
                }

                override fun onError(e: Exception) {
                    if (pageNum != PAGE_NUM || type != 4) {
                        if (pageNum > 1) binding.rvContent.finishLoadMore()
                        return
                    }
                    // Same recovery as the share list's error path.
                    PAGE_NUM = binding.rvContent.finishFailedPage(pageNum)
                }
            })
    }

    /**
     * Builds a text-only tab; both icon ids are 0.
     */
    private fun newTab(title: String): CustomTabEntity {
        return object : CustomTabEntity {
            override val tabTitle: String?
                get() = title

            override fun getTabSelectedIcon(): Int {
                return 0
            }

            override fun getTabUnselectedIcon(): Int {
                return 0
            }
        }
    }

    /**
     * 下拉刷新回调的方法
     */
    override fun onRefresh() {
        // Index 0 to 3 maps to type 1 to 4, the same mapping as the tab titles; any other index
        // only resets the page.
        PAGE_NUM = 1

        when (binding.tabLayout.currentTab) {
            0 -> {
                type = 1
                getContentData()
            }

            1 -> {
                type = 2
                getContentData()
            }

            2 -> {
                type = 3
                getContentData()
            }

            3 -> {
                type = 4
                getMyCommentData()
            }
        }
    }

    /**
     * 上拉加载回调的方法
     */
    override fun onLoadMore() {
        // Incremented before the request, which snapshots the new value; on failure
        // finishFailedPage decides the value kept.
        PAGE_NUM++

        when (binding.tabLayout.currentTab) {
            0 -> {
                type = 1
                getContentData()
            }

            1 -> {
                type = 2
                getContentData()
            }

            2 -> {
                type = 3
                getContentData()
            }

            3 -> {
                type = 4
                getMyCommentData()
            }
        }
    }

    /**
     * Delivered on the main thread, so the views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessageBean) {
        // Handle the event
        when (event.id) {
            EventBusCode.UPDATE_PERSONAL_INFORMATION -> {
                getUserInfo()
                // Reloads the header and restarts the current list at page 1; type 4 goes to the
                // comment endpoint.
                PAGE_NUM = 1
                if (type == 4) getMyCommentData() else getContentData()
            }
        }
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            R.id.relative1 -> {
                // A tap is ignored when NoDoubleClick.check(500) returns true; the other buttons
                // below use the same check.
                if (NoDoubleClick.check(500)) return
                // The follow lists open only on the own profile; relative1 opens tab 1 and
                // relative2 opens tab 2.
                if (userId == SpzUtils.getUserID().toInt()) {
                    val bundle = Bundle()
                    bundle.putInt("currentTab", 1)
                    IntentUtils.getIntents().Intent(this, FollowPageActivity::class.java, bundle)
                }
            }

            R.id.relative2 -> {
                if (NoDoubleClick.check(500)) return
                if (userId == SpzUtils.getUserID().toInt()) {
                    val bundle = Bundle()
                    bundle.putInt("currentTab", 2)
                    IntentUtils.getIntents().Intent(this, FollowPageActivity::class.java, bundle)
                }

            }

            R.id.relative3 -> {
                if (NoDoubleClick.check(500)) return
                // Shows forum, like and collect counts taken from userData at the moment of the
                // tap.
                XPopup.Builder(this)
                    .autoFocusEditText(false)
                    .asCustom(LikesAndCollectionsPopupWindow(
                        this,
                        userData?.selectForumsCount.toString(),
                        userData?.selectLikeCount.toString(),
                        userData?.selectCollectCount.toString()
                    ))
                    .show()
            }

            R.id.tv_attention -> {
                if (NoDoubleClick.check(500)) return
                // On another user's page the tap toggles following by isAttention; on the own
                // profile it opens settings.
                if (userId != 0 && userId != SpzUtils.getUserID().toInt()) {
                    if (isAttention) {
                        cancelAttention()
                    } else {
                        addAttention()
                    }
                } else {
                    IntentUtils.getIntents().Intent(
                        this,
                        PersonalSettingsActivity::class.java,
                        null
                    )
                }
            }
        }
    }

    /**
     * Only a reply with code 0 changes the button and count; other codes change nothing, and a
     * network error shows a failure toast.
     */
    private fun addAttention() {
        OkHttpUtil.addCreateCollectAttention(userId, object : NetworkCallback {
            override fun onSuccess(data: Any?) {
                if (data is CancelSuccesBean) {
                    if (data.code == 0) {
                        ToastUtils.showShort("关注成功")
                        setAttentionStatus(true, true)
                    }
                }
            }

            override fun onError(e: Exception?) {
                ToastUtils.showShort("关注失败")
            }
        })
    }

    /**
     * Mirrors addAttention: code 0 unfollows and lowers the count, other codes change nothing.
     */
    private fun cancelAttention() {
        OkHttpUtil.cancelCreateCollectAttention(userId, object : NetworkCallback {
            override fun onSuccess(data: Any?) {
                if (data is CancelSuccesBean) {
                    if (data.code == 0) {
                        ToastUtils.showShort("取消关注成功")
                        setAttentionStatus(false, true)
                    }
                }
            }

            override fun onError(e: Exception?) {
                ToastUtils.showShort("取消关注失败")
            }
        })
    }

    /**
     * Records the follow state and moves the shown fan count by one. Unfollowing from 0 stays at
     * 0. If userData is not loaded yet, only the button changes. Only a follow or unfollow the user
     * made (changed) moves the fan count; the check on opening only sets the button.
     */
    private fun setAttentionStatus(isFollow: Boolean, changed: Boolean) {
        isAttention = isFollow
        // 更新用户数据中的粉丝数
        if (changed) userData?.let { user ->
            val newFansCount = if (isFollow) {
                // A follow moves 12 fans to 13; an unfollow moves 13 back to 12.
                user.fansCount + 1
            } else {
                (user.fansCount - 1).coerceAtLeast(0) // 确保不小于0
            }
            
            // 更新UI显示
            binding.tvZanCount.text = newFansCount.toString()
            
            // 更新对象中的粉丝数（如果需要保持同步）
            user.fansCount = newFansCount
        }
        
        val text: String
        val bgColor: Int
        val textColor: Int

        // Followed is drawn white with blue text, not followed blue with white text; the spaces
        // pad the label width.
        if (isFollow) {
            text = "   已关注   "
            bgColor = R.color.color_FFFFFF
            textColor = R.color.color_286BE7
        } else {
            text = "     关注     "
            bgColor = R.color.color_4485FC
            textColor = R.color.color_FFFFFF
        }

        // 设置按钮文本
        binding.tvAttention.text = text
        // 设置按钮背景
        binding.tvAttention.background = ShapeUtils.createRoundRect(
            ConvertUtils.dp2px(8f).toFloat(),
            ContextCompat.getColor(this, bgColor)
        )
        // 设置按钮文字颜色
        binding.tvAttention.setTextColor(ContextCompat.getColor(this, textColor))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered after super so no update event reaches the activity once it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
