/*
 * Copies a ConfigItem DTO into an Employee entity: createModel gives the blank entity and
 * updateModel fills every field in one update call.
 */
package app.provider;

import app.batchimport.RecordUpserter;
import app.dto.Dated;
import employee.ConfigItem;
import app.entity.EditableEntity;
import state.DeviceState;

import callables.Repository;

import com.eldevex.kds.domain.model.Employee;

public final class EmployeeMapper extends RecordUpserter {
    @Override // app.batchimport.RecordUpserter
    public final EditableEntity createModel() {
        return new Employee();
    }

    /**
     * Hired is true only for status HIRED. A null link gives a null default link. The alias is
     * always left empty.
     */
    @Override // app.batchimport.RecordUpserter
    public final boolean updateModel(EditableEntity editableEntity, Dated dated) {
        ((Employee) editableEntity).update(((ConfigItem) dated).getUid(), ((ConfigItem) dated).getName(), ((ConfigItem) dated).getSurname(), ((ConfigItem) dated).getStatus() == DeviceState.HIRED, null, ((ConfigItem) dated).getColor(), ((ConfigItem) dated).getStatus() == DeviceState.DELETED, ((ConfigItem) dated).getUpdatedAt(), ((ConfigItem) dated).getLink() != null ? ((ConfigItem) dated).getLink().defaultLink : null, ((ConfigItem) dated).isActive());
        // One status value feeds two flags, HIRED setting the fourth argument and DELETED the
        // seventh, so at most one of them is true; isActive is passed separately as the last
        // argument.
        return true;
    }

    public EmployeeMapper(Repository repository) {
        super(repository);
    }
}
