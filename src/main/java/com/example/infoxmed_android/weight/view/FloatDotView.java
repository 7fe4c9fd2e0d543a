/*
 * Shows a small draggable floating badge, holding the number of work-flow tasks, on top of the
 * current activity, and reacts to server-sent events that change those tasks. The static methods
 * show and dismiss manage one shared instance and a weak reference to its activity, attaching the
 * badge to the activity's decor view and detaching it again. A click opens a WorkFlowTaskPopup,
 * and updateTaskCount keeps that popup supplied with the latest task list. onWorkFlowUpdate is
 * registered on EventBus when an instance is built; it reloads tasks from the database through
 * AppThreadManager, forwards finished reports to PushMessageManager, and cancels links and timers
 * for sessions that end.
 */
package com.example.infoxmed_android.weight.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.bean.home.ai.WorkFlowTaskBean;
import com.example.infoxmed_android.manager.AppThreadManager;
import com.example.infoxmed_android.manager.chat.GlobalTimerManager;
import com.example.infoxmed_android.net.sse.ChatSSEClient;
import com.example.infoxmed_android.service.PushMessageManager;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.weight.popupwindow.WorkFlowTaskPopup;
import com.lxj.xpopup.XPopup;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.WSBlankSpotReportResponse;
import com.yf.module_data.home.ai.ChartMessageBean;
import com.yf.module_data.home.ai.WSResponseBean;
import com.yf.module_data.home.ai.more.WSResponseBlankSpotLoadBean;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FloatDotView extends FrameLayout {
    /**
     * Static, so that the click handler and show can reach the activity; weak, so that this shared
     * field does not keep a finished activity reachable. show points it at the activity again when
     * it reuses the same instance, and dismiss clears it.
     */
    private static WeakReference<Activity> weakActivity;
    /**
     * The single badge shared across screens: show replaces it when the activity changes, and
     * dismiss sets it to null.
     */
    public static FloatDotView instance;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF outerRect = new RectF();
    private final int shadowColor = Color.parseColor("#1A000000");
    /**
     * These sizes are converted once per instance using the current display density; the View
     * constructor has already set up the resources that dp reads.
     */
    private final int outerSize = dp(42); // 外层容器宽高 42dp
    private final int cornerRadius = dp(10); // 外层圆角半径 10dp
    private final int padding = dp(8); // 容器内边距
    private final int blueBoxSize = dp(27); // 蓝色框宽高 27dp
    private final int blueCorner = dp(7); // 蓝色框圆角 7dp
    private final int dotSize = dp(4); // 圆点直径 4dp
    private final int dotOffset = dp(6); // 圆点距离蓝色框右下角 6dp
    private final int numberPadding = dp(6); // 数字距离左上角 6dp
    private final Paint blueBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context mContext;
    /**
     * Only the number shown; updateTaskCount sets it from the list size, and show copies it into a
     * replacement instance.
     */
    private int taskCount = 0;
    /**
     * Assigned on each click and null until the first one, so updateTaskCount only hands data to a
     * popup that has been opened.
     */
    private WorkFlowTaskPopup workFlowTaskPopup;

    public FloatDotView(Context context) {
        super(context);
        // Only an Activity context updates the shared weak reference; any other context leaves the
        // previous activity in place.
        if (context instanceof Activity) {
            weakActivity = new WeakReference<>((Activity) context);
        }
        mContext = context;
        // Each instance subscribes as soon as it is built; show and dismiss unsubscribe instances
        // that are replaced or removed, so those badges stop handling events.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // FrameLayout skips onDraw by default; clearing this flag lets the badge paint itself.
        setWillNotDraw(false);

        // Software layer is needed for shadow rendering
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        shadowPaint.setColor(Color.WHITE);
        // A blurred shadow centred on the card with no offset, which is why onMeasure adds extra
        // room and onDraw insets the card.
        shadowPaint.setShadowLayer(dp(10), 0, 0, shadowColor);

        // 蓝色框边框画笔
        blueBorderPaint.setColor(Color.WHITE);
        blueBorderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        blueBorderPaint.setStrokeWidth(dp(1));

        // 数字文字画笔 12sp，颜色#4B639F，左对齐
        textPaint.setTextSize(sp(12));
        textPaint.setColor(Color.parseColor("#4B639F"));
        textPaint.setTextAlign(Paint.Align.LEFT);

        // 圆点画笔，颜色和文字一致
        dotPaint.setColor(Color.parseColor("#4B639F"));
        dotPaint.setStyle(Paint.Style.FILL);

        // Make sure the view is clickable and has proper touch handling
        setClickable(true);
        setFocusable(true);
        setEnabled(true);
        
        // Each click builds a new popup for the remembered activity, and does nothing if that
        // activity is gone or finishing.
        setOnClickListener(v -> {
            Activity activity = null;
            if (weakActivity != null) {
                activity = weakActivity.get();
            }
            if (activity != null && !activity.isFinishing()) {
                workFlowTaskPopup = (WorkFlowTaskPopup) new XPopup.Builder(activity).asCustom(new WorkFlowTaskPopup(activity));
                workFlowTaskPopup.show();
            }
        });
        // The touch listener consumes every down, move and up event, so the click listener above
        // only runs through the performClick call in its up branch.
        setOnTouchListener(new DragTouchListener());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Add extra space for shadow rendering (4dp)
        int shadowSpace = dp(4);
        // The measure specs are ignored: the badge is always 42dp plus 4dp square, for example 138
        // px at 3 px per dp.
        setMeasuredDimension(outerSize + shadowSpace, outerSize + shadowSpace);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw shadow
        // Outer rect starts 4dp in so the shadow stays visible
        int shadowOffset = dp(4);
        // The card spans 4dp to 42dp on each axis, a 38dp square inside the 46dp view, which
        // leaves 4dp of room for the shadow on every side.
        outerRect.set(shadowOffset, shadowOffset, outerSize, outerSize);
        canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, shadowPaint);


        // 蓝色内框
        RectF blueBoxRect = new RectF(padding + dp(3), padding + dp(3), padding + blueBoxSize, padding + blueBoxSize);

        // 绘制蓝色框填充（白色）
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The inner box runs from 11dp to 35dp, a 24dp square. It is filled white first and then
        // outlined with a 1dp stroke, so the outline is drawn on top of the fill.
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(blueBoxRect, blueCorner, blueCorner, fillPaint);

        // 绘制蓝色边框
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp(1));
        strokePaint.setColor(Color.parseColor("#4B639F"));
        canvas.drawRoundRect(blueBoxRect, blueCorner, blueCorner, strokePaint);

        // 绘制数字
        float textX = padding + numberPadding;
        float textY = padding + dp(16);
        // The count's left edge is at 14dp and its baseline at 24dp, both inside the inner box.
        canvas.drawText(String.valueOf(taskCount), textX, textY, textPaint);

        // drawdot
        float dotX = blueBoxRect.right - dotOffset - dotSize / 2f;
        float dotY = blueBoxRect.bottom - dotOffset;
        // With the inner box ending at 35dp, the 4dp dot is centred 8dp in from the box's right
        // and bottom edges, at 27dp by 27dp.
        canvas.drawCircle(dotX, dotY - dotSize / 2f, dotSize / 2f, dotPaint);
    }

    public void updateTaskCount(List<WorkFlowTaskBean> tasks) {
        // tasks must be non-null. The count is stored before the empty check, and an empty list
        // calls the static dismiss, which detaches the shared instance rather than only this view.
        this.taskCount = tasks.size();
        if (tasks.isEmpty()) {
            dismiss();
            return;
        }

        // Redraws the number and, if a popup was opened earlier, hands it the same list.
        invalidate();
        if (workFlowTaskPopup != null)
            workFlowTaskPopup.setData(tasks);
    }


    /**
     * Handles the drag-to-move functionality for the FloatDotView.
     * Allows users to move the component around the screen by touch dragging.
     * Automatically determines clicks vs. drags based on movement distance.
     */
    private class DragTouchListener implements OnTouchListener {
        /**
         * Raw screen coordinates at touch-down and the view's position (including translation) at
         * that moment; each move offsets the start position by the finger's total travel since the
         * down event.
         */
        private float downX, downY;
        private float startX, startY;
        /**
         * Reset on every down event and kept true once movement passes the threshold, so a drag
         * that comes back to its starting point still does not count as a click.
         */
        private boolean isDragging = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Prevent dragging when parent view is not available
            View parentView = (View) getParent();
            // Without a parent the event is not consumed.
            if (parentView == null) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Record initial touch coordinates and view position
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = FloatDotView.this.getX();
                    startY = FloatDotView.this.getY();
                    isDragging = false;
                    return true; // Consume the event

                case MotionEvent.ACTION_MOVE:
                    // Calculate touch movement distance
                    float deltaX = event.getRawX() - downX;
                    float deltaY = event.getRawY() - downY;

                    // Only start dragging if movement exceeds threshold (10 pixels)
                    if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                        // The threshold of 10 is in raw pixels, not dp. Example: a finger that
                        // travels 6 px right and 8 px down never starts a drag and counts as a
                        // click on release; travelling 12 px right moves the badge 12 px right.
                        isDragging = true;

                        // Update view position based on touch movement
                        FloatDotView.this.setX(startX + deltaX);
                        FloatDotView.this.setY(startY + deltaY);
                    }
                    return true; // Consume the event

                case MotionEvent.ACTION_UP:
                    // If no significant drag occurred, treat as a click
                    if (!isDragging) {
                        performClick();
                    }
                    return true; // Consume the event
            }
            // Other actions, such as ACTION_CANCEL, are not consumed and leave isDragging as it
            // was.
            return false;
        }
    }

    private int dp(float v) {
        // The cast truncates toward zero, so a fraction of a pixel is dropped: 4dp at 2.625 px per
        // dp gives 10 px, not 10.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private int sp(float v) {
        // Converts using the display's scaled density, so the number's size follows the user's
        // font scale.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    /**
     * Shows the FloatDotView on the current activity screen.
     * The view is attached to the activity's root view and positioned
     * at predefined initial coordinates (x=19dp, y=148dp from top-right).
     *
     * @param context The activity context from which to show the FloatDotView
     */
    public static void show(Context context) {
        // Get activity from context
        Activity activity = getActivityFromContext(context);
        // Walks through context wrappers to find an activity; if none is found, nothing is
        // attached.
        if (activity == null) {
            LogUtil.e("FloatDotView", "Cannot find Activity context");
            return;
        }

        // Get root view
        View rootView = getRootViewFromContext(activity);
        // The badge is already in this activity's decor view, so return early and keep the
        // position it was dragged to.
        if (instance != null) {
            if (instance.getParent() == rootView)
                return;
        }

        if (instance == null) {
            instance = new FloatDotView(activity);
        } else if (instance.getContext() != activity) {
            // The view holds its creating activity as context, so a new activity gets a new badge.
            FloatDotView old = instance;
            // A different activity: detach and unsubscribe the old badge, then build a new one for
            // the new activity.
            ViewGroup oldParent = (ViewGroup) old.getParent();
            if (oldParent != null) oldParent.removeView(old);
            if (EventBus.getDefault().isRegistered(old))
                EventBus.getDefault().unregister(old);
            instance = new FloatDotView(activity);
            // Only the count is copied over; the popup reference and the drag position start
            // fresh.
            instance.taskCount = old.taskCount;
        } else {
            // Reusing the instance for the same activity; repointing weakActivity makes a click open
            // the popup there.
            weakActivity = new WeakReference<>(activity);
        }

        // If already added, remove first
        if (instance != null && instance.getParent() != null) {
            // Removes the badge from any parent other than this decor view before adding it again.
            ViewGroup parent = (ViewGroup) instance.getParent();
            parent.removeView(instance);
        }

        // If root view is a FrameLayout, can directly add
        if (rootView instanceof FrameLayout) {
            // The badge is only attached when the root is a FrameLayout; with any other root it
            // stays detached.
            FrameLayout frameLayout = (FrameLayout) rootView;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            
            // WRAP_CONTENT lets the badge take its fixed 46dp size from onMeasure.
            frameLayout.addView(instance, lp);
            
            // Post-execution positioning to ensure view is fully laid out
            rootView.post(() -> {
                // Get root view width
                int screenWidth = rootView.getWidth();

                // Convert dp to pixels
                int adjustedRight = dpStatic(context, 19);
                // Runs after the posted layout, when the root's width is known. Example at 3 px
                // per dp: a 1080 px root, a 138 px badge and 19dp = 57 px give x = 885 px, and y =
                // 148dp = 444 px.
                int initialY = dpStatic(context, 148);

                // Calculate initial position (top-right area)
                int initialX = screenWidth - instance.getMeasuredWidth() - adjustedRight;

                // Set initial position
                instance.setX(initialX);
                instance.setY(initialY);
            });
        }
    }

    /*** Get Activity object from context */
    public static Activity getActivityFromContext(Context context) {
        // Recurses through getBaseContext until it finds an Activity or a context that is not a
        // wrapper; a null context or an unwrapped application context gives null.
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivityFromContext(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }


    public static void dismiss() {
        // The instance is captured first so it can still be unsubscribed after the static field
        // may have been cleared.
        FloatDotView current = instance;
        if (instance != null) {
            ViewGroup parent = (ViewGroup) instance.getParent();
            // The shared fields are only cleared when the badge sits in a FrameLayout; a badge
            // with no parent keeps instance and weakActivity set and is only unsubscribed.
            if (parent instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) parent;
                frameLayout.removeView(instance);
                instance = null;
                weakActivity.clear();
                weakActivity = null;
            }
        }

        if (current != null && EventBus.getDefault().isRegistered(current))
            EventBus.getDefault().unregister(current);
    }


    /**
     * Get root Activity's root View from context
     */
    private static View getRootViewFromContext(Context context) {
        // Callers pass the activity already found by getActivityFromContext, so this cast holds;
        // the decor view is the window's top-level view.
        Activity activity = (Activity) context;
        return activity.getWindow().getDecorView();
    }

    /**
     * DP unit conversion tool
     */
    private static int dpStatic(Context context, float dp) {
        // The same truncating conversion as dp, but static and using the given context's
        // resources, so the posted positioning code in show can use it.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 工单任务事件更新处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkFlowUpdate(EventMessageBean messageEvent) {
        // Delivered on the main thread. Events are sorted first by id, then, for SSE messages, by
        // function id and message type.
        if (messageEvent.getId() == EventBusCode.NEW_SSE_RECEIVE_MESSAGE) {
            // Anything else under this id, including a null object, is ignored.
            if (!(messageEvent.getObject() instanceof WSResponseBean)) return;
            WSResponseBean wsResponseBean = (WSResponseBean) messageEvent.getObject();
            // Only function ids 319 and 5538134 are handled; any other id is ignored.
            if (wsResponseBean.getFunctionId() == 319 || wsResponseBean.getFunctionId() == 5538134) {
                String sessionId = wsResponseBean.getSessionId();
                String linkId = wsResponseBean.getLinkId();
                if (wsResponseBean.getMessageType() == 42 || wsResponseBean.getMessageType() == 45) {
                    // Types 42 and 45 are expected to carry a WSResponseBlankSpotLoadBean; the
                    // cast relies on that.
                    WSResponseBlankSpotLoadBean bean = (WSResponseBlankSpotLoadBean) wsResponseBean.getContent();
                    if (bean.getType() == 2) {
                        // For type 2, the id of the first progress entry and the session id are
                        // passed to updateTaskStatusBySessionId, then the whole task list is read
                        // back and handed to onComplete.
                        AppThreadManager.getInstance().executeDbTask(() -> {
                            // 更新该会话ID对应的工单任务状态
                            App.getDatabase().MyDao().updateTaskStatusBySessionId(bean.getProgress().get(0).getId(), sessionId);
                            return App.getDatabase().MyDao().getAllWorkFlowTask();
                        }, new AppThreadManager.DbCallback<List<WorkFlowTaskBean>>() {
                            @Override
                            public void onComplete(List<WorkFlowTaskBean> result) {
                                // An empty list leaves the badge as it is here instead of
                                // dismissing it.
                                if (!result.isEmpty()) {
                                    updateTaskCount(result);
                                }
                            }
                            @Override
                            public void onError(Exception e) {
                                LogUtil.e("FloatDotView", "Work-flow task status update failed: " + e);
                            }
                        });
                    }
                } else if (wsResponseBean.getMessageType() == 43) {
                    // 查询任务描述后推送报告消息
                    Object content = wsResponseBean.getContent();
                    if (content instanceof WSBlankSpotReportResponse) {
                        WSBlankSpotReportResponse blankSpotReportResponse = (WSBlankSpotReportResponse) content;

                        // Looks up the task stored under this session id and takes its taskDesc as
                        // the report title.
                        AppThreadManager.getInstance().executeDbTask(() -> App.getDatabase().MyDao().getWorkFlowTaskByTaskId(sessionId).taskDesc, new AppThreadManager.DbCallback<String>() {
                            @Override
                            public void onComplete(String taskTitle) {
                                // Without a title nothing is pushed. Otherwise the report is
                                // turned into JSON with Gson and wrapped in an object holding type
                                // "10", the report as message, and the title, which is then passed
                                // to PushMessageManager.
                                if (!TextUtils.isEmpty(taskTitle)) {
                                    String jsonStr = GsonUtils.toJson(blankSpotReportResponse);
                                    try {
                                        JSONObject result = new JSONObject();
                                        result.put("type", "10");
                                        result.put("message", jsonStr);
                                        result.put("title", taskTitle);
                                        PushMessageManager.getInstance().handleMessage(result.toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            @Override
                            public void onError(Exception e) {
                                LogUtil.e("FloatDotView", "Work-flow task lookup failed: " + e);
                            }
                        });
                    }

                    // Type 43 ends the session whatever its content: the SSE link is cancelled and
                    // any running timer for the session is stopped, while the report push above
                    // completes later in its callback.
                    ChatSSEClient.getInstance().CancelLinks(linkId);
                    if (GlobalTimerManager.getInstance().isTaskRunning(sessionId))
                        GlobalTimerManager.getInstance().stopTask(sessionId);

                } else if (wsResponseBean.getMessageType() == 7) {
                    // Type 7 does the same cleanup and also sets App.isCanSend back to true.
                    App.isCanSend = true;
                    ChatSSEClient.getInstance().CancelLinks(linkId);
                    if (GlobalTimerManager.getInstance().isTaskRunning(sessionId))
                        GlobalTimerManager.getInstance().stopTask(sessionId);
                }
            }
        } else if (messageEvent.getId() == EventBusCode.WORKFLOW_TASK_CONTINUE_GENERATING) {
            // The object is cast without a type check, so events with this id must carry a
            // ChartMessageBean.
            ChartMessageBean bean = (ChartMessageBean) messageEvent.getObject();
            if (bean.getMessageType() == 42) {
                // Message type 42 reloads all tasks; the count only updates when the list is
                // non-null and non-empty, and errors are ignored.
                AppThreadManager.getInstance().executeDbTask(() -> App.getDatabase().MyDao().getAllWorkFlowTask(), new AppThreadManager.DbCallback<List<WorkFlowTaskBean>>() {
                    @Override
                    public void onComplete(List<WorkFlowTaskBean> result) {
                        if (result != null && !result.isEmpty())
                            updateTaskCount(result);
                    }
                    @Override
                    public void onError(Exception e) {}
                });
            }
        }
    }
}
