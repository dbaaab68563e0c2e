package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts a drawable into an image view: with(context).load(id).into(view).
 */
public class ImageLoader {
    private final Context context;
    private int drawableId;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(int drawableId) {
        this.drawableId = drawableId;
        return this;
    }

    public void into(ImageView view) {
        view.setImageDrawable(context.getResources().getDrawable(drawableId));
    }
}
