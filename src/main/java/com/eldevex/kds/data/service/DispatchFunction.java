/*
 * Puts several one-method interfaces behind a single class, and the kind value fixed at
 * construction picks which body test, transform, keyOf and h run. apply, amountOf, dispatch and
 * accept ignore kind and always do the same thing. Each branch casts the raw Object argument to
 * the type that branch expects. A kind used with the wrong interface method falls to that method's
 * default branch and usually fails with ClassCastException. No other state is kept, so one
 * instance can be shared between threads.
 */
package com.eldevex.kds.data.service;

import android.util.Log;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.eldevex.kds.data_provider.v2.mapper.BillMapper;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.OrderLine;
import com.eldevex.kds.domain.model.StatusPreparationRequest;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillViewModel;
import com.eldevex.kds.domain.viewModel.DiffItem;
import com.eldevex.printer.data.drivers.impl.epson.EpsonImagePrinterDriver;
import app.batchimport.BillBatchImporter;
import dispatch.Envelope;
import dto.CourseField;
import app.entity.RelationUpdater;
import keys.OrderKeys;
import app.print.line.BillLine2;
import maps.MapEntries;
import printing.AbstractPrinterDriver;
import app.functional.Consumer;
import util.DoubleMapper;
import app.functional.Predicate;
import util.Tagged;
import app.functional.Transformer;
import widgets.SelectionWidget;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wspólna implementacja kilku drobnych funkcji; {@link #kind} wybiera zachowanie.
 */
public final class DispatchFunction implements Transformer, Predicate, RelationUpdater.Matcher2, DoubleMapper, Consumer, Tagged, S1.d_2, Envelope.Dispatcher, x0.e_2 {
    /**
     * Ignores kind: the event is turned into a string, its type is logged under the EventGDTLogger
     * tag, and the string's UTF-8 bytes are returned.
     */
    @Override
    public Object apply(Object o) {
        z2.H_2 event = (z2.H_2) o;
        String data = z2.I_2.b.V0(event);
        Log.d("EventGDTLogger", "Session Event Type: " + event.a.name());
        return data.getBytes(StandardCharsets.UTF_8);
    }
    /**
     * Only kinds 1, 2, 7 and 9 have their own predicate. Every other kind runs the logo-image
     * check, so the argument must then be a BillLine2.
     */
    @Override
    public boolean test(Object o) {
        switch (this.kind) {
            case 1:
                return BillMapper.isActualCourseField((CourseField) o);
            case 2:
                return Bill.isSubLineOrAddition((BillLine) o);
            case 7:
                return BillViewModel.isVisible((DiffItem) o);
            case 9:
                return SelectionWidget.Checker.isSelected((SelectionWidget.Item) o);
            default:
                return AbstractPrinterDriver.isLogoImage((BillLine2) o);
        }
    }
    /**
     * Only kind 6 reads a BillLine's preparation status. Every other kind treats the argument as a
     * List.
     */
    @Override
    public Object transform(Object p0) {
        switch (this.kind) {
            case 6:
                return ((BillLine) p0).getStatusPreparation();
            default:
                return EpsonImagePrinterDriver.asCollection((List) p0);
        }
    }
    /**
     * Kinds 0, 12 and 14 derive a key from a request, a bill or an order line. Any other kind
     * expects a Map.Entry.
     */
    @Override
    public Object keyOf(Object p0) {
        switch (this.kind) {
            case 0:
                return ((StatusPreparationRequest) p0).getStatusPreparationUniqueId();
            case 12:
                return BillBatchImporter.billKey((Bill) p0);
            case 14:
                return OrderKeys.keyOf((OrderLine) p0);
            default:
                return MapEntries.keyOf((Map.Entry) p0);
        }
    }
    @Override
    public double amountOf(Object p0) {
        // Ignores kind and expects a BillLineGroup.Item.
        return BillLineGroup.amountOf((BillLineGroup.Item) p0);
    }
    @Override
    public void dispatch(Envelope.Handler handler, Envelope envelope) {
        handler.handle(envelope);
    }
    @Override
    public Object h(S1.p_2 container) {
        switch (this.kind) {
            case 11:
                return TransportRegistrar.a(container);
            case 13:
                return FirebaseInstallationsRegistrar.a(container);
            default: {
                // The set taken from the container and the shared registrar instance together
                // build the returned object.
                Set set = container.h(x2.d_2.class);
                // lazily created shared registrar instance
                x2.c_2 registrar = x2.c_2.b;
                // Double-checked creation: the static field is read again under the class lock, so
                // two threads racing here end up sharing one instance instead of each creating its
                // own.
                if (registrar == null) {
                    synchronized (x2.c_2.class) {
                        registrar = x2.c_2.b;
                        if (registrar == null) {
                            registrar = new x2.c_2();
                            x2.c_2.b = registrar;
                        }
                    }
                }
                return new x2.b_2(set, registrar);
            }
        }
    }
    @Override
    public void accept(Object o) {
        BillViewModel.addGroup((BillLineGroup) o);
    }

    /**
     * Set once in the constructor. The switch labels are the only place that shows which values
     * mean something.
     */
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Sets kind 18, which none of the switches names, so each kind-dependent method takes its
     * default branch.
     */
    public DispatchFunction(z2.l_2 logger) {
        this.kind = 18;
    }
}
