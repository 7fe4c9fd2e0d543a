/*
 * Shows a list of AiChatMenuItemBean.DataBean items in a two-column grid. newInstance copies the
 * items into the fragment's arguments, and initViews reads them back. initViews then binds the
 * given view, sets up the grid and hands the items to a SmartAssistantTwoAdapter. The binding is
 * valid only from initViews until onDestroy clears it.
 */
package com.example.infoxmed_android.fragment.home.chart

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.home.chat.SmartAssistantTwoAdapter
import com.example.infoxmed_android.base.BasesFragment
import com.example.infoxmed_android.databinding.FragmentSmartAssistantBinding
import com.example.infoxmed_android.weight.ItemDecorationPowerful
import com.yf.module_data.home.ai.AiChatMenuItemBean

class SmartAssistantFragment : BasesFragment() {

    private var _binding: FragmentSmartAssistantBinding? = null
    /**
     * Non-null accessor that throws a NullPointerException if used before initViews or after
     * onDestroy.
     */
    private val binding get() = _binding!!

    companion object {
        private const val ARG_DATA = "data"

        fun newInstance(date: List<AiChatMenuItemBean.DataBean>): SmartAssistantFragment {
            val fragment = SmartAssistantFragment()
            val args = Bundle()
            // Copies into an ArrayList because putSerializable needs a Serializable value, and
            // List is only an interface.
            args.putSerializable(ARG_DATA, ArrayList(date))
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_smart_assistant
    }

    override fun initViews(view: View?) {
        if (view!=null){
            // The safe cast yields null when the argument is absent or is not an ArrayList, and
            // then the adapter is left empty.
            val date = arguments?.getSerializable(ARG_DATA) as? ArrayList<Any>



            _binding =FragmentSmartAssistantBinding.bind(view)

            binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
            val color = requireContext().let { ContextCompat.getColor(it, R.color.color_00000000) }
            val space = ConvertUtils.dp2px(10f)
            binding.recyclerView.addItemDecoration(ItemDecorationPowerful(2, color, space))
            smartAssistantAdapter = SmartAssistantTwoAdapter(requireContext(),1)
            binding.recyclerView.adapter = smartAssistantAdapter
            date?.let { smartAssistantAdapter.refreshAdapter(it) }
        }
    }

    override fun loadData() {
    }

    lateinit var smartAssistantAdapter: SmartAssistantTwoAdapter
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

}
