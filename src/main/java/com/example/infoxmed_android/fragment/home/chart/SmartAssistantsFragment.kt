/*
 * Shows a list of AiChatMenuItemBean.DataBean items in a vertical list through a
 * SmartAssistantAdapter. newInstance stores the items and an Int under "type" in the arguments.
 * initViews reads the items back, binds the view and hands the items to the adapter. The binding
 * is valid only between initViews and onDestroy.
 */
package com.example.infoxmed_android.fragment.home.chart

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.infoxmed_android.R
import com.example.infoxmed_android.adapter.home.chat.home.SmartAssistantAdapter
import com.example.infoxmed_android.base.BasesFragment
import com.example.infoxmed_android.databinding.FragmentSmartAssistantsBinding
import com.yf.module_data.home.ai.AiChatMenuItemBean

class SmartAssistantsFragment : BasesFragment() {

    private var _binding: FragmentSmartAssistantsBinding? = null
    private val binding get() = _binding!!

    lateinit var smartAssistantAdapter: SmartAssistantAdapter

    companion object {
        private const val ARG_DATA = "data"

        fun newInstance(date: List<AiChatMenuItemBean.DataBean>, type: Int): SmartAssistantsFragment {
            val fragment = SmartAssistantsFragment()
            // The items are copied into an ArrayList so that the Bundle can hold them as a
            // Serializable value.
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putSerializable(ARG_DATA, ArrayList(date))
            }
            return fragment
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_smart_assistants
    }

    override fun initViews(view: View?) {
        if (view!=null){
            // Null when the argument is missing or is not an ArrayList, and then refreshAdapter is
            // skipped.
            val date = arguments?.getSerializable(ARG_DATA) as? ArrayList<Any>

            val type = arguments?.getInt("type")

            _binding =FragmentSmartAssistantsBinding.bind(view)
            binding.popRecyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            smartAssistantAdapter = SmartAssistantAdapter(context,1)
            binding.popRecyclerView.adapter = smartAssistantAdapter
            date?.let { smartAssistantAdapter.refreshAdapter(it) }
        }


    }

    override fun loadData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the fragment keeps no reference to its views after it is destroyed.
        _binding = null
    }

}
