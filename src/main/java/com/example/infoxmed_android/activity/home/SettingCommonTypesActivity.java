/*
 * Lets the user choose which publication types count as common ones and uploads that choice. The
 * screen gets the current types as a serialized list under the "data" extra. It fetches every type
 * from home/getAllPublishTypes, sorts them, and marks those whose Chinese name matches a clicked
 * title in the extra. Taps toggle an item's select flag and keep data2 in step with it. Confirming
 * uploads ids; when the server answers with code 0, the screen posts data2 on EventBus with
 * SELECT_SET_TYPE_CALLBACK and finishes. Restoring the default uploads an empty id list through
 * the same success path.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.SettingCommonTypesAdater;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.AllPublishTypesBean;
import com.example.infoxmed_android.bean.CustomPublishTypesBean;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.AutoLineFeedLayoutManager;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SettingCommonTypesActivity extends BaseActivity implements MyView, View.OnClickListener {

    private TextView mTvConfirm;
    private TextView mTvRestoreDefault;
    private RecyclerView mRecycleDocumentType;
    /**
     * Request body fields, serialized with JSONObject. It is empty for the type-list request and
     * is cleared before each upload, so an upload sends only publishTypeIds.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Entries the user has selected right now, matched to data1 by typeCn; this list is what the
     * callback event carries.
     */
    private List<CustomPublishTypesBean.DataBean> data2 = new ArrayList<>(); //数做记录勾选的数据
    /**
     * Ids to upload. syncData1Selection fills it with each loaded type whose name matches any
     * title in the extra, clicked or not; on confirm it is merged with data2.
     */
    private List<CustomPublishTypesBean.DataBean> customData2 = new ArrayList<>(); //数做记录勾选的数据
    private SettingCommonTypesAdater settingCommonTypesAdater;
    private List<SearchAgeBean> mCommonTypes;
    /**
     * Every publish type from the server, sorted by name length; null until the type list arrives.
     */
    private List<AllPublishTypesBean.DataBean> data1;
    private List<Integer> mList;

    @Override
    public int intiLayout() {

        return R.layout.activity_setting_common_types;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("文献类型")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // An absent extra makes syncData1Selection return before it marks anything.
        mCommonTypes = (List<SearchAgeBean>) getIntent().getSerializableExtra("data");
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mRecycleDocumentType = (RecyclerView) findViewById(R.id.recycle_document_type);
        mTvRestoreDefault = (TextView) findViewById(R.id.tv_restore_default);
        mTvConfirm.setOnClickListener(this);
        mTvRestoreDefault.setOnClickListener(this);
        mRecycleDocumentType.setLayoutManager(
                new AutoLineFeedLayoutManager());

        // data1 is still null here; the loaded list reaches the adapter later through setmData1.
        settingCommonTypesAdater = new SettingCommonTypesAdater(
                SettingCommonTypesActivity.this, data1);
        mRecycleDocumentType.setAdapter(settingCommonTypesAdater);
        settingCommonTypesAdater.setListener(new SettingCommonTypesAdater.onListener() {
            @Override
            public void OnListener(int postion) {
                // Deselecting removes the first data2 entry with the same typeCn; selecting
                // appends a new entry built from the item's id, type and typeCn. For example,
                // tapping a selected item whose typeCn sits at index 3 of data2 clears its flag
                // and removes index 3 only.
                if (data1.get(postion).isSelect()) {
                    data1.get(postion).setSelect(false);
                    if (data2 != null && data2.size() > 0) {
                        for (int i = 0; i < data2.size(); i++) {
                            if (data2.get(i).getTypeCn().equals(data1.get(postion).getTypeCn())) {
                                data2.remove(i);
                                break;
                            }
                        }
                    }
                } else {
                    data1.get(postion).setSelect(true);
                    data2.add(new CustomPublishTypesBean.DataBean(data1.get(postion).getId(), data1.get(postion).getType(), data1.get(postion).getTypeCn()));
                }
                // Redraws every item so the changed flag shows.
                settingCommonTypesAdater.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // The empty map serializes to an empty JSON object; the reply arrives in success as an
        // AllPublishTypesBean.
        presenter.getpost("home/getAllPublishTypes", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), AllPublishTypesBean.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {

            mList = new ArrayList<>();
            // With nothing selected, the screen skips the upload and posts the empty data2 at
            // once.
            if (data2 == null || data2.isEmpty()) {
                EventMessageBean bean = new EventMessageBean(EventBusCode.SELECT_SET_TYPE_CALLBACK);
                bean.setObject(data2);
                EventBus.getDefault().post(bean);
                finish();
            } else {
                // A data2 entry is added to customData2 only when its id is not there yet, so an
                // id preloaded by syncData1Selection is sent once. For example, customData2 ids
                // {5, 7} and data2 ids {7, 9} give the upload list [5, 7, 9].
                Set<Integer> existingIds = new HashSet<>();
                for (CustomPublishTypesBean.DataBean data : customData2) {
                    existingIds.add(data.getId());
                }

                for (CustomPublishTypesBean.DataBean newData : data2) {
                    if (!existingIds.contains(newData.getId())) {
                        customData2.add(newData);
                        existingIds.add(newData.getId());
                    }
                }
                for (int i = 0; i < customData2.size(); i++) {
                    mList.add(customData2.get(i).getId());
                }
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                map.clear();
                map.put("publishTypeIds", mList);
                // The callback event is posted from success once this returns code 0, not here.
                presenter.getpost("home/uploadCustomPublishTypes", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SuccessBean.class);
            }

        } else if (id == R.id.tv_restore_default) {
            // Only the confirm button of this dialog triggers the reset upload.
            ServiceAlertDialog dialog = new ServiceAlertDialog(SettingCommonTypesActivity.this, "提示", "已选类型为空，将使用默认设置", "取消", "确定");
            dialog.setListener(new ServiceAlertDialog.onListener() {
                @Override
                public void OnListener() {

                    map.clear();
                    // Emptied before the upload, so the callback event on success carries an empty
                    // list.
                    data2.clear();
                    List<Integer> list = new ArrayList<>();
                    map.put("publishTypeIds", list);
                    presenter.getpost("home/uploadCustomPublishTypes", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))), SuccessBean.class);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void success(Object data) {

        if (data instanceof AllPublishTypesBean) {

            AllPublishTypesBean allPublishTypesBean = (AllPublishTypesBean) data;
            if (allPublishTypesBean.getData() != null) {
                // Collections.sort is stable, so types whose names have equal length keep the
                // server's order; a two-character name goes before a four-character one.
                data1 = allPublishTypesBean.getData();
                Collections.sort(data1, new Comparator<AllPublishTypesBean.DataBean>() {
                    @Override
                    public int compare(AllPublishTypesBean.DataBean o1, AllPublishTypesBean.DataBean o2) {
                        //根据汉字长度正序
                        return Integer.compare(o1.getTypeCn().length(), o2.getTypeCn().length());
                    }
                });
                // Selection flags are set before the adapter receives the list.
                syncData1Selection();
                settingCommonTypesAdater.setmData1(data1);
            }
        } else if (data instanceof SuccessBean) {

            // Any code other than 0 leaves the screen open without posting.
            if (((SuccessBean) data).getCode() == 0) {
                EventMessageBean bean = new EventMessageBean(EventBusCode.SELECT_SET_TYPE_CALLBACK);
                bean.setObject(data2);
                EventBus.getDefault().post(bean);
                finish();

            }
        }
    }

    @Override
    public void error(String error) {

    }

    /**
     * Marks a loaded type as selected when its typeCn equals the title of a clicked SearchAgeBean,
     * and adds it to data2. Every type matching any title, clicked or not, also goes into
     * customData2 with the SearchAgeBean's type. For example, titles A (clicked) and B (not
     * clicked) against loaded A, B, C select only A, put A in data2, and put A and B in
     * customData2. With duplicate titles, the last one's isClick wins in selectedMap, while the
     * inner loop adds one customData2 entry per match.
     */
    public void syncData1Selection() {
        if (data1 == null || mCommonTypes == null) return;

        // 建立 mCommonTypes 的标题 -> isClick 的映射
        Map<String, Boolean> selectedMap = new HashMap<>();
        for (SearchAgeBean item : mCommonTypes) {
            if (item.getTitle() != null) {
                selectedMap.put(item.getTitle(), item.isClick());
            }
        }

        // 遍历 data1，设置 select 状态并添加到 data2（如果为 true）
        for (AllPublishTypesBean.DataBean data : data1) {
            String title = data.getTypeCn();
            Boolean isClick = selectedMap.get(title);
            for (SearchAgeBean item : mCommonTypes) {
                if (item.getTitle() != null && item.getTitle().equals(title)) {
                    customData2.add(new CustomPublishTypesBean.DataBean(data.getId(), item.getType(), data.getTypeCn()));
                }
            }
            CustomPublishTypesBean.DataBean dataBean = new CustomPublishTypesBean.DataBean(data.getId(), data.getType(), data.getTypeCn());
            if (isClick != null && isClick) {
                data.setSelect(true);
                data2.add(dataBean);
            } else {
                data.setSelect(false);
            }
        }
    }
}
