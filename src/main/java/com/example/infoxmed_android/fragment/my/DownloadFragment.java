/*
 * Builds the downloaded-PDF list from a local SQLite store, grouping rows into expandable groups
 * keyed by their pdftime date. All loading happens in initViews: one cursor yields every stored
 * document, and a second yields the group dates. The rows are then matched to dates, and both the
 * groups and the items inside each group are shown in reverse of cursor order. Deleting an item
 * removes its PDF from the app's files directory, its database row, and its list entry, and drops
 * a group once it is emptied. Between initViews and onDestroyView the fragment is registered on
 * EventBus and shows a toast when a download status changes.
 */
package com.example.infoxmed_android.fragment.my;

import android.database.Cursor;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.ExPandableListViewAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.bean.DownLoadPdfBean;
import com.example.infoxmed_android.download.DownloadInfo;
import com.example.infoxmed_android.sqlite.DownloadSQliteOpenHelper;
import com.example.infoxmed_android.util.FileUtils;
import com.example.infoxmed_android.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadFragment extends BasesFragment {

    private ExpandableListView expandablelistview;
    private LinearLayout noDataLin;
    private ExPandableListViewAdapter adapter;
    private DownloadSQliteOpenHelper downloadSQliteOpenHelper;
    /**
     * Flat list of every stored document. datelist holds the group dates in the order the time()
     * cursor returns them.
     */
    private List<DownloadInfo> list = new ArrayList<>();
    private List<String> datelist = new ArrayList<>();
    private DownLoadPdfBean downLoadPdfBean;
    private String dataTime;

    @Override
    public void initViews(View view) {
        // Paired with the unregister in onDestroyView. Registering again without unregistering
        // makes EventBus throw, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        expandablelistview = view.findViewById(R.id.expandablelistview);
        noDataLin = view.findViewById(R.id.noDataLin);
        expandablelistview.setDividerHeight(ConvertUtils.dp2px(10));
        downloadSQliteOpenHelper = new DownloadSQliteOpenHelper(getActivity());
        // Both lists are fields that outlive the view, so clearing them keeps a recreated view
        // from showing each row twice.
        list.clear();
        datelist.clear();
        Cursor query = downloadSQliteOpenHelper.query();
        if (query.getCount() > 0) {
            while (query.moveToNext()) {
                int id = query.getInt(query.getColumnIndex("documentId"));
                String title = query.getString(query.getColumnIndex("name"));
                String docAufhors = query.getString(query.getColumnIndex("author"));
                String pmid = query.getString(query.getColumnIndex("pmid"));
                String pdftime = query.getString(query.getColumnIndex("pdftime"));
                String time = query.getString(query.getColumnIndex("time"));
                // getColumnIndex returns -1 when a column is absent, so zkyArea and citedBy fall
                // back to "" and 0. Every other column is assumed to exist.
                int zkyAreaPosition = query.getColumnIndex("zkyArea");
                int citedByPosition = query.getColumnIndex("citedBy");
                String zkyArea = "";
                int citedBy = 0;
                if (zkyAreaPosition != -1) {
                    zkyArea = query.getString(zkyAreaPosition);
                }
                if (citedByPosition != -1) {
                    citedBy = query.getInt(citedByPosition);
                }
                String docPublishType = query.getString(query.getColumnIndex("docPublishType"));
                String docKeywords = query.getString(query.getColumnIndex("docKeywords"));
                String sourcejournal = query.getString(query.getColumnIndex("sourcejournal"));
                String docdoi = query.getString(query.getColumnIndex("docdoi"));
                // Stored as a float and handed on as text through setInfo, so 3.5 becomes "3.5".
                float inif = query.getFloat(query.getColumnIndex("inif"));
                String url = query.getString(query.getColumnIndex("url"));
                int progress = query.getInt(query.getColumnIndex("progress"));
                DownloadInfo downloadInfo = new DownloadInfo(url);
                downloadInfo.setId(id);
                downloadInfo.setTitle(title);
                downloadInfo.setAuthor(docAufhors);
                downloadInfo.setPmid(pmid);
                downloadInfo.setDocdoi(docdoi);
                downloadInfo.setSourcejournal(sourcejournal);
                downloadInfo.setPdftime(pdftime);
                downloadInfo.setTime(time);
                downloadInfo.setZkyArea(zkyArea);
                downloadInfo.setCitedBy(citedBy);
                downloadInfo.setTitle(title);
                downloadInfo.setDocPublishType(docPublishType);
                downloadInfo.setDocKeywords(docKeywords);
                downloadInfo.setProgress(progress);
                downloadInfo.setInfo(String.valueOf(inif));
                list.add(downloadInfo);
            }
        }
        query.close();
        Cursor time = downloadSQliteOpenHelper.time();
        // Any date row hides the no-data layout; none hides the list. Visibility of the list is
        // set again after the adapter is attached.
        if (time.getCount() > 0) {
            while (time.moveToNext()) {
                String pdftime = time.getString(time.getColumnIndex("pdftime"));
                datelist.add(pdftime);
            }
            noDataLin.setVisibility(View.GONE);
        } else {
            expandablelistview.setVisibility(View.GONE);
        }
        time.close();
        List<DownLoadPdfBean> loadPdfBeans = new ArrayList<>();
        // Each date becomes one group holding every document whose pdftime equals it exactly.
        // Example: dates [d1, d2] and rows dated d1, d2, d1 give a d1 group of two and a d2 group
        // of one. A row whose pdftime matches no date appears in no group.
        for (int i = 0; i < datelist.size(); i++) {
            dataTime = datelist.get(i);
            downLoadPdfBean = new DownLoadPdfBean();
            downLoadPdfBean.setTime(dataTime);
            List<DownLoadPdfBean.data> groupItems = new ArrayList<>();

            for (int j = 0; j < list.size(); j++) {
                if (dataTime.equals(list.get(j).getPdftime())) {
                    DownLoadPdfBean.data data = new DownLoadPdfBean.data();
                    data.setName(list.get(j).getTitle());
                    data.setId(list.get(j).getId());
                    data.setAuthor(list.get(j).getAuthor());
                    data.setDocdoi(list.get(j).getDocdoi());
                    data.setInfo(list.get(j).getInfo());
                    data.setTime(list.get(j).getTime());
                    data.setPmid(list.get(j).getPmid());
                    data.setZkyArea(list.get(j).getZkyArea());
                    data.setCitedBy(list.get(j).getCitedBy());
                    data.setDocKeywords(list.get(j).getDocKeywords());
                    data.setDocPublishType(list.get(j).getDocPublishType());
                    data.setSourcejournal(list.get(j).getSourcejournal());
                    data.setProgress(list.get(j).getProgress());
                    groupItems.add(data);
                }
            }
            /*将列表里的所有元素反转顺序。*/
            Collections.reverse(groupItems);
            // The group's items are attached only after the reverse, so the adapter sees them in
            // reversed order.
            downLoadPdfBean.setData(groupItems);
            loadPdfBeans.add(downLoadPdfBean);
        }
        //反转顺序
        Collections.reverse(loadPdfBeans);
        // loadPdfBeans is the list handed to the adapter, and the delete callback below edits the
        // same list before calling refresh.
        adapter = new ExPandableListViewAdapter(getActivity(), loadPdfBeans);
        expandablelistview.setAdapter(adapter);
        // Hides the list when there are no dates, matching the branch above.
        expandablelistview.setVisibility(datelist.isEmpty() ? View.GONE : View.VISIBLE);
        //表达组的指示符为空;那么就没有向下的小箭头;
        expandablelistview.setGroupIndicator(null);

        //默认展开所有组别
        for (int i = 0; i < loadPdfBeans.size(); i++) {
            // Expands each group once when the list is first built.
            expandablelistview.expandGroup(i);
        }

        //禁止手动收缩
        expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the group click, so no group can be collapsed by tapping
                // its header.
                return true;
            }
        });

        adapter.setListener(new ExPandableListViewAdapter.onListener() {
            @Override
            public void OnListener(int father, int sub) {
                // The toast is shown before any deletion step runs.
                ToastUtil.showImageToas(getActivity(), "删除成功");
                // father selects the group and sub the item inside it, both as indexes into
                // loadPdfBeans.
                int id = loadPdfBeans.get(father).getData().get(sub).getId();
                DownloadSQliteOpenHelper downloadSQliteOpenHelper = new DownloadSQliteOpenHelper(App.appContext);
                // The file name is looked up while the row still exists; delete(id) comes only
                // after.
                String name = downloadSQliteOpenHelper.queryFileName(id);
                // Files are expected at <filesDir>/<name>.pdf.
                File file = new File(getActivity().getFilesDir().getPath() + "/" + name + ".pdf");
                FileUtils.deleteDirOrFile(file);
                downloadSQliteOpenHelper.delete(id);
                loadPdfBeans.get(father).getData().remove(sub);
                // A group with no items left is removed, so no header is shown without children.
                if (loadPdfBeans.get(father).getData().size() == 0) {
                    loadPdfBeans.remove(father);
                }
                adapter.refresh();
                // When the last group is gone, the no-data layout replaces the list.
                if (loadPdfBeans.size() == 0) {
                    expandablelistview.setVisibility(View.GONE);
                    noDataLin.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo downloadInfo) {
        // "download" falls into an empty branch, so progress events show nothing. Each of the four
        // other known statuses shows a short toast, and any other status is ignored.
        if ("download".equals(downloadInfo.getDownloadStatus())) {
        } else if ("over".equals(downloadInfo.getDownloadStatus())) {
            Toast.makeText(getActivity(), "下载成功", Toast.LENGTH_SHORT).show();
        } else if ("pause".equals(downloadInfo.getDownloadStatus())) {
            Toast.makeText(getActivity(), "下载暂停", Toast.LENGTH_SHORT).show();
        } else if ("cancel".equals(downloadInfo.getDownloadStatus())) {
            Toast.makeText(getActivity(), "下载取消", Toast.LENGTH_SHORT).show();
        } else if ("error".equals(downloadInfo.getDownloadStatus())) {
            Toast.makeText(getActivity(), "下载出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty on purpose, because initViews already reads everything from the database.
     */
    @Override
    public void loadData() {
    }

    @Override
    public int getLayout() {
        return R.layout.layout_download_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
