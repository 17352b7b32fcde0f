/*
 * Feeds a dropdown with string labels while keeping a map from each key of type T to its label, so
 * a chosen label can be turned back into its key. setItems fills the map and the adapter's own
 * list together in map insertion order. findSelectedKey reads the text of autoCompleteView, which
 * is assigned from outside, and looks the key up by label. refresh rebuilds the list after the map
 * is changed directly.
 */
package app.ui.autocomplete;

import com.eldevex.kds.app.R;


import android.content.Context;
import android.text.Editable;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


import selection.SelectionLambda;

public class AutoCompleteAdapter<T> extends ArrayAdapter<String> {
    /**
     * This constructor and the next start with an empty map; setItems receives that same map and
     * clears it before copying, so nothing is added.
     */
    public AutoCompleteAdapter(Context context, Function1<T, Unit> formatter) {
        super(context, R.layout.spinner_list_item, new LinkedList<>());
        this.formatter = formatter;
        items = new LinkedHashMap<T, String>();
        setItems(items);
    }

    public AutoCompleteAdapter(Context context, SelectionLambda<T> formatter) {
        super(context, R.layout.activity_status_preparation_spinner_item, new LinkedList<>());
        this.formatter = formatter;
        items = new LinkedHashMap<T, String>();
        setItems(items);
    }

    public AutoCompleteAdapter(Context context, Map<T, String> data, Function1<T, Unit> formatter) {
        super(context, R.layout.settings_spinner_list_item, new LinkedList<>());
        this.formatter = formatter;
        // Copies data into a new mutable map so that later changes to the caller's map do not
        // reach the adapter.
        items = (LinkedHashMap) MapsKt.toMutableMap(data);
        setItems(data);
    }

    public AutoCompleteAdapter(Context context, LinkedHashMap<T, String> data, Function1<T, Unit> formatter) {
        super(context, R.layout.spinner_list_item, new LinkedList<>());
        this.formatter = formatter;
        items = (LinkedHashMap) MapsKt.toMutableMap(data);
        setItems(data);
    }

    public final Function1<T, Unit> formatter;

    public final LinkedHashMap items;

    public MaterialAutoCompleteTextView autoCompleteView;

    /**
     * Scans entries in insertion order and returns the key of the first label equal to the typed
     * text, so duplicate labels resolve to the earliest key. With {1:"Kitchen", 2:"Bar"}, "Bar"
     * gives 2 and "bar" gives null; null also comes back when no view is set or the view has no
     * text.
     */
    public T findSelectedKey() {
        Editable eb;
        Set set;
        // Get the text entered in the view
        EditText view = this.autoCompleteView;
        if (view != null && (eb = view.getText()) != null) {
            set = items.entrySet();
            // Find the key whose value equals the entered text
            Object obj = null;
            Iterator iterator = set.iterator();
            for (; ; ) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                Map.Entry entry = (Map.Entry) next;
                if (Intrinsics.areEqual(entry.getValue(), String.valueOf(eb))) {
                    obj = next;
                    break;
                }
            }
            if (obj != null) return (T) ((Map.Entry) obj).getKey();
            return null;
        }
        return null;
    }

    public void refresh() {
        // Clears only the list and not the map, because the map is the source being re-added.
        super.clear();
        addAll((Collection) items.values());
        notifyDataSetInvalidated();
    }

    @Override
    public void clear() {
        items.clear();
        super.clear();
    }

    public void setItems(Map<T, String> data) {
        items.clear();
        super.clear();
        items.putAll(data);
        addAll((Collection) data.values());
        notifyDataSetInvalidated();
    }
}
