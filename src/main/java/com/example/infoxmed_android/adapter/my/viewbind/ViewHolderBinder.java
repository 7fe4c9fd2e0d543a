/*
 * Fills the "my" page's header, common-functions grid, area and entry rows from a MyFragmentBean,
 * using static methods that each take a context and a holder. Each method reads login and VIP
 * state from the bean, plus a fixed slot of getContentData(): slot 0 holds the header data and
 * slot 2 the common data. It then sets texts, icons and visibility, and attaches click listeners.
 * Some values come from stored preferences instead of the bean: the partner flag, the enterprise
 * id, the token and the points. Most listeners check data.isLogin() when clicked and send
 * logged-out users to the login screen. BannerViewHolder.bindType2Data handles the type-2 row the
 * same way.
 */
package com.example.infoxmed_android.adapter.my.viewbind;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MovablePosterActivity;
import com.example.infoxmed_android.activity.my.MyCreationHomeActivity;
import com.example.infoxmed_android.activity.my.PersonalSettingsActivity;
import com.example.infoxmed_android.adapter.CommonFunctionsAdapter;
import com.example.infoxmed_android.adapter.my.viewholder.AreaViewHolder;
import com.example.infoxmed_android.adapter.my.viewholder.CommonViewHolder;
import com.example.infoxmed_android.adapter.my.viewholder.EntryViewHolder;
import com.example.infoxmed_android.adapter.my.viewholder.HeadViewHolder;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.bean.HomeCustomMenuBean;
import com.example.infoxmed_android.bean.my.MyFragmentBean;
import com.example.infoxmed_android.net.LinkWeb;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.SharedPreferencesUtil;
import com.example.infoxmed_android.weight.marquee.MarqueeView;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewHolderBinder {

    static final int COLOR_VIP = 0xFFFCD7A1;
    private static MarqueeView marqueeView;

    /**
     * Binds the header row. Header data comes from content slot 0, and the login and VIP flags
     * come from the bean. Fixed settings apply first, then the logged-in or logged-out branch,
     * then the listeners shared by both states.
     */
    public static void bindType1Data(Context context, HeadViewHolder holder, MyFragmentBean data) {

        // Precondition: slot 0 must hold a HeadData. An empty list throws
        // IndexOutOfBoundsException and any other type throws ClassCastException.
        MyFragmentBean.HeadData headData = (MyFragmentBean.HeadData) data.getContentData().get(0);

        // Pushes the title row down by the status bar height so it is not drawn under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(holder.mRlTitle);
        // Logged-out users see the login prompt string in place of a name, even when headData
        // carries a name.
        holder.name.setText(data.isLogin() ? headData.getName() : context.getString(R.string.my_login));
        GlideUtils.loadHeadImage(context, headData.getHeadUrl(), holder.mHead);
        holder.mLinVip.setVisibility(data.isVip() ? View.VISIBLE : View.GONE);
        // The membership view gets the whole bean and reads what it needs itself.
        holder.mOpenMembershVipView.setData(data);

        // Stretch the background image to the measured height of the header
        holder.mHeadBg.post(new Runnable() {
            @Override
            public void run() {
                // This is read inside the posted runnable because before the first layout pass
                // getHeight() returns 0, which would collapse the background image.
                int bgViewHeight = holder.mHeadBg.getHeight();
                ViewGroup.LayoutParams layoutParams = holder.mIvBg.getLayoutParams();
                layoutParams.height = bgViewHeight;
                holder.mIvBg.setLayoutParams(layoutParams);
            }
        });

        // Logged-in state adds a trailing arrow to the name, shows the birthday row and makes the
        // name open the creation home.
        if (data.isLogin()) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_my_name_right);
            holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.mReBirthday.setVisibility(View.VISIBLE);
            holder.mReBirthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.getIntents().Intent(context, PersonalSettingsActivity.class, null);
                }
            });
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.getIntents().Intent(context, MyCreationHomeActivity.class, null);
                }
            });
            if (data.isVip()) {
                // The flag is read from preference file "vipIp", key "isPartnerIp", and defaults
                // to false. When it is true the label reads "认证IP" in a fixed color; otherwise it
                // reads "尊享VIP".
                if (SharedPreferencesUtil.getBoolean(context, "vipIp", "isPartnerIp", false)) {
                    holder.mTvVip.setText("认证IP");
                    holder.mTvVip.setTextColor(0xFFFCD7A1);
                } else {
                    holder.mTvVip.setText("尊享VIP");
                }
                holder.mLinVip.setBackgroundResource(R.drawable.my_lin_vip_shape);
                // The certification switch below runs after this and sets the degree row's
                // visibility again. For any listed certification type the row reappears, so this
                // GONE only survives in the default case.
                holder.mLinDegreeHolder.setVisibility(View.GONE);

            }

            // The certification type picks the degree label. For example, NURSE shows the row with
            // "护士", and an unlisted value hides it.
            switch (data.getCertificationType()) {
                case DOCTOR:
                    holder.mLinDegreeHolder.setVisibility(View.VISIBLE);
                    holder.mTvDegreeHolder.setText("医生");
                    break;
                case PHARMACIST:
                    holder.mLinDegreeHolder.setVisibility(View.VISIBLE);
                    holder.mTvDegreeHolder.setText("药师");
                    break;
                case NURSE:
                    holder.mLinDegreeHolder.setVisibility(View.VISIBLE);
                    holder.mTvDegreeHolder.setText("护士");
                    break;
                case TECHNICIAN:
                    holder.mLinDegreeHolder.setVisibility(View.VISIBLE);
                    holder.mTvDegreeHolder.setText("技师");
                    break;
                case RESEARCHER:
                    holder.mLinDegreeHolder.setVisibility(View.VISIBLE);
                    holder.mTvDegreeHolder.setText("研究员");
                    break;
                case TEACHING:
                    holder.mLinDegreeHolder.setVisibility(View.VISIBLE);
                    holder.mTvDegreeHolder.setText("教学");
                    break;
                case STUDENT:
                    holder.mLinDegreeHolder.setVisibility(View.VISIBLE);
                    holder.mTvDegreeHolder.setText("学生");
                    break;
                case ENTERPRISE:
                    holder.mLinDegreeHolder.setVisibility(View.VISIBLE);
                    holder.mTvDegreeHolder.setText("企业");
                    break;
                default:
                    holder.mLinDegreeHolder.setVisibility(View.GONE);
                    break;
            }

            // The check-in icon depends only on headData.isCheckIn(). Logged-out users always get
            // icon_checkin.
            holder.mCheckIn.setImageResource(headData.isCheckIn() ? R.mipmap.icon_no_checkin : R.mipmap.icon_checkin);
        } else {
            // Undoes each view change the logged-in branch makes (arrow, birthday row, degree row,
            // icon) and replaces the name listener with a login redirect. A reused holder may
            // still show logged-in state.
            holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.mReBirthday.setVisibility(View.GONE);
            holder.name.setTextColor(ContextCompat.getColor(context, com.example.infoxmed_android.R.color.color_000000));
            holder.mLinDegreeHolder.setVisibility(View.GONE);
            holder.mCheckIn.setImageResource(R.mipmap.icon_checkin);

            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
            });
        }

        // The login check runs on each click, so the destination follows the bean's state at click
        // time.
        holder.mHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.isLogin()) {
                    IntentUtils.getIntents().Intent(context, PersonalSettingsActivity.class, null);
                } else {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
            }
        });

        holder.ivPromotionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.isLogin()) {
                    JumpUtil.mNewJump(context, "https://web.example/app-vue-h5pages/#/20260320?type=&token=&isShowTitle=false");
                } else {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
            }
        });

    }

    /**
     * Binds the common-functions grid from content slot 2. Entries are split by group, and the
     * remainder is shown in a 4-column vertical staggered grid. The number is passed to the
     * adapter unchanged.
     */
    public static void bindType3Data(Context context, CommonViewHolder holder, MyFragmentBean data, int number) {
        // Precondition: slot 2 must hold a CommonData, or the cast throws.
        MyFragmentBean.CommonData commonData = (MyFragmentBean.CommonData) data.getContentData().get(2);
        List<HomeCustomMenuBean.DataBean> data1 = commonData.getData1();
        List<HomeCustomMenuBean.DataBean> myContentEntries = new ArrayList<>();
        List<HomeCustomMenuBean.DataBean> gridEntries = new ArrayList<>();

        // Entries of the "我的内容" group are kept apart; the rest fill the grid
        for (int i = 0; data1 != null && i < data1.size(); i++) {
            // Matching is exact and case-sensitive. Each entry needs a non-null group, since
            // equals is called on it.
            if (data1.get(i).getGroup().equals("我的内容")) {
                myContentEntries.add(data1.get(i));
            } else {
                gridEntries.add(data1.get(i));
            }
        }
        // When data1 is null, no layout manager or adapter is set here, so the RecyclerView keeps
        // its previous contents.
        if (commonData.getData1() != null) {
            // A new layout manager and adapter are created on every bind, and they replace the
            // previous ones.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4,
                    StaggeredGridLayoutManager.VERTICAL);
            holder.mRecycleCommon.setLayoutManager(manager);
            CommonFunctionsAdapter commonAdapter = new CommonFunctionsAdapter(context, gridEntries, number);
            holder.mRecycleCommon.setAdapter(commonAdapter);
        }

    }

    /**
     * Sets click listeners only. The poster opens MovablePosterActivity, and the function view
     * opens the activity-home web page with the stored token. These are the same destinations as
     * the points and activity-center views in BannerViewHolder.
     */
    public static void bindType4Data(Context context, AreaViewHolder holder, MyFragmentBean data) {
        holder.mMovablePoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.isLogin()) {
                    // Records the points-hub UA event before navigating, and only for logged-in
                    // users.
                    DotUtile.addUserUA(context, context.getResources().getString(com.example.infoxmed_android.R.string.ua_Points_Hub));
                    IntentUtils.getIntents().Intent(context, MovablePosterActivity.class, null);
                } else {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
            }
        });
        holder.mFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.isLogin()) {
                    Bundle bundle = new Bundle();
                    // The token is read from SpzUtils at click time and appended directly to
                    // LinkWeb.activityHome.
                    bundle.putString("url", LinkWeb.activityHome + SpzUtils.getString("token"));
                    bundle.putInt("isShowTitleBar", 2);
                    IntentUtils.getIntents().Intent(context, BaseWebViewActivity.class, bundle);
                } else {
                    IntentUtils.getIntents().toLoginActivity(context);
                }
            }
        });

    }

    /**
     * Binds the entry list. It shows or hides the registration and certification entries, sets the
     * unread badge from number, and attaches the help link.
     */
    public static void bindType5Data(Context context, EntryViewHolder holder, MyFragmentBean data, int number) {

        // Registration and certification entries are hidden for users bound to an enterprise
        if (data.isLogin()) {
            // A logged-in user with enterpriseId "0" or "" sees both entries. Any other id, for
            // example "12", hides them. Logged-out users always see them.
            holder.mRegistration.setVisibility(SpzUtils.getString("enterpriseId").equals("0") || SpzUtils.getString("enterpriseId").equals("") ? View.VISIBLE : View.GONE);
            holder.mCertification.setVisibility(SpzUtils.getString("enterpriseId").equals("0") || SpzUtils.getString("enterpriseId").equals("") ? View.VISIBLE : View.GONE);
        } else {
            holder.mRegistration.setVisibility(View.VISIBLE);
            holder.mCertification.setVisibility(View.VISIBLE);
        }

        // A number of 0 hides the badge. Any other value, negative included, is shown as text, so
        // 5 shows "5".
        if (number == 0) {
            holder.tv_number.setVisibility(View.GONE);
        } else {
            holder.tv_number.setVisibility(View.VISIBLE);
            holder.tv_number.setText(number + "");

        }
        // The help page opens without a login check.
        holder.mUsingHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.mNewJump(context, "https://web.example/newLw-h5/#/pdfPage?category=1&isShowTitleBar=1");
            }
        });

    }


}
