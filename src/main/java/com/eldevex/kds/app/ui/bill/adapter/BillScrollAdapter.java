/*
 * Binds KdsItemViewModel items as small scroll-bar tiles inside AdditionalScrollBarListView. Each
 * tile gets a label, a time text and colours chosen by the item's printer state. It also gets a
 * frame that shows where it falls in the parent view's billFirstPosition to billLastPosition
 * range, and an overlay that blinks once a time sum passes the current time. A ScrollItemMarker
 * payload refreshes only the frame and the blinking. Any other bind goes to the two-argument
 * onBindViewHolder. Holders read items and parentView from the base class.
 */
package com.eldevex.kds.app.ui.bill.adapter;

import app.functional.DateUtils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ColorUtils;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.BillScrollItemBinding;
import com.eldevex.kds.app.service.AnimationProvider;
import com.eldevex.kds.app.ui.bill.view.AdditionalScrollBarListView;
import com.eldevex.kds.app.ui.bill.view.AdditionalScrollBarListView.EdgeType;
import com.eldevex.kds.domain.viewModel.KdsItemViewModel;

import java.util.List;

public final class BillScrollAdapter extends AdditionalScrollBarListView.ScrollAdapter<KdsItemViewModel> {

    /**
     * The activity, used for inflating tiles and reading the corner radius.
     */
    public final Context context;

    public BillScrollAdapter(FragmentActivity fragment) {
        context = fragment;
    }

    @Override
    public long getItemId(int position) {
        KdsItemViewModel l = items.get(position);

        // Items with equal version share an item id.
        return l.version;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position, @androidx.annotation.NonNull List<Object> payloads) {
        // Only the first payload is checked; with a marker the label, text and colours stay as
        // they were.
        if (!payloads.isEmpty() && payloads.get(0) instanceof ScrollItemMarker) {
            final BillScrollViewHolder h = (BillScrollViewHolder) holder;
            h.updateScrollEdge(position);
        }
        else {
            onBindViewHolder(holder, position);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        BillScrollItemBinding viewBinding = BillScrollItemBinding.inflate(LayoutInflater.from(context), parent, false);

        return new BillScrollViewHolder(viewBinding);
    }

    @Override
    public void onBindItem(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        BillScrollViewHolder  h = (BillScrollViewHolder) holder;
        KdsItemViewModel l = items.get(position);

        View itemView = h.itemView;
        BillScrollItemBinding binding = h.binding;
        String labelText = null;

        // A null or empty priority falls back to course. Example: priority "" and course "2" gives
        // the label "2".
        if (l.priority != null && l.priority.length() != 0) {
            labelText = l.priority;
        }
        else {
            labelText = l.course;
        }

        // updateBlinking adds these two values and compares the sum with the current time.
        h.startMillis = l.lineId;
        h.endMillis = l.parentId;
        binding.orderLabel.setText(labelText);
        binding.time.setText(l.note);

        // printer must not be null, since a switch on a null enum throws NullPointerException; a
        // value outside these cases keeps the colours the recycled view had.
        switch (l.printer) {
            case NEW:
                binding.orderLabel.setTextColor(ColorUtils.getColor(itemView.getContext(), R.color.light_text_color));
                binding.itemContainer.setBackgroundResource(R.drawable.round_corner_box_default);
                break;
            case IN_PROGRESS:
                binding.orderLabel.setTextColor(ColorUtils.getColor(itemView.getContext(), R.color.dark_blue_color_title));
                binding.itemContainer.setBackgroundResource(R.drawable.round_corner_box_in_progress);
                break;
            case RECEIVED:
                binding.orderLabel.setTextColor(ColorUtils.getColor(itemView.getContext(), R.color.light_green_color_title));
                binding.itemContainer.setBackgroundResource(R.drawable.round_corner_box_received);
                break;
            case PACKED:
                binding.orderLabel.setTextColor(ColorUtils.getColor(itemView.getContext(), R.color.light_blue_color_title));
                binding.itemContainer.setBackgroundResource(R.drawable.round_corner_box_packed);
                break;
            case READY:
                binding.orderLabel.setTextColor(ColorUtils.getColor(itemView.getContext(), R.color.dark_red_color_title));
                binding.itemContainer.setBackgroundResource(R.drawable.round_corner_box_ready);
                break;
        }

        // Each full bind also refreshes the frame and the blinking state.
        h.updateScrollEdge(position);
    }

    /**
     * Klasa stworzona tylko na potrzeby payloadów do odswiezania brzegu scrolla
     */
    public static final class ScrollItemMarker {

    }

    /**
     * Inner class so the holder can reach the adapter's context and parentView.
     */
    public final class BillScrollViewHolder extends RecyclerView.ViewHolder {

        public final BillScrollItemBinding binding;

        /**
         * Both stay null until the first bind, and while either is null the tile never blinks.
         */
        @Nullable
        public Long startMillis;

        @Nullable
        public Long endMillis;

        public BillScrollViewHolder(@androidx.annotation.NonNull BillScrollItemBinding binding) {
            super(binding.getRoot());
            startMillis = null;
            endMillis = null;

            this.binding = binding;
            final GradientDrawable mDrawable = new GradientDrawable();
            final int containerColor = ColorUtils.getColor(binding.getRoot().getContext(), R.color.while_80_background);
            final int radius = (int) context.getResources().getDimension(R.dimen.scroll_item_round_corner_radius);
            // Eight values are the x and y radii of the four corners, all equal here; the
            // dimension is truncated to whole pixels.
            mDrawable.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius });
            mDrawable.setColor(containerColor);
            binding.scrollItemBlinkingAnimationView.setBackground(mDrawable);
        }

        public void updateBlinking() {
            // Example: startMillis 1000 and endMillis 500 give 1500, so blinking is on once the
            // current time exceeds 1500.
            final boolean isBlinkingTime = startMillis != null && endMillis != null && (startMillis + endMillis) < DateUtils.nowMillis();
            final boolean isAnimationStarted = this.binding.scrollItemBlinkingAnimationView.getAnimation() != null;

            // Starts only when no animation is attached, so repeated binds do not restart the
            // blink.
            if (!isAnimationStarted && isBlinkingTime) {
                this.binding.scrollItemBlinkingAnimationView.setAlpha(1f);
                this.binding.scrollItemBlinkingAnimationView.startAnimation(AnimationProvider.getBlinkingAnimation());
            }
            else if (!isBlinkingTime && (this.binding.scrollItemBlinkingAnimationView.getAlpha() > 0 || isAnimationStarted)) {
                this.binding.scrollItemBlinkingAnimationView.clearAnimation();
                this.binding.scrollItemBlinkingAnimationView.setAlpha(0F);
            }
        }

        public void updateScrollEdge(final int position) {
            final EdgeType pos;
            // billLastPosition is exclusive. With billFirstPosition 2 and billLastPosition 5, item 2 is the left
            // edge, 3 is the middle, 4 is the right edge and 5 is not visible.
            final int currPos = position + 1;
            final AdditionalScrollBarListView _rv = parentView;
            // A range that holds a single item, for example first 4 and last 5, makes position 4
            // both edges.
            if (currPos == _rv.billLastPosition && position == _rv.billFirstPosition) {
                pos = EdgeType.LEFT_AND_RIGHT_EDGE;
            }
            else if (position == _rv.billFirstPosition) {
                pos = EdgeType.LEFT_EDGE;
            }
            else if (currPos == _rv.billLastPosition) {
                pos = EdgeType.RIGHT_EDGE;
            }
            else if (position >= _rv.billFirstPosition && position < _rv.billLastPosition) {
                pos = EdgeType.MIDDLE;
            }
            else {
                // Positions before the range or at or past billLastPosition land here.
                pos = EdgeType.NO_VISIBLE;
            }

            switch (pos) {
                case NO_VISIBLE:
                    // INVISIBLE rather than GONE keeps the tile's size steady.
                    binding.activeViewContainer.setVisibility(View.INVISIBLE);
                    break;
                case LEFT_EDGE:
                    binding.activeViewContainer.setVisibility(View.VISIBLE);
                    binding.activeViewContainer.setBackgroundResource(R.drawable.color_box_left_edge);
                    break;
                case RIGHT_EDGE:
                    binding.activeViewContainer.setVisibility(View.VISIBLE);
                    binding.activeViewContainer.setBackgroundResource(R.drawable.color_box_right_edge);
                    break;
                case LEFT_AND_RIGHT_EDGE:
                    binding.activeViewContainer.setVisibility(View.VISIBLE);
                    binding.activeViewContainer.setBackgroundResource(R.drawable.color_box_left_and_right_edge);
                    break;
                case MIDDLE:
                    binding.activeViewContainer.setVisibility(View.VISIBLE);
                    binding.activeViewContainer.setBackgroundResource(R.drawable.color_box_middle);
                    break;
            }

            // Runs on marker payloads too, so scrolling also rechecks the blink timer.
            updateBlinking();
        }
    }
}
