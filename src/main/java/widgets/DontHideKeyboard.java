package widgets;

/**
 * Marks a view that a tap on should not hide the soft keyboard (DontHideKeyboardImageView).
 */
public interface DontHideKeyboard {
}
