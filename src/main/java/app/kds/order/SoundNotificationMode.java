package app.kds.order;

/**
 * Which new orders play the notification sound. Stored by constant name.
 */
public enum SoundNotificationMode {
    OFF,
    ACTIVE_DIRECTIONS,
    ACTIVE_DIRECTIONS_ORDER_ITEM,
    ALL_DIRECTIONS,
    ALL_DIRECTIONS_ORDER_ITEM
}
