/*
 * Converts StatusPreparation entities to and from SessionRecord objects, reusing the session
 * fields to carry preparation data. The status enum is stored as its name and parsed back on the
 * way in. Null input yields null in both directions.
 */
package app.mapping;

import app.base.Mapper;

import app.kds.order.OrderStatus;

import app.convert.EnumUtils;

import app.model.session.SessionRecord;

import com.eldevex.kds.domain.model.StatusPreparation;

public final class StatusPreparationMapper extends Mapper {
    @Override // app.base.Mapper
    public final Object toDto(Object obj) {
        StatusPreparation statusPreparation = (StatusPreparation) obj;
        if (statusPreparation == null) {
            return null;
        }
        // The first record field is left null, and the preparation status travels as its enum name
        // in the fifth position.
        return new SessionRecord(null, statusPreparation.getUniqueId(), statusPreparation.getBillUniqueId(), statusPreparation.getBillLineUniqueId(), statusPreparation.getStatusPreparation2().name(), statusPreparation.getCreatedAt(), Boolean.valueOf(statusPreparation.isStorno()), statusPreparation.getLastEditDate(), statusPreparation.getOrderNumber());
    }

    @Override // app.base.Mapper
    public final Object toEntity(Object obj) {
        SessionRecord sessionRecord = (SessionRecord) obj;
        if (sessionRecord != null) {
            StatusPreparation statusPreparation = new StatusPreparation();
            // The status name comes back out of accountName; if it cannot be turned into an
            // OrderStatus, no entity is returned.
            OrderStatus orderStatus = (OrderStatus) EnumUtils.transformEnumValue(sessionRecord.accountName, OrderStatus.class);
            if (orderStatus != null) {
                // Record fields are passed back in the order that toDto stored them.
                statusPreparation.update(sessionRecord.token, sessionRecord.userId, sessionRecord.deviceId, orderStatus, sessionRecord.refreshToken, sessionRecord.createdDate, sessionRecord.expiryDate, sessionRecord.active);
                return statusPreparation;
            }
        }
        return null;
    }

    public StatusPreparationMapper() {
        super(0);
    }
}
