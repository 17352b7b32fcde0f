/*
 * Maps a Direction2 DTO onto a Direction entity for the batch upserter: createModel supplies an
 * empty Direction and updateModel copies the DTO's fields into it with a single update call.
 */
package app.provider;

import app.batchimport.RecordUpserter;
import app.dto.Dated;
import app.entity.EditableEntity;

import callables.Repository;

import com.eldevex.kds.domain.model.Direction;

import direction.model.Direction2;

import state.DeviceState;

public final class DirectionMapper extends RecordUpserter {
    @Override // app.batchimport.RecordUpserter
    public final EditableEntity createModel() {
        return new Direction();
    }

    /**
     * The id fills both of the first two arguments. A DELETED status sets the deleted flag.
     */
    @Override // app.batchimport.RecordUpserter
    public final boolean updateModel(EditableEntity editableEntity, Dated dated) {
        ((Direction) editableEntity).update(((Direction2) dated).getId(), ((Direction2) dated).getId(), ((Direction2) dated).getName(), ((Direction2) dated).getStatus() == DeviceState.DELETED, ((Direction2) dated).getUpdatedAt());
        // No field is validated or converted here, so this mapping always reports success.
        return true;
    }

    public DirectionMapper(Repository repository) {
        super(repository);
    }
}
