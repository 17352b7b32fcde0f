/*
 * Fills one bill item view from a KdsItemViewModel. bind copies ids, names and numbers into the
 * views, hides each optional row whose text is empty, and picks the bill-type icon and label by
 * the type's ordinal. bindTimes builds the multi-colored preparation-time line. The six
 * GradientDrawable fields are colored once in the constructor, given corner radii in updateDimens,
 * and attached to views by updateDimens and bind. bind stores createdAtMillis and dueMillis, and
 * updateBlinking reads them, so it can be called again later to start or stop the blinking overlay
 * without rebinding.
 */
package com.eldevex.kds.app.ui.bill.view.bill;

import app.functional.DateFormatUtils;
import app.functional.DateUtils;
import app.functional.StringUtils;

import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ColorUtils;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.BillInfoItemBinding;
import com.eldevex.kds.app.service.AnimationProvider;
import com.eldevex.kds.domain.viewModel.KdsItemViewModel;
import fonts.CustomTypefaceSpan;
import fonts.FontManager;
import ui.scaling.BaseDimensions;

import java.util.Date;

public final class BillInfoViewHolder extends BillItemViewHolder
{
    public final BillInfoItemBinding binding;

    /**
     * Each holder builds its own drawables, so colors and radii set on them are not shared with
     * other holders. Their corner radii stay zero until updateDimens runs.
     */
    public final GradientDrawable headerBackground = new GradientDrawable();
    public final GradientDrawable blinkingBackground = new GradientDrawable();
    public final GradientDrawable billTypeBackground = new GradientDrawable();
    public final GradientDrawable billTypeIconBackground = new GradientDrawable();
    public final GradientDrawable billTypeInfoBackground = new GradientDrawable();
    public final GradientDrawable progressBackground = new GradientDrawable();

    /**
     * Nullable boxed copies taken from the view model in bind; updateBlinking can blink only when
     * both are non-null.
     */
    public Long createdAtMillis = null;
    public Long dueMillis = null;

    // region Instance

    public BillInfoViewHolder(final @NonNull BillInfoItemBinding binding, final View.OnClickListener clickListener, final View.OnLongClickListener longClickListener)
    {
        super(binding.getRoot());
        this.binding = binding;

        LinearLayout root = binding.getRoot();
        // The header and blinking colors are resolved from the view's context, while the other
        // four come from the application context.
        int headerColor = ColorUtils.getColor(binding.getRoot().getContext(), R.color.bill_info_header_background);
        int blinkingColor = ColorUtils.getColor(binding.getRoot().getContext(), R.color.bill_info_blinking_background);

        // Both listeners sit on the whole root, so a tap anywhere on the row reaches them.
        root.setOnClickListener(clickListener);
        root.setOnLongClickListener(longClickListener);

        headerBackground.setShape(GradientDrawable.RECTANGLE);
        headerBackground.setColor(headerColor);

        blinkingBackground.setShape(GradientDrawable.RECTANGLE);
        blinkingBackground.setColor(blinkingColor);

        billTypeBackground.setShape(GradientDrawable.RECTANGLE);
        billTypeBackground.setColor(ColorUtils.getColor(GoPOSKDSApplication.getAppContext(), R.color.bill_info_type_background));

        billTypeIconBackground.setShape(GradientDrawable.RECTANGLE);
        billTypeIconBackground.setColor(ColorUtils.getColor(GoPOSKDSApplication.getAppContext(), R.color.bill_info_type_background));

        billTypeInfoBackground.setShape(GradientDrawable.RECTANGLE);
        billTypeInfoBackground.setColor(ColorUtils.getColor(GoPOSKDSApplication.getAppContext(), R.color.bill_info_type_background));

        progressBackground.setShape(GradientDrawable.RECTANGLE);
        progressBackground.setColor(ColorUtils.getColor(GoPOSKDSApplication.getAppContext(), R.color.bill_info_progress_background));
    }

    // endregion

    // region Operations

    public static boolean setTextOrHide(final TextView textView, final String value)
    {
        // Returns whether the view was shown, and bind uses that to choose between the split and
        // the single rounded background. Empty input only hides the view and leaves its old text
        // in place.
        if (StringUtils.isNotEmpty(value))
        {
            textView.setText(value);
            textView.setVisibility(View.VISIBLE);
            return true;
        }
        else
        {
            textView.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Unlike setTextOrHide, this toggles visibility on the enclosing group, so the whole group is
     * hidden rather than just the label; it returns nothing.
     */
    public static void setTextAndShowGroup(final String value, final TextView textView, final ViewGroup group)
    {
        if (StringUtils.isNotEmpty(value))
        {
            textView.setText(value);
            group.setVisibility(View.VISIBLE);
        }
        else
        {
            group.setVisibility(View.GONE);
        }
    }

    public final void updateBlinking()
    {
        // check if there is any blinking scheduled
        // check when blinking is scheduled to show/hide

        boolean blink = createdAtMillis != null && dueMillis != null && createdAtMillis + dueMillis < DateUtils.nowMillis();
        // An attached animation means blinking is already running, so checking for it keeps
        // repeated calls from restarting the animation.
        boolean hasAnimation = binding.blinkingAnimationView.getAnimation() != null;

        if (!hasAnimation && blink)
        {
            binding.blinkingAnimationView.setAlpha(1.0f);
            binding.blinkingAnimationView.startAnimation(AnimationProvider.getBlinkingAnimation());
        }
        else if (!blink && (binding.blinkingAnimationView.getAlpha() > 0.0f || hasAnimation))
        {
            binding.blinkingAnimationView.clearAnimation();
            binding.blinkingAnimationView.setAlpha(0.0f);
        }
    }

    @Override
    public final boolean updateDimens(final BaseDimensions b)
    {
        binding.headerContainer.setPadding(b.padding, b.padding, b.padding, b.padding);

        binding.mainLayout.setPadding(b.padding, b.margin, b.padding, b.padding);

        ((MarginLayoutParams) binding.timeLabel.getLayoutParams()).topMargin = b.padding;
        ((MarginLayoutParams) binding.timeLabel.getLayoutParams()).bottomMargin = b.padding;

        binding.timeLabel.getLayoutParams().height = b.rowHeight;

        binding.billTypeIcon.getLayoutParams().height = b.rowHeight;
        binding.billTypeIcon.getLayoutParams().width = b.iconWidth;

        ((MarginLayoutParams) binding.billTypeInfoLabel.getLayoutParams()).leftMargin = b.margin;
        binding.billTypeInfoLabel.setPadding(b.horizontalPadding, 0, b.horizontalPadding, 0);

        ((MarginLayoutParams) binding.billTypeInfoLabel.getLayoutParams()).leftMargin = b.labelLeftMargin;
        binding.billTypeInfoLabel.getLayoutParams().height = b.rowHeight;

        binding.kitchenOrderNumberLabel.setPadding(b.horizontalPadding, 0, b.horizontalPadding, 0);
        binding.orderNumberLabel.setPadding(b.padding, b.margin, b.padding, b.margin);

        // Each chained assignment makes the icon a square with side iconSize.
        binding.timeInfoIcon.getLayoutParams().width = binding.timeInfoIcon.getLayoutParams().height = b.iconSize;
        binding.waiterIcon.getLayoutParams().width = binding.waiterIcon.getLayoutParams().height = b.iconSize;
        binding.directionIcon.getLayoutParams().width = binding.directionIcon.getLayoutParams().height = b.iconSize;
        binding.commentIcon.getLayoutParams().width = binding.commentIcon.getLayoutParams().height = b.iconSize;
        binding.estimatedPreparationIcon.getLayoutParams().width = binding.estimatedPreparationIcon.getLayoutParams().height = b.iconSize;
        binding.clientIcon.getLayoutParams().width = binding.clientIcon.getLayoutParams().height = b.iconSize;

        ((MarginLayoutParams) binding.timeInfoLabel.getLayoutParams()).leftMargin = b.margin;
        ((MarginLayoutParams) binding.waiterLabel.getLayoutParams()).leftMargin = b.margin;
        ((MarginLayoutParams) binding.directionLabel.getLayoutParams()).leftMargin = b.margin;
        ((MarginLayoutParams) binding.commentLabel.getLayoutParams()).leftMargin = b.margin;
        ((MarginLayoutParams) binding.estimatedPreparationLabel.getLayoutParams()).leftMargin = b.margin;
        ((MarginLayoutParams) binding.clientLabel.getLayoutParams()).leftMargin = b.margin;

        ((MarginLayoutParams) binding.timeInfoContainer.getLayoutParams()).topMargin = b.margin;
        ((MarginLayoutParams) binding.orderNumberContainer.getLayoutParams()).topMargin = b.margin;
        ((MarginLayoutParams) binding.clientContainer.getLayoutParams()).topMargin = b.margin;
        ((MarginLayoutParams) binding.waiterContainer.getLayoutParams()).topMargin = b.margin;
        ((MarginLayoutParams) binding.directionContainer.getLayoutParams()).topMargin = b.margin;
        ((MarginLayoutParams) binding.commentContainer.getLayoutParams()).topMargin = b.margin;
        ((MarginLayoutParams) binding.estimatedPreparationDateContainer.getLayoutParams()).topMargin = b.margin;

        // BaseDimensions supplies pixel values, so text sizes are set with COMPLEX_UNIT_PX and are
        // not rescaled a second time.
        binding.timeInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.textSize);
        binding.waiterLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.textSize);
        binding.clientLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.textSize);
        binding.orderNumberLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.textSize);
        binding.directionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.textSize);
        binding.commentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.textSize);
        binding.estimatedPreparationLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.textSize);
        binding.billTypeInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.textSize);
        binding.kitchenOrderNumberLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.textSize);

        binding.timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.timeTextSize);

        // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. The icon piece rounds only its left corners and the info piece only its
        // right ones, so placed side by side they form one rounded shape. billTypeBackground
        // rounds all four corners for the icon shown alone.
        billTypeBackground.setCornerRadii(new float[]{b.cornerRadius, b.cornerRadius, b.cornerRadius, b.cornerRadius, b.cornerRadius, b.cornerRadius, b.cornerRadius, b.cornerRadius});
        billTypeIconBackground.setCornerRadii(new float[]{b.cornerRadius, b.cornerRadius, 0, 0, 0, 0, b.cornerRadius, b.cornerRadius});
        billTypeInfoBackground.setCornerRadii(new float[]{0, 0, b.cornerRadius, b.cornerRadius, b.cornerRadius, b.cornerRadius, 0, 0});
        progressBackground.setCornerRadii(new float[]{b.cornerRadius, b.cornerRadius, b.cornerRadius, b.cornerRadius, b.cornerRadius, b.cornerRadius, b.cornerRadius, b.cornerRadius});

        // Header shapes round only the top two corners, and they use headerCornerRadius instead of
        // cornerRadius.
        headerBackground.setCornerRadii(new float[]{b.headerCornerRadius, b.headerCornerRadius, b.headerCornerRadius, b.headerCornerRadius, 0, 0, 0, 0});
        // header and headerContainer share one drawable instance, so its radii and color apply to
        // both.
        binding.header.setBackground(headerBackground);
        binding.headerContainer.setBackground(headerBackground);

        blinkingBackground.setCornerRadii(new float[]{b.headerCornerRadius, b.headerCornerRadius, b.headerCornerRadius, b.headerCornerRadius, 0, 0, 0, 0});
        binding.blinkingAnimationView.setBackground(blinkingBackground);

        binding.header.setBackground(headerBackground);

        binding.kitchenOrderNumberLabel.setBackground(progressBackground);

        // Always returns true.
        return true;
    }

    @Override
    public final void showShadow()
    {
        // bind toggles the progress container and bar together through its progressInProgress
        // flag.
        binding.progressContainer.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideShadow()
    {
        binding.progressContainer.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    // endregion

    public final void bind(final @NonNull KdsItemViewModel i, final boolean progressInProgress)
    {
        String id = i.id;
        String waiter = i.waiterName;
        String client = i.clientName;

        // The id is stored as the row's tag, so code holding only the view can read it back.
        itemView.setTag(id);

        // These are stored before updateBlinking runs at the end of bind, because that method
        // reads them.
        createdAtMillis = i.createdAtMillis;
        dueMillis = i.dueMillis;

        bindTimes(i);

        if (i.type == null)
        {
            binding.billTypeIcon.setVisibility(View.GONE);
            binding.billTypeInfoLabel.setVisibility(View.GONE);
        }
        else
        {
            // The switch branches on the enum's position, not its name, so reordering the enum
            // constants changes which icon appears. Ordinals other than 0 to 2 leave the icon and
            // label as the previous bind set them.
            switch (i.type.ordinal())
            {
                case 0:
                    // When the table name is shown, the icon and label take the two half-rounded
                    // pieces. When it is empty, the icon alone takes the fully rounded shape.
                    if (setTextOrHide(binding.billTypeInfoLabel, i.tableName))
                    {
                        binding.billTypeInfoLabel.setBackground(billTypeInfoBackground);
                        binding.billTypeIcon.setBackground(billTypeIconBackground);
                    }
                    else
                    {
                        binding.billTypeIcon.setBackground(billTypeBackground);
                    }

                    binding.billTypeIcon.setImageResource(R.drawable.icon_table);
                    binding.billTypeIcon.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    // Same split as above, driven by the address text.
                    if (setTextOrHide(binding.billTypeInfoLabel, i.address))
                    {
                        binding.billTypeInfoLabel.setBackground(billTypeInfoBackground);
                        binding.billTypeIcon.setBackground(billTypeIconBackground);
                    }
                    else
                    {
                        binding.billTypeIcon.setBackground(billTypeBackground);
                    }

                    binding.billTypeIcon.setImageResource(R.drawable.icon_address);
                    binding.billTypeIcon.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    // This type has no text, so the label is hidden and the icon is rounded on all
                    // sides.
                    binding.billTypeInfoLabel.setVisibility(View.GONE);
                    binding.billTypeIcon.setBackground(billTypeBackground);
                    binding.billTypeIcon.setImageResource(R.drawable.icon_scooter);
                    binding.billTypeIcon.setVisibility(View.VISIBLE);
                    break;
            }
        }

        setTextOrHide(binding.orderNumberLabel, i.orderNumber);
        setTextOrHide(binding.kitchenOrderNumberLabel, i.kitchenOrderNumber);
        setTextAndShowGroup(i.timeInfo, binding.timeInfoLabel, binding.timeInfoContainer);
        setTextAndShowGroup(i.direction, binding.directionLabel, binding.directionContainer);
        setTextAndShowGroup(i.comment, binding.commentLabel, binding.commentContainer);

        // Each container ends up visible only when its own value is non-empty. Both are shown
        // here, then setTextAndShowGroup hides whichever one is empty.
        if (StringUtils.isEmpty(client) && StringUtils.isEmpty(waiter))
        {
            binding.clientContainer.setVisibility(View.GONE);
            binding.waiterContainer.setVisibility(View.GONE);
        }
        else
        {
            binding.clientContainer.setVisibility(View.VISIBLE);
            binding.waiterContainer.setVisibility(View.VISIBLE);
            setTextAndShowGroup(client, binding.clientLabel, binding.clientContainer);
            setTextAndShowGroup(waiter, binding.waiterLabel, binding.waiterContainer);
        }

        if (progressInProgress)
            showShadow();
        else
            hideShadow();

        updateBlinking();
    }

    public final void bindTimes(final KdsItemViewModel i)
    {
        // set the text on timeLabel

        Date now = DateUtils.now();
        Date startedAt = i.startedAt;
        Date deliverTime = i.finishDate;

        // The large time label comes from fireTimeMillis measured against now, not from startedAt
        // or createdAtMillis.
        binding.timeLabel.setText(DateFormatUtils.formatTimeDiff(now, new Date(i.fireTimeMillis)));

        Date preparationDate = i.estimatedPreparationDate;

        if (preparationDate != null)
        {
            SpannableStringBuilder colorBuilder = new SpannableStringBuilder();

            // Passes 240 as the margin to isSameDayWithMargin. Dates outside it fall through to
            // the tomorrow check and then to a full date and time.
            if (DateUtils.isSameDayWithMargin(DateUtils.now(), preparationDate, 240))
            {
                if (preparationDate.getTime() >= DateUtils.now().getTime())
                {
                    colorBuilder.append(buildColoredText(itemView.getContext().getString(R.string.slot_prefix_before), R.color.gray80));
                    // Minutes remaining are truncated: 150,000 ms ahead gives 150000 / 1000 / 60 =
                    // 2, shown as 2min.
                    colorBuilder.append(buildStyledText(((preparationDate.getTime() - DateUtils.now().getTime()) / 1000L / 60L) + "min, " + DateFormatUtils.formatTimeShort(preparationDate), R.color.gray60, FontManager.FontType.WEIGHT_600));
                }
                else
                {
                    colorBuilder.append(buildColoredText(itemView.getContext().getString(R.string.slot_prefix_after), R.color.gray80));
                    // Minutes late add 1 to the truncated value: 30 s late shows 1min and 90 s
                    // late shows 2min.
                    colorBuilder.append(buildStyledText(((DateUtils.now().getTime() - preparationDate.getTime()) / 1000L / 60L + 1L) + "min " + itemView.getContext().getString(R.string.slot_suffix_after) + ", " + DateFormatUtils.formatTimeShort(preparationDate), R.color.graySuperLight, FontManager.FontType.WEIGHT_600));
                }
            }
            else if (DateUtils.isTomorrow(preparationDate))
            {
                colorBuilder.append(buildColoredText(itemView.getContext().getString(R.string.slot_prefix_other), R.color.gray80));
                colorBuilder.append(buildStyledText(itemView.getContext().getString(R.string.tomorrow) + ", " + DateFormatUtils.formatTimeShort(preparationDate), R.color.gray60, FontManager.FontType.WEIGHT_600));
            }
            else
            {
                colorBuilder.append(buildColoredText(itemView.getContext().getString(R.string.slot_prefix_other), R.color.gray80));
                colorBuilder.append(buildStyledText(DateFormatUtils.formatDateAndTime(preparationDate), R.color.gray60, FontManager.FontType.WEIGHT_600));
            }

            // The bracketed offset is appended only when a start time exists and differs from the
            // preparation date.
            if (startedAt != null && !startedAt.equals(preparationDate))
            {
                // orderTime is the preferred reference, with the preparation date as the fallback.
                Date differenceDate = i.orderTime != null ? i.orderTime : preparationDate;

                // The number is differenceDate minus startedAt in truncated minutes. A start 5
                // minutes after the reference gives -5 and prints (-5min), while a start 10
                // minutes before prints (+10min). The two branches differ only in the explicit
                // plus sign.
                if (startedAt.getTime() > differenceDate.getTime())
                {
                    colorBuilder.append(buildStyledText(" (" + (((differenceDate.getTime() - startedAt.getTime()) / 1000L / 60L)) + "min)", R.color.graySuperLight, FontManager.FontType.WEIGHT_600));
                }
                else
                {
                    colorBuilder.append(buildStyledText(" (+" + (((differenceDate.getTime() - startedAt.getTime()) / 1000L / 60L)) + "min)", R.color.graySuperLight, FontManager.FontType.WEIGHT_600));
                }
            }

            // The finish time goes on its own line after the preparation text, using the same
            // today, tomorrow or other-day split.
            if (deliverTime != null)
            {
                if (DateUtils.isSameDayWithMargin(DateUtils.now(), deliverTime, 240))
                {
                    colorBuilder.append(buildColoredText("\n" + itemView.getContext().getString(R.string.finish_prefix) + DateFormatUtils.formatTimeShort(deliverTime), R.color.grayDark));
                }
                else if (DateUtils.isTomorrow(deliverTime))
                {
                    colorBuilder.append(buildColoredText("\n" + itemView.getContext().getString(R.string.finish_prefix) + itemView.getContext().getString(R.string.tomorrow) + ", " + DateFormatUtils.formatTimeShort(deliverTime), R.color.grayDark));
                }
                else
                {
                    colorBuilder.append(buildColoredText("\n" + itemView.getContext().getString(R.string.finish_prefix) + DateFormatUtils.formatDayAndTimeShort(deliverTime), R.color.grayDark));
                }
            }

            // The container is shown only when a preparation date exists. Without one, the offset
            // and finish texts are not shown either, since they are built only inside this branch.
            binding.estimatedPreparationLabel.setText(colorBuilder);
            binding.estimatedPreparationDateContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.estimatedPreparationDateContainer.setVisibility(View.GONE);
        }
    }

    public final SpannableString buildColoredText(final String text, final int color)
    {
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole string and is exclusive at both ends, so the color stays with
        // this segment when it is appended into a SpannableStringBuilder.
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(itemView.getContext(), color)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * A null weight is passed through unchanged to FontManager.
     */
    public final SpannableString buildStyledText(final String text, int color, @Nullable final FontManager.FontType weight)
    {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(itemView.getContext(), color)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both the color and typeface spans cover the full text, and the final null argument is
        // passed to FontManager.getTypeface as it stands.
        spannableString.setSpan(new CustomTypefaceSpan(FontManager.getInstance().getTypeface(itemView.getContext(), weight, null)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
