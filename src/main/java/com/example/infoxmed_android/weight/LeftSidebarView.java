/*
 * Builds a sidebar by inflating a layout into this LinearLayout and picking one of two states from
 * the login status. When logged in, it fills the avatar, nickname, VIP and certification badges
 * from stored preferences, wires taps to other screens, and links a tab strip to a ViewPager with
 * two fragments. When logged out, it shows only a rounded login button. The public view fields are
 * assigned only in the logged-in branch, so they stay null for a logged-out sidebar.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.SearchConversationHistory;
import com.example.infoxmed_android.activity.home.chat.SmartAssistantMenuActivity;
import com.example.infoxmed_android.activity.my.MyCreationHomeActivity;
import com.example.infoxmed_android.activity.my.PersonalSettingsActivity;
import com.example.infoxmed_android.adapter.viewpager.PageAdapter;
import com.example.infoxmed_android.bean.my.MyFragmentBean;
import com.example.infoxmed_android.fragment.ai.MoreRecentlyUsingAgentsFragment;
import com.example.infoxmed_android.fragment.home.LiteratureChartViewFragment;
import com.example.infoxmed_android.manager.chat.AiChatJumpManager;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.yf.module_base.util.sp.SpzUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LeftSidebarView extends LinearLayout {
    /**
     * Kept from the constructor and used for inflating, resources, image loading and navigation;
     * it is cast to FragmentActivity in the logged-in branch.
     */
    private Context context;
    private ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> arrayOfMenu = new ArrayList<>();
    public MyOpenMembershVipView mOpenMembershVipView;
    public TextView mName;
    public CircleImageView mHead;
    public TextView mTvDegreeHolder;
    public LinearLayout mLinDegreeHolder;
    public TextView mTvVip;
    public LinearLayout mLinVip;
    public ImageView mIvVip;
    private ImageView iv_ai_icon;
    private TextView tv_title;
    private LinearLayout tv_title4;
    private ImageView iv_ai_icon4;
    private RelativeLayout mNoRelativeLayout;
    private LinearLayout mLinearLayout;

    /**
     * Every constructor stores the context and runs initView, so the sidebar's content is decided
     * when it is created.
     */
    public LeftSidebarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LeftSidebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LeftSidebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated views as children of this layout, so the
        // findViewById calls below search them.
        View view = inflater.inflate(R.layout.layout_left_sidebar, this);

        mNoRelativeLayout = (RelativeLayout) findViewById(R.id.no_relativeLayout);
        mLinearLayout = (LinearLayout) findViewById(R.id.linearLayout);

        // The login state is read only here, during construction; logging in or out later does not
        // switch branches for this instance.
        if (SystemUtil.isLogin()){ //登录
            mNoRelativeLayout.setVisibility(GONE);
            mLinearLayout.setVisibility(VISIBLE);

            ImageView ivSearch = (ImageView) findViewById(R.id.iv_ai_search);
            tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
            viewPager = (ViewPager) findViewById(R.id.outerViewpager);
            mHead = (CircleImageView) findViewById(R.id.iv_head);
            mName = (TextView) findViewById(R.id.name);
            iv_ai_icon = (ImageView) findViewById(R.id.iv_ai_icon1);
            tv_title = (TextView) findViewById(R.id.tv_title1);
            mLinVip = (LinearLayout) findViewById(R.id.lin_vip);
            iv_ai_icon4 = (ImageView) findViewById(R.id.iv_ai_icon4);
            tv_title4 = (LinearLayout) findViewById(R.id.tv_title4);

            mTvVip = (TextView) findViewById(R.id.tv_vip);
            mTvDegreeHolder = (TextView) findViewById(R.id.tv_degree_holder);
            mLinDegreeHolder = (LinearLayout) findViewById(R.id.lin_degree_holder);

            mOpenMembershVipView = (MyOpenMembershVipView) findViewById(R.id.openMembershVipView);

            tv_title4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.getIntents().Intent(getContext(), SmartAssistantMenuActivity.class, null);
                }
            });

            // The bean's login flag is true here because this branch runs only when logged in; its
            // VIP flag comes from the stored "ishy" boolean, which defaults to false.
            MyFragmentBean myFragmentBean = new MyFragmentBean();
            myFragmentBean.setLogin(SystemUtil.isLogin());
            boolean booleanVip = SpzUtils.getBoolean("ishy", false);
            myFragmentBean.setVip(booleanVip);
            mOpenMembershVipView.setData(myFragmentBean);

            //头像
            GlideUtils.loadHeadImage(context, SpzUtils.getString("header"), mHead);
            //昵称
            mName.setText(SpzUtils.getString("name"));
            Drawable rightDrawable = context.getResources().getDrawable(R.mipmap.icon_my_name_right);
            // The arrow keeps its intrinsic size and sits to the right of the nickname text.
            mName.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            mName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.getIntents().Intent(context, MyCreationHomeActivity.class, null);
                }
            });
            mHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.getIntents().Intent(context, PersonalSettingsActivity.class, null);
                }
            });

            // Fills the first shortcut row (iv_ai_icon and tv_title) before the tabs are set up.
            getInstructionExample();

            //添加Tab标题
            arrayOfMenu.clear();
            // Titles are added in the same order as the fragments below, because the adapter pairs
            // them by index.
            arrayOfMenu.add("最近会话");
            arrayOfMenu.add("最近智能体");

            //创建Fragment
            Fragment LiteratureChartViewFragment = new LiteratureChartViewFragment();
            Fragment mMoreRecentlyUsingAgentsFragment = new MoreRecentlyUsingAgentsFragment();
            // The same "ishy" flag decides the VIP badge; a missing value hides it.
            if (SpzUtils.getBoolean("ishy", false)) {
                mTvVip.setText("尊享VIP");
                mLinVip.setBackgroundResource(R.drawable.my_lin_vip_shape);
                mLinVip.setVisibility(VISIBLE);
            } else {
                mLinVip.setVisibility(GONE);
            }

            // A stored value that is not a decimal integer counts as 0. Codes 1 to 8 show a label,
            // and any other number hides the badge.
            int certificationType;
            try {
                certificationType = Integer.parseInt(SpzUtils.getString("certificationType"));  //1.医生、2.药师、3.护士、4.技师、5.研究员、6.教学、7.学生、8.企业
            } catch (NumberFormatException e) {
                certificationType = 0;
            }
            switch (certificationType){
                case 1:
                    mLinDegreeHolder.setVisibility(VISIBLE);
                    mTvDegreeHolder.setText("医生");
                    break;
                case 2:
                    mLinDegreeHolder.setVisibility(VISIBLE);
                    mTvDegreeHolder.setText("药师");
                    break;
                case 3:
                    mLinDegreeHolder.setVisibility(VISIBLE);
                    mTvDegreeHolder.setText("护士");
                    break;
                case 4:
                    mLinDegreeHolder.setVisibility(VISIBLE);
                    mTvDegreeHolder.setText("技师");
                    break;
                case 5:
                    mLinDegreeHolder.setVisibility(VISIBLE);
                    mTvDegreeHolder.setText("研究员");
                    break;
                case 6:
                    mLinDegreeHolder.setVisibility(VISIBLE);
                    mTvDegreeHolder.setText("教学");
                    break;
                case 7:
                    mLinDegreeHolder.setVisibility(VISIBLE);
                    mTvDegreeHolder.setText("学生");
                    break;
                case 8:
                    mLinDegreeHolder.setVisibility(VISIBLE);
                    mTvDegreeHolder.setText("企业");
                    break;
                default:
                    mLinDegreeHolder.setVisibility(GONE);
                    break;
            }

            fragmentList.clear();
            // Index 0 shows under the first tab title and index 1 under the second, so the two
            // lists must stay in the same order.
            fragmentList.add(LiteratureChartViewFragment);
            fragmentList.add(mMoreRecentlyUsingAgentsFragment);

            // Throws ClassCastException if the context is not a FragmentActivity; that activity's
            // fragment manager hosts both pages.
            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();

            //创建PageAdapter并绑定到ViewPager
            PageAdapter
                    adapter = new PageAdapter(supportFragmentManager, fragmentList, arrayOfMenu);
            viewPager.setAdapter(adapter);

            //设置关联,一定要在Adapter设置之后
            tabLayout.setViewPager(viewPager);

            ivSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked again at tap time, so a user who logged out after the
                    // sidebar was built is sent to the login screen.
                    if (SystemUtil.isLogin()){ //已登录，进入会话历史搜索
                        IntentUtils.getIntents().Intent(context, SearchConversationHistory.class, null);

                    }else { //未登录进入
                        IntentUtils.getIntents().toLoginActivity(context);
                    }
                }
            });
        }else { //未登录
            mNoRelativeLayout.setVisibility(VISIBLE);
            mLinearLayout.setVisibility(GONE);
            TextView tvEmail = (TextView) findViewById(R.id.tv_login);
            tvEmail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
            });
            // 12 dp is converted to pixels for the screen density and used as the corner radius of
            // a filled rounded background for the login button.
            int rectRadius = ConvertUtils.dp2px(12.0F);
            Drawable gdBg = ShapeUtils.createRoundRect(rectRadius, ContextCompat.getColor(context,R.color.color_btn_3B5FBA));

            tvEmail.setBackground(gdBg);
        }


    }

    private void getInstructionExample() {
        String urlIconTool = "https://img.vendor.example/icon_ai_chat_menu120.png";
        // Loads a fixed remote icon through GlideUtils into the first shortcut's icon view.
        GlideUtils.loadImage(context, urlIconTool, iv_ai_icon);

        tv_title.setText("循证智能体");
        tv_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands this context and a fixed function code to AiChatJumpManager, which handles
                // the navigation.
                AiChatJumpManager.handleFunctionClick(context, 6);
            }
        });
    }

    /**
     * Assigned in initView's logged-in branch before setViewPager links it to the pager; it stays
     * null when logged out.
     */
    private SlidingTabLayout tabLayout;
}
