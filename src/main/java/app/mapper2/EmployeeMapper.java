/*
 * Fills an Employee entity from an EmployeeRecord for the RecordUpserter base. createModel gives a
 * blank entity, and updateModel copies the record into it.
 */
package app.mapper2;

import app.batchimport.RecordUpserter;
import app.dto.Dated;
import app.item.EmployeeRecord;
import app.entity.EditableEntity;

import callables.Repository;

import com.eldevex.kds.domain.model.Employee;

public final class EmployeeMapper extends RecordUpserter {

    public EmployeeMapper(Repository<Employee> dao) {
        super(dao);
    }

    @Override
    public final EditableEntity createModel() {
        return new Employee();
    }

    @Override
    public final boolean updateModel(EditableEntity entity, Dated record) {
        Employee model = (Employee) entity;
        EmployeeRecord dto = (EmployeeRecord) record;
        // All ten values pass straight through in Employee.update's argument order with no
        // conversion, and the method accepts every record.
        model.update(dto.uid,
                dto.firstName,
                dto.lastName,
                dto.active,
                dto.code,
                dto.color,
                dto.deleted,
                dto.updatedAt,
                dto.imageUrl,
                dto.checkedIn);
        return true;
    }
}
