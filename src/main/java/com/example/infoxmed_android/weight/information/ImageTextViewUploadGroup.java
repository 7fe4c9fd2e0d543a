/*
 * Builds a vertical grid of image-and-caption items, two per row, from imageList. While the list
 * holds fewer than MAX_IMAGES items it also adds an upload tile, and it always ends with a
 * centered hint line showing mTint. Each change rebuilds every child through refreshView: items
 * are added with addImageWithText and removed through each item's delete icon. The host gets
 * OnUploadClickListener callbacks for upload taps, deletions and every Glide load result. When the
 * last item is deleted, refreshView(url, tint) shows a lone upload tile that is half the screen
 * wide.
 */
package com.example.infoxmed_android.weight.information;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageTextViewUploadGroup extends LinearLayout {
    private List<ImageText> imageList = new ArrayList<>();
    private String mTint;
    private String mUrl ;
    /**
     * Each group keeps its own limit, so setMaxImages changes only this one.
     */
    private int MAX_IMAGES = 2; // 默认最大图片数量

    public interface OnUploadClickListener {
        void onUploadClick(); // 上传按钮点击事件
        void onDeleteClick(int position); // 删除按钮点击事件
        void onImageLoadedSuccess();
        void onImageLoadedFailed();
    }

    private OnUploadClickListener uploadClickListener;

    /**
     * With no attributes, mTint and mUrl stay null.
     */
    public ImageTextViewUploadGroup(Context context) {
        super(context);
        init(null);
    }

    public ImageTextViewUploadGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ImageTextViewUploadGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextViewUploadGroup);
        // Indexes 0 and 1 are positions in the R.styleable.ImageTextViewUploadGroup array, so a
        // change to that attribute set can change which value lands in each field.
        mTint = typedArray.getString(0); //上传文字
        mUrl = typedArray.getString(1); // 上传图片
        // The TypedArray must be recycled once both strings are read; it cannot be used after this
        // call.
        typedArray.recycle();
        setOrientation(VERTICAL);
        // These padding values are raw pixels, not dp.
        setPadding(16, 16, 16, 16); // 设置内边距
    }

    /**
     * Rebuilds from imageList, so both the upload tile caption and the bottom hint pick up the new
     * text.
     */
    public void setImageTextViewTint(String tint){
         mTint = tint;
         refreshView();
    }

    public void setOnUploadClickListener(OnUploadClickListener listener) {
        this.uploadClickListener = listener;
    }

    public void clearImageList() {
        // Only the data is cleared; the items already on screen stay until the next rebuild.
        imageList.clear();
    }

    public void setMaxImages(int maxImages) {
        if (maxImages > 0) {
            MAX_IMAGES = maxImages;
        }
    }

    public void addImageWithText(String url, String description, boolean isShow) {
        // Example: with the limit at 2 and two items stored, a third call only shows the toast,
        // and the list and views stay as they were.
        if (imageList.size() >= MAX_IMAGES) {
            // 达到最大图片数量，弹出提示窗口
            Toast.makeText(getContext(), "已达到最大图片数量", Toast.LENGTH_SHORT).show();
            return;
        }
        imageList.add(new ImageText(url, description, isShow));
        refreshView(); // 更新视图
    }

    /**
     * This overload ignores imageList and shows one upload tile. Example: a 1080px-wide screen
     * gives a fixed 540px tile, centered in its row.
     */
    public void refreshView(String url, String tint) {
        removeAllViews(); // 清空现有视图

        ImageText imageText = new ImageText(url, tint,false);
        // 创建上传按钮视图
        View uploadButtonView = createImageTextView(imageText);
        uploadButtonView.setOnClickListener(v -> {
            if (uploadClickListener != null) {
                uploadClickListener.onUploadClick();
            }
        });

        // Resources.getSystem() gives the whole display width, not the width of this view.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int itemWidth = screenWidth / 2;
        // 创建新的 LinearLayout 行
        LinearLayout row = createRowLayout();
        row.setGravity(Gravity.CENTER); // 设置行内容居中

        // 每项的宽度为屏幕宽度的一半
        // 使用固定宽度
        uploadButtonView.setLayoutParams(new LinearLayout.LayoutParams(
                itemWidth,
                LayoutParams.WRAP_CONTENT, // 高度自适应内容
                0f)); // 权重设置为 0

        row.addView(uploadButtonView); // 添加到当前行
        addView(row); // 添加当前行到父布局

        createHideTextView(); 
    }

    private void refreshView() {
        removeAllViews(); // 清空现有视图

        // 创建新的 LinearLayout 行
        LinearLayout row = createRowLayout();

        for (int i = 0; i < imageList.size(); i++) {
            ImageText imageText = imageList.get(i);

            // 每两个图片后新建一个 LinearLayout 行
            if (i % 2 == 0 && i != 0) {
                addView(row); // 添加当前行到父布局
                row = createRowLayout(); // 创建新的行
            }

            // 创建图文视图
            View itemView = createImageTextView(imageText); // 自定义方法创建图文视图

            //控制删除按钮
            ImageView deleteImgView = itemView.findViewById(R.id.delete);
            deleteImgView.setVisibility(imageList.get(i).isShow ? VISIBLE : GONE);
            // The index is fixed when the views are built; it stays correct because every deletion
            // rebuilds all items and numbers them again.
            final int j = i;
            deleteImgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion needs a listener. The item is removed first, its old index is
                    // reported, and then the layout is rebuilt: the lone upload tile when the list
                    // is empty, otherwise the grid.
                    if (uploadClickListener != null) {
                        imageList.remove(j);
                        uploadClickListener.onDeleteClick(j);
                        if (imageList.size()==0){
                            refreshView(mUrl,mTint);
                        }else {
                            refreshView();
                        }
                        ToastUtil.showImageToas(getContext(),"删除成功");
                    }
                }
            });
            // Width 0 with weight 1 splits each row evenly between its children.
            itemView.setLayoutParams(new LayoutParams(
                    0, // 宽度为0，使其根据权重均分空间
                    LayoutParams.WRAP_CONTENT, // 高度自适应内容
                    1f)); // 设置权重为 1，均分空间

            row.addView(itemView); // 添加到当前行
        }

        // 添加最后一行
        addView(row);

        // 创建上传按钮视图
        if (imageList.size() < MAX_IMAGES) { // 检查是否达到最大数量
            ImageText addImgText = new ImageText(mUrl, mTint,false);
            View uploadButtonView = createImageTextView(addImgText);
            //点击添加图片回调
            uploadButtonView.setOnClickListener(v -> {
                if (uploadClickListener != null) {
                    uploadClickListener.onUploadClick();
                }
            });

            // 检查当前行的子视图数量
            LinearLayout currentRow = (LinearLayout) getChildAt(getChildCount() - 1);
            if (currentRow.getChildCount() < 2) { // 如果当前行少于两个项目
                uploadButtonView.setLayoutParams(new LinearLayout.LayoutParams(
                        0, // 宽度为0
                        LayoutParams.WRAP_CONTENT, // 高度自适应内容
                        1f)); // 设置权重为 1，均分空间
                currentRow.addView(uploadButtonView); // 添加到当前行
            } else {
                // 创建新的行来添加上传按钮视图
                LinearLayout newRow = createRowLayout();
                uploadButtonView.setLayoutParams(new LinearLayout.LayoutParams(
                        0, // 宽度为0
                        LayoutParams.WRAP_CONTENT, // 高度自适应内容
                        1f)); // 设置权重为 1，均分空间
                newRow.addView(uploadButtonView); // 添加到新行
                addView(newRow); // 添加到父布局
            }

        }

        createHideTextView();
    }

    private LinearLayout createRowLayout() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)); // 设置行宽为填充父布局
        return row;
    }

    // 创建图文视图的方法
    private View createImageTextView(ImageText imageText) {
        LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.image_text_item, this, false);
        ImageView imageView = itemLayout.findViewById(R.id.imageView);
        TextView textView = itemLayout.findViewById(R.id.textView);
        // 使用 GlideUtils 加载图片
        GlideUtils.loadImage(getContext(),imageText.getUrl(), imageView, R.color.color_00FFFFFF, R.color.color_FFFFFF, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (uploadClickListener != null) {
                    uploadClickListener.onImageLoadedFailed();
                }
                return false; // 返回 false 以允许其他处理
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (uploadClickListener != null) {
                    uploadClickListener.onImageLoadedSuccess();
                }
                return false; // 返回 false 以允许其他处理
            }
        });
        textView.setText(imageText.getDescription());
        return itemLayout; // 返回包含图片和文本的完整视图
    }

    /**
     * Holds one tile's data; refreshView reads isShow directly to show or hide the delete icon.
     */
    private static class ImageText {
        private String url; // 图片地址
        private String description; // 图片下方的描述文本
        private boolean isShow;  //是否显示删除图标


        public ImageText(String url, String description,boolean isShow) {
            this.url = url;
            this.description = description;
            this.isShow = isShow;
        }

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }
    }

    //文本标签
    private void createHideTextView() {
        // A new TextView is made on each rebuild, because removeAllViews has already dropped the
        // last one. Text size is 12sp, the top margin is 12dp, and a null mTint shows as empty
        // text.
        TextView hiddenTextView = new TextView(getContext());
        hiddenTextView.setText(mTint); // 设置提示文本
        hiddenTextView.setTextSize(12); // 设置文本大小
        hiddenTextView.setGravity(Gravity.CENTER);
        hiddenTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_515767));

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, // 宽度填充父容器
                LayoutParams.WRAP_CONTENT  // 高度自适应
        );
        params.topMargin = ConvertUtils.dp2px(12); // 设置上边距
        hiddenTextView.setLayoutParams(params);
        addView(hiddenTextView); // 添加到布局中
    }
}
