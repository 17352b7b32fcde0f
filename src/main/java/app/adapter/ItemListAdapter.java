package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import simplelist.AbstractSimpleList;

/**
 * Contract for a selectable list of Item values bound into ViewBinding holders.
 */
public interface ItemListAdapter<Item> {

    void bindViewHolder(ViewBinding holder, Item item);

    void setOnItemClickListener(AbstractSimpleList listener);

    int getItemCount();

    ViewBinding createHolderForView(View view);

    Item getItem(int position);

    void selectItem(int position);

    ViewBinding onCreateViewHolder(ViewGroup parent);
}
