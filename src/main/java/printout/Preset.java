package printout;

/**
 * Printout preset.
 */
public enum Preset {
    AA
}
