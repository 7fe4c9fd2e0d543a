/*
 * A centered promotional popup whose image and tap action are chosen by a type code given at
 * construction. Type 1 shows its banner and, on tap, opens PersonalSettingsActivity and closes.
 * Types 2 to 5 show their own banner and only close on tap. Any other code closes the popup as
 * soon as it is created.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.PersonalSettingsActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class OperationalActivitiesPopupWindow extends CenterPopupView {
    // 新人有礼
    public static final int TYPE_NEW_USER_FEMALE = 1;
    // 老人回馈礼
    public static final int TYPE_OLD_USER_BONUS = 2;
    // 第一次使用应用
    public static final int TYPE_TASK_FIRST_USE = 3;
    // 第一次分享app
    public static final int TYPE_TASK_FIRST_SHARE = 4;
    /**
     * Type 5 shows icon_activity38_5 and, like types 2 to 4, only closes on tap.
     */
    public static final int TYPE_TASK_FIRST_SHAREz= 5;

    /**
     * Read once in onCreate; changing it later has no effect on a popup already created.
     */
    private int type;

    public OperationalActivitiesPopupWindow(Context context, int type) {
        super(context);
        this.type=type;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_operational_activities;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView image = findViewById(R.id.image);
        // Each case sets the banner image and the tap behavior of the whole image. The
        // fall-through to default covers any code outside 1 to 5.
        switch (type){
            // 新人有礼
            case TYPE_NEW_USER_FEMALE:
                image.setImageResource(R.mipmap.icon_activity38_1);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No extras are passed. Navigation starts before the popup closes.
                        IntentUtils.getIntents().Intent(getContext(), PersonalSettingsActivity.class, null);
                        dismiss();
                    }
                });
                break;
            // 老人回馈礼
            case TYPE_OLD_USER_BONUS:
                image.setImageResource(R.mipmap.icon_activity38_2);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            //第一次使用应用
            case TYPE_TASK_FIRST_USE:
                image.setImageResource(R.mipmap.icon_activity38_3);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            //第一次分享app
            case TYPE_TASK_FIRST_SHARE:
                image.setImageResource(R.mipmap.icon_activity38_4);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            case TYPE_TASK_FIRST_SHAREz:
                image.setImageResource(R.mipmap.icon_activity38_5);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            default:
                // An unknown type has no image to show, so the popup closes right away.
                dismiss();
        }
    }


}
