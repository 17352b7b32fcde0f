package sync;

import java.util.Date;

import app.dto.Dated;

import state.DeviceState;

/**
 * A record of the remote API with a numeric id and a uid (terminals, devices, notifications,
 * settings).
 */
public interface OrderItem extends Dated {

    Long getId();

    String getUid();

    Date getUpdatedAt();

    DeviceState getStatus();

    /**
     * The importers match a record to its stored entity by the uid.
     */
    @Override
    default String getUniqueId() {
        return getUid();
    }
}
