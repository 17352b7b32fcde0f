package sync;

import java.util.Date;

import state.DeviceState;

/**
 * A record of the remote API with a numeric id and a uid (terminals, devices, notifications,
 * settings).
 */
public interface OrderItem {

    Long getId();

    String getUid();

    Date getUpdatedAt();

    DeviceState getStatus();
}
