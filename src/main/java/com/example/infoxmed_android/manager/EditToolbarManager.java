/*
 * Shows a full-width bar of outline editing buttons at the bottom of the window while the soft
 * keyboard is open, and hides it when the keyboard closes, by checking the visible window frame on
 * every layout pass of the anchor list. Each button press is passed straight to the supplied
 * callback. updateToolbarForType switches each button's icon between a gray and a normal image,
 * based on the selected item's type and position. Static helpers insert or delete entries in an
 * outline list and then renumber chapters and sections so their ids stay consecutive.
 */
package com.example.infoxmed_android.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.AiReviewWriteOutLineItem;

import java.util.List;

/**
 * 悬浮在软键盘上方的编辑工具栏弹窗
 */
public class EditToolbarManager {
    private final Context context;
    private final PopupWindow toolbarWindow;
    private final View anchorView;
    private final EditToolbarCallback callback;

    public EditToolbarManager(Context context, RecyclerView anchorView, EditToolbarCallback callback) {
        this.context = context;
        // The check runs before the popup is inflated or the listener is attached, so a
        // non-Activity context fails before any view work happens.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Context must be an Activity");
        }
        this.anchorView = anchorView;
        this.callback = callback;
        // The popup has to exist before observeKeyboard registers its listener, because that
        // listener reads toolbarWindow on the first layout pass.
        this.toolbarWindow = createPopup();
        observeKeyboard();
    }

    private PopupWindow createPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_ai_edit_toolbar, null);
        PopupWindow popup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);  //自动高度，根据内容撑开
        popup.setOutsideTouchable(false);
        // Keeping the popup unfocusable leaves input focus with the editor underneath, so the
        // keyboard stays open while buttons are tapped.
        popup.setFocusable(false);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 按钮点击事件
        view.findViewById(R.id.btn_to_chapter).setOnClickListener(v -> callback.onToChapter());
        //section——down
        view.findViewById(R.id.btn_to_section).setOnClickListener(v -> callback.onToSection());
        view.findViewById(R.id.btn_add).setOnClickListener(v -> callback.onAdd());
        view.findViewById(R.id.btn_delete).setOnClickListener(v -> callback.onDelete());
        // This button only notifies the callback; the bar itself goes away through the layout
        // listener once the keyboard height falls below the cut-off.
        view.findViewById(R.id.btn_down_keyboard).setOnClickListener(v -> {
            callback.onDownKeyBroad();
        });
        return popup;
    }

    private void observeKeyboard() {
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Example: a root view 2400 px tall with a visible frame ending at 1500 gives
            // keyboardHeight 900, above the 360 px (15%) cut-off, so the bar shows. With the
            // keyboard closed, only a small remainder is left, below the cut-off, so the bar is
            // hidden.
            Rect r = new Rect();

            // 获取 Activity 可见区域
            anchorView.getWindowVisibleDisplayFrame(r);

            // Activity 根布局高度
            int screenHeight = anchorView.getRootView().getHeight();

            // 键盘高度 = 根布局高度 - 可见区域高度
            int keyboardHeight = screenHeight - r.bottom;

            // 键盘高度超过安全阈值
            if (keyboardHeight > screenHeight * 0.15) {
                // The listener fires on every layout pass, not only on keyboard changes, so the
                // isShowing checks prevent repeated show or dismiss calls.
                if (!toolbarWindow.isShowing()) {
                    toolbarWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                }
            } else {
                if (toolbarWindow.isShowing()) {
                    toolbarWindow.dismiss();
                }
            }
        });
    }

    /**
     * If the keyboard is still open, the next layout pass shows the bar again.
     */
    public void dismiss() {
        if (toolbarWindow.isShowing()) {
            toolbarWindow.dismiss();
        }
    }


    /**
     * 重排大纲编号。
     */
    public static void refreshOutlineNumbers(List<AiReviewWriteOutLineItem> list) {
        // Example: [TITLE, CHAPTER, SECTION, SECTION, CHAPTER, SECTION] gets ids 第1章, 1.1, 1.2,
        // 第2章, 2.1. Index 0 and any sections placed before the first chapter keep their ids.
        int chapterIndexGlobal = 1;   // 总章号
        for (int i = 0; i < list.size(); i++) {
            AiReviewWriteOutLineItem item = list.get(i);
            if (i == 0) {          // 主标题不动
                continue;
            }
            if (item.type == AiReviewWriteOutLineItem.Type.CHAPTER) {
                item.id = "第" + chapterIndexGlobal + "章";
                int sectionIndex = 1;
                // 往下遍历节
                for (int j = i + 1; j < list.size(); j++) {
                    AiReviewWriteOutLineItem s = list.get(j);
                    // The scan stops at the next chapter, so each section is numbered only by the
                    // chapter above it; the outer loop skips sections because they are not
                    // CHAPTER.
                    if (s.type == AiReviewWriteOutLineItem.Type.CHAPTER) break;
                    if (s.type == AiReviewWriteOutLineItem.Type.SECTION) {
                        s.id = chapterIndexGlobal + "." + sectionIndex++;
                    }
                }
                chapterIndexGlobal++;
            }
        }
    }

    /**
     * 在 position 之后插入一条指定类型的标题
     */
    public static void insertItem(List<AiReviewWriteOutLineItem> list, int position, AiReviewWriteOutLineItem.Type type) {
        // Out-of-range positions and TITLE rows are ignored silently, with no change to the list.
        if (position == 0 || position >= list.size()) return;          // 主标题不可复制
        if (list.get(position).type == AiReviewWriteOutLineItem.Type.TITLE) return;
        // Example: inserting a CHAPTER after position 2 of [TITLE, CH, S, S] puts it between the
        // two sections, so after renumbering the last section becomes 2.1 under the new 第2章.
        list.add(position + 1, new AiReviewWriteOutLineItem(type, "", ""));
        refreshOutlineNumbers(list);
    }

    public static void deleteItem(List<AiReviewWriteOutLineItem> list, int position) {
        // Negative positions are rejected here too.
        if (position <= 0 || position >= list.size()) return;          // 主标题不可删
        AiReviewWriteOutLineItem selected = list.get(position);
        if (selected.type == AiReviewWriteOutLineItem.Type.TITLE) return;

        // Example: in [TITLE, CH, S, S, CH], deleting position 1 scans end up to 4.
        // subList(1,4).clear() removes the chapter and both of its sections, leaving [TITLE, CH],
        // which is renumbered 第1章.
        if (selected.type == AiReviewWriteOutLineItem.Type.CHAPTER) {
            int end = position + 1;
            while (end < list.size() && list.get(end).type != AiReviewWriteOutLineItem.Type.CHAPTER) {
                end++;
            }
            list.subList(position, end).clear();
        } else {
            // A section is removed on its own, and its siblings are renumbered below.
            list.remove(position);
        }
        refreshOutlineNumbers(list);   // 统一重排
    }

    /**
     * 更新工具栏图标：置灰或高亮。
     *
     * @param type     当前选中条目的类型
     * @param position 当前选中条目在列表中的位置
     */
 public void updateToolbarForType(AiReviewWriteOutLineItem.Type type, int position) {
        if (toolbarWindow == null) return;
        View view    = toolbarWindow.getContentView();
        ImageView btnChpt = view.findViewById(R.id.btn_to_chapter);
        ImageView btnSect = view.findViewById(R.id.btn_to_section);
        ImageView btnAdd  = view.findViewById(R.id.btn_add);
        ImageView btnDel  = view.findViewById(R.id.btn_delete);

        // Only the images change; the click listeners set in createPopup stay attached, so gray
        // buttons still reach the callback. Types not matched by any branch leave the icons as
        // they were.
        if (position == 0||type== AiReviewWriteOutLineItem.Type.TITLE) {            // 第一条 TITLE
            btnChpt.setImageResource(R.mipmap.icon_up_chapter_gray);
            btnSect.setImageResource(R.mipmap.icon_down_section_gray);
            btnAdd .setImageResource(R.mipmap.icon_add_item_gray);
            btnDel.setImageResource(R.mipmap.icon_delete_item_gray);
        } else if (type == AiReviewWriteOutLineItem.Type.CHAPTER) {
            // Position 1 is the chapter directly after the title, so its section and delete icons
            // are gray. A chapter's chapter icon is gray in both branches.
            if(position==1){//第一章
                btnChpt.setImageResource(R.mipmap.icon_up_chapter_gray);
                btnSect.setImageResource(R.mipmap.icon_down_section_gray);
                btnAdd.setImageResource(R.mipmap.icon_add_item);
                btnDel.setImageResource(R.mipmap.icon_delete_item_gray); //第一个CHAPTER禁止删除
            }else {
                btnChpt.setImageResource(R.mipmap.icon_up_chapter_gray);
                btnSect.setImageResource(R.mipmap.icon_down_section);
                btnAdd.setImageResource(R.mipmap.icon_add_item);
                btnDel.setImageResource(R.mipmap.icon_delete_item);
            }

        } else if (type == AiReviewWriteOutLineItem.Type.SECTION) {
            // A section can be promoted to a chapter but not demoted further, so only the section
            // icon is gray here.
            btnChpt.setImageResource(R.mipmap.icon_up_chapter);
            btnSect.setImageResource(R.mipmap.icon_down_section_gray);
            btnAdd .setImageResource(R.mipmap.icon_add_item);
            btnDel  .setImageResource(R.mipmap.icon_delete_item);
        }
    }

    /**
     * Each method is called from one button's click listener, on the main thread.
     */
    public interface EditToolbarCallback {
        void onToChapter();

        void onToSection();

        void onAdd();

        void onDelete();
        void onDownKeyBroad();
    }


}
