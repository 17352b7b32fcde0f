/*
 * Maps a Discount DTO onto a PointOfSale entity: uid, name and update time are copied, and the
 * deleted flag is set when the status is DELETED.
 */
package app.provider;

import app.batchimport.RecordUpserter;
import app.dto.Dated;
import app.entity.EditableEntity;
import discount.Discount;

import state.DeviceState;

import callables.Repository;

import com.eldevex.kds.domain.model.PointOfSale;

public final class PointOfSaleMapper extends RecordUpserter {
    @Override // app.batchimport.RecordUpserter
    public final EditableEntity createModel() {
        return new PointOfSale();
    }

    @Override // app.batchimport.RecordUpserter
    public final boolean updateModel(EditableEntity editableEntity, Dated dated) {
        ((PointOfSale) editableEntity).update(((Discount) dated).getUid(), ((Discount) dated).getName(), ((Discount) dated).getStatus() == DeviceState.DELETED, ((Discount) dated).getUpdatedAt());
        // Nothing is validated or converted here, so the mapping always reports success.
        return true;
    }

    public PointOfSaleMapper(Repository repository) {
        super(repository);
    }
}
