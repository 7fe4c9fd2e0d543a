/*
 * Shows a screen of medical conference types, with paged conference entries for the selected type
 * in two tabs below. initData requests the type list, and success dispatches on the response
 * class. A type list selects its first entry, styles the header, fills the upper list and requests
 * page 1 of entries. Tapping a type, switching tabs and scrolling to load more all change the
 * shared fields typeId, endWill and pageNum, then call getMettingByTypeList, which builds each
 * request from those fields. error rolls pageNum back so a failed page can be asked for again.
 */
package com.example.infoxmed_android.activity.home.conference;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.InternationalMedicalConferenceIIAdapter;
import com.example.infoxmed_android.adapter.home.chat.InternationalMedicalConferenceAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.home.MettingTypeListBean;
import com.example.infoxmed_android.bean.home.ai.MettingByTypeListBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IMCHomeActivity extends BaseActivity implements MyView, CustomRefreshRecyclerView.OnLoadMoreListener {
    private RelativeLayout mBgHead;
    private ImageView mIvHead;
    private TextView mTitleText;
    private TextView mSubTitleText;
    private CustomRefreshRecyclerView mSubCustomRefreshRecyclerView;
    private LinearLayout mLinSearch;
    private TextView mTvSearchTitle;
    private CommonTabLayout mCommonTabLayout;
    private InternationalMedicalConferenceIIAdapter mInternationalMedicalConferenceIIAdapter;
    /**
     * Type list from the last type-list response; each entry's select flag marks the one
     * highlighted in the upper list.
     */
    private List<MettingTypeListBean.DataBean> meetingTypes;
    private CustomRefreshRecyclerView mCustomRefreshRecyclerView;
    private InternationalMedicalConferenceAdapter internationalMedicalConferenceAdapter;
    /**
     * One-based page index for the entries request; reset to 1 whenever the type or tab changes.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server; a response shorter than this is taken as the last page.
     */
    private int pageSize = 10;
    /**
     * Tab mode sent as endWill: 0 for the first tab and 1 for the second, set in onTabSelect.
     */
    private int endWill = 0;
    /**
     * Shared request body, reused by both requests; getMettingByTypeList clears and refills it
     * each time.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Presenter built with this activity as its MyView, whose success and error methods handle the
     * responses.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Id of the selected type, sent as typeId and passed to the search screen; it is 0 until a
     * type list arrives.
     */
    private int typeId;
    private String mImcType;
    private String mImcTitle;

    @Override
    public int intiLayout() {
        return R.layout.activity_international_medical_conference;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void initView() {
        ImageView leftIco = (ImageView) findViewById(R.id.title_leftIco);
        mBgHead = (RelativeLayout) findViewById(R.id.bg_head);
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mSubTitleText = (TextView) findViewById(R.id.sub_title_text);
        mCustomRefreshRecyclerView = (CustomRefreshRecyclerView) findViewById(R.id.customRefreshRecyclerView);
        mSubCustomRefreshRecyclerView = (CustomRefreshRecyclerView) findViewById(R.id.subCustomRefreshRecyclerView);
        mLinSearch = (LinearLayout) findViewById(R.id.lin_search);
        mTvSearchTitle = (TextView) findViewById(R.id.tv_search_title);
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);
        // The upper adapter starts with null data and is filled by setData1 once the type list
        // arrives.
        internationalMedicalConferenceAdapter = new InternationalMedicalConferenceAdapter(this, null);
        mCustomRefreshRecyclerView.setAdapter(internationalMedicalConferenceAdapter);
        mCustomRefreshRecyclerView.setRefreshing(false);
        mSubCustomRefreshRecyclerView.setRefreshing(false);
        mSubCustomRefreshRecyclerView.setLoadMoreEnabled(true);
        internationalMedicalConferenceAdapter.setListener(new InternationalMedicalConferenceAdapter.onListener() {
            @Override
            public void OnListener(int i) {
                // Clears every select flag before the tapped entry is flagged, so only one entry
                // stays highlighted.
                for (int i1 = 0; i1 < meetingTypes.size(); i1++) {
                    meetingTypes.get(i1).setSelect(false);
                }
                // typeId and pageNum must be set before getMettingByTypeList, because it reads
                // them from these fields when building the body.
                typeId = meetingTypes.get(i).getId();
                mImcType = meetingTypes.get(i).getType();
                mImcTitle = meetingTypes.get(i).getTitleZh();
                pageNum = 1;
                mTvSearchTitle.setText("搜" + mImcType + "历史会议");
                getMettingByTypeList();
                // Re-enabled because the previous type may have turned load-more off after a short
                // or empty last page.
                mSubCustomRefreshRecyclerView.setLoadMoreEnabled(true);
                meetingTypes.get(i).setSelect(true);
                internationalMedicalConferenceAdapter.notifyDataSetChanged();
                mTitleText.setText(meetingTypes.get(i).getType());
                mSubTitleText.setText(meetingTypes.get(i).getTitleZh());
                // Picks a two-color left-to-right gradient for the header by type code; a code not
                // listed here leaves the previous background in place.
                switch (meetingTypes.get(i).getType()) {
                    case "ADA":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(IMCHomeActivity.this, R.color.color_E50378), ContextCompat.getColor(IMCHomeActivity.this, R.color.color_B70F2F), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ASH":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(IMCHomeActivity.this, R.color.color_FF9F10), ContextCompat.getColor(IMCHomeActivity.this, R.color.color_DC0F00), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ACC":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(IMCHomeActivity.this, R.color.color_0EAAFF), ContextCompat.getColor(IMCHomeActivity.this, R.color.color_0369BC), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "EASD":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(IMCHomeActivity.this, R.color.color_186DD4), ContextCompat.getColor(IMCHomeActivity.this, R.color.color_2942AA), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ASCO":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(IMCHomeActivity.this, R.color.color_006DC7), ContextCompat.getColor(IMCHomeActivity.this, R.color.color_003680), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ESC":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(IMCHomeActivity.this, R.color.color_F99822), ContextCompat.getColor(IMCHomeActivity.this, R.color.color_F62F19), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "EHA":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(IMCHomeActivity.this, R.color.color_495786), ContextCompat.getColor(IMCHomeActivity.this, R.color.color_222C32), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ESMO":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(IMCHomeActivity.this, R.color.color_20A74D), ContextCompat.getColor(IMCHomeActivity.this, R.color.color_316129), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                }
                GlideUtils.loadImage(IMCHomeActivity.this, meetingTypes.get(i).getLogo(), mIvHead);
            }
        });

        //  返回
        leftIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //  搜索
        mLinSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen gets searchType 1, the type id as a string, and a title made
                // of the type code and name joined by a space.
                Bundle bundle = new Bundle();
                bundle.putInt("searchType", 1);
                bundle.putString("id", String.valueOf(typeId));
                bundle.putString("title", mImcType + " " + mImcTitle);
                IntentUtils.getIntents().Intent(IMCHomeActivity.this, IMCSearchActivity.class, bundle);
            }
        });

    }

    @Override
    public void initData() {
        updateRecyclerView();
        //  tabLayout
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Tab 0 is the history tab and tab 1 the upcoming tab; their order must match the endWill
        // values in onTabSelect.
        tabEntities.add(newTab("历史会议"));
        tabEntities.add(newTab("会议预告"));
        mCommonTabLayout.setTabData(tabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Tab 0 sets endWill 0 and shows the search bar; tab 1 sets endWill 1 and hides
                // it.
                switch (i) {
                    case 0:
                        endWill = 0;
                        mLinSearch.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        endWill = 1;
                        mLinSearch.setVisibility(View.GONE);
                        break;
                }
                // The old tab's entries are cleared at once. The paging reset and the new request
                // run 100 ms later on the main thread.
                mInternationalMedicalConferenceIIAdapter.clearData();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    pageNum = 1;
                    mSubCustomRefreshRecyclerView.setLoadMoreEnabled(true);
                    getMettingByTypeList();
                }, 100);
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int i) {

            }
        });
        //  RecyclerView
        mInternationalMedicalConferenceIIAdapter = new InternationalMedicalConferenceIIAdapter(this, null);
        // This activity is the load-more listener, so scrolling to the end of the lower list calls
        // onLoadMore.
        mSubCustomRefreshRecyclerView.setOnLoadMoreListener(IMCHomeActivity.this);
        mSubCustomRefreshRecyclerView.setAdapter(mInternationalMedicalConferenceIIAdapter);
        // Separates the entry cards with a 10 dp gap in color_F5F7FB, converted to pixels.
        mSubCustomRefreshRecyclerView.setItemDecoration(1, getColor(R.color.color_F5F7FB), ConvertUtils.dp2px(10));
    }

    private void updateRecyclerView() {
        // Posts the shared map as a JSON body. On this first call it is still empty, so the body
        // is an empty JSON object.
        presenter.getpost("infoxmed20/getMettingTypeList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), MettingTypeListBean.class);
    }

    @Override
    public void success(Object data) {
        // Two response types arrive here: the type list, which sets up the screen, and an entries
        // page for the lower list.
        if (data instanceof MettingTypeListBean) {
            meetingTypes = ((MettingTypeListBean) data).getData();
            if (meetingTypes != null && !meetingTypes.isEmpty()) {
                // The first type is selected by default, and its code, name, header style and logo
                // are shown as if it had been tapped.
                meetingTypes.get(0).setSelect(true);
                mImcType = meetingTypes.get(0).getType();
                mImcTitle = meetingTypes.get(0).getTitleZh();
                mTitleText.setText(mImcType);
                mSubTitleText.setText(meetingTypes.get(0).getTitleZh());
                // Same code-to-gradient mapping as in the tap listener; an unlisted code keeps the
                // layout's default background.
                switch (meetingTypes.get(0).getType()) {
                    case "ADA":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_E50378), ContextCompat.getColor(this, R.color.color_B70F2F), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ASH":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_FF9F10), ContextCompat.getColor(this, R.color.color_DC0F00), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ACC":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_0EAAFF), ContextCompat.getColor(this, R.color.color_0369BC), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "EASD":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_186DD4), ContextCompat.getColor(this, R.color.color_2942AA), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ASCO":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_006DC7), ContextCompat.getColor(this, R.color.color_003680), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ESC":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_F99822), ContextCompat.getColor(this, R.color.color_F62F19), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "EHA":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_495786), ContextCompat.getColor(this, R.color.color_222C32), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                    case "ESMO":
                        mBgHead.setBackground(ShapeUtils.createRoundRect(0, ContextCompat.getColor(this, R.color.color_20A74D), ContextCompat.getColor(this, R.color.color_316129), GradientDrawable.Orientation.LEFT_RIGHT));
                        break;
                }
                GlideUtils.loadImage(IMCHomeActivity.this, meetingTypes.get(0).getLogo(), mIvHead);
                mCustomRefreshRecyclerView.showRecyclerView();
                internationalMedicalConferenceAdapter.setData1(meetingTypes);
                // typeId is set before the entries request so that page 1 is asked for the first
                // type.
                typeId = meetingTypes.get(0).getId();
                getMettingByTypeList();
            } else {
                mCustomRefreshRecyclerView.showEmptyView();
            }
            // The type list is not paged, so load-more is turned off for the upper list whether or
            // not data came back.
            mCustomRefreshRecyclerView.setLoadMoreEnabled(false);
        } else if (data instanceof MettingByTypeListBean) {
            MettingByTypeListBean bean = (MettingByTypeListBean) data;
            if (bean.getData() != null && !bean.getData().isEmpty()) {
                // Page 1 replaces the list, passing endWill so the adapter knows which tab it
                // shows, and scrolls to the top. Later pages are appended and end the load-more
                // spinner.
                if (pageNum == 1) {
                    mInternationalMedicalConferenceIIAdapter.setData1(bean.getData(), endWill);
                    mSubCustomRefreshRecyclerView.setRecyclerViewTop();
                    mSubCustomRefreshRecyclerView.showRecyclerView();
                } else {
                    mInternationalMedicalConferenceIIAdapter.addData1(bean.getData());
                    mSubCustomRefreshRecyclerView.finishLoadMore();
                }
                // A short page ends paging. For example, 7 items with pageSize 10 turns load-more
                // off, while exactly 10 keeps it on.
                if (bean.getData().size() < pageSize) {
                    mSubCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                }
            } else {
                // An empty first page shows the empty view. An empty later page shows a "no more"
                // toast, ends the spinner and turns load-more off.
                if (pageNum == 1) {
                    mSubCustomRefreshRecyclerView.showEmptyView();
                } else {
                    ToastUtils.showShort("暂无更多");
                    mSubCustomRefreshRecyclerView.finishLoadMore();
                    mSubCustomRefreshRecyclerView.setLoadMoreEnabled(false);
                }
            }
        }
    }

    @Override
    public void error(String error) {
        // A failed later page undoes the increment from onLoadMore. If page 3 fails, pageNum drops
        // back to 2 and the next scroll asks for page 3 again. A failure at page 1, including a
        // failed type-list request, shows the lower list's empty view instead.
        if (pageNum > 1) {
            pageNum--;
            mSubCustomRefreshRecyclerView.finishLoadMore();
        } else {
            mSubCustomRefreshRecyclerView.showEmptyView();
        }
        ToastUtils.showShort(error);
    }

    /**
     * Builds a text-only tab entry: the title is captured from the argument, and 0 is returned for
     * both icons.
     */
    private CustomTabEntity newTab(String title) {
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request reads it; error decrements it again if the request
        // fails.
        pageNum++;
        getMettingByTypeList();
    }

    private void getMettingByTypeList() {
        // Clearing first ensures the body has only these four keys, whatever the map held before.
        map.clear();
        map.put("endWill", endWill);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("typeId", typeId);
        // The body is the map as JSON with keys endWill, pageNum, pageSize and typeId, and the
        // result is parsed as MettingByTypeListBean.
        presenter.getpost("infoxmed20/getMettingByTypeList", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), MettingByTypeListBean.class);
    }
}
