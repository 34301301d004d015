/*
 * Turns a drawable into a rounded form as RoundingParams asks. Mode 2 converts the drawable
 * itself, or the innermost child of a forwarding chain, into a rounded type. Mode 1 puts it under
 * a RoundedCornersDrawable with an overlay color, and maybeWrapWithTransform adds a
 * ScaleTypeDrawable. Each maybe method returns its input unchanged when it does not apply and
 * calls Tracing.checkpoint around its work.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

public abstract class DrawableWrapping {

    /**
     * 子ドローブルを差し替える間、一時的に親に置く透明なドローブル。
     */
    public static final ColorDrawable TRANSPARENT = new ColorDrawable(Color.TRANSPARENT);

    /**
     * [drawable] を角丸に対応したドローブルに変換して返す。
     *
     * ビットマップ、ナインパッチ、単色以外のドローブルはそのまま返る。
     */
    public static Drawable wrapDrawable(Drawable drawable, RoundingParams roundingParams, Resources resources) {
        // Picks the rounded type by runtime class, bitmap first, so a BitmapDrawable subclass
        // takes the bitmap path.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            RoundedBitmapDrawable rounded = new RoundedBitmapDrawable(resources, bitmapDrawable.getBitmap(), bitmapDrawable.getPaint());
            DrawableWrapping.applyRoundingParams(rounded, roundingParams);
            return rounded;
        } else if (drawable instanceof NinePatchDrawable) {
            RoundedNinePatchDrawable rounded = new RoundedNinePatchDrawable((NinePatchDrawable) drawable);
            DrawableWrapping.applyRoundingParams(rounded, roundingParams);
            return rounded;
        } else if (drawable instanceof ColorDrawable) {
            RoundedColorDrawable rounded = new RoundedColorDrawable(((ColorDrawable) drawable).getColor());
            DrawableWrapping.applyRoundingParams(rounded, roundingParams);
            return rounded;
        } else {
            Logger.warn("WrappingUtils", "Don't know how to round that drawable: %s", drawable);
            return drawable;
        }
    }

    /**
     * Reads only borderWidth and padding from roundingParams; the other steps take no argument, so
     * the rounded types are set up the same way apart from those two values.
     */
    public static void applyRoundingParams(RoundedDrawableBase rounded, RoundingParams roundingParams) {
        rounded.applyCircle();
        rounded.setBorderWidth(roundingParams.borderWidth);
        rounded.applyBorderColor();
        rounded.applyScaleDownInsideBorders();
        rounded.applyPaintFilterBitmap();
        rounded.setPadding(roundingParams.padding);
        rounded.applyRepeatEdgePixels();
    }

    public static Drawable maybeWrapWithRounding(Drawable drawable, RoundingParams roundingParams, Resources resources) {
        try {
            Tracing.checkpoint();
            // A null drawable, null params or a mode other than 2 returns the input; the finally
            // block marks the checkpoint on every exit.
            if (drawable != null && roundingParams != null) {
                if (roundingParams.mode == 2) {
                    if (drawable instanceof ForwardingDrawable) {
                        DrawableParent oldWrapper = (ForwardingDrawable) drawable;

                        // 入れ子の親をたどって最も内側の親を探す
                        Drawable current = oldWrapper.getChild();
                        // Walks nested DrawableParent children down to the innermost parent,
                        // stopping at a child that is not a parent or is the parent itself.
                        while (true) {
                            if (current == oldWrapper || !(current instanceof DrawableParent)) {
                                break;
                            }

                            oldWrapper = (DrawableParent) current;
                            current = oldWrapper.getChild();

                        }

                        // Swaps TRANSPARENT in, rounds the child that setChild hands back, and
                        // installs the result, so the outer chain is kept and returned as-is.
                        Drawable newBottom = DrawableWrapping.wrapDrawable(oldWrapper.setChild(TRANSPARENT), roundingParams, resources);
                        oldWrapper.setChild(newBottom);
                        return drawable;
                    } else {
                        return DrawableWrapping.wrapDrawable(drawable, roundingParams, resources);
                    }
                } else {
                    return drawable;
                }
            } else {
                return drawable;
            }
        } finally {
            Tracing.checkpoint();
        }
    }

    public static Drawable maybeWrapWithOverlayColor(Drawable drawable, RoundingParams roundingParams) {
        try {
            Tracing.checkpoint();
            // Only mode 1 applies; the drawable becomes the child of a RoundedCornersDrawable
            // rather than being converted.
            if (drawable != null && roundingParams != null && roundingParams.mode == 1) {
                RoundedCornersDrawable rounded = new RoundedCornersDrawable(drawable);
                DrawableWrapping.applyRoundingParams(rounded, roundingParams);
                rounded.overlayColor = roundingParams.overlayColor;
                // Redraws so the overlay color written straight to the field takes effect.
                rounded.invalidateSelf();
                return rounded;
            } else {
                return drawable;
            }
        } finally {
            Tracing.checkpoint();

        }
    }

    public static Drawable maybeWrapWithTransform(Drawable drawable, ScaleType transform) {
        Tracing.checkpoint();
        // There is no finally here, so a checkpoint is marked on each return path.
        if (drawable != null && transform != null) {
            ScaleTypeDrawable scaled = new ScaleTypeDrawable(drawable, transform);
            Tracing.checkpoint();
            return scaled;
        }
        Tracing.checkpoint();
        return drawable;
    }

}
