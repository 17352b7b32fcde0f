/*
 * Maps DeviceResponse DTOs of type PRINTER onto Printer entities. shouldProcess filters out every
 * other device type. updateModel converts the interface and type texts, collects the device
 * parameters into a map and restores the printer from them.
 */
package app.provider;

import app.batchimport.RecordUpserter;
import app.convert.EnumUtils;
import app.devices.DeviceResponse;
import app.dto.Dated;
import app.entity.EditableEntity;
import state.DeviceState;
import app.functional.Stream;

import callables.Repository;

import com.eldevex.kds.domain.model.device.DeviceInterface;
import com.eldevex.kds.domain.model.device.DeviceType;
import com.eldevex.kds.domain.model.device.Printer;

import java.util.HashMap;

public final class PrinterMapper extends RecordUpserter {
    @Override // app.batchimport.RecordUpserter
    public final EditableEntity createModel() {
        return new Printer();
    }

    @Override // app.batchimport.RecordUpserter
    public final boolean shouldProcess(Dated dated) {
        // A type text that does not convert gives null, which is not PRINTER, so such devices are
        // skipped as well.
        return ((DeviceType) EnumUtils.transformEnumValue(((DeviceResponse) dated).getType(), DeviceType.class)) == DeviceType.PRINTER;
    }

    @Override // app.batchimport.RecordUpserter
    public final boolean updateModel(EditableEntity editableEntity, Dated dated) {
        Printer printer = (Printer) editableEntity;
        DeviceResponse device = (DeviceResponse) dated;
        // Either conversion returning null ends the mapping with false before the printer is
        // touched.
        DeviceInterface deviceInterface = (DeviceInterface) EnumUtils.transformEnumValue(device.getDeviceInterface(), DeviceInterface.class);
        if (deviceInterface == null) {
            return false;
        }
        DeviceType deviceType = (DeviceType) EnumUtils.transformEnumValue(device.getType(), DeviceType.class);
        if (deviceType == null) {
            return false;
        }
        // A non-printer type that gets this far is rejected with a RuntimeException rather than
        // being stored as a printer.
        if (deviceType != DeviceType.PRINTER) {
            throw new RuntimeException("Wrong usage of PrinterDomainMapper");
        }
        HashMap hashMap = new HashMap();
        // A null parameter list leaves the map empty; when a parameter name repeats, the later
        // value overwrites the earlier one.
        if (device.getParameters() != null) {
            Stream.on(device.getParameters()).forEach(parameter -> hashMap.put(parameter.getName(), parameter.getValue()));
        }
        printer.restoreState(device.getUid(), deviceInterface, deviceType, device.getName(), device.getTerminalUid(), device.getStatus() == DeviceState.DELETED, device.getUpdatedAt(), hashMap);
        return true;
    }

    public PrinterMapper(Repository repository) {
        super(repository);
    }
}
