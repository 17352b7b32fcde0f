/*
 * Hooks for the bill batch importer when bills arrive through P2P sync. Order DTOs become Bill
 * objects through BillDtoMapper, and OrderItemStatus DTOs supply the item key, bill key and status
 * that tie a preparation status to its bill. onBillUpdated records an employee activity for the
 * bill. toBill casts to Order while the other DTO hooks cast to OrderItemStatus, so passing the
 * other kind throws ClassCastException.
 */
package app.provider;

import app.batchimport.BillBatchImporter;
import app.convert.EnumUtils;
import app.db.BillDao;
import app.db.StatusPreparationDao;
import app.dto.Dated;
import app.kds.order.OrderStatus;
import app.kds.sync2.ValueStore;
import app.remote.model.Order;
import order.status.OrderItemStatus;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.data_provider.v2.mapper.BillDtoMapper;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.EmployeeActivityType;
import com.eldevex.kds.domain.model.StatusPreparation;

public final class P2PBillSyncMapper extends BillBatchImporter {
    /**
     * Kept as a provider and resolved inside onBillUpdated, so the activity service is looked up
     * when an activity is recorded, not when the mapper is built.
     */
    public final javax.inject.Provider<EmployeeActivityService> serviceProvider;

    public P2PBillSyncMapper(BillDao billDao, SettingsStorage settingsStorage,
            StatusPreparationDao statusPreparationDao, ValueStore valueStore,
            BillViewModelStorage billViewModelStorage, javax.inject.Provider serviceProvider, DirectionStorage directionStorage) {
        super(billDao, settingsStorage, statusPreparationDao, valueStore, billViewModelStorage, serviceProvider,
                directionStorage);
        this.serviceProvider = serviceProvider;
    }

    @Override // app.batchimport.BillBatchImporter
    public final Bill toBill(Dated dated) {
        return new BillDtoMapper().mapToBill((Order) dated);
    }

    @Override // app.batchimport.BillBatchImporter
    public final void applyDtoToStatus(Dated dated, StatusPreparation statusPreparation) {
        OrderItemStatus preparationRequest = (OrderItemStatus) dated;
        // OrderStatus.valueOf needs the status text to match a constant name exactly; text that
        // differs, even only in case, throws IllegalArgumentException.
        statusPreparation.update(preparationRequest.getUid(), preparationRequest.getOrderUid(), preparationRequest.getOrderItemUid(), OrderStatus.valueOf(preparationRequest.getStatusPreparation()), preparationRequest.getOrderNumber(), preparationRequest.getCreatedAt(), preparationRequest.getUpdatedAt(), preparationRequest.isStorno());
    }

    @Override // app.batchimport.BillBatchImporter
    public final void onBillUpdated(Bill bill) {
        EmployeeActivityService service = this.serviceProvider.get();
        EmployeeActivity.EmployeeActivityBuilder builder = this.serviceProvider.get().newActivityBuilder();
        // The chained assignment stores the type on the builder and also keeps it locally, because
        // the description is formatted from that same type.
        EmployeeActivityType type = builder.type = EmployeeActivityType.BILL_IMPORTED_FROM_P2P_SYNC;
        builder.description = builder.formatter.format(type);
        builder.context = bill.getUniqueId();
        service.scheduleSave(builder.build());
    }

    @Override // app.batchimport.BillBatchImporter
    public final String getDtoRelationKey(Dated dated) {
        // The relation key is the order item uid and the bill key is the order uid, which ties
        // each status to one item within one bill.
        return ((OrderItemStatus) dated).getOrderItemUid();
    }

    @Override // app.batchimport.BillBatchImporter
    public final String getDtoBillKey(Dated dated) {
        return ((OrderItemStatus) dated).getOrderUid();
    }

    @Override // app.batchimport.BillBatchImporter
    public final OrderStatus getDtoStatus(Dated dated) {
        return EnumUtils.transformEnumValue(((OrderItemStatus) dated).getStatusPreparation(), OrderStatus.class);
    }
}
