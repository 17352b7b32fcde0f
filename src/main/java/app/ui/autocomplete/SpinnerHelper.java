package app.ui.autocomplete;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Base of the settings drop-downs: a text input with an AutoCompleteAdapter whose keys are the
 * values and whose labels are shown; picking a label hands its key to the adapter's callback.
 */
public abstract class SpinnerHelper extends LinearLayout implements TextWatcher {
    /**
     * How a selection is looked up: by the key (value) or by the shown label (text).
     */
    public enum SelectBy {
        VALUE,
        TEXT
    }

    public AutoCompleteAdapter dropDownAdapter;

    /**
     * Set while the text is being rewritten, so the watcher does not format its own change.
     */
    private boolean formatting;

    public SpinnerHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public abstract TextInputLayout getTextInputLayout();

    public abstract MaterialAutoCompleteTextView getDropDown();

    public abstract void initView();

    /**
     * Attaches the adapter; a picked label calls the adapter's callback with its key.
     */
    public void setAdapter(AutoCompleteAdapter adapter) {
        this.dropDownAdapter = adapter;
        adapter.autoCompleteView = getDropDown();
        getDropDown().setAdapter(adapter);
        getDropDown().setOnItemClickListener((parent, view, position, id) -> {
            Object key = new ArrayList<Object>(adapter.items.keySet()).get(position);
            if (adapter.formatter != null) {
                adapter.formatter.invoke(key);
            }
        });
    }

    public void setFormattedText(String formattedText) {
        getDropDown().setText(formattedText, false);
    }

    /**
     * Shows the entry of the given key (VALUE) or label (TEXT); filter is passed to setText.
     */
    public void setSelectedItem(Object textObject, SelectBy selectType, boolean filter) {
        updateStatusIcon(textObject, selectType, filter);
    }

    public void updateStatusIcon(Object textObject, SelectBy selectType, boolean filter) {
        AutoCompleteAdapter adapter = this.dropDownAdapter;
        String label = null;
        if (adapter != null) {
            if (selectType == SelectBy.VALUE) {
                label = (String) adapter.items.get(textObject);
            } else if (adapter.items.containsValue(textObject)) {
                label = (String) textObject;
            }
        }
        formatting = true;
        try {
            if (label == null) {
                getDropDown().setText(null, filter);
            } else {
                setFormattedText(label);
            }
        } finally {
            formatting = false;
        }
    }

    /**
     * Selects the entry of the given value (or label) in a drop-down view.
     */
    public static void selectValue(SpinnerHelper spinner, Object value, SelectBy selectType) {
        spinner.setSelectedItem(value, selectType, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * A label picked from the list is shown through setFormattedText.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || s == null || s.length() == 0 || dropDownAdapter == null
                || !dropDownAdapter.items.containsValue(s.toString())) {
            return;
        }
        formatting = true;
        try {
            setFormattedText(s.toString());
        } finally {
            formatting = false;
        }
    }
}
