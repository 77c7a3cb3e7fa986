/*
 * Touch handler for a dialog's decor view: touches inside the inset content rectangle are left
 * unhandled, while touches outside it are copied, adjusted and passed to the dialog's own
 * onTouchEvent, whose result is returned.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogOutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int insetLeft;
    private final int insetTop;
    private final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        View findViewById = view.findViewById(16908290);
        // Example: insets left 24 and top 80 with a child at 0,0 sized 300 by 200 give the
        // rectangle 24,80 to 324,280, so a touch at 10,100 lies outside.
        int left = this.insetLeft + findViewById.getLeft();
        int width = findViewById.getWidth() + left;
        int top = this.insetTop + findViewById.getTop();
        int height = findViewById.getHeight() + top;
        if (new RectF(left, top, width, height).contains(event.getX(), event.getY())) {
            return false;
        }
        // A copy is edited so the caller's event object stays unchanged.
        MotionEvent motionEventObtain = MotionEvent.obtain(event);
        if (event.getAction() == 1) {
            motionEventObtain.setAction(4);
        }
        if (Build.VERSION.SDK_INT < 28) {
            // Older platforms only report an outside touch for a down event beyond the touch slop
            motionEventObtain.setAction(0);
            int i = this.touchSlop;
            // With a slop of 16 the point moves to -17,-17, outside the window by more than the
            // slop.
            motionEventObtain.setLocation(-i - 1, -i - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(motionEventObtain);
    }
}
