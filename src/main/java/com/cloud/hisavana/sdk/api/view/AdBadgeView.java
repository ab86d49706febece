/*
 * Renders the one-line ad marker shown on an ad. The constructor fixes the look: centred text, a
 * maximum width of 80dp, 9sp text, 2.2dp side padding, and the marker colours. It then applies the
 * UNIVERSAL rule. Calling applyDisplayRule later replaces the text for a given display rule.
 */
package com.cloud.hisavana.sdk.api.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.cloud.hisavana.sdk.R;
import com.cloud.hisavana.sdk.common.constant.Constants.AdDisplayRule;

public class AdBadgeView extends TextView {

    public AdBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The 80dp limit is converted to pixels for the screen density, so at density 2 it becomes
        // 160 px.
        setMaxWidth(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics())));
        setTextSize(9);
        Typeface typeface = Typeface.create("sans-serif-regular", Typeface.NORMAL);
        setTypeface(typeface);
        setLines(1);
        // The padding is rounded to whole pixels: at density 3, 2.2dp is 6.6 and becomes 7 px.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.2f, getResources().getDisplayMetrics()));
        setPadding(padding, 0, padding, 0);
        setTextColor(getContext().getColor(R.color.ad_icon_txt));
        setBackgroundColor(getContext().getColor(R.color.ad_icon_bg ));
        applyDisplayRule(AdDisplayRule.UNIVERSAL, 0);
    }

    /**
     * UNIVERSAL shows only the marker string. RU adds a positive install count followed by a plus
     * sign, so a count of 5 shows the marker, a space and "5+". A count of zero or less shows the
     * marker alone, and any other rule leaves the current text as it is.
     */
    public final void applyDisplayRule(AdDisplayRule displayRule, int installCount) {
        switch (displayRule){
            case UNIVERSAL:
                setText(R.string.tn_ad_mark);
                break;
            case RU:
                String marker = getResources().getText(R.string.tn_ad_mark).toString();
                if (installCount > 0) {
                    marker = marker + " " + installCount + "+";
                }
                setText(marker);
                break;
        }
    }
}
