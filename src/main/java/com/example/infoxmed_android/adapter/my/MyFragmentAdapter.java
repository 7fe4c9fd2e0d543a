/*
 * Builds a mixed list screen from MyFragmentBean.getContentData(). getItemViewType maps each
 * entry's class to one of five view types, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder hands the data to ViewHolderBinder or the banner holder and wires
 * the clicks. Most clicks first check mData.isLogin() and send the user to the login screen when
 * it is false; otherwise they either start an activity directly or call the registered OnListener.
 * The data object, the message count in number and the listener are shared by every row, and
 * setmData, setTime and mNumberMessages refresh all rows or single rows after they change.
 */
package com.example.infoxmed_android.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.CalculatorActivity;
import com.example.infoxmed_android.activity.my.FeedBackActivity;
import com.example.infoxmed_android.activity.my.MessageActivity;
import com.example.infoxmed_android.activity.my.MovablePosterActivity;
import com.example.infoxmed_android.activity.my.SetUpActivity;
import com.example.infoxmed_android.adapter.my.viewbind.ViewHolderBinder;
import com.example.infoxmed_android.adapter.my.viewholder.AreaViewHolder;
import com.example.infoxmed_android.adapter.my.viewholder.BannerViewHolder;
import com.example.infoxmed_android.adapter.my.viewholder.CommonViewHolder;
import com.example.infoxmed_android.adapter.my.viewholder.EntryViewHolder;
import com.example.infoxmed_android.adapter.my.viewholder.HeadViewHolder;
import com.example.infoxmed_android.bean.my.MyFragmentBean;
import com.example.infoxmed_android.util.IntentUtils;

public class MyFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The single model behind every row. Click listeners read this field when tapped, not when
     * bound, so after setmData they see the new object.
     */
    private MyFragmentBean mData;

    /**
     * Swaps the model and redraws all rows. Passing null makes getItemCount return zero.
     */
    public void setmData(MyFragmentBean mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    private Context mContext;
    /**
     * The five type codes are returned by getItemViewType and switched on in both
     * onCreateViewHolder and onBindViewHolder, so all three must use the same values.
     */
    private static final int VIEW_TYPE_TYPE1 = 1;

    private static final int VIEW_TYPE_TYPE2 = 2;

    private static final int VIEW_TYPE_TYPE3 = 3;
    private static final int VIEW_TYPE_TYPE4 = 4;
    private static final int VIEW_TYPE_TYPE5 = 5;

    public MyFragmentAdapter(Context context, MyFragmentBean MData) {
        this.mData = MData;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, while binding uses mContext from the
        // constructor.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case VIEW_TYPE_TYPE1:
                view = inflater.inflate(R.layout.item_my_head, parent, false);
                return new HeadViewHolder(view);

            case VIEW_TYPE_TYPE2:
                view = inflater.inflate(R.layout.item_my_banner, parent, false);
                return new BannerViewHolder(view);

            case VIEW_TYPE_TYPE3:
                view = inflater.inflate(R.layout.item_my_common, parent, false);
                return new CommonViewHolder(view);

            case VIEW_TYPE_TYPE4:
                view = inflater.inflate(R.layout.item_my_area, parent, false);
                return new AreaViewHolder(view);

            case VIEW_TYPE_TYPE5:
                view = inflater.inflate(R.layout.item_my_entry, parent, false);
                return new EntryViewHolder(view);
            // Only codes 1 to 5 can come from getItemViewType, so any other value here throws
            // rather than returning a null holder.
            default:
                throw new IllegalArgumentException("Invalid view type: " + viewType);

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read from the holder, which RecyclerView created for this position's type,
        // so the casts below match the holder classes built in onCreateViewHolder.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case VIEW_TYPE_TYPE1:
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                ViewHolderBinder.bindType1Data(mContext,headViewHolder, mData);
                // Scan and check-in both stop at the login screen for a guest. With no listener
                // set, a logged-in tap does nothing.
                headViewHolder.mScan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mData.isLogin()) {
                            IntentUtils.getIntents().toLoginActivity(mContext);
                            return;
                        }
                        if (mOnListener != null) {
                            mOnListener.onScan();
                        }
                    }
                });
                headViewHolder.mCheckIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mData.isLogin()) {
                            IntentUtils.getIntents().toLoginActivity(mContext);
                            return;
                        }
                        if (mOnListener != null) {
                            mOnListener.onCheckIn();
                        }


                    }
                });

                break;

            case VIEW_TYPE_TYPE2:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                bannerViewHolder.bindType2Data(mContext,mData);
                // The banner reads check-in state from the first content entry, which must be a
                // HeadData or this cast throws. The object is taken at bind time and kept by the
                // listener.
                MyFragmentBean.HeadData headData = (MyFragmentBean.HeadData) mData.getContentData().get(0);
                bannerViewHolder.rl_daily_checkin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!mData.isLogin()) {
                            IntentUtils.getIntents().toLoginActivity(mContext);
                            return;
                        }
                        if (mData != null) {


                            // If already checked in, the poster screen opens with no extras. If
                            // not yet checked in, the tap goes through the same onCheckIn callback
                            // as the header button.
                            if (headData.isCheckIn()) {
                                IntentUtils.getIntents().Intent(mContext, MovablePosterActivity.class, null);

                            } else {

                                if (mOnListener != null) {
                                    mOnListener.onCheckIn();
                                }
                            }
                        }

                    }
                });
                break;

            case VIEW_TYPE_TYPE3:
                CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
                // Type 3 and type 5 rows both receive the current message count, so each shows the
                // value set by the last mNumberMessages call before its bind.
                ViewHolderBinder.bindType3Data(mContext,commonViewHolder, mData, number);

                break;
            case VIEW_TYPE_TYPE4:
                AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
                ViewHolderBinder.bindType4Data(mContext,areaViewHolder, mData);
                break;

            case VIEW_TYPE_TYPE5:
                EntryViewHolder entryViewHolder = (EntryViewHolder) holder;
                ViewHolderBinder.bindType5Data(mContext,entryViewHolder, mData, number);

                // In the entry block, registration, certification, feedback, tools, settings and
                // messages require login. The community and customer service clicks go straight to
                // the listener, for guests too.
                entryViewHolder.mRegistration.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!mData.isLogin()) {
                            IntentUtils.getIntents().toLoginActivity(mContext);
                            return;
                        }

                        if (mOnListener != null) {
                            mOnListener.onTaskManagement();
                        }
                    }
                });
                entryViewHolder.mCertification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!mData.isLogin()) {
                            IntentUtils.getIntents().toLoginActivity(mContext);
                            return;
                        }
                        if (mOnListener != null) {
                            mOnListener.onAuthentication();
                        }
                    }
                });
                entryViewHolder.mCommunitys.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (mOnListener != null) {
                            mOnListener.onInFoCommunity();
                        }

                    }
                });
                entryViewHolder.mCustomer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnListener != null) {
                            mOnListener.onContactNumber();
                        }
                    }
                });
                entryViewHolder.mTvReportingFeedback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!mData.isLogin()) {
                            IntentUtils.getIntents().toLoginActivity(mContext);
                            return;
                        }
                        // Feedback, tools, settings and messages start their activities directly
                        // with a null bundle instead of going through OnListener.
                        IntentUtils.getIntents().Intent(mContext, FeedBackActivity.class, null);

                    }
                });
                entryViewHolder.lin_medical_tools.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!mData.isLogin()) {
                            IntentUtils.getIntents().toLoginActivity(mContext);
                            return;
                        }
                        IntentUtils.getIntents().Intent(mContext, CalculatorActivity.class, null);
                    }
                });
                entryViewHolder.lin_system_settings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!mData.isLogin()) {
                            IntentUtils.getIntents().toLoginActivity(mContext);
                            return;
                        }
                        IntentUtils.getIntents().Intent(mContext, SetUpActivity.class, null);

                    }
                });
                entryViewHolder.lin_message_notification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!mData.isLogin()) {
                            IntentUtils.getIntents().toLoginActivity(mContext);
                            return;
                        }
                        IntentUtils.getIntents().Intent(mContext, MessageActivity.class, null);


                    }
                });
                break;
        }


    }

    /**
     * Rebinds only adapter position 1, whichever entry sits at that index in contentData, so that
     * row runs onBindViewHolder again and reads the current mData.
     */
    public void setTime() {
        notifyItemChanged(1);
    }


    /**
     * Message count shared by type 3 and type 5 rows. It starts at zero until mNumberMessages is
     * called.
     */
    private int number = 0;

    /**
     * 消息数量
     */
    public void mNumberMessages(int number) {
        // Stores the count, then notifies position 3 with a payload. This adapter does not
        // override the payload variant of onBindViewHolder, so RecyclerView's default runs the
        // full bind for that row. Rows at other positions keep the old count until they are
        // rebound.
        this.number = number;
        notifyItemChanged(3,"UPDATE_NUMBER");

    }
    /**
     * Returns the last stored count, or zero if it was never set.
     */
    public int getNumberMessages() {
        return number;

    }
    @Override
    public int getItemViewType(int position) {
        // Entries are matched by runtime class: a list of HeadData then BannerData gives types 1
        // and 2 for positions 0 and 1. A null mData or an entry of any other class throws. With a
        // null mData, getItemCount is zero, so RecyclerView does not ask.
        if (mData != null) {
            Object data = mData.getContentData().get(position);
            if (data instanceof MyFragmentBean.HeadData) {
                return VIEW_TYPE_TYPE1;

            } else if (data instanceof MyFragmentBean.BannerData) {
                return VIEW_TYPE_TYPE2;

            } else if (data instanceof MyFragmentBean.CommonData) {
                return VIEW_TYPE_TYPE3;

            } else if (data instanceof MyFragmentBean.AreaData) {
                return VIEW_TYPE_TYPE4;

            } else if (data instanceof MyFragmentBean.EntryData) {
                return VIEW_TYPE_TYPE5;

            }
        }
        throw new IllegalArgumentException("Invalid data type at position: " + position);
    }


    @Override
    public int getItemCount() {
        // The row count is the size of contentData, which must be non-null whenever mData is set.
        return mData != null ? mData.getContentData().size() : 0;
    }


    /**
     * Registers the single callback target, replacing any earlier one. Null stops all
     * listener-based clicks.
     */
    public void mOnListener(OnListener listener){
        mOnListener = listener;
    }
    public OnListener mOnListener;

    /**
     * Six callbacks the host supplies for actions this adapter does not handle itself. onCheckIn
     * is fired from both the header and the banner.
     */
    public interface OnListener {
        void onScan();//扫一扫

        void onCheckIn();//签到
        void onTaskManagement();//任务管理

        void onAuthentication();//去认证


        void onInFoCommunity();

        void onContactNumber();//专属客服
    }
}
