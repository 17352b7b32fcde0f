package app.provider;

import app.batchimport.RecordUpserter;
import app.dto.Dated;
import app.entity.EditableEntity;
import app.mapping.CodeMapper;

import callables.Repository;

import com.eldevex.kds.domain.model.Direction;

import direction.model.Direction2;

/**
 * Upserts direction records. Every record is accepted, because updateModel always returns true.
 */
public final class DirectionMapper extends RecordUpserter {
    @Override // app.batchimport.RecordUpserter
    public final EditableEntity createModel() {
        return new Direction();
    }

    /**
     * The uid fills both of the first two arguments. The deleted flag comes from
     * CodeMapper.isDeleted.
     */
    @Override // app.batchimport.RecordUpserter
    public final boolean updateModel(EditableEntity editableEntity, Dated dated) {
        ((Direction) editableEntity).update(((Direction2) dated).getUid(), ((Direction2) dated).getUid(), ((Direction2) dated).getName(), CodeMapper.isDeleted(dated), ((Direction2) dated).getUpdatedAt());
        return true;
    }

    public DirectionMapper(Repository repository) {
        super(repository);
    }
}
