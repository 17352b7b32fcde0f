package app.kds.order;

/**
 * Which sound a changed order plays: the default one or the one the user chose. Stored by
 * constant name.
 */
public enum ActivityType {
    DEFAULT_SOUND,
    USER
}
