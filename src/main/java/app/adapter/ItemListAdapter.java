package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.view.ViewBindingBase;

import simplelist.AbstractSimpleList;

/**
 * Contract for a selectable list of Item values bound into ViewBindingBase holders.
 */
public interface ItemListAdapter<Item> {

    void bindViewHolder(ViewBindingBase holder, Item item);

    void setOnItemClickListener(AbstractSimpleList listener);

    int getItemCount();

    ViewBindingBase createHolderForView(View view);

    Item getItem(int position);

    void selectItem(int position);

    ViewBindingBase onCreateViewHolder(ViewGroup parent);
}
