/*
 * Fills an Application entity from a UserDto for the RecordUpserter base. createModel supplies a
 * blank entity, and updateModel copies the record's fields into it.
 */
package app.mapper2;

import app.batchimport.RecordUpserter;
import app.convert.EnumUtils;
import app.user.UserDto;
import app.dto.Dated;
import app.entity.EditableEntity;
import app.kds.order.ApplicationCategory;
import app.kds.order.ApplicationProvider;

import callables.Repository;

import com.eldevex.kds.domain.model.Application;

public final class ApplicationMapper extends RecordUpserter {

    public ApplicationMapper(Repository<Application> dao) {
        super(dao);
    }

    @Override
    public final EditableEntity createModel() {
        return new Application();
    }

    @Override
    public final boolean updateModel(EditableEntity entity, Dated record) {
        Application model = (Application) entity;
        UserDto dto = (UserDto) record;
        // transformEnumValue turns the category and provider strings into enums. Unlike
        // NotificationMapper, whatever it yields is passed on without a check, so this method
        // returns true for every record.
        model.update(dto.uid,
                EnumUtils.transformEnumValue(dto.category, ApplicationCategory.class),
                EnumUtils.transformEnumValue(dto.provider, ApplicationProvider.class),
                dto.name,
                dto.settings,
                dto.updatedAt,
                dto.deleted);
        return true;
    }
}
