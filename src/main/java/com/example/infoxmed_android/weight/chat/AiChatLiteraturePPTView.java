/*
 * Shows a three-tab pager of PPT fragments for one document and a share button whose action
 * depends on the selected tab. Tab 0 holds a fragment built from the pmid; tabs 1 and 2 are built
 * from the document id with flags 1 and 0, and selecting them sets isEnglish in the request map to
 * match. The button's visibility and data come from EventBus events: PPT_LOAD_COMPLETE enables
 * sharing for tabs 1 and 2, while TRANSFER_PPT_UPGRADE_VERSION_CODE delivers base64 data that tab
 * 0 writes to a cache file and shares through a FileProvider chooser. Tabs 1 and 2 instead post to
 * getGeneratedPpt and hand the returned data to AiChatPptManager.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.home.GeneratedPptBean;
import com.example.infoxmed_android.fragment.home.chart.AiChatLiteraturePPT2Fragment;
import com.example.infoxmed_android.fragment.home.chart.AiChatLiteraturePPTFragment;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.AiChatPptManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiChatLiteraturePPTView extends LinearLayout {
  private SlidingTabLayout  mTabLayout;
  private ViewPager         mTranslationViewPager;
  private ArrayList<Fragment> fragmentList   = new ArrayList<>();
  /**
   * Request body for getGeneratedPpt: documentId plus isEnglish, which starts at 1 and follows tab
   * selection.
   */
  private HashMap<String, Object> map = new HashMap<>();
  /**
   * Base64 PPT received by event; while empty, tab 0 has nothing to share.
   */
  private String  pptData;
  private TextView  tvShare;
  private DocumentBean.DataBean dataBean;
  /**
   * Selected tab, read by the share click to choose between the base64 path and the network path.
   */
  private int mPosition =0;
  /**
   * Set by the first PPT_LOAD_COMPLETE event and never reset, so it governs tabs 1 and 2 together.
   */
  private boolean isShowShare=false;
  public AiChatLiteraturePPTView(Context context, DocumentBean.DataBean dataBean) {
    super(context);
    this.dataBean = dataBean;
    init();
  }

  private void init() {
    // Registers in init; onAttachedToWindow checks isRegistered so the first attach does not
    // register twice, and a view reattached after onDetachedFromWindow registers again.
    EventBus.getDefault().register(this);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_chat_literature_ppt, this, true);
    mTabLayout = findViewById(R.id.tabLayoutPPt);
    mTranslationViewPager = findViewById(R.id.viewPagerPPt);
    tvShare = findViewById(R.id.tv_share);
    tvShare.setVisibility(GONE);
    fragmentList.clear();
    fragmentList.add(AiChatLiteraturePPT2Fragment.newInstance(dataBean.getPmid()));
    fragmentList.add(AiChatLiteraturePPTFragment.newInstance(dataBean.getId(),1));
    fragmentList.add(AiChatLiteraturePPTFragment.newInstance(dataBean.getId(),0));
    // The tabs and pager are wired only when the context is a FragmentActivity; otherwise the
    // fragments are created but never shown.
    if (getContext() instanceof FragmentActivity) {
      FragmentActivity fragmentActivity = (FragmentActivity) getContext();
      mTabLayout.setViewPager(mTranslationViewPager, getContext().getResources().getStringArray(R.array.document_ppt), fragmentActivity, fragmentList);
    }
    mTranslationViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        mPosition = position;
        // Tab 0 shows share only once base64 data has arrived; tabs 1 and 2 both follow
        // isShowShare.
        if (position==0){
          if (!StringUtils.isEmpty(pptData)){
            tvShare.setVisibility(VISIBLE);
          }else {
            tvShare.setVisibility(GONE);
          }
        } else if (position==1){
          map.put("isEnglish",1);
          tvShare.setVisibility(isShowShare?VISIBLE:GONE);
        }else if (position==2){
          map.put("isEnglish",0);
          tvShare.setVisibility(isShowShare?VISIBLE:GONE);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    map.put("documentId", dataBean.getId());
    map.put("isEnglish", 1);
    tvShare.setOnClickListener(v->{
      if (mPosition==0) {
        if (!StringUtils.isEmpty(pptData)) {
          shareBase64Ppt(getContext(), pptData, TimeUtils.getNowMills() + ".pptx");
        }
      }else {
        // Posts documentId and isEnglish. Only code 0 with non-empty data reaches
        // AiChatPptManager; other codes produce no feedback and onError shows a toast.
        OkHttpUtils.build().postAsync(Urls.BASEURL+"/home/getGeneratedPpt",map).setCallback(new OkHttpUtils.OkHttpCallback(){
          @Override
          public void onResponse(String response) {
            // A blank response ends without any message; malformed JSON makes Gson throw inside
            // the callback.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(response)){
              GeneratedPptBean bean = new Gson().fromJson(response, GeneratedPptBean.class);
              if (bean.getCode()==0){
                String data = bean.getData();
                if (!StringUtils.isEmpty(data)){
                  new AiChatPptManager(getContext()).handleFileDownloadAndShare(data);
                }else {
                  ToastUtils.showShort("PPT url is null");
                }
              }
            }
          }
          @Override
          public void onError(Exception e) {
            ToastUtils.showShort("下载失败");
          }
        });
      }
    });
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    EventBus.getDefault().unregister(this);
    super.onDetachedFromWindow();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void update(EventMessageBean messageEvent){
    // PPT_LOAD_COMPLETE shows the button whatever tab is selected, so on tab 0 it can appear with
    // no pptData, where a tap does nothing, until the tab changes.
    if (messageEvent.getId() ==  EventBusCode.PPT_LOAD_COMPLETE) {
      isShowShare =true;
      tvShare.setVisibility(VISIBLE);
    } else if (messageEvent.getId() == EventBusCode.TRANSFER_PPT_UPGRADE_VERSION_CODE) { //用base64项目方案分享
      // The payload is stored and the button shown even when a tab other than 0 is selected; it is
      // used only after returning to tab 0.
      pptData = messageEvent.getMessage();
      tvShare.setVisibility(VISIBLE);
    }

  }

  /**
   * 将base64编码的PPT通过系统分享选择器分享
   * @param context 上下文
   * @param base64Str ppt文件的base64字符串
   * @param fileName 文件名（带扩展名）
   */
  public static void shareBase64Ppt(Context context, String base64Str, String fileName) {
    // Any failure, from bad base64 to a provider missing from the manifest, is caught and only
    // printed, so the chooser simply does not appear.
    try {
      // 1. 将base64字符串解码为字节数组
      byte[] pptBytes = Base64.decode(
        base64Str.contains(",") // 去除可能存在的base64头（如data:application/vnd.ms-powerpoint;base64,）
          ? base64Str.substring(base64Str.indexOf(",") + 1)
          : base64Str,
        Base64.DEFAULT
      );

      // 2. 将字节数组写入缓存目录下的文件
      File shareDir = new File(context.getCacheDir(), "share_ppt");
      if (!shareDir.exists()) {
        shareDir.mkdirs();
      }
      // The click handler names the file with the current time in milliseconds plus ".pptx", so
      // each share writes a new file; a repeated name overwrites the old one.
      File pptFile = new File(shareDir, fileName);
      try (FileOutputStream fos = new FileOutputStream(pptFile)) {
        fos.write(pptBytes);
        fos.flush();
      }

      // 3. 通过FileProvider获取文件的URI
      Uri pptUri = FileProvider.getUriForFile(
        context,
        context.getPackageName() + ".fileprovider", // 需在manifest中配置provider
        pptFile
      );

      // 4. 构建分享Intent
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType(getMimeType(fileName)); // 设置MIME类型
      shareIntent.putExtra(Intent.EXTRA_STREAM, pptUri); // 传递文件URI
      // 授予临时读取权限
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

      // 5. 显示分享选择器
      context.startActivity(Intent.createChooser(shareIntent, "分享到"));

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // 根据文件名获取MIME类型
  private static String getMimeType(String fileName) {
    String lowerName = fileName.toLowerCase();
    if (lowerName.endsWith(".ppt")) {
      return "application/vnd.ms-powerpoint";
    } else if (lowerName.endsWith(".pptx")) {
      return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    }
    return "*/*";
  }
}
