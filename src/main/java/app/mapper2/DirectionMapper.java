/*
 * Fills a Direction entity from a TimestampedRecord for the RecordUpserter base. createModel
 * supplies a blank entity, and updateModel copies the uid, id, name, deletion flag and update
 * time.
 */
package app.mapper2;

import app.batchimport.RecordUpserter;
import app.dto.Dated;
import app.entity.EditableEntity;

import callables.Repository;

import com.eldevex.kds.domain.model.Direction;

import entities.TimestampedRecord;

public final class DirectionMapper extends RecordUpserter {

    public DirectionMapper(Repository<Direction> dao) {
        super(dao);
    }

    @Override
    public final EditableEntity createModel() {
        return new Direction();
    }

    @Override
    public final boolean updateModel(EditableEntity entity, Dated record) {
        Direction model = (Direction) entity;
        TimestampedRecord dto = (TimestampedRecord) record;
        // The id becomes a string, or stays null when absent; every record is accepted.
        model.update(
                dto.uid,
                dto.id == null ? null : dto.id.toString(),
                dto.name,
                dto.deleted,
                dto.updatedAt);
        return true;
    }
}
