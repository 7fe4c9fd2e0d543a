/*
 * Shows a full-screen pop-up image whose picture address, jump target and id were saved earlier in
 * SpInfoUtil under "img", "class" and "id". It logs a display event on open. Tapping the image
 * logs a click, jumps to the stored target through JumpUtil and closes the pop-up, while the close
 * button only finishes it.
 */
package com.example.infoxmed_android.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.SpInfoUtil;

public class ActDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the window is set up before any
        // content is attached.
        makeStatusBarTransparent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_dialog);
        ImageView ivActivityMain = findViewById(R.id.iv_activity_main);
        ImageView ivClose = findViewById(R.id.iv_close);
        String img = SpInfoUtil.getString("img");
        String aclass = SpInfoUtil.getString("class");
        String id = SpInfoUtil.getString("id");
        DotUtile.addUserUA(this,"GLOBAL_WINDOW",id);
        // SIZE_ORIGINAL makes Glide load the picture at its own pixel size instead of scaling it
        // to the view.
        Glide.with(this).load(img).override(Target.SIZE_ORIGINAL).into(ivActivityMain);
        ivActivityMain.setOnClickListener(view -> {
            DotUtile.addUserUA(this, "CLICK_GLOBAL_WINDOW",id);
            JumpUtil.mNewJump(this, aclass);
            finish();
        });

        ivClose.setOnClickListener(view -> finish());
    }

    private void makeStatusBarTransparent() {
        Window window = getWindow();
        // Translucent flags must be cleared and bar backgrounds enabled for setStatusBarColor to
        // take effect. The layout flags let the content extend under both system bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置状态栏图标颜色
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(
                window, window.getDecorView());
        // False picks light status bar icons, which suit the transparent, dark-backed window.
        windowInsetsController.setAppearanceLightStatusBars(false);
    }
}
