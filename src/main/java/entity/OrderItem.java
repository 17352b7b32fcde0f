package entity;

import java.util.Date;

import state.DeviceState;

/**
 * A record of the remote API whose id is text holding a number (directions, availabilities).
 */
public interface OrderItem {

    String getId();

    Long getNumericId();

    Date getUpdatedAt();

    DeviceState getStatus();
}
