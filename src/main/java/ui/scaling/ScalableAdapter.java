package ui.scaling;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The only adapter type a ScalableRecyclerView takes. Its items keep stable ids, so a scale
 * change rebinds holders in place instead of recreating them.
 */
public abstract class ScalableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Subclasses call this from their constructor, before the adapter is attached.
     */
    public final void init() {
        setHasStableIds(true);
    }
}
