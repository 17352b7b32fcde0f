/*
 * Repository for Notification that supplies the entity class itself, so its callers pass only the
 * unit of work.
 */
package app.db;

import com.eldevex.kds.domain.model.Notification;

import callables.Repository;
import callables.UnitOfWork;

public final class NotificationDao extends Repository<Notification> {
    public NotificationDao(UnitOfWork unitOfWork) {
        super(Notification.class, unitOfWork);
    }
}
