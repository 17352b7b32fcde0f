/*
 * Fills a KDSDirection entity from an OrderSnapshot for the RecordUpserter base. createModel gives
 * a blank entity, and updateModel copies the snapshot into it.
 */
package app.mapper2;

import app.batchimport.RecordUpserter;
import app.dto.Dated;
import orders.OrderSnapshot;
import app.entity.EditableEntity;

import callables.Repository;

import com.eldevex.kds.domain.model.KDSDirection;

public final class KdsDirectionMapper extends RecordUpserter {

    public KdsDirectionMapper(Repository<KDSDirection> dao) {
        super(dao);
    }

    @Override
    public final EditableEntity createModel() {
        return new KDSDirection();
    }

    @Override
    public final boolean updateModel(EditableEntity entity, Dated record) {
        KDSDirection model = (KDSDirection) entity;
        OrderSnapshot dto = (OrderSnapshot) record;
        // The order id becomes a string through String.valueOf, without the null check
        // DirectionMapper makes; every snapshot is accepted.
        model.update(
                String.valueOf(dto.orderId),
                dto.name,
                dto.date,
                dto.note,
                dto.cancelled,
                dto.urgent,
                dto.paid);
        return true;
    }
}
