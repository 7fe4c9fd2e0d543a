/*
 * Shows a fixed list of ten schools in a vertical list. Each entry has an image address, a name
 * and a short line of text. Everything is built in initViews with no network request, which is why
 * loadData does nothing.
 */
package com.example.infoxmed_android.fragment.college;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.FamousSchoolsOnlineAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.college.FamousSchoolsOnlineListBean;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;

import java.util.ArrayList;
import java.util.List;

public class FamousSchoolsOnlineFragment extends BasesFragment {

    /**
     * Filled only in initViews. Nothing else in the fragment changes it.
     */
    private List<FamousSchoolsOnlineListBean> famousSchoolsOnlineListBeanList;
    private RecyclerView mRecyclerView;

    @Override
    public int getLayout() {
        // The layout must contain a RecyclerView with the id recyclerView, because initViews looks
        // it up.
        return R.layout.register_set_password_layout;
    }

    @Override
    public void initViews(View rootView) {
        // A new list is made each time initViews runs, so rebuilding the view does not repeat the
        // entries.
        famousSchoolsOnlineListBeanList = new ArrayList<>();
        // The constructor arguments are, in order, the image address, the name and the short text.
        famousSchoolsOnlineListBeanList.add(new FamousSchoolsOnlineListBean("https://img.cdn.example/icon_big_profile_picture1.png", "Harvard University", "Veritas"));
        famousSchoolsOnlineListBeanList.add(new FamousSchoolsOnlineListBean("https://img.cdn.example/icon_big_profile_picture2.png", "Johns Hopkins University", "Veritas vos Liberabit"));
        famousSchoolsOnlineListBeanList.add(new FamousSchoolsOnlineListBean("https://img.cdn.example/icon_big_profile_picture3.png", "Stanford University", "The Wind of Freedom Blows"));
        famousSchoolsOnlineListBeanList.add(new FamousSchoolsOnlineListBean("https://img.cdn.example/icon_big_profile_picture4.png", "University of California, San Francisco", "Let There Be Light"));
        famousSchoolsOnlineListBeanList.add(new FamousSchoolsOnlineListBean("https://img.cdn.example/icon_big_profile_picture5.png", "University of Toronto", "As a Tree Through the Ages"));
        famousSchoolsOnlineListBeanList.add(new FamousSchoolsOnlineListBean("https://img.cdn.example/icon_big_profile_picture6.png", "University of Washington", "Lux Sit"));
        famousSchoolsOnlineListBeanList.add(new FamousSchoolsOnlineListBean("https://img.cdn.example/icon_big_profile_picture7.png", "University of Pennsylvania", "Laws without Morals are …"));
        famousSchoolsOnlineListBeanList.add(new FamousSchoolsOnlineListBean("https://img.cdn.example/icon_big_profile_picture8.png", "University of Oxford", "The Lord is My Light"));
        famousSchoolsOnlineListBeanList.add(new FamousSchoolsOnlineListBean("https://img.cdn.example/icon_big_profile_picture9.png", "Duke University", "Knowledge and Religion"));
        famousSchoolsOnlineListBeanList.add(new FamousSchoolsOnlineListBean("https://img.cdn.example/icon_big_profile_picture10.png", "University of California, Los Angeles", "Let There be Light"));
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Puts a 10dp gap in the shared background color between the rows.
        mRecyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, getActivity().getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10)));
        // The adapter is kept only by the RecyclerView. The fragment holds no field for it.
        FamousSchoolsOnlineAdapter mFamousSchoolsOnlineAdapter = new FamousSchoolsOnlineAdapter(getActivity(), famousSchoolsOnlineListBeanList);
        mRecyclerView.setAdapter(mFamousSchoolsOnlineAdapter);
    }

    @Override
    public void loadData() {

    }
}
