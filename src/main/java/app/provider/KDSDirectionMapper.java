/*
 * Maps a KdsDirectionDto onto a KDSDirection entity for the batch upserter.
 */
package app.provider;

import app.batchimport.RecordUpserter;
import app.dto.Dated;
import app.entity.EditableEntity;
import app.remote.kds.KdsDirectionDto;

import callables.Repository;

import com.eldevex.kds.domain.model.KDSDirection;

public final class KDSDirectionMapper extends RecordUpserter {
    @Override // app.batchimport.RecordUpserter
    public final EditableEntity createModel() {
        return new KDSDirection();
    }

    /**
     * The second and third update arguments are always null and the last is always false. The
     * direction id is passed in its string form, so a null id throws NullPointerException before
     * update runs.
     */
    @Override // app.batchimport.RecordUpserter
    public final boolean updateModel(EditableEntity editableEntity, Dated dated) {
        ((KDSDirection) editableEntity).update(((KdsDirectionDto) dated).getUid(), null, null, ((KdsDirectionDto) dated).getDirectionId().toString(), ((KdsDirectionDto) dated).isPrintOrderNumber(), ((KdsDirectionDto) dated).isTrackStatusPreparation(), false);
        return true;
    }

    public KDSDirectionMapper(Repository repository) {
        super(repository);
    }
}
