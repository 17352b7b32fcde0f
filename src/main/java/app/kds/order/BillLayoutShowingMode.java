package app.kds.order;

/**
 * How the bill cards are laid out. Stored by constant name.
 */
public enum BillLayoutShowingMode {
    LINEAR_LAYOUT,
    STAGGERED_GRID_LAYOUT
}
