/*
 * Turns single taps on a RecyclerView into item-click callbacks. Each intercepted touch is matched
 * to the child under its coordinates and run through a GestureDetector that only reports a
 * completed single tap; on a tap the listener receives that child and its adapter position.
 * Touches are never consumed, so scrolling and the children's own handling continue.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private ItemClickListener listener;
    GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, ItemClickListener listener) {


        this.listener = listener;
        // Only onSingleTapUp returns true, so the detector's onTouchEvent is true just for the
        // finger-up of a tap, not for scrolls or long presses.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                return true;

            }
        });
    }
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean arg0) {

    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {

        View child = view.findChildViewUnder(event.getX(), event.getY());


        // The short-circuit feeds the detector only when a child is under the finger and a
        // listener is set.
        if (child != null && listener != null && gestureDetector.onTouchEvent(event)) {

            // The position can be RecyclerView.NO_POSITION (-1) when the child's adapter position
            // is not known.
            listener.onItemClick(child, view.getChildAdapterPosition(child));

        }

        // Returning false leaves the gesture with the RecyclerView and its children, so scrolling
        // still works after a tap is reported.
        return false;
    }


    public static interface ItemClickListener {
        public void onItemClick(View view, int position);
    }
}
