/*
 * Bottom popup for writing a note either on the whole text or on one quoted paragraph, depending
 * on isFullText. In paragraph mode the paragraph is shown beside a bar that is sized to its height
 * after layout. Every text change stores the trimmed input in trim. The submit button passes
 * isFullText, the paragraph and that trimmed text to onListener.complete, or shows an error toast
 * when the text is empty. The history link calls onListener.historNotes, and closing the popup
 * calls onDialogDismiss.
 */
package com.example.infoxmed_android.weight.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseTextView;
import com.example.infoxmed_android.util.ToastUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class NotesDialog extends BottomPopupView {

    private EditText etContent;
    private TextView tvSubmit;
    private String paragraph;
    private boolean isFullText;
    private NotesDialog.onListener onListener;
    private Context context;
    /**
     * Trimmed copy of the input, refreshed on every text change; it is null until the user types,
     * and submit treats null as empty.
     */
    private String trim;

    public NotesDialog(Context context, boolean isFullText, String paragraph, NotesDialog.onListener onListener) {
        super(context);
        this.onListener = onListener;
        this.isFullText = isFullText;
        this.paragraph = paragraph;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.notes_layout;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (onListener != null) {
            onListener.onDialogDismiss();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        // Focus is requested after initView has found etContent, so the input is ready for typing
        // when the popup opens.
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
    }

    private void initView() {
        TextView tvHistorNotes = findViewById(R.id.tv_histor_notes);
        View paragraphView = findViewById(R.id.view);
        BaseTextView tvParagraph = findViewById(R.id.tv_paragraph);
        tvSubmit = findViewById(R.id.tv_submit);
        etContent = findViewById(R.id.et_content);
        LinearLayout linearLayout = findViewById(R.id.linearLayout);
        // Full-text mode hides both the paragraph and its surrounding row, leaving only the note
        // input.
        if (isFullText) {
            linearLayout.setVisibility(View.GONE);
            tvParagraph.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            tvParagraph.setText(paragraph);
            // The TextView has no measured height until layout, so the bar's height is copied in a
            // posted Runnable that runs after layout. The same Runnable gives the bar a rounded
            // color_E5E6EB background with a 200dp radius.
            tvParagraph.post(new Runnable() {
                @Override
                public void run() {
                    int height = tvParagraph.getHeight();
                    ViewGroup.LayoutParams layoutParams = paragraphView.getLayoutParams();
                    layoutParams.height = height;
                    paragraphView.setLayoutParams(layoutParams);
                    paragraphView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(200), getContext().getColor(R.color.color_E5E6EB)));
                }
            });
        }

        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the cached trim rather than the field, so whitespace-only input
                // counts as empty: "   " trims to "", which StringUtils.isEmpty rejects, and the
                // error toast is shown.
                if (!StringUtils.isEmpty(trim)) {
                    onListener.complete(isFullText, paragraph, trim);
                } else {
                    ToastUtil.showTextErrorToast(getContext(), "请输入内容");
                }
            }
        });

        tvHistorNotes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onListener.historNotes();
            }
        });

        initListener();

    }

    private void initListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for an Enter key event consumes it, so the editor action does
                // nothing. Actions without a key event, such as an IME action button, return false
                // and get default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                trim = etContent.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public interface onListener {
        void complete(boolean isFullText, String paragraph, String notesContent);

        void onDialogDismiss();

        void historNotes();
    }


}
