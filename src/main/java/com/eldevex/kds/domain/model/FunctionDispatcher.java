/*
 * Combines several one-method callbacks in one object: the kind given at construction picks which
 * branch test, map and convert run, while the other methods ignore it. Each branch casts its
 * argument to the type it expects and hands it to one static helper or accessor, so using an
 * instance with a kind that does not match the input gives a ClassCastException. The remaining
 * methods forward their argument to a single fixed call.
 */
package com.eldevex.kds.domain.model;

import auth.CustomAuth;
import app.encoding.f0_2;
import app.functional.Converter;
import app.functional.Mapper;
import app.functional.Predicate;
import identity.Identifiable;
import importer.ImportMapper;
import items.OrderItem;
import lombok.RequiredArgsConstructor;
import order.status.OrderItemStatus;
import app.kds.sync3.RemoteSyncProvider;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.NotificationData;
import com.eldevex.printer.data.drivers.impl.epson.EpsonFormatter;
import com.eldevex.provider.internal.model.organization.Organization;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Several small callbacks in one class; {@link #kind} selects which one runs.
 */
@RequiredArgsConstructor
public final class FunctionDispatcher
        implements Predicate, Converter, Mapper, I7.b_2, x0.e_2,
        t0.i_2.e_2, S1.d_2 {
    /**
     * Branch selector: test uses 0 and treats any other value as its default; map uses 1 to 3;
     * convert uses 5, 8, 9, 10 and 12; in both, any unlisted value takes the default branch.
     */
    public final int kind;

    /**
     * Static helper that returns a new builder already holding the given text.
     */
    public static StringBuilder createBuilder(String part) {
        return new StringBuilder().append(part);
    }

    @Override
    public void a(t0.i_2.d_2 listener, t0.i_2 source) {
        // Forwards the source to the listener's d method unchanged.
        listener.d(source);
    }

    /**
     * The argument must be a Throwable; its stack trace is printed to standard error.
     */
    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }

    @Override
    public boolean test(Object o) {
        // Kind 0 passes the StatusPreparation to isNotStorno; any other kind, such as 5, treats
        // the object as an OrderItemStatus and checks hasPreparationTime.
        switch (kind) {
            case 0:
                StatusPreparation c = (StatusPreparation) o;
                return StatusPreparation.isNotStorno(c);

            default:
                OrderItemStatus o1 = (OrderItemStatus) o;
                return RemoteSyncProvider.hasPreparationTime(o1);
        }
    }

    @Override
    public Object map(Object o) {
        switch (kind) {
            case 1:
                BillLineGroup.LineSnapshot lineSnapshot = (BillLineGroup.LineSnapshot) o;
                return BillLineGroup.nameOf(lineSnapshot);

            case 2:
                BillLineGroup billLineGroup = (BillLineGroup) o;
                return NotificationData.fromBillLineGroup(billLineGroup);

            // Returns the entry's key cast to Comparable, so a key type that does not implement
            // Comparable fails here.
            case 3:
                Map.Entry entry = (Map.Entry) o;
                return (Comparable) entry.getKey();

            // Reached for kind 0 and every kind above 3, which then expect a BillLine and return
            // its direction name.
            default:
                final BillLine line = (BillLine) o;
                return line.getDirectionName();
        }
    }

    @Override
    public Object convert(Object obj) {
        switch (kind) {
            case 5:
                String input = (String) obj;
                return EpsonFormatter.format(input);

            case 8:
                ImportMapper.ImportState input1 = (ImportMapper.ImportState) obj;
                return ImportMapper.savedBill(input1);

            case 9:
                ImportMapper.ImportState input2 = (ImportMapper.ImportState) obj;
                return ImportMapper.statusesToRemove(input2);

            case 10:
                Identifiable identifiable = (Identifiable) obj;
                return identifiable.getId();

            case 12:
                Organization org = (Organization) obj;
                return CustomAuth.forOrganization(org);

            // Reached for kinds such as 0 to 4, 6, 7 and 11, which expect an OrderItem and return
            // its id.
            default:
                OrderItem item = (OrderItem) obj;
                return item.id();
        }
    }

    /**
     * Ignores kind and delegates building to FirebaseSessionsRegistrar.a.
     */
    @Override
    public Object h(S1.p_2 container) {
        return FirebaseSessionsRegistrar.a(container);
    }

    @Override
    public Object apply(Object o) {
        // The string produced for the event is encoded as UTF-8 bytes.
        f0_2 event = (f0_2) o;
        return c2.a_2.a.V0(event).getBytes(Charset.forName("UTF-8"));
    }
}
