/*
 * Maps a TerminalAssignment DTO onto a Notification entity, converting the DTO's type text into a
 * NotificationType before copying.
 */
package app.provider;

import app.batchimport.RecordUpserter;
import app.convert.EnumUtils;
import app.dto.Dated;
import app.entity.EditableEntity;
import app.terminal.model.TerminalAssignment;

import callables.Repository;

import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.NotificationType;

public final class NotificationMapper extends RecordUpserter {
    @Override // app.batchimport.RecordUpserter
    public final EditableEntity createModel() {
        return new Notification();
    }

    @Override // app.batchimport.RecordUpserter
    public final boolean updateModel(EditableEntity editableEntity, Dated dated) {
        Notification notification = (Notification) editableEntity;
        TerminalAssignment terminalAssignment = (TerminalAssignment) dated;
        // A type that the conversion cannot map gives null; the notification is then left
        // unchanged and false is returned.
        NotificationType notificationType = (NotificationType) EnumUtils.transformEnumValue(terminalAssignment.getType(), NotificationType.class);
        if (notificationType == null) {
            return false;
        }
        // The employee id is passed in its string form, or as null when it is absent, and the
        // eighth argument is always null. Validity dates, terminal, context, published flag and
        // both timestamps are copied as they are.
        notification.update(terminalAssignment.getUid(), terminalAssignment.getValidFromDate(), terminalAssignment.getValidToDate(), terminalAssignment.getTerminalUid(), terminalAssignment.getEmployeeId() != null ? terminalAssignment.getEmployeeId().toString() : null, terminalAssignment.getContextId(), notificationType, null, terminalAssignment.isPublished(), terminalAssignment.getCreatedAt(), terminalAssignment.getUpdatedAt());
        return true;
    }

    public NotificationMapper(Repository repository) {
        super(repository);
    }
}
