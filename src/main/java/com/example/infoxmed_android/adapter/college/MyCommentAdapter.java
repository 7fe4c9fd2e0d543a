/*
 * Renders the signed-in user's own comments as a RecyclerView list. Each row pairs the user's
 * profile (role label, department, title, avatar and name read from SpzUtils storage) with the
 * forum post the comment belongs to and the comment text itself. onBindViewHolder fills a row from
 * one RecordsBean in data2 and its nested AiChatForums post, and picks a thumbnail from the post's
 * first media entry. It also wires a tap that opens CreationDetailsActivity and a long press that
 * deletes the comment through OkHttpUtil after a confirm dialog. data2 is shared state: the
 * caller's list is held directly, addDataBeans appends to it, and a successful delete shrinks it
 * in place.
 */
package com.example.infoxmed_android.adapter.college;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.CreationDetailsActivity;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.college.MyCommentListBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.community.CommentInfoView;
import com.example.infoxmed_android.weight.dialog.ServiceAlertDialog;
import com.yf.module_base.util.sp.SpzUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list reference, not a copy. addDataBeans and a successful delete change
     * it in place, so it must be mutable and non-null before either runs.
     */
    private List<MyCommentListBean.DataBean.RecordsBean> data2;

    public MyCommentAdapter(Context context, List<MyCommentListBean.DataBean.RecordsBean> data) {
        this.context = context;
        this.data2 = data;
    }

    /**
     * Swaps in a new list and redraws every row; later appends and deletes act on this new list.
     */
    public void setDataBeans(List<MyCommentListBean.DataBean.RecordsBean> dataBeans) {
        this.data2 = dataBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends a page onto the current list with addAll, so the list from the constructor or
     * setDataBeans must not be null or fixed-size.
     */
    public void addDataBeans(List<MyCommentListBean.DataBean.RecordsBean> dataBean) {
        this.data2.addAll(dataBean);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets layout params from
        // the RecyclerView without being attached here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The profile part of the row comes from the stored user's certification type, not from
        // the record, so every row shows the same role header. Types 1 to 4 fill department (from
        // the departmentId key) and title. Types 5 to 8 hide the divider, department and
        // occupation views. Any other value, or an empty one, hides both profile blocks.
        String certification = SpzUtils.getString("certificationType");
        if(!StringUtils.isEmpty(certification)){
            switch (certification){
                case "1":
                    holder.tv_user_title.setText("医生");//1
                    holder.tv_department.setText(SpzUtils.getString("departmentId"));
                    holder.tv_occupation.setText(SpzUtils.getString("title"));
                    break;
                case "2":
                    holder.tv_user_title.setText("药师");//2
                    holder.tv_department.setText(SpzUtils.getString("departmentId"));
                    holder.tv_occupation.setText(SpzUtils.getString("title"));
                    break;
                case "3":
                    holder.tv_user_title.setText("护士");//3
                    holder.tv_department.setText(SpzUtils.getString("departmentId"));
                    holder.tv_occupation.setText(SpzUtils.getString("title"));
                    break;
                case "4":
                    holder.tv_user_title.setText("技师");//4
                    holder.tv_department.setText(SpzUtils.getString("departmentId"));
                    holder.tv_occupation.setText(SpzUtils.getString("title"));
                    break;
                case "5":
                    holder.view.setVisibility(View.GONE);
                    holder.tv_occupation.setVisibility(View.GONE);
                    holder.tv_department.setVisibility(View.GONE);
                    holder.tv_user_title.setText("研究员");//5
                    holder.tv_occupation.setText(SpzUtils.getString("title"));
                    break;
                case "6":
                    holder.view.setVisibility(View.GONE);
                    holder.tv_occupation.setVisibility(View.GONE);
                    holder.tv_department.setVisibility(View.GONE);
                    holder.tv_user_title.setText("教学");//6
                    holder.tv_occupation.setText(SpzUtils.getString("title"));
                    break;
                case "7":
                    holder.view.setVisibility(View.GONE);
                    holder.tv_occupation.setVisibility(View.GONE);
                    holder.tv_department.setVisibility(View.GONE);
                    holder.tv_user_title.setText("学生");//7
                    holder.tv_occupation.setText(SpzUtils.getString("major"));
                    break;
                case "8":
                    holder.view.setVisibility(View.GONE);
                    holder.tv_occupation.setVisibility(View.GONE);
                    holder.tv_department.setVisibility(View.GONE);
                    holder.tv_user_title.setText("企业");//8
                    holder.tv_occupation.setText(SpzUtils.getString("company"));
                    break;
                default:
                    holder.linear_user_title1.setVisibility(View.GONE);
                    holder.linear_user_info1.setVisibility(View.GONE);
                    break;
            }
        }else {
            holder.linear_user_title1.setVisibility(View.GONE);
            holder.linear_user_info1.setVisibility(View.GONE);
        }
        // Everything below depends on the nested post; a record without one takes the else branch,
        // which blanks the row.
        MyCommentListBean.DataBean.RecordsBean.AiChatForumsBean aiChatForums = data2.get(position).getAiChatForums();
        if (aiChatForums!=null){
            // iv_head shows the stored user's avatar and iv_head1 shows the post's header image.
            GlideUtils.loadHeadImage(context,SpzUtils.getHead(),holder.iv_head);
            String header = aiChatForums.getHeader();
            GlideUtils.loadHeadImage(context, header, holder.iv_head1);
            holder.tv_name.setText(SpzUtils.getName());
            holder.tv_name1.setText(data2.get(position).getAiChatForums().getName()+" 发布");
            holder.tv_content.setText(data2.get(position).getAiChatForums().getTitle());
            // Builds one stats line from the post counters, e.g. pageView 12, likeCount 3 and
            // commentNum 1 give "12浏览 · 3点赞 · 1评论".
            holder.tvLookNum.setText(data2.get(position).getAiChatForums().getPageView() + "浏览 · " + data2.get(position).getAiChatForums().getLikeCount() + "点赞 · " + data2.get(position).getAiChatForums().getCommentNum() + "评论");
            // The comment's modifiedTime string is parsed to a timestamp, then shown through
            // DateUtils.formatCommunityTime inside a fresh CommentInfoView together with the
            // comment content.
            long contentTime = DateUtils.parseToTimestamp(data2.get(position).getModifiedTime());
            CommentInfoView view = new CommentInfoView(context);
            view.setContentTimeReply(data2.get(position).getContent(),DateUtils.formatCommunityTime(contentTime),0);
            // Clearing the container first keeps a recycled holder from stacking a second
            // CommentInfoView beside the old one.
            holder.fragment.removeAllViews();
            holder.fragment.addView(view);
            int type = data2.get(position).getAiChatForums().getType();
            // Type 5 keeps its media as a comma-separated imageUrl string, and type 0 as a list.
            // Only the first entry becomes the thumbnail. Other types hide iv_pic.
            if(type==5){
                // Splits on commas and trims the first piece, e.g. " a.mp4 , b.jpg" yields
                // "a.mp4". Null or blank text leaves firstUrl empty, which hides the thumbnail.
                String urlTxt = data2.get(position).getAiChatForums().getImageUrl();
                String firstUrl = "";
                if (urlTxt != null && !urlTxt.trim().isEmpty()) {
                    String[] urls = urlTxt.split(",");
                    if (urls.length > 0) {
                        firstUrl = urls[0].trim();
                    }
                }
                if(!StringUtils.isEmpty(firstUrl)){
                    //获取视频的第一帧帧数图标
                    if (isVideoUrl(firstUrl)) {
                        Glide.with(context).load(firstUrl).frame(0).into(holder.iv_pic);
                    }else {
                        GlideUtils.loadImage(context,firstUrl,holder.iv_pic);
                    }
                    holder.iv_pic.setVisibility(View.VISIBLE);
                }else {
                    holder.iv_pic.setVisibility(View.GONE);
                }
            }else if(type==0){
                List<String> imageList = data2.get(position).getAiChatForums().getMediaList();
                String firstUrl ="";
                // A null or empty media list leaves firstUrl empty so iv_pic is hidden; only index
                // 0 is ever used.
                if (imageList != null && !imageList.isEmpty()) {
                    firstUrl = imageList.get(0).trim();
                }
                if(!StringUtils.isEmpty(firstUrl)){
                    //获取视频的第一帧帧数图标
                    if (isVideoUrl(firstUrl)) {
                        Glide.with(context).load(firstUrl).frame(0).into(holder.iv_pic);
                    }else {
                        GlideUtils.loadImage(context,firstUrl,holder.iv_pic);
                    }
                    holder.iv_pic.setVisibility(View.VISIBLE);
                }else {
                    holder.iv_pic.setVisibility(View.GONE);
                }
            }else {
                holder.iv_pic.setVisibility(View.GONE);
            }
            // A tap opens the post's details, passing the forum id as a string under "id" and this
            // comment's id as an int under "CommentId".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data2.get(position).getChatForumsId() + "");
                    bundle.putInt("CommentId",data2.get(position).getId());
                    IntentUtils.getIntents().Intent(context, CreationDetailsActivity.class, bundle);
                }
            });
            // A long press asks for confirmation, and only the dialog's confirm callback sends the
            // delete request. Returning true consumes the press, so the tap listener does not also
            // fire.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ServiceAlertDialog dialog = new ServiceAlertDialog(context,"提示","您确定要删除吗？","取消","确定");
                    dialog.setListener(new ServiceAlertDialog.onListener() {
                        @Override
                        public void OnListener() {
                            OkHttpUtil.getDeleteComment(data2.get(position).getId(), new NetworkCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    // Only a SuccessBean with code 0 removes the row locally. Any
                                    // other code shows the server message as a toast, and a
                                    // response of another type or a request error leaves the list
                                    // unchanged.
                                    if (data instanceof SuccessBean){
                                        SuccessBean successBean = (SuccessBean) data;
                                        if (successBean.getCode()==0){
                                            data2.remove(position);
                                            notifyItemRemoved(position);
                                            // rebind following items so their captured positions stay current
                                            notifyItemRangeChanged(position, data2.size() - position);
                                        }else {
                                            ToastUtils.showShort(successBean.getMsg());
                                        }
                                    }
                                }
                                @Override
                                public void onError(Exception e) {

                                }
                            });
                        }
                    });
                    dialog.show();
                    return true;
                }
            });
        }else {
            // With no post the row is reset: listeners are dropped, pending Glide loads cleared
            // and texts emptied, so a recycled holder shows nothing from the item it last
            // displayed.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            Glide.with(context).clear(holder.iv_head1);
            Glide.with(context).clear(holder.iv_pic);
            holder.iv_pic.setVisibility(View.GONE);
            holder.tv_name1.setText("");
            holder.tv_content.setText("");
            holder.tvLookNum.setText("");
            holder.fragment.removeAllViews();
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        if (data2 != null && !data2.isEmpty()) {
            return data2.size();
        }
        return 0;
    }

    /**
     * Caches the row's child views once per holder so binding does no lookups. linear_user_title1
     * and linear_user_info1 are the profile blocks hidden for unknown types, and fragment hosts
     * the CommentInfoView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView iv_head,iv_head1;
        private LinearLayout linear_user_title1, linear_user_info1;
        private TextView tv_user_title, tv_department, tv_occupation;
        private TextView tv_content, tv_name, tv_name1, tvLookNum;
        private FrameLayout fragment;
        private View view ;
        private ImageView iv_pic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linear_user_title1 = itemView.findViewById(R.id.linear_user_title1);
            linear_user_info1 = itemView.findViewById(R.id.linear_user_info1);
            tv_user_title = itemView.findViewById(R.id.tv_user_title);
            tv_department = itemView.findViewById(R.id.tv_department);
            tv_occupation = itemView.findViewById(R.id.tv_occupation);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_head1 = itemView.findViewById(R.id.iv_head1);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name1 = itemView.findViewById(R.id.tv_name1);
            fragment = itemView.findViewById(R.id.fragment);
            tv_content = itemView.findViewById(R.id.tv_content);
            tvLookNum = itemView.findViewById(R.id.tv_look_num);
            view = itemView.findViewById(R.id.view);
        }
    }
    // 判断是否是视频URL
    private boolean isVideoUrl(String url) {
        // Case-insensitive suffix check on the whole string, e.g. "clip.MP4" counts as a video but
        // "clip.mp4?t=1" does not, because text follows the extension.
        if (url == null) return false;
        String lower = url.toLowerCase();
        return lower.endsWith(".mp4")
                || lower.endsWith(".mov")
                || lower.endsWith(".mkv")
                || lower.endsWith(".avi")
                || lower.endsWith(".flv");
    }
    /**
     * Reads the nearest sync frame at time 0 with MediaMetadataRetriever and returns null if
     * opening or reading fails. Paths starting with "http" go through the header-map overload with
     * an empty map; others are treated as local paths. The retriever is released in finally on
     * every path, and a failure to release is rethrown unchecked.
     */
    private Bitmap getVideoFirstFrame(Context context,String videoUrl){
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (videoUrl.startsWith("http")) {
                Map<String, String> headers = new HashMap<>();
                retriever.setDataSource(videoUrl, headers);
            } else {
                retriever.setDataSource(videoUrl);
            }

            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
