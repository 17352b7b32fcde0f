/*
 * Inserts or updates stored records from DTOs keyed by unique ID, writes only the records the
 * subclass reports as modified, and counts how many were written.
 */
package app.batchimport;

import app.dto.Dated;
import app.entity.EditableEntity;

import callables.Repository;

import java.util.List;

public abstract class RecordUpserter<Model extends EditableEntity, DTO extends Dated> {

    public final Repository<Model> store;

    public RecordUpserter(Repository<Model> store) {
        this.store = store;
    }

    /**
     * Override to skip DTOs; by default all are processed.
     */
    public boolean shouldProcess(DTO dto) {
        return true;
    }

    public abstract boolean updateModel(Model model, DTO dto);

    public abstract Model createModel();

    /**
     * An existing record is updated only when either date is missing or the stored date is older:
     * with a stored date of 500, a DTO at 700 updates it and a DTO at 500 is skipped. A new record
     * is created and put only if updateModel returns true.
     */
    public final int upsertAll(List<DTO> dtos) {
        int count = 0;
        for (DTO dto : dtos) {
            if (!shouldProcess(dto)) continue;
            String uniqueId = dto.getUniqueId();

            Repository<Model> store = this.store;
            Model model = store.findByUid(uniqueId);
            if (model == null) {
                model = createModel();
            } else if (dto.getUpdatedAt() == null || model.getLastEditDate() == null
                    || model.getLastEditDate().getTime() < dto.getUpdatedAt().getTime()) {
                boolean isModified = updateModel(model, dto);
                if (!isModified) continue;
                count++;
                store.put(model);
                continue;
            } else {
                continue;
            }

            boolean isModified = updateModel(model, dto);
            if (isModified) {
                count++;
                store.put(model);
            }
        }

        return count;
    }
}
