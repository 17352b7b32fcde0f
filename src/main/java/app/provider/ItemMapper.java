/*
 * Maps an Item2 DTO onto an Item entity, converting its weighted type text into the WeightedType
 * enum before copying.
 */
package app.provider;

import app.batchimport.RecordUpserter;
import app.convert.EnumUtils;
import app.dto.Dated;
import app.entity.EditableEntity;
import app.kds.order.WeightedType;
import app.menu.Item2;

import callables.Repository;

import com.eldevex.kds.domain.model.Item;

public final class ItemMapper extends RecordUpserter {
    @Override // app.batchimport.RecordUpserter
    public final EditableEntity createModel() {
        return new Item();
    }

    @Override // app.batchimport.RecordUpserter
    public final boolean updateModel(EditableEntity editableEntity, Dated dated) {
        Item item = (Item) editableEntity;
        Item2 item2 = (Item2) dated;
        // When the conversion yields null, the item is left untouched and false is returned;
        // otherwise id, name, type and update time are copied and true is returned.
        WeightedType weightedType = (WeightedType) EnumUtils.transformEnumValue(item2.getWeightedType(), WeightedType.class);
        if (weightedType == null) {
            return false;
        }
        item.update(item2.getId(), item2.getName(), weightedType, item2.getUpdatedAt());
        return true;
    }

    public ItemMapper(Repository repository) {
        super(repository);
    }
}
