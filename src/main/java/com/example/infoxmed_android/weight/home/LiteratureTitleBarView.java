/*
 * Title bar for a literature detail screen with back, share, history and collect buttons. Clicks
 * are wired only when setDataBean receives a non-null document, which also fetches the collect
 * state from the server for logged-in users. That state is kept in isCollect and decides whether a
 * collect tap removes the item or opens the folder dialog. The folder-dialog callback or a
 * successful removal updates both the flag and the icon. The host handles back, history and share
 * notices through onListener.
 */
package com.example.infoxmed_android.weight.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.CollectStatusBean;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.NoDoubleClick;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.weight.dialog.AddFolderDialog;
import com.example.infoxmed_android.weight.popupwindow.SharePop;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LiteratureTitleBarView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private Activity mActivity;
    private DocumentBean.DataBean mDataBean;
    private ImageView mIvBack,mTitleShare,mTitleHistory,mTitleCollect;
    private final String CANCEL_SUCCESS ="取消成功";
    /**
     * Request parameters shared by the status and removal calls; each call clears the map before
     * filling it, so no keys leak from one request to the next.
     */
    private HashMap<String,Object> map = new HashMap<>();
    /**
     * Local copy of the server's collect state; it stays false until the status response arrives
     * or a collect succeeds.
     */
    private boolean isCollect = false;//是否收藏

    private static final Logger log = LogManager.getLogger(LiteratureTitleBarView.class);

    public LiteratureTitleBarView(Context context, Activity activity, DocumentBean.DataBean dataBean) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
        this.mDataBean = dataBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.literature_titlebar_layout,this,true);
        mIvBack = view.findViewById(R.id.iv_back);
        mTitleShare = view.findViewById(R.id.title_share);
        mTitleHistory = view.findViewById(R.id.title_history);
        mTitleCollect = view.findViewById(R.id.title_collect);
    }

    /**
     * Click listeners are attached here, not in the constructor, so the buttons do nothing until a
     * non-null document is set. Each call with a logged-in user fetches the collect status again.
     */
    public void setDataBean(DocumentBean.DataBean dataBean){
        this.mDataBean = dataBean;
        if (dataBean == null){
            return;
        }
        mIvBack.setOnClickListener(this);
        mTitleShare.setOnClickListener(this);
        mTitleHistory.setOnClickListener(this);
        mTitleCollect.setOnClickListener(this);

        if (SystemUtil.isLogin()){
            getCollectStatus();//获取收藏的状态
        }
    }

    public void setShow(boolean isShow){
        mTitleHistory.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Applies to all four buttons before any branch is chosen.
        if (NoDoubleClick.check(500L)) return;
        int viewId = v.getId();
        if (viewId == R.id.iv_back){//返回文献列表
            if (listener != null){
                listener.OnBackListener();
            }
        } else if (viewId == R.id.title_share){//文献分享

            String docSourceJournal = mDataBean.getDocSourceJournal();
            String docZhTitle="";
            // The prefix depends on the source journal, compared case-insensitively, and stays
            // empty for unlisted journals. Names of at least seven characters that begin with the
            // six-letter name from the third check get the sub-journal prefix, while an exact
            // six-letter match is caught by the earlier branch first.
            if (docSourceJournal.equalsIgnoreCase("Cell")){
                docZhTitle = "重磅｜Cell最新报道：";
            }else if (docSourceJournal.equalsIgnoreCase("The New England journal of medicine")){
                docZhTitle = "重磅｜NEJM最新报道：";
            }else if (docSourceJournal.equalsIgnoreCase("Nature")){
                docZhTitle = "重磅｜Nature最新报道：";
            }else if (docSourceJournal.length() >= 7 && docSourceJournal.substring(0,6).equalsIgnoreCase("Nature")){
                docZhTitle = "重磅｜Nature子刊最新报道：";
            }
            docZhTitle += mDataBean.getDocTitleZh();

            // The popup gets the built title, the abstract, a detail link carrying the document
            // id, and the share icon string.
            SharePop sharePop = (SharePop) new XPopup.Builder(mContext).asCustom(new SharePop(mContext, docZhTitle,
                    mDataBean.getDocAbstract(), "https://h5.app.example/h5pages/#/literatureDetails?docId=" + mDataBean.getId(), mContext.getString(R.string.share_icon), false));
            sharePop.show();
            // The listener is registered after show; any chosen share type records the share with
            // the document's pmid, and the type itself is ignored.
            sharePop.mOnListener(new SharePop.OnListener() {
                @Override
                public void onChecked(String type) {
                    DotUtile.addUserUA(mContext,"[APP]文献分享",mDataBean.getPmid() + "");
                }
            });
            // The host is notified as soon as the popup opens, whether or not the user shares.
            if (listener != null){
                listener.OnClickShareListener();
            }
        }else if (viewId == R.id.title_history){//历史文献列表
            if (listener != null){
                listener.OnClickHistory();
            }
        } else if (viewId == R.id.title_collect) {//收藏
            // 未登录，则启动登录
            if (!SystemUtil.isLogin()) {
                // A logged-out user is sent to login, and the collect state and icon stay
                // unchanged.
                IntentUtils.getIntents().toLoginActivity(mContext);
                return;
            }

            // 已收藏，则取消收藏
            if (isCollect){
                removeCollect();
            }else {//未收藏，则打开添加文件夹弹框
                // Category 1 and the document id identify the item; the flag, icon and record
                // change only when the dialog reports success through its listener.
                AddFolderDialog dialog = new AddFolderDialog(mContext,1,mDataBean.getId());
                dialog.setListener(new AddFolderDialog.onListener() {
                    @Override
                    public void OnListener() {
                        isCollect = true;
                        mTitleCollect.setImageResource(R.mipmap.icon_cancel_collection);
                        DotUtile.addUserUA(mContext,"[APP]文献收藏",mDataBean.getPmid() + "");
                    }
                });
                dialog.show();
            }

        }
    }

    /**
     * 获取收藏的状态
     */
    private void getCollectStatus() {
        map.clear();
        map.put("category","1");
        map.put("itemId",mDataBean.getId());
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/getCollectStatus",map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null){
                            CollectStatusBean collectStatusBean = new Gson().fromJson(response,CollectStatusBean.class);
                            //是否已经收藏了该文献
                            if (collectStatusBean.isData()) {
                                mTitleCollect.setImageResource(R.mipmap.icon_cancel_collection);
                            }else {
                                mTitleCollect.setImageResource(R.mipmap.icon_collections);
                            }
                            isCollect = collectStatusBean.isData();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * 移除收藏的文献
     */
    private void removeCollect() {
        map.clear();
        map.put("category","1");
        map.put("itemId",mDataBean.getId());
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/removeCollect",map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null){
                            CancelSuccesBean cancelSuccesBean = new Gson().fromJson(response,CancelSuccesBean.class);
                            // Only code 0 clears the flag and swaps the icon; any other code
                            // leaves the item shown as collected.
                            if (cancelSuccesBean.getCode() == 0){
                                isCollect = false;
                                ToastUtil.showImageToas(mContext,CANCEL_SUCCESS);
                                mTitleCollect.setImageResource(R.mipmap.icon_collections);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * The history and share callbacks have empty defaults, so a host can implement only the back
     * action.
     */
    public interface onListener{
        void OnBackListener();
        default void OnClickHistory(){};
        default void OnClickShareListener() {};
    }
    private  onListener listener;
    public void setListener(onListener listener){
        this.listener = listener;
    }
}
