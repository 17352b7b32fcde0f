/*
 * Inflates one bill line row and fills it from a BillLineViewModel. The label gets strike-through
 * for removed lines and the caller's tint colour. A container of nested SubBillLineView rows is
 * built recursively from children, and a container of AdditionLineView rows is built from items,
 * each container hidden when its list is empty. applyStyle walks the same tree, giving spacing,
 * indent and text size from BaseDimensions to this row and then to every nested row and addition.
 * Every level gets the same dimensions, and nesting shows only through the left margins.
 */
package billline;

import ui.scaling.BaseDimensions;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eldevex.kds.app.databinding.BillSubBillLineViewBinding;
import com.eldevex.kds.domain.viewModel.BillLineItem;
import com.eldevex.kds.domain.viewModel.BillLineViewModel;

import java.util.ArrayList;

public final class SubBillLineView extends LinearLayout {
    public final BillSubBillLineViewBinding binding;

    public SubBillLineView(Context context, BillLineViewModel viewModel, int tintColor) {
        super(context);
        this.binding = BillSubBillLineViewBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding.billLineLabel.setText(viewModel.label);
        this.binding.billLineLabel.setStrikeThrough(viewModel.removed);
        this.binding.billLineLabel.setTextColor(tintColor);
        // Clears anything the inflated layout placed in the container before adding rows, so it
        // holds only views built here.
        this.binding.subBillLineContainer.removeAllViews();
        ArrayList<BillLineViewModel> children = viewModel.children;
        if (children.isEmpty()) {
            // Visibility 8 is GONE, so the empty container takes no space; 0 below is VISIBLE.
            this.binding.subBillLineContainer.setVisibility(8);
        } else {
            this.binding.subBillLineContainer.setVisibility(0);
            for (BillLineViewModel child : children) {
                // Recursion goes as deep as the children nest, and each level passes the same tint
                // colour down.
                SubBillLineView subBillLineView = new SubBillLineView(this.getContext(), child, tintColor);
                this.binding.subBillLineContainer.addView(subBillLineView);
            }
        }
        this.binding.additionContainer.removeAllViews();
        ArrayList<BillLineItem> addons = viewModel.items;
        if (addons.isEmpty()) {
            this.binding.additionContainer.setVisibility(8);
        } else {
            this.binding.additionContainer.setVisibility(0);
            for (BillLineItem addon : addons) {
                AdditionLineView additionLineView = new AdditionLineView(this.getContext(), addon, tintColor);
                this.binding.additionContainer.addView(additionLineView);
            }
        }
    }

    public final void applyStyle(BaseDimensions appearance) {
        int i;
        // Unit 0 is pixels.
        this.binding.billLineLabel.setTextSize(0, (float) appearance.textSize);
        this.binding.subBillLineIcon.getLayoutParams().width = appearance.lineIconWidth;
        LayoutParams nameParams = (LayoutParams) this.binding.subBillLineNameContainer.getLayoutParams();
        nameParams.topMargin = appearance.spacing;
        ((LayoutParams) this.binding.subBillLineNameContainer.getLayoutParams()).bottomMargin = appearance.spacing;
        ((LayoutParams) this.binding.billLineLabel.getLayoutParams()).leftMargin = appearance.spacing;
        ((LayoutParams) this.binding.additionContainer.getLayoutParams()).leftMargin = appearance.nestedIndent;
        ((LayoutParams) this.binding.subBillLineContainer.getLayoutParams()).leftMargin = appearance.nestedIndent;
        for (i = 0; i < this.binding.subBillLineContainer.getChildCount(); ++i) {
            // The casts hold because the constructor adds only SubBillLineView rows to this
            // container and only AdditionLineView rows to the addition container.
            SubBillLineView next = (SubBillLineView) this.binding.subBillLineContainer.getChildAt(i);
            next.applyStyle(appearance);
        }
        for (i = 0; i < this.binding.additionContainer.getChildCount(); ++i) {
            AdditionLineView additionLineView = (AdditionLineView) this.binding.additionContainer.getChildAt(i);
            additionLineView.applyStyle(appearance);
        }
    }
}
