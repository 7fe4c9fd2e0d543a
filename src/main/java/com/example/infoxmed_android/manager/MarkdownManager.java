/*
 * Lazily builds one shared Markwon instance with Glide image loading, table and inline-parser
 * plugins, and returns the same instance on every later call.
 */
package com.example.infoxmed_android.manager;

import android.content.Context;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.image.glide.GlideImagesPlugin;
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin;

public class MarkdownManager {

    private static Markwon markwon;

    public static Markwon get(Context context) {
        // Only the first caller's context is used; later calls get the cached instance, whatever
        // context they pass.
        if (markwon == null) {
            markwon = Markwon.builder(context)
                    .usePlugin(GlideImagesPlugin.create(context)) // 图片加载
                    .usePlugin(GlideImagesPlugin.create(context)) // Glide 支持
                    .usePlugin(TablePlugin.create(context))
                    .usePlugin(MarkwonInlineParserPlugin.create())
                    .build();
        }
        return markwon;
    }
}
