/*
 * Draws a bottom navigation bar of equal-width tabs, each with an optional icon and a title, and
 * ties each tab to a Fragment shown in a container of the host activity. The caller chains setters
 * and addItem calls and then calls build(), which loads the bitmaps, fills the per-item lists and
 * shows the first checked fragment. Each layout pass computes the icon rectangles, title x
 * positions and a shared baseline that onDraw reads. A release inside a different tab switches the
 * fragment, moves currentIndex and bounces the selected icon. The tab titled "AI小in" is drawn as a
 * looping GIF over a background bitmap, so the view redraws itself every frame while that tab
 * exists.
 */
package com.example.infoxmed_android.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.infoxmed_android.R;

import java.io.InputStream;
import java.util.ArrayList;

public class BottomBar extends View {


    public interface OnItemClickListener {
        //点击某一项
        void onItemClick(int position);
    }
    /**
     * Holds the running bounce animation so a new tap can cancel it before starting another.
     */
    private ValueAnimator clickAnimator;
    /**
     * Values of 1.0 mean natural size; onDraw reads them only for the selected normal icon and the
     * GIF tab, and build() creates one entry per item.
     */
    private float[] itemScales;  // 存储每个item的缩放比例

    private OnItemClickListener listen;
    /**
     * Zero until setContainer is called; switchFragment adds fragments to this container id.
     */
    private int containerId = 0;
    //选中的fragment
    private Fragment currentFragment;
    //fragment的类
    private ArrayList<Fragment> fragmentClassList = new ArrayList<>();
    //文字
    private ArrayList<String> titleList = new ArrayList<>();
    //未选中时图标资源数组
    private ArrayList<Integer> iconResBeforeList = new ArrayList<>();
    //选中时图标资源数组
    private ArrayList<Integer> iconResAfterList = new ArrayList<>();
    //统一存储fragment
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    //底部导航栏项数量
    private int itemCount = 0;
    //绘制图标、文字用的笔
    private Paint paint = new Paint();
    //存储图标未选中的资源id-bitmap
    private ArrayList<Bitmap> iconBitmapBeforeList = new ArrayList<>();
    //存储图标选中后的资源id-bitmap
    private ArrayList<Bitmap> iconBitmapAfterList = new ArrayList<>();
    //控制图标绘制的区域
    private ArrayList<Rect> iconRectList = new ArrayList<>();
    //切换的index
    private int currentIndex = 0;
    //控制默认的index
    private int firstCheckedIndex = 0;
    //未选中文字颜色
    private int titleColorBefore = getContext().getColor(R.color.color_515767);
    //选中文字颜色
    private int titleColorAfter = getContext().getColor(R.color.color_286BE7);
    //文字字号大小
    private int titleSizeInDp = 10;
    //图标宽度
    private int iconWidth = 26;
    //图标高度
    private int iconHeight = 26;
    //间隔 这里表示为图标与文字之间的间隔
    private int titleIconMargin = 5;
    //底导文字基线
    private int titleBaseLine = 0;
    //文字x坐标
    private ArrayList<Integer> titleXList = new ArrayList<>();
    //每个item的宽度
    private int parentItemWidth = 0;
    //按下时所在的item
    private int target = -1;
    //对应角标数量数组
    private ArrayList<Integer> badgeCountList = new ArrayList<>();
    //画笔角标
    private Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //画笔红点文字 角标
    private Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
//动图
    private Movie aiMovie;
    /**
     * Zero means the GIF has not been drawn yet; the first frame drawn stores the current uptime
     * here as the animation start.
     */
    private long movieStart = 0;
    private Bitmap aiBgBitmap; // AI图标的静态背景

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //设置点击监听
    public void setClickListen(OnItemClickListener listen) {
        this.listen = listen;
    }

    //设置fragment的容器id
    public BottomBar setContainer(int id) {
        this.containerId = id;
        return this;
    }

    //切换的效果文字颜色设置
    public BottomBar setTitleBeforeAndAfterColor(String beforeResCode, String afterResCode) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so a bad
        // code fails here rather than at draw time.
        this.titleColorBefore = Color.parseColor(beforeResCode);
        this.titleColorAfter = Color.parseColor(afterResCode);
        return this;
    }

    //文字大小设置
    public BottomBar setTitleSize(int size) {
        this.titleSizeInDp = size;
        return this;
    }

    //设置图标宽度
    public BottomBar setIconWidth(int width) {
        this.iconWidth = width;
        return this;
    }

    //文字与图标的间隔
    public BottomBar setTitleIconMargin(int margin) {
        this.titleIconMargin = margin;
        return this;
    }

    //设置图标的高度
    public BottomBar setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        return this;
    }

    //添加无图标项Item
    public BottomBar addItem(Fragment fragmentClass, String title) {
        // The title, icon and fragment lists are parallel and share each index, so both addItem
        // overloads must add to all four together.
        this.fragmentClassList.add(fragmentClass);
        this.titleList.add(title);
        // Zero marks the tab as having no icon; getBitmap turns it into a null bitmap that onDraw
        // skips.
        this.iconResBeforeList.add(0);
        this.iconResAfterList.add(0);
        return this;
    }

    //添加图标项item
    public BottomBar addItem(Fragment fragmentClass, String title, int iconResBefore, int iconResAfter) {
        this.fragmentClassList.add(fragmentClass);
        this.titleList.add(title);
        this.iconResBeforeList.add(iconResBefore);
        this.iconResAfterList.add(iconResAfter);
        return this;
    }

    //设置首个选中item
    public BottomBar setFirstChecked(int index) {
        this.firstCheckedIndex = index;
        return this;
    }

    //构建底导并显示首个选中的fragment
    public void build() {
        // Item count comes from the fragment list, so every addItem call must come before build().
        itemCount = fragmentClassList.size();
        itemScales = new float[itemCount];
        for (int index = 0; index < itemCount; index++) {
            itemScales[index] = 1.0f;
        }
        // Each pass appends one bitmap pair, one empty Rect, one zero badge and one fragment, so
        // these lists keep the same indexes as the title list only after a single build() call.
        for (int i = 0; i < itemCount; i++) {
            int iconRes = iconResBeforeList.get(i);
            Bitmap iconBitmap = getBitmap(iconRes);
            iconBitmapBeforeList.add(iconBitmap);

            int iconBitmapAfterRes = iconResAfterList.get(i);
            Bitmap iconBitmapAfter = getBitmap(iconBitmapAfterRes);
            iconBitmapAfterList.add(iconBitmapAfter);
            Rect r = new Rect();
            iconRectList.add(r);
            badgeCountList.add(0); // 初始化角标数量为0

            Fragment fragment = fragmentClassList.get(i);
            fragmentList.add(fragment);

        }
        // The GIF and its background load after the item lists are filled; the switch below needs
        // fragmentList to be populated.
        initGif();
        // currentIndex is set before the switch so the first draw already colours the checked tab.
        currentIndex = firstCheckedIndex;
        switchFragment(firstCheckedIndex);
        //拿到图标开始画导航条
        invalidate();
    }

    private void initGif() {
        try {
            // Movie decodes the GIF from the raw resource stream, and try-with-resources closes
            // the stream even if decoding throws.
            try (InputStream in = getResources().openRawResource(R.drawable.icon_bottom_bar)) {
                aiMovie = Movie.decodeStream(in);
            }
            aiBgBitmap = getBitmap(R.drawable.icon_ai_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //拿到图标
    private Bitmap getBitmap(int res) {
        // Zero is the no-icon marker from the two-argument addItem.
        if (res == 0) {
            return null;
        }
        // The cast requires a bitmap-backed drawable; any other drawable type throws
        // ClassCastException here.
        BitmapDrawable bd = (BitmapDrawable) ContextCompat.getDrawable(getContext(), res);
        if (bd != null) {
            return bd.getBitmap();
        }
        return null;
    }

    //获取布局之后初始化参数
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Geometry depends on the final width and height, so it is recomputed on every layout
        // pass, including the one setItemTitle requests.
        initParam();
    }
    //初始化基本参数
    private void initParam() {

        // The width is split evenly with integer division; for example 1080 px and 4 items give
        // 270 px per tab.
        if (itemCount != 0) {
            // 父item宽度 父布局的宽度均分 一个fragment占一部分
            parentItemWidth = getWidth() / itemCount;
            //父View高度
            int myHeight = getHeight();

            //图标宽度转像素
            int iconW = dp2px(iconWidth);
            //图标高度转像素
            int iconH = dp2px(iconHeight);
            // The GIF tab gets a fixed 50 dp square, which is larger than the configurable size of
            // normal icons.
            int aiIconW = dp2px(50); // AI图标大一些
            //图标与文字间的垂直间隔
            int margin = dp2px(titleIconMargin / 2);
            //文字大小转像素
            int titleTextSize = dp2px(titleSizeInDp);

            //设置文字大小用于测量
            paint.setTextSize(titleTextSize);

            //文字测量区域
            Rect textBounds = new Rect();
            // Only the first title sets the text height, and every title shares one baseline. For
            // example, a 150 px height, a 78 px icon, a margin of dp2px(5/2) = dp2px(2) = 6 px at
            // density 3 and a 27 px text height give iconTop = (150-78-6-27)/2 = 19 and baseline =
            // 150-(150-111)/2 = 131.
            paint.getTextBounds(titleList.get(0), 0, titleList.get(0).length(), textBounds);
            //以第一个标题测量文字高度
            int titleHeight = textBounds.height();
            // 图标与文字整体垂直居中时图标的顶部y坐标
            int iconTop = (myHeight - iconH - margin - titleHeight) / 2;
            // 文字基线 其中margin + titleHeight是为了保证文字居中
            titleBaseLine = myHeight - (myHeight - (iconH + margin + titleHeight)) / 2;

            // 计算每个图标的绘制区域
            for (int i = 0; i < itemCount; i++) {
                // These Rects come from build(), so the loop assumes build() ran before the first
                // layout.
                Rect iconRect = iconRectList.get(i);

                // 为AI图标调整位置
                if ("AI小in".equals(titleList.get(i))) {
                    // The GIF square is centred in its tab, and its bottom sits at the baseline
                    // minus text height minus margin. That lines up with the bottom of the normal
                    // icons, give or take a pixel of rounding, so the larger square grows upward.
                    int centerX = i * parentItemWidth + (parentItemWidth - aiIconW) / 2;
                    int textTop = titleBaseLine - titleHeight - margin;
                    iconRect.set(
                            centerX,
                            textTop - aiIconW,
                            centerX + aiIconW,
                            textTop
                    );
                } else {
                    // 普通图标位置计算
                    int centerX = i * parentItemWidth + (parentItemWidth - iconW) / 2;
                    // Normal icons all share iconTop, so every icon top lines up whatever the
                    // title lengths are.
                    iconRect.set(
                            centerX,
                            iconTop,  // 保持统一的iconTop
                            centerX + iconW,
                            iconTop + iconH
                    );
                }
            }
            //清空文字x坐标
            titleXList.clear();
            //检测底导项目数量
            for (int i = 0; i < itemCount; i++) {
                //获取第i个底导选项的文本内容
                String title = titleList.get(i);
                //测量文字宽度
                paint.getTextBounds(title, 0, title.length(), textBounds);
                // 文字在item内水平居中
                int offX = (parentItemWidth - textBounds.width()) / 2 + parentItemWidth * i;
                // Each title is centred in its own tab; for example, a 90 px wide title in tab 2
                // of 270 px tabs starts at (270-90)/2 + 540 = 630.
                titleXList.add(offX);
            }
        }

    }

    //dp转px
    private int dp2px(int dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 26 dp at density 2.75 gives
        // 71.5 + 0.5 = 72.
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before build(), because the per-item lists are empty until then.
        if (itemCount == 0)
            return;
        // 启用抗锯齿
        paint.setAntiAlias(true);

        // 绘制所有图标
        for (int i = 0; i < itemCount; i++) {
            // Icons and badges are drawn in this loop, and all titles are drawn in a second loop
            // afterwards so that text sits above the icons.
            Rect iconRect = iconRectList.get(i);

            // 检查是否是AI图标
            if ("AI小in".equals(titleList.get(i))&&aiMovie != null) {
                // Uptime is used so the animation clock keeps moving during deep sleep or
                // wall-clock changes.
                long now = SystemClock.uptimeMillis();
                if (movieStart == 0) {
                    movieStart = now;
                }

                int duration = aiMovie.duration();
                if (duration == 0) {
                    // A GIF that reports zero duration would make the modulo below divide by zero,
                    // so one second is used instead.
                    duration = 1000; // 默认时长
                }
                // The elapsed time wraps to loop the animation; for example, 2500 ms elapsed with
                // a 1000 ms duration sets frame time 500.
                int relTime = (int) ((now - movieStart) % duration);
                aiMovie.setTime(relTime);

                // 保存画布状态
                canvas.save();

                // 1. 计算缩放中心
                float centerX = iconRect.centerX();
                // The zoom from itemScales pivots on the centre of the icon square.
                float centerY = iconRect.centerY();
                // 添加向上偏移量
                int offsetY = dp2px(4);  // 这里可以调整偏移量
                // 2. 绘制背景图
                if (aiBgBitmap != null) {
                    // 背景边距
                    int bgPadding = dp2px(0);
                    // The background fills the whole icon square, shifted up by offsetY; with zero
                    // padding it matches iconRect exactly.
                    Rect bgRect = new Rect(
                            iconRect.left - bgPadding,
                            iconRect.top - bgPadding - offsetY,
                            iconRect.right + bgPadding,
                            iconRect.bottom + bgPadding - offsetY
                    );
                    canvas.drawBitmap(aiBgBitmap, null, bgRect, paint);
                }

                // 3. GIF动画位置
                // 让GIF小一点，留出边距
                int gifPadding = dp2px(8);
                // The GIF is inset by half the padding on each side and shifted up like the
                // background; at density 3 a 150 px square with 24 px padding leaves 126 px.
                Rect dst = new Rect(
                        iconRect.left + gifPadding / 2,
                        iconRect.top + gifPadding / 2 - offsetY,
                        iconRect.right - gifPadding / 2,
                        iconRect.bottom - gifPadding / 2 - offsetY
                );

                // 计算GIF缩放
                float scaleX = dst.width() * 1.0f / aiMovie.width();
                // The movie is stretched to fill dst on each axis; for example, a 63 px wide GIF
                // in a 126 px dst gets scaleX 2.0.
                float scaleY = dst.height() * 1.0f / aiMovie.height();

                // 获取当前动画的缩放值
                float itemScale = itemScales[i];

                // 应用缩放
                canvas.scale(itemScale, itemScale, centerX, centerY);

                // 绘制GIF
                canvas.translate(dst.left, dst.top);
                // The transforms apply in order: zoom about the centre, move the origin to dst,
                // then scale the movie, so drawing at (0,0) lands inside dst. The save and restore
                // around them keep these transforms off the other items.
                canvas.scale(scaleX, scaleY);
                // The invalidate call after restore schedules the next frame, so the view redraws
                // every frame for as long as the GIF tab exists.
                aiMovie.draw(canvas, 0, 0);

                // 恢复画布状态
                canvas.restore();

                // 持续刷新动画
                invalidate();
            } else {
                // 普通图标的绘制
                ArrayList<Bitmap> iconBitmapList = (i == currentIndex ? iconBitmapAfterList : iconBitmapBeforeList);
                Bitmap iconBitmap = iconBitmapList.get(i);
                if (iconBitmap != null) {
                    // Only the selected icon gets the bounce scale, and the save and restore stop
                    // it from affecting later items.
                    if (i == currentIndex) {
                        canvas.save();
                        float scale = itemScales[i];
                        canvas.scale(scale, scale, iconRect.centerX(), iconRect.centerY());
                        canvas.drawBitmap(iconBitmap, null, iconRect, paint);
                        canvas.restore();
                    } else {
                        canvas.drawBitmap(iconBitmap, null, iconRect, paint);
                    }
                }
            }

            // 绘制角标
            int badgeCount = badgeCountList.get(i);
            // A count of zero or less draws no badge.
            if (badgeCount > 0) {
                drawBadge(canvas, iconRect, badgeCount);
            }
        }

        // 绘制文字
        for (int i = 0; i < itemCount; i++) {
            String title = titleList.get(i);
            int titleX = titleXList.get(i);
            // The typeface is set on every pass because the same paint also draws the icon
            // bitmaps.
            paint.setColor(i == currentIndex ? titleColorAfter : titleColorBefore);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            canvas.drawText(title, titleX, titleBaseLine, paint);
        }
    }

    // 绘制角标
    private void drawBadge(Canvas canvas, Rect iconRect, int count) {
        // 角标半径
        int badgeRadius = dp2px(8);
        // 角标的圆心坐标 位于图标右上角
        int cx = iconRect.right - dp2px(2); // 向左偏移2dp
        int cy = iconRect.top + dp2px(2);   // 向下偏移2dp

        // 绘制角标背景
        badgePaint.setColor(Color.RED);
        // The red circle is centred 2 dp inside the icon's top-right corner, so the badge overlaps
        // the icon edge.
        canvas.drawCircle(cx, cy, badgeRadius, badgePaint);

        // 绘制数字
        String text = count > 99 ? "99+" : String.valueOf(count);
        // Counts above 99 show as "99+", so 120 displays as "99+".
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextSize(dp2px(9));
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);

        // 计算文字位置
        Paint.FontMetrics fm = badgeTextPaint.getFontMetrics();
        // The ascent is negative, so subtracting half of ascent plus descent from the centre y
        // puts the digits' vertical middle on cy.
        float textY = cy - (fm.ascent + fm.descent) / 2;

        canvas.drawText(text, cx, textY, badgeTextPaint);
    }

    // 公开方法：设置角标数量
    public void setBadgeCount(int index, int count) {
        // Out-of-range indexes are ignored, including every index before build() creates the badge
        // list.
        if (index >= 0 && index < badgeCountList.size()) {
            badgeCountList.set(index, count);
            invalidate();
        }
    }

    //点击事件处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //锁定点击区域
                target = withinWhichArea((int) event.getX());
                // The tab under the finger is remembered on press so that a release over a
                // different tab can be told apart.
                break;
            case MotionEvent.ACTION_UP:
                // Only x decides the tab; y is checked separately so that a release above the bar
                // is ignored.
                int upTarget = withinWhichArea((int) event.getX());
                float y = event.getY();
                //抬起与按下在同一区域且该项未选中时才切换
                if (y >= 0 && target == upTarget && currentIndex != target) {
                    // The listener is notified before the fragment switch and before currentIndex
                    // changes. Tapping the tab that is already selected does nothing.
                    listen.onItemClick(target);
                    //要显示当前的fragment
                    switchFragment(target);
                    currentIndex = target;
                    // 只有非AI图标才播放动画
                    if (!"AI小in".equals(titleList.get(currentIndex))) {
                        // The GIF tab is excluded, so it keeps the scale left by the reset in
                        // startClickAnimation.
                        startClickAnimation(target);
                    }
                }
                // Resetting to -1 means the next release is only compared against a fresh press.
                target = -1;
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    // 点击动画方法
    private void startClickAnimation(int targetIndex) {
        // 取消之前的动画
        if (clickAnimator != null && clickAnimator.isRunning()) {
            // Cancelling stops the old update listener from writing into itemScales.
            clickAnimator.cancel();
        }

        // 重置所有缩放值
        for (int i = 0; i < itemScales.length; i++) {
            // Every scale is reset so a tab whose bounce was cancelled midway is not left shrunk
            // or enlarged.
            itemScales[i] = 1.0f;
        }
        // 创建动画
        clickAnimator = ValueAnimator.ofFloat(0.8f, 1.15f, 1.0f);
        // The scale goes 0.8 to 1.15 to 1.0 over 300 ms, and the overshoot interpolator adds a
        // further springy overshoot.
        clickAnimator.setDuration(300);
        clickAnimator.setInterpolator(new OvershootInterpolator());

        clickAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // The lambda captures targetIndex, so each update writes to the tab tapped at the
            // start of the animation.
            itemScales[targetIndex] = value;
            invalidate();
        });

        clickAnimator.start();
    }
    //判断点击的x坐标落在哪个item的范围内
    private int withinWhichArea(int x) {

        // Integer division gives the tab, and min keeps the last tab for x at or past the right
        // edge; for example, x = 1081 with 270 px tabs gives 4, which is clamped to 3.
        return Math.min(x / parentItemWidth, itemCount - 1);
    }

    //切换显示第一个fragment
    public void switchFragment() {
        // This needs at least one item and runs without notifying the click listener.
        switchFragment(0);
        currentIndex = 0;
        invalidate();
    }
    //切换显示第二个fragment
    public void switchFragment1() {
        // This needs at least two items and, like the method above, skips the listener and the
        // bounce.
        switchFragment(1);
        currentIndex = 1;
        invalidate();
    }

    private void switchFragment(int index) {
        // The same Fragment instance is reused on every switch, so each tab keeps its state while
        // it is hidden.
        Fragment fragment = fragmentList.get(index);

        if (fragment != null) {
            //开启事务
            FragmentTransaction transaction = ((AppCompatActivity) getContext())
                    .getSupportFragmentManager()
                    .beginTransaction();

            // A fragment already added is only shown, and a new one is added to containerId. The
            // previous fragment is hidden rather than removed, so it is not recreated.
            if (fragment.isAdded()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment)
                            .show(fragment);
                } else {
                    transaction.show(fragment);
                }
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment)
                            .add(containerId, fragment);
                } else {
                    transaction.add(containerId, fragment);
                }
            }

            // currentFragment is set before the commit so the next switch hides this fragment.
            currentFragment = fragment;
            //提交切换
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 动态更新底导项目的文字
     * @param index 要更新的项目索引
     * @param newTitle 新的文字内容
     */
    public void setItemTitle(int index, String newTitle) {
        // requestLayout makes onLayout run initParam again, which rebuilds titleXList for the new
        // text width.
        if (index >= 0 && index < titleList.size()) {
            // 更新文字列表
            titleList.set(index, newTitle);
            
            // 清空之前计算的文字位置
            titleXList.clear();
            
            // 重新测量和布局
            requestLayout();
            
            // 刷新显示
            invalidate();
        }
    }

}
