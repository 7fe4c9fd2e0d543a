/*
 * Shows a bottom sheet in which a copied outline list of chapter and section rows can be edited
 * before being handed back. Each showing rebuilds the working list from the caller's items, and a
 * toolbar manager drives promote, demote, insert, delete and keyboard-hide actions on that list
 * and then refreshes the adapter. A global-layout listener pads the list by the keyboard height
 * and scrolls the row being edited clear of the keyboard. Complete passes the working list to the
 * listener, while Cancel just dismisses it.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.AiReviewWriteOutLineEditAdapter;
import com.example.infoxmed_android.bean.AiReviewWriteOutLineItem;
import com.example.infoxmed_android.manager.EditToolbarManager;
import com.example.infoxmed_android.weight.decoration.AiReviewWriteOutLineEditDecoration;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class AiReviewWriteOutLinePopupWindow extends BottomPopupView implements View.OnClickListener {
    private List<AiReviewWriteOutLineItem> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private AiReviewWriteOutLineEditAdapter aiReviewWriteOutLineAdapter;
    private Context mContext;
    private EditToolbarManager editToolbarManager;

    private static int sDecorViewDelta = 0;
    private LinearLayout popupRoot; // 使用 LinearLayout
    private int keyboardHeight = 0; // 缓存键盘高度
    private int lastEditingPos = -1;

    // 键盘与编辑框的安全间距（dp）
    private static final int ITEM_KEYBOARD_GAP_DP = 50;

    /**
     * The caller's items, which are only read when copying and are never edited here.
     */
    private final List<AiReviewWriteOutLineItem> originalList;

    private OnCompleteListener completeListener;

    public AiReviewWriteOutLinePopupWindow(@NonNull Context context, List<AiReviewWriteOutLineItem> list, OnCompleteListener completeListener) {
        super(context);
        this.originalList = list;
        this.mContext = context;
        this.completeListener = completeListener;
    }
    /**
     * Replaces the working list with fresh copies each time the sheet is shown, so edits that were
     * cancelled are not carried into the next showing; the adapter gets the new list only if it
     * already exists.
     */
    @Override
    protected void beforeShow() {
        // 深拷贝原始列表到editList
        List<AiReviewWriteOutLineItem> editList = deepCopyList(originalList);
        this.list = editList;

        // 更新Adapter数据
        if (aiReviewWriteOutLineAdapter != null) {
            aiReviewWriteOutLineAdapter.setNewData(editList);
        }
    }

    // 深拷贝方法，复制列表和每个Item
    private List<AiReviewWriteOutLineItem> deepCopyList(List<AiReviewWriteOutLineItem> sourceList) {
        // Builds a new item from each source item in the same order.
        List<AiReviewWriteOutLineItem> newList = new ArrayList<>();
        for (AiReviewWriteOutLineItem item : sourceList) {
            AiReviewWriteOutLineItem newItem = new AiReviewWriteOutLineItem(item);
            newList.add(newItem);
        }
        return newList;
    }

    /**
     * Caps the sheet below the top of the screen; for example, a 2400px screen at density 3 loses
     * 345px for 115dp, giving 2055px.
     */
    @Override
    protected int getMaxHeight() {
        // 总屏幕高度
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

        // 预留顶部空间
        int reservedTop = ConvertUtils.dp2px(115);

        // 计算最大高度
        int maxHeight = screenHeight - reservedTop;

        return maxHeight;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_complete).setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);

        // Turns off item animations; the toolbar actions redraw the whole list with
        // notifyDataSetChanged.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new AiReviewWriteOutLineEditDecoration(mContext));
        // The adapter, the toolbar manager and the edit listener are set up only when list is
        // non-null; the keyboard listener below reads the adapter.
        if (list != null){
            aiReviewWriteOutLineAdapter = new AiReviewWriteOutLineEditAdapter(list);
            recyclerView.setAdapter(aiReviewWriteOutLineAdapter);

            initEditToolbar(aiReviewWriteOutLineAdapter, recyclerView);

            // When the adapter reports the type and position of the row being edited, the toolbar
            // is retargeted so its actions apply to that row.
            aiReviewWriteOutLineAdapter.setOnItemEditListener((type,position)->{
                if (editToolbarManager != null) {
                    editToolbarManager.updateToolbarForType(type, position);
                }
            });
        }

        // 依据键盘高度增加底部 padding，保证内容滑动时可以完全滚出键盘遮挡
        popupRoot = findViewById(R.id.popup_root);
        observeKeyboardAndAdjustScroll(recyclerView,popupRoot);
    }

    private void observeKeyboardAndAdjustScroll(RecyclerView recyclerView, LinearLayout popupRoot) {
        // Runs on every layout pass, so the padding is only reset when it differs, which keeps it
        // from retriggering layout.
        popupRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int[] location = new int[2];

            Rect r = new Rect();
            popupRoot.getWindowVisibleDisplayFrame(r);
            int screenHeight = popupRoot.getRootView().getHeight();
            // Treats the height the visible frame lost as the keyboard when it exceeds 15% of the
            // root height; for example, a root of 2400 with a visible frame of 1500 gives 900 >
            // 360, so the bottom padding becomes 900, while a 100px loss counts as no keyboard and
            // the padding goes back to 0.
            int heightDiff = screenHeight - r.height();
            final boolean isKeyboardVisible = heightDiff > screenHeight * 0.15;
            final int targetPadding = isKeyboardVisible ? heightDiff : 0;
            if (recyclerView.getPaddingBottom() != targetPadding) {
                recyclerView.setPadding(recyclerView.getPaddingLeft(),
                        recyclerView.getPaddingTop(),
                        recyclerView.getPaddingRight(),
                        targetPadding);
            }
            if (!isKeyboardVisible) {
                return;
            }
            // 仅在键盘弹出时做后续处理
            keyboardHeight = heightDiff;

            int editingPos = aiReviewWriteOutLineAdapter.getEditingPosition();
            if (editingPos == -1) return;

            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (lm == null) return;

            int first = lm.findFirstCompletelyVisibleItemPosition();
            int last = lm.findLastCompletelyVisibleItemPosition();
            int windowSize = 3; // 扩大可视窗口：前后各显示3项
            // Wants the three rows on each side of the edited row fully on screen, clamped to the
            // list bounds; editing row 5 gives rows 2 through 8, so if the first fully visible row
            // is 3 the code goes on to scroll.
            int desiredMin = Math.max(0, editingPos - windowSize);
            int desiredMax = Math.min(aiReviewWriteOutLineAdapter.getItemCount() - 1, editingPos + windowSize);
            boolean editingVisible = (desiredMin >= first && desiredMax <= last);
            if (editingVisible) return;

            // 计算目标项应该显示的屏幕区域
            View view = lm.findViewByPosition(editingPos);
            // A row that is not laid out has no view to measure, so no scroll is made.
            if (view == null) return;
            view.getLocationOnScreen(location);
            int top = location[1];
            int height = view.getHeight();
            int bottom = top + height;
            // 可用可视底边（不含键盘）+ 安全间距
            int gap = ConvertUtils.dp2px(ITEM_KEYBOARD_GAP_DP);
            int availableVisibleBottom = r.bottom; // 可视区域底边
            // Aligns the row's bottom edge to 50dp above the visible frame's bottom; with the
            // bottom at 1600, r.bottom at 1500 and a 150px gap, dyNeeded is 250 and the list
            // scrolls up 250, a negative value scrolls down, and zero leaves it.
            int dyNeeded = bottom - (availableVisibleBottom - gap);
            if (dyNeeded > 0) {
                // 需要向上滚动（内容向上移动）
                recyclerView.smoothScrollBy(0, dyNeeded);
            } else if (dyNeeded < 0) {
                // 需要向下滚动（内容向下移动）
                recyclerView.smoothScrollBy(0, dyNeeded);
            }
            lastEditingPos = editingPos;
        });
    }

    private void initEditToolbar(AiReviewWriteOutLineEditAdapter adapter, RecyclerView recyclerView) {
        // 使用统一的工具条管理器
        editToolbarManager = new EditToolbarManager(this.mContext, recyclerView, new EditToolbarManager.EditToolbarCallback() {
            @Override
            public void onToChapter() {
                // Promotes the edited section to a chapter and renumbers; row 0 and rows that are
                // not sections are left alone.
                int position = adapter.getEditingPosition();
                if (position <= 0) return;
                if (list.get(position).type == AiReviewWriteOutLineItem.Type.SECTION) {
                    list.get(position).type = AiReviewWriteOutLineItem.Type.CHAPTER;
                    EditToolbarManager.refreshOutlineNumbers(list);
                    // The keyboard request is turned off before the full refresh, and the keyboard
                    // is then hidden, because the edited row is rebuilt.
                    adapter.setShouldRequestKeyboard(false);
                    adapter.notifyDataSetChanged();
                    hideKeyboard();
                }
            }

            @Override
            public void onToSection() {
                // Demotes a chapter at index 2 or later to a section and moves it directly after
                // the nearest chapter above it.
                int position = adapter.getEditingPosition();
                if (position <= 1) return;
                if (list.get(position).type != AiReviewWriteOutLineItem.Type.CHAPTER) return;
                int targetIndex = -1;
                // For example, with [C0, S1, C2, S3] and row 2 being edited, the search finds
                // index 0, so the row is removed and reinserted at index 1, giving [C0, S(was C2),
                // S1, S3].
                for (int i = position - 1; i >= 0; i--) {
                    if (list.get(i).type == AiReviewWriteOutLineItem.Type.CHAPTER) {
                        targetIndex = i;
                        break;
                    }
                }
                // If no chapter lies above, nothing changes and the type is left as it was.
                if (targetIndex == -1) return; // 没有可挂靠的章

                list.get(position).type = AiReviewWriteOutLineItem.Type.SECTION;
                AiReviewWriteOutLineItem remove = list.remove(position);
                list.add(targetIndex + 1, remove);
                EditToolbarManager.refreshOutlineNumbers(list);
                adapter.setShouldRequestKeyboard(false);
                adapter.notifyDataSetChanged();
                hideKeyboard();
            }

            @Override
            public void onAdd() {
                int position = adapter.getEditingPosition();
                    // Row 0 is never a source for insertion, and the list is held below 99
                    // entries.
                    if (position <= 0) return;
                    if (list.size() >= 99) {
                        ToastUtils.show("已超过99个节点");
                        return;
                    }
                    AiReviewWriteOutLineItem currentItem = list.get(position);
                    // The code then treats index position + 1 as the new row of the same type,
                    // moves the editing flag and position there, and asks the adapter to raise the
                    // keyboard for it.
                    EditToolbarManager.insertItem(list, position, currentItem.type);
                currentItem.isEditing = false;
                    int insertIndex = (position + 1);
                adapter.setEditingPosition(insertIndex);
                    list.get(insertIndex).isEditing = true;
                adapter.setShouldRequestKeyboard(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDelete() {
                int editingPosition = adapter.getEditingPosition();
                // The first two rows cannot be deleted from here; after a delete, no row is left
                // in editing state.
                if (editingPosition <= 1) return;
                EditToolbarManager.deleteItem(list, editingPosition);
                adapter.clearEditing();
                adapter.setShouldRequestKeyboard(false);
                adapter.notifyDataSetChanged();
                hideKeyboard();
            }

            @Override
            public void onDownKeyBroad() {
                hideKeyboard();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Cancel drops the working copies; Complete hands the edited working list, not the
        // caller's, to the listener before dismissing.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_complete) {
            if (completeListener != null){
                completeListener.onComplete(list);
            }
            dismiss();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        View popupContentView = getPopupContentView();
        if (popupContentView == null) return;

        // Focus is taken off the editor first, and the hide call is then posted 100ms later on the
        // popup content view so the focus change has settled.
        View currentFocus = getHostWindow().getCurrentFocus();
        if (currentFocus instanceof EditText) {
            // 先清除当前焦点，确保键盘正确收回
            currentFocus.clearFocus();
        }
        popupContentView.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(popupContentView.getWindowToken(), 0);
            }
        }, 100); // 延迟执行，确保焦点已经转移
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ai_review_write_outline;
    }

    public interface OnCompleteListener{
        void onComplete(List<AiReviewWriteOutLineItem>  data);
    }

    /**
     * A second callback shape that the constructor below adapts into OnCompleteListener.
     */
    public interface OnTypeDataChangedListener {
        void onTypeDataChanged(List<AiReviewWriteOutLineItem> items);
    }

    public AiReviewWriteOutLinePopupWindow(@NonNull Context context, List<AiReviewWriteOutLineItem> list, OnTypeDataChangedListener listener) {
        // Wraps the type-change listener so it receives the same list that Complete delivers; the
        // listener is called without a null check when Complete is tapped.
        this(context, list, (OnCompleteListener) data -> listener.onTypeDataChanged(data));
    }

}
