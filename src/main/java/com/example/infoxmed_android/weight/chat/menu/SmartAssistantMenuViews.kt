/*
 * Builds a tabbed assistant menu: during construction it reads the bundled raw JSON once per tab,
 * turns the named array into DataBean entries and gives each list to its own
 * SmartAssistantsFragment. Fragments and tab titles are paired by position and attached to the
 * pager through SlidingTabLayout, which needs a FragmentActivity context. clearFragments removes
 * those same fragment instances again.
 */
package com.example.infoxmed_android.weight.chat.menu

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.viewpager.PageAdapter
import com.example.infoxmed_android.fragment.home.chart.SmartAssistantsFragment
import com.example.infoxmed_android.util.shape.ShapeUtils
import com.example.infoxmed_android.weight.tablayout.SlidingTabLayout
import com.example.infoxmed_android.weight.viewpager.OuterViewPager
import com.google.gson.Gson
import com.yf.module_data.home.ai.AiChatMenuItemBean.DataBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import org.json.JSONObject

/**
 * typeList is copied into each fragment when the fragment is created, so assigning it later does
 * not reach them.
 */
class SmartAssistantMenuViews(
    context: Context,
    var typeList: Int
) : LinearLayout(context) {
    lateinit var tabLayout: SlidingTabLayout
    lateinit var viewPagers: OuterViewPager
    lateinit var adapter: PageAdapter

    // 创建数据
    val fragmentList = arrayListOf<Fragment>(
        SmartAssistantsFragment.newInstance(getAiDataList("data2"), typeList),
        SmartAssistantsFragment.newInstance(getAiDataList("data1"), typeList),
        SmartAssistantsFragment.newInstance(getAiDataList("data3"), typeList)
    )

    /**
     * Titles pair with fragmentList by index: the first with data2, the second with data1, the
     * third with data3.
     */
    private val arrayOfMenu = arrayOf(
        "科研助手", "医生助手", "企业助手"
    )

    /**
     * Initializers and init blocks run in declaration order, so this block must stay below
     * fragmentList and arrayOfMenu, or initializeView would see them unset.
     */
    init {
        initializeView()
    }

    private fun initializeView() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_smart_assistant_menu_views, this, true)
        tabLayout = findViewById(R.id.popTabLayout)
        viewPagers = findViewById(R.id.popViewPager)
        viewPagers.requestDisallowInterceptTouchEvent(false)

        tabLayout.background = ShapeUtils.createRoundRect(
            ConvertUtils.dp2px(20f),
            context.getColor(R.color.color_F5F7FB)
        )

        // 从上下文中获取 FragmentActivity
        val fragmentActivity = context as? FragmentActivity
        // setViewPager needs the hosting activity to manage the fragments, so any other kind of
        // context aborts construction.
        if (fragmentActivity != null) {
            tabLayout.setViewPager(viewPagers, arrayOfMenu, fragmentActivity, fragmentList)
        } else {
            throw IllegalArgumentException("Context 必须是 FragmentActivity 类型")
        }
    }

    /**
     * Rereads the whole raw resource on each call and joins its lines without separators. Returns
     * an empty list when reading fails, the text is empty or the tag is absent. A bad element ends
     * parsing but keeps the entries already added, since the catch wraps the whole loop.
     */
    private fun getAiDataList(tag: String): List<DataBean> {
        var jsonString = ""
        try {
            val inputStream: InputStream = resources.openRawResource(R.raw.ai_chat_menu)
            val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
            val bufferedReader = BufferedReader(inputStreamReader)
            val stringBuilder = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            inputStreamReader.close()
            bufferedReader.close()
            jsonString = stringBuilder.toString()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val dataBeanList: MutableList<DataBean> = ArrayList()

        if (jsonString.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(jsonString)
                val gson = Gson()

                if (jsonObject.has(tag)) {
                    val array = jsonObject.getJSONArray(tag)
                    for (i in 0 until array.length()) {
                        val dataBean = gson.fromJson(array.getJSONObject(i).toString(), DataBean::class.java)
                        // A null Gson result makes !! throw, and the catch handles it like any
                        // other parse error.
                        dataBeanList.add(dataBean!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return dataBeanList
    }

    /**
     * If the context is not an AppCompatActivity, nothing is removed. commitAllowingStateLoss lets
     * this run after state is saved, though the removal may then be lost on restore.
     */
    fun clearFragments() {
        val activity = context as? AppCompatActivity
        activity?.supportFragmentManager?.let { fragmentManager ->
            val transaction = fragmentManager.beginTransaction()
            fragmentList.forEach { fragment ->
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
        }
    }
}
