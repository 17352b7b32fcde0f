/*
 * Fills a PosTerminal entity from a DetailsModel for the RecordUpserter base. createModel gives a
 * blank entity, and updateModel copies the record into it.
 */
package app.mapper2;

import app.batchimport.RecordUpserter;
import app.convert.EnumUtils;
import app.dto.Dated;
import details.DetailsModel;
import app.entity.EditableEntity;
import app.kds.order.TerminalType;

import callables.Repository;

import com.eldevex.kds.domain.model.PosTerminal;

public final class PosTerminalMapper extends RecordUpserter {

    public PosTerminalMapper(Repository<PosTerminal> dao) {
        super(dao);
    }

    @Override
    public final EditableEntity createModel() {
        return new PosTerminal();
    }

    @Override
    public final boolean updateModel(EditableEntity entity, Dated record) {
        PosTerminal model = (PosTerminal) entity;
        DetailsModel dto = (DetailsModel) record;
        TerminalType type = EnumUtils.transformEnumValue(dto.type, TerminalType.class);
        // If the type string yields no TerminalType, updateModel returns false before the model is
        // touched.
        if(type == null)
            return false;

        // The record's updatedAt fills both the second and the seventh argument of update.
        model.update(
                dto.name,
                dto.updatedAt,
                dto.uid,
                dto.id,
                dto.version,
                dto.createdAt,
                dto.updatedAt,
                dto.master,
                type,
                dto.ipAddress);

        return true;
    }
}
