/*
 * Fills a Notification entity from a NotificationRecord for the RecordUpserter base. createModel
 * gives a blank entity, and updateModel copies the record into it.
 */
package app.mapper2;

import app.batchimport.RecordUpserter;
import app.convert.EnumUtils;
import app.dto.Dated;
import app.dto.notification.NotificationRecord;
import app.entity.EditableEntity;

import callables.Repository;

import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.NotificationType;

public final class NotificationMapper extends RecordUpserter {

    public NotificationMapper(Repository<Notification> dao) {
        super(dao);
    }

    @Override
    public final EditableEntity createModel() {
        return new Notification();
    }

    @Override
    public final boolean updateModel(EditableEntity entity, Dated record) {
        Notification model = (Notification) entity;
        NotificationRecord dto = (NotificationRecord) record;
        NotificationType type = EnumUtils.transformEnumValue(dto.type, NotificationType.class);
        // When transformEnumValue yields no NotificationType, the method returns false and leaves
        // the model untouched. So no notification is given a null type by this method.
        if(type == null)
            return false;

        model.update(
                dto.uid,
                dto.validFrom,
                dto.validTo,
                dto.terminalUid,
                dto.employeeUid,
                dto.contextId,
                type,
                dto.message,
                dto.published,
                dto.createdAt,
                dto.updatedAt);
        return true;
    }
}
