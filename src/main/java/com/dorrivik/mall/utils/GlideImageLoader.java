/*
 * Banner-library image loader that fetches each banner picture with Glide and shows the logo
 * resource when loading fails.
 */
package com.dorrivik.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.mall.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // A null context skips loading entirely, leaving the view as it was.
        if (context == null) {
        } else {
            try {
                // Loading is skipped while the activity is finishing or destroyed, and the request
                // is tied to the application context. The path must be a String; a failed cast or
                // any other exception is swallowed, leaving the view unchanged.
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    Glide.with(context.getApplicationContext())
                            .setDefaultRequestOptions(new RequestOptions()
                                    .error(R.mipmap.logo))
                            .load((String) path)
                            .into(imageView);
                }
            } catch (Exception e) {

            }

        }
    }
}
