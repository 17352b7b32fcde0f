package app.ui.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Menu of text items laid out in a column. A tap on an item goes to the item listener; when it
 * returns true the menu hides and the dismiss listener is told.
 */
public class BottomSheetMenu extends LinearLayout {

    public interface OnItemSelectedListener {
        boolean onItemSelected(String text);
    }

    public interface OnDismissListener {
        void onDismiss(BottomSheetMenu menu);
    }

    public OnItemSelectedListener itemSelectedListener;
    public OnDismissListener dismissListener;

    public BottomSheetMenu(Context context, List<String> items, OnItemSelectedListener itemSelectedListener) {
        super(context);
        setOrientation(VERTICAL);
        this.itemSelectedListener = itemSelectedListener;
        for (final String item : items) {
            TextView itemView = new TextView(context);
            itemView.setText(item);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnItemSelectedListener listener = BottomSheetMenu.this.itemSelectedListener;
                    if (listener != null && listener.onItemSelected(item)) {
                        dismiss();
                    }
                }
            });
            addView(itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void dismiss() {
        setVisibility(GONE);
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }
}
