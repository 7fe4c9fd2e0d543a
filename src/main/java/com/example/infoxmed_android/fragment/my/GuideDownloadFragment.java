/*
 * Lists the guide PDFs recorded in the local download database, grouped under each record's
 * pdftime value, and lets the user open or delete them. loadData reads every row into a flat list
 * and a parallel list of pdftime strings. It then builds one group per distinct pdftime and hands
 * the grouped list to GuideDownloadAdapter inside an expandable list that stays fully expanded.
 * The adapter calls back here for two actions. Deleting removes the file under the app's files
 * directory, the database row and the in-memory entry. Opening a record starts
 * OriginalGuidePdfActivity with the record attached.
 */
package com.example.infoxmed_android.fragment.my;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.guide.OriginalGuidePdfActivity;
import com.example.infoxmed_android.adapter.my.GuideDownloadAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.my.GuiDeRecordsListBean;
import com.example.infoxmed_android.sqlite.GuiDeDownloadSQLiteOpenHelper;
import com.example.infoxmed_android.util.FileUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 指南下载界面
 */
public class GuideDownloadFragment extends BasesFragment {


    private ExpandableListView expandablelistview;
    /**
     * Flat list of every database row in cursor order, used only while the groups are being built.
     */
    private List<GuiDeRecordsListBean.DataBean.SubListBean> mtemporaryAllGuiDeRecordsListBeanData = new ArrayList<>();
    /**
     * Grouped rows shown by the adapter; the group and child positions in the adapter's callbacks
     * index into this list, so its order must match what the list view displays.
     */
    private List<GuiDeRecordsListBean.DataBean> mAllGuiDeRecordsListBeanData = new ArrayList<>();
    private GuideDownloadAdapter guideDownloadAdapter;
    /**
     * The pdftime of each row, added in step with the flat list; repeated values are dropped later
     * to give the group keys.
     */
    private List<String> mListTime = new ArrayList<>();
    private GuiDeDownloadSQLiteOpenHelper mGuiDeDownloadSQLiteOpenHelper;
    private LinearLayout noDataLin;

    @Override
    public void initViews(View view) {
        expandablelistview = view.findViewById(R.id.expandablelistview);
        noDataLin = view.findViewById(R.id.noDataLin);
        expandablelistview.setDividerHeight(ConvertUtils.dp2px(10));
    }

    @Override
    public void loadData() {
        mGuiDeDownloadSQLiteOpenHelper = new GuiDeDownloadSQLiteOpenHelper(getActivity());
        // All three lists are cleared first, so calling loadData again rebuilds the view instead
        // of appending a second copy of every row.
        mListTime.clear();
        mtemporaryAllGuiDeRecordsListBeanData.clear();
        mAllGuiDeRecordsListBeanData.clear();
        Cursor cursor = mGuiDeDownloadSQLiteOpenHelper.queryAll();
        if (cursor.getCount() > 0) {
            //检索数据使用循环的方式读取数据
            while (cursor.moveToNext()) {
                //首先获得每个列code对应的字段，然后使用cursor读取对应字段的值
                GuiDeRecordsListBean.DataBean.SubListBean item = new GuiDeRecordsListBean.DataBean.SubListBean();
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ids")));
                item.setEjks(cursor.getString(cursor.getColumnIndexOrThrow("ejks")));
                item.setDocId(cursor.getInt(cursor.getColumnIndexOrThrow("docId")));
                item.setFramer(cursor.getString(cursor.getColumnIndexOrThrow("framer")));
                item.setDocPublishTime(cursor.getLong(cursor.getColumnIndexOrThrow("docPublishTime")));
                item.setKeshi(cursor.getString(cursor.getColumnIndexOrThrow("keshi")));
                item.setQiniuUrl(cursor.getString(cursor.getColumnIndexOrThrow("qiniuUrl")));
                item.setPmid(cursor.getInt(cursor.getColumnIndexOrThrow("pmid")));
                item.setDocAbstractZh(cursor.getString(cursor.getColumnIndexOrThrow("docAbstractZh")));
                item.setDocAbstract(cursor.getString(cursor.getColumnIndexOrThrow("docAbstract")));
                item.setProvenance(cursor.getString(cursor.getColumnIndexOrThrow("provenance")));
                item.setFramerId(cursor.getInt(cursor.getColumnIndexOrThrow("framerId")));
                item.setTitleEn(cursor.getString(cursor.getColumnIndexOrThrow("titleEn")));
                item.setTitleCn(cursor.getString(cursor.getColumnIndexOrThrow("titleCn")));
                item.setDay(cursor.getString(cursor.getColumnIndexOrThrow("day")));
                item.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                item.setPdfUrl(cursor.getString(cursor.getColumnIndexOrThrow("pdfUrl")));
                item.setPdftime(cursor.getString(cursor.getColumnIndexOrThrow("pdftime")));
                // The same pdftime is read again as the grouping key; every row needs a non-null
                // pdftime because the grouping loop calls equals on it.
                mListTime.add(cursor.getString(cursor.getColumnIndexOrThrow("pdftime")));
                mtemporaryAllGuiDeRecordsListBeanData.add(item);
            }
            noDataLin.setVisibility(View.GONE);
        } else {
            // With no rows only the list is hidden here; the visibility set after the adapter is
            // attached hides it as well, because no groups get built.
            expandablelistview.setVisibility(View.GONE);
        }
        // The cursor and helper are closed once every value has been copied into beans, since
        // nothing below reads the database.
        cursor.close();
        mGuiDeDownloadSQLiteOpenHelper.close();
        //去重
        if (mListTime != null && !mListTime.isEmpty()) {
            // LinkedHashSet drops repeated pdftime values but keeps the order of first appearance,
            // e.g. rows with times T1, T2, T1 give the keys T1, T2.
            LinkedHashSet<String> set = new LinkedHashSet<>(mListTime);
            for (String liqLevelBean : set) {
                GuiDeRecordsListBean.DataBean dataBean = new GuiDeRecordsListBean.DataBean();
                dataBean.setDay(liqLevelBean);
                List<GuiDeRecordsListBean.DataBean.SubListBean> subListBeans = new ArrayList<>();
                // Every row is scanned for each key, so each row lands in exactly one group, the
                // one whose key equals its pdftime.
                for (int i = 0; i < mtemporaryAllGuiDeRecordsListBeanData.size(); i++) {
                    if (mtemporaryAllGuiDeRecordsListBeanData.get(i).getPdftime().equals(liqLevelBean)) {
                        subListBeans.add(mtemporaryAllGuiDeRecordsListBeanData.get(i));
                    }
                }
                // Rows inside a group are flipped from cursor order, e.g. rows A then B under T1
                // become [B, A].
                Collections.reverse(subListBeans);
                dataBean.setSubList(subListBeans);
                mAllGuiDeRecordsListBeanData.add(dataBean);
            }
        }
        // Groups are flipped as well, so keys T1, T2 are shown as T2 then T1: the group whose key
        // first appeared last in the cursor comes first.
        Collections.reverse(mAllGuiDeRecordsListBeanData);
        guideDownloadAdapter = new GuideDownloadAdapter(getActivity(), mAllGuiDeRecordsListBeanData);
        expandablelistview.setAdapter(guideDownloadAdapter);
        expandablelistview.setVisibility(mAllGuiDeRecordsListBeanData.isEmpty() ? View.GONE : View.VISIBLE);
        expandablelistview.setGroupIndicator(null);
        // 展开所有选项
        for (int i = 0, length = mAllGuiDeRecordsListBeanData.size(); i < length; i++) {
            expandablelistview.expandGroup(i);
        }
        // 拦截一级item的点击，不让分组被收起
        expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the header click, so ExpandableListView never collapses
                // the group.
                return true;
            }
        });
        guideDownloadAdapter.setListener(new GuideDownloadAdapter.onListener() {
            @Override
            public void OnListener(int groupPosition, int childPosition) {
                //子布局点击了删除的回调监听的数据处理
                int ids = mAllGuiDeRecordsListBeanData.get(groupPosition).getSubList().get(childPosition).getId();
                GuiDeDownloadSQLiteOpenHelper helper = new GuiDeDownloadSQLiteOpenHelper(getActivity());
                String fileName = helper.queryFileName(ids);
                //删除文件
                FileUtils.deleteDirOrFile(new File(getActivity().getFilesDir().getPath() + "/" + fileName));
                //删除数据库
                helper.deleteById(ids);
                //删除集合里面的
                mAllGuiDeRecordsListBeanData.get(groupPosition).getSubList().remove(childPosition);
                // 判断父布局是否还有数据没有的话删除父布局
                if (mAllGuiDeRecordsListBeanData.get(groupPosition).getSubList().size() == 0) {
                    // A group left with no children is dropped so no empty header remains; the
                    // positions of later groups shift down by one.
                    mAllGuiDeRecordsListBeanData.remove(groupPosition);
                }
                guideDownloadAdapter.refresh();
                // After the last record is gone, the empty layout replaces the list.
                if (mAllGuiDeRecordsListBeanData.size() == 0) {
                    expandablelistview.setVisibility(View.GONE);
                    noDataLin.setVisibility(View.VISIBLE);
                }
                ToastUtil.showImageToas(getActivity(), "删除成功");
            }

            @Override
            public void OnListenerDetails(GuiDeRecordsListBean.DataBean.SubListBean subListBean) {
                // The activity is started only when NoDoubleClick.check(500) returns false.
                if (!NoDoubleClick.check(500)) {
                    Bundle bundle = new Bundle();
                    //传递type
                    bundle.putInt(OriginalGuidePdfActivity.GUIDE_TYPE, 1);
                    //传递id
                    bundle.putString(OriginalGuidePdfActivity.GUIDE_LINE_ID, String.valueOf(subListBean.getId()));
                    //传递url
                    bundle.putString(OriginalGuidePdfActivity.PDF_URL, subListBean.getQiniuUrl());
                    //传递数据
                    bundle.putSerializable(OriginalGuidePdfActivity.GUIDE_DATA, subListBean);
                    // The bundle carries guide type 1, the id as a string, qiniuUrl as the PDF
                    // address and the whole serialized record.
                    IntentUtils.getIntents().Intent(getContext(), OriginalGuidePdfActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.layout_download_fragment;
    }
}
