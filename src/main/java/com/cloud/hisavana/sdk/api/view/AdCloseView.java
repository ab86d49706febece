/*
 * Draws the square close control placed on an ad. It is an image view with 2.5dp padding and the
 * marker background colour, and it starts with the close icon. The display rule and a
 * CloseImageType decide which of two drawables it shows.
 */
package com.cloud.hisavana.sdk.api.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.cloud.hisavana.sdk.R;
import com.cloud.hisavana.sdk.common.constant.Constants.AdDisplayRule;

public class AdCloseView extends ImageView {
    public AdCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
        // 2.5dp becomes pixels on all four sides; at density 2 that is 5 px.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);

        setBackgroundColor(getContext().getColor(R.color.ad_icon_bg));

        updateImageDrawable(AdDisplayRule.UNIVERSAL, CloseImageType.CLOSE);
    }

    /**
     * UNIVERSAL shows the requested icon. RU always shows the expand icon, whatever type is
     * passed. Any other rule returns early and keeps the current image.
     */
    public final void updateImageDrawable(AdDisplayRule displayRule, CloseImageType closeImageType) {
        Drawable drawable = null;
        switch (displayRule){
            case UNIVERSAL:
                drawable = getCloseDrawable(closeImageType);
                break;
            case RU:
                drawable = getCloseDrawable(CloseImageType.EXPAND);
                break;
            default:
                return;
        }

        setImageDrawable(drawable);
    }

    public final Drawable getCloseDrawable(CloseImageType closeImageType){
        switch (closeImageType){
            case CLOSE:
                return getContext().getDrawable(R.drawable.tn_close);
            case EXPAND:
                return getContext().getDrawable(R.drawable.tn_expand_more);
        }
        // Reached only if the type matches neither case; the caller then passes a null drawable to
        // setImageDrawable.
        return null;
    }

    /**
     * Chooses the drawable that getCloseDrawable returns: CLOSE gives the close icon and EXPAND
     * gives the expand icon.
     */
    public enum CloseImageType{
        CLOSE,
        EXPAND
    }
}
