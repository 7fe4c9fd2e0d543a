// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: loads viewer images with Glide.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Loads each image with Glide into the view; a nonzero errImg sets the error drawable.
 */
public class SmartGlideImageLoader implements XPopupImageLoader {
    private final int errImg;

    public SmartGlideImageLoader() {
        this(0);
    }

    public SmartGlideImageLoader(int errImg) {
        this.errImg = errImg;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(imageView).load(uri);
        if (errImg != 0) {
            request = request.error(errImg);
        }
        request.into(imageView);
    }
}
