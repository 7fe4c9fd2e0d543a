/*
 * Builds the profile screen from a static table instead of fixed views. Each row's label,
 * stored-value key and optional editor class drive one inflated item. onResume clears and
 * re-inflates all rows and reloads the avatar, so a value changed in an editor screen shows on
 * return without any result callback. value() turns the raw stored strings into display text.
 * Tapping the avatar opens it full size only when an avatar URL is stored.
 */
package com.example.infoxmed_android.activity.my;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.manager.glide.ImageViewerManager;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * 个人资料：显示已保存的资料（SpzUtils），每一项打开对应的修改页（性别、真实姓名、手机号、邮箱、单位、医院、
 * 科室、职称、学校、专业）。The rows are rebuilt in onResume, so a change shows on return.
 */
public class PersonalSettingsActivity extends BaseActivity {

    /**
     * Row label, SpzUtils key and editor screen, in display order.
     */
    private static final Object[][] ROWS = {
            {"昵称", "name", null},
            {"真实姓名", "trueName", RealNameActivity.class},
            {"性别", "sex", SexActivity.class},
            {"手机号", "phone", ModifyPhoneActivity.class},
            {"邮箱", "email", EmailActivity.class},
            {"单位", "company", UnitActivity.class},
            {"医院", "hospital", HospitalActivity.class},
            {"科室", "departmentId", DepartmentsActivity.class},
            {"职称", "title", DoctorTitleActivity.class},
            {"学校", "school", SchoolActivity.class},
            {"专业", "major", MajorActivity.class},
    };

    /**
     * Emptied and refilled on every onResume.
     */
    private LinearLayout mLinSettings;
    private ImageView mIvHead;

    @Override
    public int intiLayout() {
        return R.layout.activity_personal_settings;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("个人资料")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mLinSettings = findViewById(R.id.lin_personal_settings);
        mIvHead = findViewById(R.id.iv_head);
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(SpzUtils.getString("header"))) {
                    ImageViewerManager.getInstance().showImage(PersonalSettingsActivity.this, SpzUtils.getString("header"));
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no stored URL, the image from the layout stays.
        if (!TextUtils.isEmpty(SpzUtils.getString("header"))) {
            Glide.with(this).load(SpzUtils.getString("header")).into(mIvHead);
        }
        // Without clearing, every resume would append another full set of rows.
        mLinSettings.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final Object[] row : ROWS) {
            // Passing false inflates with the parent's layout params without attaching, so the
            // addView at the end attaches each item exactly once.
            View item = inflater.inflate(R.layout.item_screens_text, mLinSettings, false);
            ((TextView) item.findViewById(R.id.tv_title)).setText((String) row[0]);
            TextView tvValue = item.findViewById(R.id.tv_content);
            String value = value((String) row[1]);
            tvValue.setVisibility(View.VISIBLE);
            // A null or empty value shows 未填写.
            tvValue.setText(TextUtils.isEmpty(value) ? "未填写" : value);
            // A row with no editor class, such as the nickname, is display only.
            if (row[2] != null) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // row is final, so each listener keeps its own row's editor class.
                        IntentUtils.getIntents().Intent(PersonalSettingsActivity.this, (Class<?>) row[2], null);
                    }
                });
            }
            mLinSettings.addView(item);
        }
    }

    private static String value(String key) {
        String value = SpzUtils.getString(key);
        if ("sex".equals(key)) {
            // Only "1" and "0" map to a label. Anything else, including unset, returns an empty
            // string and the row shows 未填写.
            return "1".equals(value) ? "男" : "0".equals(value) ? "女" : "";
        }
        // For example, 13812345678 shows as 138****5678; a number of any other length is shown as
        // stored.
        if ("phone".equals(key) && value != null && value.length() == 11) {
            return value.substring(0, 3) + "****" + value.substring(7);
        }
        return value;
    }
}
