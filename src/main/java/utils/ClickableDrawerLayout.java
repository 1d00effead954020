/*
 * A DrawerLayout whose touch handling can be switched off: while notClickable is set,
 * dispatchTouchEvent returns true without calling super, so neither the drawer nor any child sees
 * the event.
 */
package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/** A DrawerLayout that can swallow every touch, e.g. while the tour's popup is shown. */
public class ClickableDrawerLayout extends DrawerLayout {
    public boolean notClickable;

    public ClickableDrawerLayout(Context context) {
        super(context);
    }

    public ClickableDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next dispatched event; no redraw is needed.
     */
    public void setNotClickable(boolean notClickable) {
        this.notClickable = notClickable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return notClickable || super.dispatchTouchEvent(ev);
    }
}
