package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The main screen's content area (container, divider, bottom tabs). */
public class ClickableRelativeLayout extends RelativeLayout {

    public ClickableRelativeLayout(Context context) {
        super(context);
    }

    public ClickableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
