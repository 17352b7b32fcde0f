/*
 * Fills a PointOfSale entity from a TimestampedEntry for the RecordUpserter base. updateModel
 * copies the uid, name, deletion flag and update time, and accepts every record.
 */
package app.mapper2;

import app.batchimport.RecordUpserter;
import app.dto.Dated;
import app.entity.EditableEntity;

import callables.Repository;

import com.eldevex.kds.domain.model.PointOfSale;

import entities.TimestampedEntry;

public final class PointOfSaleMapper extends RecordUpserter {

    public PointOfSaleMapper(Repository<PointOfSale> dao) {
        super(dao);
    }

    @Override
    public final EditableEntity createModel() {
        return new PointOfSale();
    }

    @Override
    public final boolean updateModel(EditableEntity entity, Dated record) {
        PointOfSale model = (PointOfSale) entity;
        TimestampedEntry dto = (TimestampedEntry) record;
        // No conversion is done; the values pass in update's argument order.
        model.update(dto.uid, dto.name, dto.deleted, dto.updatedAt);
        return true;
    }
}
