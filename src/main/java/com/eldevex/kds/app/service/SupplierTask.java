/*
 * provide() returns a value computed from owner: kind 0 takes it from a static DeviceService
 * method, and any other kind from a static PrinterDiscoveryTask method.
 */
package com.eldevex.kds.app.service;

import deferred.ValueProvider;

public final class SupplierTask implements ValueProvider {
    public final int kind;
    public final DeviceService owner;

    public SupplierTask(DeviceService deviceService, int n) {
        this.kind = n;
        this.owner = deviceService;
    }

    @Override
    public Object provide() {
        switch (this.kind) {
            case 0: {
                return DeviceService.iminSwiftInnerPrinter(this.owner);
            }
        }
        return DeviceService.PrinterDiscoveryTask.sunmiInnerPrinter(this.owner);
    }
}
