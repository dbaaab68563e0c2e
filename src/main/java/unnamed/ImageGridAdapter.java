/*
 * Feeds a GridView with one sticker grid's drawable ids. The constructor turns the grid's name
 * into its tag and keeps that tag's array, and each cell shows the image at its position. The
 * static drawableIds hands ActivityPictureCreate the same array for a tapped tag, so the tap's
 * position indexes the array the cell was drawn from. Both the item and its id are the drawable
 * id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Lists one sticker grid's images. The arrays of DrawableIds, in declaration order, are grids 1 to
 * 16, and a grid's tag is its number.
 */
public class ImageGridAdapter extends BaseAdapter {
    /**
     * The index is the tag minus one, so this order fixes which array every tag reaches; moving
     * one array shifts every grid after it.
     */
    private static final int[][] GRIDS = {DrawableIds.cardDrawableIds, DrawableIds.blockDrawableIds,
            DrawableIds.chipDrawableIds, DrawableIds.dressDrawableIds, DrawableIds.eggDrawableIds,
            DrawableIds.flowerDrawableIds, DrawableIds.gemDrawableIds, DrawableIds.hatDrawableIds,
            DrawableIds.iconDrawableIds, DrawableIds.jarDrawableIds, DrawableIds.kiteDrawableIds,
            DrawableIds.lampDrawableIds, DrawableIds.mugDrawableIds, DrawableIds.nestDrawableIds,
            DrawableIds.orbDrawableIds, DrawableIds.pinDrawableIds};

    private final Context context;
    private final int[] drawableIds;

    public ImageGridAdapter(Context context, String gridName) {
        this.context = context;
        this.drawableIds = drawableIds(tagOf(gridName));
    }

    /**
     * The images of the grid with this tag.
     */
    public static int[] drawableIds(int tag) {
        // Tags 1 to 16 are valid; 0 or anything above 16 throws ArrayIndexOutOfBoundsException.
        return GRIDS[tag - 1];
    }

    /**
     * The tag that the grid fragment of this name sends with its taps.
     */
    private static int tagOf(String gridName) {
        // Only eight names are known. "ElavinGrid" gives 11, which reaches GRIDS[10], the kite
        // array. Any other name throws IllegalArgumentException, and a null name throws
        // NullPointerException at the switch.
        switch (gridName) {
            case "ThreeGrid":
                return 3;
            case "SexGrid":
                return 6;
            case "SevenGrid":
                return 7;
            case "EightGrid":
                return 8;
            case "NineGrid":
                return 9;
            case "ElavinGrid":
                return 11;
            case "TulbGrid":
                return 12;
            case "ThartinGrid":
                return 13;
            default:
                throw new IllegalArgumentException(gridName);
        }
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        // The drawable id doubles as the item id, so the id passed with a click equals the
        // resource that the cell shows.
        return drawableIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view from the grid is reused and only its image is reset; the cast assumes
        // that the view came from this adapter.
        ImageView view = convertView == null ? new ImageView(context) : (ImageView) convertView;
        view.setImageResource(drawableIds[position]);
        return view;
    }
}
