/*
 * Renders a document's comment section into this vertical layout. Each setData call rebuilds the
 * content: an optional sponsor header with a leading icon, then up to three comment rows, then a
 * "more" button when the list holds more than three comments. The button forwards taps to the
 * caller's listener.
 */
package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.CommentBean;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.weight.ExpandTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description: 文献评论
 */
public class LiteratureReviewView extends LinearLayout {

    /**
     * Raised only by the "more" button, which exists only when there are more than three comments.
     */
    public interface OnCommentClickListener {
        void onMoreClick();
    }

    public LiteratureReviewView(Context context) {
        this(context, null);
    }

    public LiteratureReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<CommentBean.ListBean> commentList, String zanzhushang, OnCommentClickListener listener) {
        // Clears any earlier render first, so repeated calls replace the content instead of
        // stacking it. A null or empty list therefore leaves the view empty, sponsor header
        // included.
        removeAllViews();

        if (commentList == null || commentList.isEmpty()) return;
        int maxComments = 3;
        // Example: five comments give count 3 and a "more" button, while two comments give count 2
        // and no button.
        int count = Math.min(commentList.size(), maxComments);

        // 赞助商信息
        if (!StringUtils.isEmpty(zanzhushang)) {
            View headerView = LayoutInflater.from(getContext())
                    .inflate(R.layout.view_more_comment_top, this, false);
            TextView titleTextView = headerView.findViewById(R.id.tv_title_content);

            // Two leading spaces are added; the first is covered by the icon span at 0–1 and the
            // second leaves a gap before the sponsor text.
            SpannableString spannableString = new SpannableString("  " + zanzhushang);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_zzs_notifications);
            if (drawable != null) {
                // The icon is sized as a square matching the title's line height, so it scales
                // with the text.
                drawable.setBounds(0, 0, titleTextView.getLineHeight(), titleTextView.getLineHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleTextView.setText(spannableString);
            addView(headerView);
        }

        for (int i = 0; i < count; i++) {
            CommentBean.ListBean comment = commentList.get(i);
            View commentView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_literature_comment, this, false);

            CircleImageView avatar = commentView.findViewById(R.id.ivAvatar);
            TextView nameTextView = commentView.findViewById(R.id.tvName);
            ExpandTextView contentTextView = commentView.findViewById(R.id.tvContent);
            TextView tvTitle = commentView.findViewById(R.id.tvTitle);
            TextView timeTextView = commentView.findViewById(R.id.tvTime);

            GlideUtils.loadHeadImage(getContext(), comment.getHeader(), avatar);
            nameTextView.setText(comment.getTrueName());
            tvTitle.setText(comment.getTitle());
            if (!StringUtils.isEmpty(comment.getReviewTime())) {
                // reviewTime must hold a number, because Long.parseLong throws
                // NumberFormatException otherwise; an empty value leaves the time view with its
                // layout default.
                timeTextView.setText(DateUtils.formatCommunityTime(Long.parseLong(comment.getReviewTime())) + " 发布");
            }

            contentTextView.setText(comment.getUserReview());

            addView(commentView);
        }

        // Compares the full list size rather than the capped count, so exactly three comments show
        // no button.
        if (commentList.size() > maxComments) {
            addMoreButton(listener);
        }
    }

    private void addMoreButton(OnCommentClickListener listener) {
        View moreButton = LayoutInflater.from(getContext())
                .inflate(R.layout.view_more_comment_btn, this, false);

        // A null listener is allowed; the button is still shown, and a tap on it then does
        // nothing.
        moreButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick();
            }
        });

        addView(moreButton);
    }
}
