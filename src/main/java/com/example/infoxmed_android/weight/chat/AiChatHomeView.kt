/*
 * Builds a header with two text tabs tied to a ViewPager and a rounded button that opens a web
 * page. The init block calls initializeView, which inflates the layout into this view and caches
 * the pager and indicator. It then gives the indicator a CommonNavigator whose tab count and
 * labels come from titleList, and binds the indicator to the pager. Tapping a tab moves the pager,
 * and pager scrolling updates the highlighted tab.
 */
package com.example.infoxmed_android.weight.chat

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.viewpager.PageAdapter
import com.example.infoxmed_android.databinding.AiChatHomeViewBinding
import com.example.infoxmed_android.net.LinkWeb
import com.example.infoxmed_android.util.JumpUtil
import com.example.infoxmed_android.util.shape.ShapeUtils
import com.example.infoxmed_android.weight.ColorFlipPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class AiChatHomeView @JvmOverloads constructor(
    context: Context,
) : LinearLayout(context) {
    /**
     * Array order sets each tab's index. Tapping tab i selects pager page i, so each entry needs a
     * matching page. The array size is also the navigator's tab count.
     */
    val titleList = arrayOf("智能对话", "智能助手")

    /**
     * Assigned inside initializeView while init runs, so these are ready once construction
     * finishes.
     */
    lateinit var binding: AiChatHomeViewBinding
    lateinit var viewPager: ViewPager
    lateinit var magicIndicator: MagicIndicator
    lateinit var commonNavigator: CommonNavigator
    lateinit var adapter: PageAdapter

    init {
        initializeView()
    }

    private fun initializeView() {
        // With attachToRoot set to true, the inflated layout becomes a child of this LinearLayout
        // instead of replacing it.
        binding = AiChatHomeViewBinding.inflate(LayoutInflater.from(context), this@AiChatHomeView, true)

        viewPager = binding.viewPager
        magicIndicator = binding.magicIndicator

        // The 15dp corner radius is converted to pixels so the rounding scales with screen
        // density; the fill is white.
        binding.tvOldVersion.background = ShapeUtils.createRoundRect(ConvertUtils.dp2px(15F), context.getColor(R.color.color_FFFFFF))
        binding.tvOldVersion.setOnClickListener { JumpUtil.mNewJump(context, LinkWeb.chatGptServicePage) }

        if (context is FragmentActivity) {
        }
        commonNavigator = CommonNavigator(context)
        // The adapter is set before the navigator is handed to the indicator, so the indicator
        // builds its tabs from these callbacks.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            // Called once per tab index. When the context is null it still returns a hidden plain
            // title view, so the return value is never null.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView
                if (context != null) {
                    simplePagerTitleView = ColorFlipPagerTitleView(context)
                    simplePagerTitleView.text = titleList[index]
                    simplePagerTitleView.textSize = 16F
                    simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // Unselected tabs use the grey color and the selected tab uses black.
                    simplePagerTitleView.normalColor =
                        ContextCompat.getColor(context, R.color.color_666666)
                    simplePagerTitleView.selectedColor =
                        ContextCompat.getColor(context, R.color.color_000000)
                    // Each listener captures its own index, so tapping the second tab sets the
                    // pager to page 1.
                    simplePagerTitleView.setOnClickListener { view: View? ->
                        viewPager.currentItem = index
                    }
                } else {
                    simplePagerTitleView = SimplePagerTitleView(context)
                    simplePagerTitleView.visibility = View.GONE
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val lineWrapPagerIndicator = LinePagerIndicator(context)
                // The line indicator is created but hidden, so the selected tab is marked only by
                // its title colors.
                lineWrapPagerIndicator.visibility = View.GONE
                return lineWrapPagerIndicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // The pager's scroll and selection events are forwarded to the indicator, so swiping pages
        // moves the highlighted title.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }
}
