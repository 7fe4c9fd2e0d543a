/*
 * Builds GradientDrawable and LayerDrawable backgrounds in code: rectangles with a solid or
 * two-colour linear gradient fill, equal or per-corner radii, and an optional solid stroke. Corner
 * radii go to setCornerRadii as eight floats, an x,y pair per corner in the order top-left,
 * top-right, bottom-right, bottom-left. This is why the per-corner overloads take bottom-left
 * before bottom-right as parameters yet place it last in the array. The two LayerDrawable builders
 * draw a gradient border by stacking a solid rectangle, inset by the border width on every side,
 * over a full gradient rectangle. Every call returns a newly constructed drawable.
 */
package com.example.infoxmed_android.util.shape;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

public class ShapeUtils {

    /**
     * Despite the name, no radius is set, so the corners stay square; only the shape and the fill
     * colour are applied.
     */
    public static GradientDrawable createRoundRect(int bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(bgColor);
        return drawable;
    }

    /**
     * Eight equal values give a circular arc of that radius in pixels at each corner; for example,
     * radius 8 becomes {8,8,8,8,8,8,8,8}.
     */
    public static GradientDrawable createRoundRect(float radius,int bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{radius,radius,radius, radius,radius,radius,radius,radius});
        drawable.setColor(bgColor);
        return drawable;
    }


    /**
     * Widens the int radius to float and delegates, so the result matches the float overload
     * exactly.
     */
    public static GradientDrawable createRoundRect(int radius,int bgColor) {
        return createRoundRect((float) radius, bgColor);
    }


    public static GradientDrawable createRoundRect(float radius,int bgColor, int borderColor, int borderWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{radius,radius,radius, radius,radius,radius,radius,radius});
        drawable.setColor(bgColor);
        // setStroke takes the width first and the colour second, the reverse of this method's
        // parameter order.
        drawable.setStroke(borderWidth, borderColor);
        return drawable;
    }

    public static GradientDrawable createRoundRect(float radiusTopLeft,float radiusTopRight,
                                                   float radiusBottomLeft,float radiusBottomRight,
                                                   int bgColor, int borderColor, int borderWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Maps the parameters into setCornerRadii's clockwise order. For example, (4, 8, 0, 12)
        // gives {4,4,8,8,12,12,0,0}, so bottom-right 12 lands before bottom-left 0.
        drawable.setCornerRadii(new float[]{
                radiusTopLeft, radiusTopLeft,
                radiusTopRight, radiusTopRight,
                radiusBottomRight, radiusBottomRight,
                radiusBottomLeft, radiusBottomLeft
        });
        drawable.setColor(bgColor);
        drawable.setStroke(borderWidth, borderColor);
        return drawable;
    }

    public static GradientDrawable createRoundRect(float radiusTopLeft,float radiusTopRight,
                                                   float radiusBottomLeft,float radiusBottomRight,int bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Uses the same clockwise mapping as the bordered overload above, with no stroke.
        drawable.setCornerRadii(new float[]{radiusTopLeft,radiusTopLeft,radiusTopRight, radiusTopRight,radiusBottomRight,radiusBottomRight,radiusBottomLeft,radiusBottomLeft});
        drawable.setColor(bgColor);
        return drawable;
    }

    /**
     * 创建包含边框和背景色的渐变drawable
     * @param cornerRadius 圆角半径
     * @param bgColor 背景色
     * @param borderStartColor 渐变边框开始颜色
     * @param borderEndColor 渐变边框结束颜色
     * @param borderWidth 边框宽度
     * @param orientation 渐变方向
     * @return 渐变边框+纯色背景的LayerDrawable
     */
    public static LayerDrawable createGradientBorderWithBackground(float cornerRadius,
                                                                   int borderStartColor,
                                                                   int borderEndColor,
                                                                   GradientDrawable.Orientation orientation,
                                                                   int borderWidth,
                                                                   int bgColor) {
        // 边框层
        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setShape(GradientDrawable.RECTANGLE);
        // setCornerRadius applies one radius to all four corners, unlike the eight-value arrays
        // used elsewhere.
        borderDrawable.setCornerRadius(cornerRadius);
        // The gradient fills the whole rectangle; only the band left uncovered by the inner layer
        // shows as the border.
        borderDrawable.setColors(new int[]{borderStartColor, borderEndColor});
        borderDrawable.setOrientation(orientation);

        // 背景层
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setColor(bgColor);
        // The inner radius shrinks by the border width so the ring keeps an even thickness around
        // the curves; for example, cornerRadius 12 and borderWidth 2 give 10.
        bgDrawable.setCornerRadius(cornerRadius - borderWidth); // 背景圆角略小

        // Layer 0 is drawn first, so the gradient sits underneath the background.
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{borderDrawable, bgDrawable});
        // Index 1 is the background layer. Insetting it by borderWidth pixels on all four sides
        // exposes that many pixels of gradient around it.
        layerDrawable.setLayerInset(1, borderWidth, borderWidth, borderWidth, borderWidth);

        return layerDrawable;
    }


    public static GradientDrawable createRoundRect(float radius,int
                                                           startColor, int endColor, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
        int[] mGradientColors = { startColor,endColor};
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setGradientCenter(0.0f, 0.0f);
        // The two colours run from start to end along the given orientation; for example,
        // LEFT_RIGHT puts startColor at the left edge.
        drawable.setColors(mGradientColors);
        drawable.setOrientation(orientation);
        return drawable;
    }

    /**
     * 创建只有顶部圆角带渐变边框+纯色背景的Drawable
     * @param topRadius 顶部圆角半径
     * @param borderStartColor 渐变边框起始色
     * @param borderEndColor 渐变边框结束色
     * @param orientation 渐变方向
     * @param borderWidth 边框宽度
     * @param bgColor 背景色
     * @return LayerDrawable
     */
    public static LayerDrawable createPartialGradientBorderWithTopCorners(float topRadius,
                                                                          int borderStartColor,
                                                                          int borderEndColor,
                                                                          GradientDrawable.Orientation orientation,
                                                                          int borderWidth,
                                                                          int bgColor) {

        // 边框层
        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setShape(GradientDrawable.RECTANGLE);
        borderDrawable.setColors(new int[]{borderStartColor, borderEndColor});
        borderDrawable.setOrientation(orientation);

        // 只设置四个顶角为 topRadius
        float[] borderRadii = new float[]{
                topRadius, topRadius,   // 左上
                topRadius, topRadius,   // 右上
                0, 0,                   // 右下
                0, 0                    // 左下
        };
        borderDrawable.setCornerRadii(borderRadii);

        // 背景层
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setColor(bgColor);

        // The inner top corners shrink by the border width, so topRadius 16 with width 2 gives 14.
        // The bottom corners stay square to match the border layer.
        float[] innerRadii = new float[]{
                topRadius - borderWidth, topRadius - borderWidth,
                topRadius - borderWidth, topRadius - borderWidth,
                0, 0,
                0, 0
        };
        bgDrawable.setCornerRadii(innerRadii);

        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{borderDrawable, bgDrawable});
        // The inset also applies to the bottom edge, so a strip of gradient shows below the
        // background even though only the top corners are round.
        layerDrawable.setLayerInset(1, borderWidth, borderWidth, borderWidth, borderWidth);

        return layerDrawable;
    }





    /**
     * Gradient counterpart of the per-corner overloads: the same clockwise radius mapping, with a
     * linear two-colour fill along the orientation and no stroke.
     */
    public static GradientDrawable createRoundRect(float radiusTopLeft,float radiusTopRight,
                                                   float radiusBottomLeft,float radiusBottomRight,
                                                   int
                                                           startColor, int endColor, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{
                radiusTopLeft,     radiusTopLeft,
                radiusTopRight,    radiusTopRight,
                radiusBottomRight, radiusBottomRight,
                radiusBottomLeft,  radiusBottomLeft
        });
        int[] mGradientColors = { startColor, endColor };
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setGradientCenter(0.0f, 0.0f);
        drawable.setColors(mGradientColors);
        drawable.setOrientation(orientation);
        return drawable;
    }

}
