/*
 * Bundles many small callbacks into one class, choosing behaviour from the integer kind given to
 * the constructor. test, map, accept and transform each switch on kind and delegate to a static
 * helper, such as inclusion tests, key lookups or conversions. Any kind not listed in a switch
 * falls to its default branch, so every kind still returns a value from every switching method.
 * The Marker constructor fixes kind at 24, and create, apply, onComplete and run behave the same
 * for every kind.
 */
package com.eldevex.kds.app.ui.billLine;

import collections.Combiner;
import app.functional.Consumer;
import app.functional.Mapper;
import app.functional.Predicate;
import collections.Selector;
import app.functional.Transformer;

import com.google.firebase.datatransport.TransportRegistrar;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.SyncService;
import com.eldevex.kds.data_provider.common.Keys;
import com.eldevex.kds.data_provider.common.PosTerminalSync;
import com.eldevex.kds.data_provider.v2.mapper.BillDtoMapper;
import com.eldevex.kds.data_provider.v2.mapper.BillMapper;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.Employee;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillViewModel;
import app.entity.EditableEntity;

import api.BillResponse;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.kds.order.OrderStatus;

import functions.Action;

import markers.Marker;

import app.remote.model.OrderItem;

import parsing.TextParser;

import preparation.StatusPreparations;

import remote.RemoteEntity;

import tasks.Task;

// Funkcje wybierane według {@code kind}.
public final class SwitchFunction implements Combiner, Predicate, Selector, Action, Transformer, Consumer, Mapper, ComponentFactory, Task.CompletionListener {
    /**
     * Fixed at construction and read by every switching method.
     */
    public final int kind;

    public SwitchFunction(int i) {
        this.kind = i;
    }

    public SwitchFunction(Marker marker) {
        kind = 24;
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    /**
     * Returns the builder's whole text, including anything it held before these two appends.
     */
    public static String appendAll(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }

    public static boolean nonNull(Object obj) {
        return obj != null;
    }

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 1:
                return BillViewModelStorage.isIncluded((EditableEntity) obj);
            case 4:
                return EmployeeStorage.isIncluded((Employee) obj);
            case 8:
                return PosTerminalSync.isIncluded((PosTerminal) obj);
            case 10:
                return BillMapper.isIncluded((RemoteEntity) obj);
            case 11:
                return BillDtoMapper.isIncludedBill((BillResponse) obj);
            case 12:
                return BillDtoMapper.isIncludedItem((OrderItem) obj);
            case 13:
                return Bill.isIncluded((StatusPreparation) obj);
            case 14:
                return BillLine.isIncluded((BillLine) obj);
            // Any unlisted kind, including 24 from the Marker constructor, is tested as a
            // BillLineGroup through BillViewModel.isIncluded.
            default:
                return BillViewModel.isIncluded((BillLineGroup) obj);
        }
    }

    @Override
    public Object map(Object obj) {
        switch (this.kind) {
            case 0:
                return BillLinePresenter.sortKeyNameFirst((BillLineGroup) obj);
            case 2:
                return BillViewModelStorage.getKey((BillViewModel) obj);
            case 3:
                return BillViewModelStorage.getSortKey((BillViewModel) obj);
            default:
                // Every kind other than 0, 2 and 3 expects an OrderStatus and maps it through
                // SettingsStorage.getKey.
                return SettingsStorage.getKey((OrderStatus) obj);
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        return TransportRegistrar.c(container);
    }

    @Override
    public String apply(Object obj, Object obj2) {
        // Ignores kind; both arguments must be Strings or the cast throws ClassCastException.
        return Keys.combine((String) obj, (String) obj2);
    }

    @Override
    public void onComplete(Task.Completion completion, Task task) {
        completion.complete();
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 15:
                // Only kind 15 passes its argument on, to BillViewModel.update.
                BillViewModel.update((BillLineGroup) obj);
                return;
            default:
                String str = (String) obj;
                return;
        }
    }

    @Override
    public Object transform(Object obj) {
        switch (this.kind) {
            case 17:
                return BillViewModel.toGroup((BillLine) obj);
            case 19:
                return StatusPreparations.getKey((StatusPreparation) obj);
            case 20:
                return StatusPreparations.getName((StatusPreparation) obj);
            default:
                // Kinds other than 17, 19 and 20 expect a String and parse it with TextParser.
                return TextParser.parse((String) obj);
        }
    }

    @Override
    public void run() {
        // Every kind starts SyncService when run as an Action.
        SyncService.start();
    }
}
