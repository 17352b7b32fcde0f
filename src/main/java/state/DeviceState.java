package state;

/**
 * The status of a record of the remote API (terminals, devices, directions, employees ...), sent
 * as the constant name.
 */
public enum DeviceState {
    ENABLED,
    DISABLED,
    DELETED,
    HIRED
}
