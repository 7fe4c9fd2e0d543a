/*
 * Renders one AI chat reply as a drug analysis card with a title, a yearly publication bar chart,
 * patent figures, up to four disease shares and a list of similar drugs. The constructor reads the
 * message bean's content and fills the card only when that content is a non-empty list, using its
 * first element. The three info icons share one onClick. It matches the tapped icon by identity
 * and opens a popup anchored to it with fixed explanatory text.
 */
package com.example.infoxmed_android.weight.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.adapter.home.chat.MedicineSeeDataAdapter
import com.example.infoxmed_android.adapter.home.chat.RecyclerviewChatAdapter
import com.example.infoxmed_android.bean.home.ai.MedicineSeeDataBean
import com.example.infoxmed_android.databinding.AiMedicineSeeDataViewBinding
import com.example.infoxmed_android.weight.popupwindow.SelectingLiteratureWarningsPopupWindow
import com.lxj.xpopup.XPopup
import com.yf.module_data.home.ai.AiChartMessageBean
import kotlin.math.min

class AiMedicineSeeDataView : FrameLayout , View.OnClickListener {
    private val binding: AiMedicineSeeDataViewBinding

    constructor(
        context: Context,
        aiChartMessageBean: AiChartMessageBean,
        recyclerviewChatAdapter: RecyclerviewChatAdapter,
        position: Int
    ) : super(context) {
        val inflater = LayoutInflater.from(context)
        binding = AiMedicineSeeDataViewBinding.inflate(inflater, this, true)

        // All three icons use this view as their listener, and onClick tells them apart by
        // comparing view identity.
        binding.ivWarningsAnalyse.setOnClickListener(this)
        binding.ivWarningsData.setOnClickListener(this)
        binding.ivWarningsIllness.setOnClickListener(this)

        val content = aiChartMessageBean.content
        // Any content other than a non-empty List leaves the card unfilled. Every element must be
        // a MedicineSeeDataBean, because map casts each one and [0] takes the first.
        if (content is List<*> && content.isNotEmpty()) {
            val commonBean: MedicineSeeDataBean = content.map { it as MedicineSeeDataBean }[0]
            binding.tvTitle.text = commonBean.drugName+"综合分析报告"
            binding.tvYear.text = commonBean.title

            //药品文献提及数量趋势
            binding.barChart.setBarData(commonBean.publicationTrendYearList, commonBean.publicationTrendCountList)

            binding.tvPatentValue1.setText(commonBean.activePatentCount.toString())
            // A non-negative rate is shown with a leading plus and a percent sign, e.g. 12 gives
            // "+12%"; a negative rate keeps its own minus sign.
            val patentGrowthRateText = commonBean.patentGrowthRate.toString()
            // Uses the string form of the rate, so a value of 3.5 shows as "+3.5%" and a value of
            // -2 shows as "-2%".
            binding.tvPatentValue2.setText((if (patentGrowthRateText.startsWith("-")) "" else "+") + patentGrowthRateText + "%")

            // Null lists become empty lists, which gives an illnessSize of 0 and hides the whole
            // disease section.
            val diseaseDistributionNameList: List<String> = commonBean.diseaseDistributionNameList ?: emptyList()
            val diseaseDistributionCountList: List<String> = commonBean.diseaseDistributionCountList ?: emptyList()

            // The shorter list limits the count, so there is never an index out of range. For
            // example, 5 names and 3 counts give 3. The loop below also caps the display at four
            // slots.
            val illnessSize: Int = min(diseaseDistributionNameList.size, diseaseDistributionCountList.size)

            // These three lists run in parallel: index i in each refers to the same disease slot,
            // so their order must match.
            val tvIllnessNameList = listOf<TextView?>(
                binding.tvIllnessName1, binding.tvIllnessName2, binding.tvIllnessName3, binding.tvIllnessName4
            )
            val tvIllnessValueList = listOf<TextView?>(
                binding.tvIllnessValue1, binding.tvIllnessValue2, binding.tvIllnessValue3, binding.tvIllnessValue4
            )
            val rlIllnessList = listOf<RelativeLayout?>(
                binding.rlIllness1, binding.rlIllness2, binding.rlIllness3, binding.rlIllness4
            )

            binding.rlIllness.setVisibility(if (illnessSize > 0) VISIBLE else GONE)
            // Slots are laid out in two rows. A size of 1 or 2 shows only the first row, while a
            // size of 3 or more shows both rows.
            binding.llIllness1.setVisibility(if (illnessSize >= 1) VISIBLE else GONE)
            binding.llIllness2.setVisibility(if (illnessSize >= 3) VISIBLE else GONE)

            // Slots at or beyond illnessSize become INVISIBLE rather than GONE, so they keep their
            // space and the row layout does not shift.
            for (i in 0..3) {
                if (i < illnessSize) {
                    val name = diseaseDistributionNameList[i].takeIf { it.isNotBlank() }
                    // The count is checked only when the name is not blank. A slot with a blank
                    // name or count gets no text and keeps the visibility it has in the layout.
                    val value = if (name != null) diseaseDistributionCountList[i].takeIf { it.isNotBlank() } else null
                    if(name!=null && value!=null){
                        rlIllnessList[i]?.setVisibility(VISIBLE)
                        tvIllnessNameList[i]?.text = name
                        // The count is shown as a percentage, so "12.5" displays as "12.5%".
                        tvIllnessValueList[i]?.text = value+"%"
                    }
                } else {
                    rlIllnessList[i]?.setVisibility(INVISIBLE)
                }
            }

            // isEmpty is called directly, so similarityDrugList must be non-null here. When the
            // list is empty, both the list and its header are hidden.
            binding.rvMedicine.setVisibility(if (!commonBean.similarityDrugList.isEmpty()) VISIBLE else GONE)
            binding.llMedicine.setVisibility(if (!commonBean.similarityDrugList.isEmpty()) VISIBLE else GONE)
            // Each new card gets its own layout manager and adapter built from its own drug list.
            binding.rvMedicine.setLayoutManager(LinearLayoutManager(context))
            binding.rvMedicine.setAdapter(MedicineSeeDataAdapter(context,commonBean.similarityDrugList))
        }
    }


    /**
     * Clicks from any other view are ignored.
     */
    override fun onClick(view: View?) {
        if (view === binding.ivWarningsAnalyse) {
            showWarningPopup(binding.ivWarningsAnalyse,"文献提及分析：提及药品文献数量趋势")
        } else if (view === binding.ivWarningsData) {
            showWarningPopup(binding.ivWarningsData,"专利数据： 药品相关专利数及增长趋势")
        } else if (view === binding.ivWarningsIllness) {
            showWarningPopup(binding.ivWarningsIllness,"疾病领域：药品相关疾病领域分布")
        }
    }

    private fun showWarningPopup(view: View?, title: String) {
        // No dimmed background is shown behind the popup, and it is destroyed on dismiss, so every
        // tap builds a new one. It is placed against the tapped icon instead of centered
        // horizontally, shifted 20dp left and 8dp up.
        XPopup.Builder(context)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .offsetX(ConvertUtils.dp2px(-20f)) //往左移
            .offsetY(ConvertUtils.dp2px(-8f)) //往上移
            .atView(view)
            .isCenterHorizontal(false)
            .asCustom(SelectingLiteratureWarningsPopupWindow(context,title))
            .show()
    }

}
