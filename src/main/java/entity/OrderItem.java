package entity;

import java.util.Date;

import app.dto.Dated;

import state.DeviceState;

/**
 * A record of the remote API whose id is text holding a number (directions, availabilities).
 */
public interface OrderItem extends Dated {

    String getId();

    Long getNumericId();

    Date getUpdatedAt();

    DeviceState getStatus();

    /**
     * The importers match a record to its stored entity by the text id.
     */
    @Override
    default String getUniqueId() {
        return getId();
    }
}
