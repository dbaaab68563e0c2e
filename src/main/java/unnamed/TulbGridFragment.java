/*
 * Fills a grid from an ImageGridAdapter keyed "TulbGrid" and forwards each tapped cell to the
 * hosting activity. The activity is cast to GridSelectionListener in onCreateView, so it must
 * implement that interface or a ClassCastException is thrown.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.elrodor.babystoryphotomaker.R;

public class TulbGridFragment extends Fragment {

    GridView gridView;
    GridSelectionListener host;

    public TulbGridFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(
                R.layout.item_frag, container, false);

        final ImageGridAdapter adapter = new ImageGridAdapter(getActivity(),"TulbGrid");
        host = (GridSelectionListener)getActivity();
        gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
               // Reports the tapped position with this grid's fixed value 12, which no other grid
               // fragment here uses.
               host.onItemSelected(position,12);
            }
        });
        return view;

    }
}
