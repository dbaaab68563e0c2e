/*
 * Binds a list of TemplateItem to RecyclerView cells inflated from template_card. Each bound cell
 * shows its item's name as the title and has Glide load the thumbnail resource into its image. The
 * list is kept as given, not copied, so later changes to it reach the cells only once the adapter
 * is notified.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrodor.babystoryphotomaker.R;

import java.util.List;

/**
 * Shows each template as a cell with its thumbnail and its name.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> {
    private final Context context;
    private final List<TemplateItem> templates;

    public TemplateAdapter(Context context, List<TemplateItem> templates) {
        this.context = context;
        this.templates = templates;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the view itself, so the parent only supplies layout parameters
        // here.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.template_card, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TemplateItem template = templates.get(position);
        holder.title.setText(template.name);
        // Glide loads the resource id asynchronously, and loading into a recycled ImageView
        // replaces whatever load was pending on it.
        Glide.with(context).load(template.thumbnail).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * The two child views are looked up once per cell, so binding does not search the view tree
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;

        Holder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            title = (TextView) view.findViewById(R.id.title);
        }
    }
}
