/*
 * Hooks for the bill batch importer when bills come from the remote server. Order DTOs become Bill
 * objects through BillMapper, and OrderItemStatus DTOs provide the item key, bill key and
 * preparation status. onBillUpdated logs a BILL_IMPORTED_FROM_REMOTE_SERVER employee activity for
 * the bill. toBill casts to kds.order.model.Order and the status hooks cast to OrderItemStatus, so
 * each hook accepts only its own DTO kind.
 */
package app.provider;

import app.batchimport.BillBatchImporter;
import app.convert.EnumUtils;
import app.db.BillDao;
import app.db.StatusPreparationDao;
import app.dto.Dated;
import app.kds.order.OrderStatus;
import app.kds.sync2.ValueStore;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.data_provider.v2.mapper.BillMapper;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.EmployeeActivityType;
import com.eldevex.kds.domain.model.StatusPreparation;

import kds.order.model.Order;
import order.status.OrderItemStatus;

public final class RemoteBillSyncMapper extends BillBatchImporter {
    /**
     * Resolved only in onBillUpdated, so building the mapper does not create the activity service.
     */
    public final javax.inject.Provider<EmployeeActivityService> serviceProvider;

    public RemoteBillSyncMapper(BillDao billDao, SettingsStorage settingsStorage,
            StatusPreparationDao statusPreparationDao, ValueStore valueStore,
            BillViewModelStorage billViewModelStorage, javax.inject.Provider serviceProvider, DirectionStorage directionStorage) {
        super(billDao, settingsStorage, statusPreparationDao, valueStore, billViewModelStorage, serviceProvider,
                directionStorage);
        this.serviceProvider = serviceProvider;
    }

    @Override // app.batchimport.BillBatchImporter
    public final Bill toBill(Dated dated) {
        return new BillMapper().mapToBill((Order) dated);
    }

    @Override // app.batchimport.BillBatchImporter
    public final void applyDtoToStatus(Dated dated, StatusPreparation statusPreparation) {
        OrderItemStatus orderItemStatus = (OrderItemStatus) dated;
        // Status text that the conversion cannot map leaves the StatusPreparation unchanged.
        // Otherwise valueOf looks the constant up by exact name, and it is copied along with the
        // uid, both keys, order number, timestamps and storno flag.
        if (((OrderStatus) EnumUtils.transformEnumValue(orderItemStatus.getStatusPreparation(), OrderStatus.class)) == null) {
            return;
        }
        statusPreparation.update(orderItemStatus.getUid(), orderItemStatus.getOrderUid(), orderItemStatus.getOrderItemUid(), OrderStatus.valueOf(orderItemStatus.getStatusPreparation()), orderItemStatus.getOrderNumber(), orderItemStatus.getCreatedAt(), orderItemStatus.getUpdatedAt(), orderItemStatus.isStorno());
    }

    @Override // app.batchimport.BillBatchImporter
    public final void onBillUpdated(Bill bill) {
        EmployeeActivityService service = this.serviceProvider.get();
        EmployeeActivity.EmployeeActivityBuilder builder = this.serviceProvider.get().newActivityBuilder();
        // Stores the type on the builder and also keeps it locally, because the description is
        // formatted from that same type.
        EmployeeActivityType type = builder.type = EmployeeActivityType.BILL_IMPORTED_FROM_REMOTE_SERVER;
        builder.description = builder.formatter.format(type);
        builder.context = bill.getUniqueId();
        // The activity carries the bill's unique id as its context and is handed to scheduleSave.
        service.scheduleSave(builder.build());
    }

    @Override // app.batchimport.BillBatchImporter
    public final String getDtoRelationKey(Dated dated) {
        // The order item uid relates a status to its item, and the order uid returned below
        // relates it to its bill.
        return ((OrderItemStatus) dated).getOrderItemUid();
    }

    @Override // app.batchimport.BillBatchImporter
    public final String getDtoBillKey(Dated dated) {
        return ((OrderItemStatus) dated).getOrderUid();
    }

    @Override // app.batchimport.BillBatchImporter
    public final OrderStatus getDtoStatus(Dated dated) {
        // Can return null, which is the same case applyDtoToStatus skips.
        return EnumUtils.transformEnumValue(((OrderItemStatus) dated).getStatusPreparation(), OrderStatus.class);
    }
}
