package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Animates the template grid's cells.
 */
public class RecyclerItemAnimator extends DefaultItemAnimator {
}
