/*
 * Shows a bottom sheet with four department rows, marks the row whose number is saved in shared
 * preferences, and saves and reports a new number when a row is tapped. The int stored under
 * "choosing_department_type" is the state shared by onCreate, each row's click handler and
 * onDismiss. Rows map to the numbers 1 to 4, and 0 means nothing has been saved yet. The caller
 * learns the choice only through the onListener passed to setListener, so that must be set before
 * the user taps.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.example.infoxmed_android.R;
import com.lxj.xpopup.core.BottomPopupView;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChoosingDepartmentPopupWindow extends BottomPopupView
{
    /**
     * Holds the value read once in onCreate and is used only to pick the marked row; taps write to
     * preferences directly and leave this field unchanged.
     */
    private int choosing_department_type;

    private static final Logger log = LogManager.getLogger(ChoosingDepartmentPopupWindow.class);

    /**
     * May stay null; every call site checks it, so a tap still saves and closes without notifying
     * anyone.
     */
    private onListener listener;
    public ChoosingDepartmentPopupWindow(@NonNull Context context)
    {
        super(context);
    }

    @Override
    protected int getImplLayoutId()
    {
        return R.layout.layout_choosing_department_popup_window;
    }

    @Override
    protected void onCreate()
    {
        super.onCreate();

        // Row n is made of a container relativeLayoutN, a mark icon iv_itemN and a label tv_idN;
        // the switch and the click handlers below need all twelve views.
        RelativeLayout relativeLayout1 = findViewById(R.id.relativeLayout1);
        ImageView iv_item1 = findViewById(R.id.iv_item1);
        TextView tv_id1 = findViewById(R.id.tv_id1);
        RelativeLayout relativeLayout2 = findViewById(R.id.relativeLayout2);
        ImageView iv_item2 = findViewById(R.id.iv_item2);
        TextView tv_id2 = findViewById(R.id.tv_id2);
        RelativeLayout relativeLayout3 = findViewById(R.id.relativeLayout3);
        ImageView iv_item3 = findViewById(R.id.iv_item3);
        TextView tv_id3 = findViewById(R.id.tv_id3);
        RelativeLayout relativeLayout4 = findViewById(R.id.relativeLayout4);
        ImageView iv_item4 = findViewById(R.id.iv_item4);
        TextView tv_id4 = findViewById(R.id.tv_id4);

        // The default 0 comes back when nothing was saved, as on first open; a saved 3 makes the
        // switch show iv_item3 and colour tv_id3.
        choosing_department_type=SPUtils.getInstance().getInt("choosing_department_type",0);
        // At most one row is marked; a stored value outside 0 to 4 matches no case and marks none.
        switch (choosing_department_type)
        {
            case 1:
                iv_item1.setVisibility(View.VISIBLE);
                tv_id1.setTextColor(getResources().getColor(R.color.color_286BE7));
                break;
            case 2:
                iv_item2.setVisibility(View.VISIBLE);
                tv_id2.setTextColor(getResources().getColor(R.color.color_286BE7));
                break;
            case 3:
                iv_item3.setVisibility(View.VISIBLE);
                tv_id3.setTextColor(getResources().getColor(R.color.color_286BE7));
                break;
            case 4:
                iv_item4.setVisibility(View.VISIBLE);
                tv_id4.setTextColor(getResources().getColor(R.color.color_286BE7));
                break;
        }

        // 0 has no case in the switch, so row 1 is shown as the preselected row here without
        // anything being saved.
        if (choosing_department_type==0)
        {
            iv_item1.setVisibility(View.VISIBLE);
            tv_id1.setTextColor(getResources().getColor(R.color.color_286BE7));
        }

        relativeLayout1.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Saving before notifying lets the listener read the new value from preferences,
                // and the later onDismiss check then finds a non-zero value and does nothing more.
                SPUtils.getInstance().put("choosing_department_type",1);
                if (listener != null)
                {
                    listener.OnListener(1);
                }
                dismiss();
            }
        });
        relativeLayout2.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SPUtils.getInstance().put("choosing_department_type",2);
                if (listener != null)
                {
                    listener.OnListener(2);
                }
                dismiss();
            }
        });
        relativeLayout3.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SPUtils.getInstance().put("choosing_department_type",3);
                if (listener != null)
                {
                    listener.OnListener(3);
                }
                dismiss();
            }
        });
        relativeLayout4.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SPUtils.getInstance().put("choosing_department_type",4);
                if (listener != null)
                {
                    listener.OnListener(4);
                }
                dismiss();
            }
        });

    }

    @Override
    protected void onDismiss()
    {
        super.onDismiss();
        // If no choice has been saved by the time the popup closes, 1 is stored and reported, so the caller
        // always ends up with a department.
        if (SPUtils.getInstance().getInt("choosing_department_type",0)==0)
        {
            SPUtils.getInstance().put("choosing_department_type",1);
            if (listener != null)
            {
                listener.OnListener(1);
            }
            dismiss();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setListener(onListener listener)
    {
        this.listener=listener;
    }

    /**
     * Receives a number from 1 to 4 once per tap, and 1 once more from onDismiss when the popup
     * closes with nothing saved.
     */
    public interface onListener
    {
        void OnListener(int choosing_department_type);
    }
}
