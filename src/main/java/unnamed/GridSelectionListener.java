package unnamed;

/**
 * Implemented by the activity that hosts the sticker grids.
 */
public interface GridSelectionListener {
    /**
     * @param position the tapped cell of the grid
     * @param tag      the grid's number, which selects its array in DrawableIds
     */
    void onItemSelected(int position, int tag);
}
