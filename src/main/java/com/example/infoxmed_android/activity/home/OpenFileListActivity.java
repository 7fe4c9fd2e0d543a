/*
 * Reads the download table once in initData and turns each finished row into a JSONObject holding
 * its document id, name and source journal. The list goes to a ScreensJsonAdapter. A tap opens
 * PlayStationActivity with the id, the name and type 1. Nothing is paged or refreshed after that.
 */
package com.example.infoxmed_android.activity.home;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.ScreensJsonAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.sqlite.DownloadSQliteOpenHelper;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地 PDF 列表（H5 页面调用 openFileList）：已下载完成的文献（download_1db），点开离线阅读
 * （PlayStationActivity）。
 */
public class OpenFileListActivity extends BaseActivity {

    /**
     * Created in initView and filled in initData, so initView must run first.
     */
    private ScreensJsonAdapter mAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_open_file_list;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("本地文件")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        SmartRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        // Both refresh and load-more are off because the whole list comes from local storage in
        // one read.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ScreensJsonAdapter(this, "sourcejournal", "name");
        mAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<JSONObject>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, JSONObject data, Object payload) {
                Bundle bundle = new Bundle();
                // optInt gives 0 when the row has no "documentId".
                bundle.putInt("id", data.optInt("documentId"));
                bundle.putString("title", data.optString("name"));
                bundle.putInt("type", 1);
                IntentUtils.getIntents().Intent(OpenFileListActivity.this, PlayStationActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, JSONObject data, Object payload) {
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        List<JSONObject> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when a JSONException leaves the loop.
        try (Cursor cursor = new DownloadSQliteOpenHelper(this).query()) {
            while (cursor.moveToNext()) {
                // Only finished downloads can be read.
                if (cursor.getInt(cursor.getColumnIndex("progress")) != 100) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("documentId", cursor.getInt(cursor.getColumnIndex("documentId")));
                row.put("name", cursor.getString(cursor.getColumnIndex("name")));
                row.put("sourcejournal", cursor.getString(cursor.getColumnIndex("sourcejournal")));
                rows.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAdapter.refreshAdapter(rows);
        // The empty text shows when no download has reached 100.
        findViewById(R.id.tv_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
