package app.dto;

import java.util.Date;

/**
 * A record from the server or a peer that carries its unique id and the time it was last changed,
 * so the importers can match it to a stored entity and skip it when the entity is newer.
 */
public interface Dated {
    String getUniqueId();

    Date getUpdatedAt();
}
