/*
 * Builds a horizontal row with an icon followed by a text label for one bill line addition,
 * choosing the icon and text colour from the item's state. A voided item gets the voided icon,
 * strike-through and the voided colour. Otherwise a complimentary item uses the caller's tint
 * colour and any other item uses the normal addition colour. applyStyle resizes the icon, its
 * right margin and the text, and works only after the constructor has added both views.
 */
package billline;

import com.eldevex.kds.app.R;

import ui.scaling.BaseDimensions;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.domain.viewModel.BillLineItem;

import app.util.ColorResources;

import fonts.FontManager;

public final class AdditionLineView extends LinearLayout {
    public final TextView label;
    public final ImageView icon;

    public AdditionLineView(Context context, BillLineItem viewModel, int tintColor) {
        super(context);
        // Orientation 0 is HORIZONTAL and gravity 16 is CENTER_VERTICAL.
        this.setOrientation(0);
        this.setGravity(16);
        this.label = new TextView(this.getContext());
        this.label.setText(viewModel.displayText);
        boolean isVoided = viewModel.voided;
        this.label.setStrikeThrough(isVoided);
        this.label.setFontType(FontManager.FontType.WEIGHT_400);
        this.icon = new ImageView(this.getContext());
        if (isVoided) {
            this.icon.setImageResource(R.drawable.ic_addition_voided);
            this.label.setTextColor(ColorResources.getColor(R.color.addition_voided_text));
        } else if (viewModel.complimentary) {
            this.icon.setImageResource(R.drawable.ic_addition);
            this.label.setTextColor(tintColor);
        } else {
            this.icon.setImageResource(R.drawable.ic_addition);
            this.label.setTextColor(ColorResources.getColor(R.color.addition_text));
        }
        this.addView(this.icon);
        this.addView(this.label);
    }

    public final void applyStyle(BaseDimensions appearance) {
        // Layout params exist only once the icon has been added to this LinearLayout, which is
        // also why the cast to LinearLayout params holds.
        LayoutParams params = (LayoutParams) this.icon.getLayoutParams();
        params.setMargins(0, 0, appearance.spacing, 0);
        this.icon.getLayoutParams().height = appearance.iconSize;
        this.icon.getLayoutParams().width = appearance.iconSize;
        // Unit 0 is pixels, so textSize is read as a pixel value.
        this.label.setTextSize(0, (float) appearance.textSize);
    }
}
