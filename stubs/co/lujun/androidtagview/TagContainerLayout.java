/*
 * Stand-in for AndroidTagView (co.lujun.androidtagview), which no registry serves: a row of tags,
 * one per string.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class TagContainerLayout extends LinearLayout {

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lays the tags out on one line, so tags past the width are clipped, whereas
        // AndroidTagView wraps them onto new lines.
        setOrientation(HORIZONTAL);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            tagView.setTextColor(Color.parseColor("#E60012"));
            tagView.setPadding(12, 2, 12, 2);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.parseColor("#E60012"));
            border.setCornerRadius(8);
            tagView.setBackground(border);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(8);
            addView(tagView, params);
        }
    }
}
