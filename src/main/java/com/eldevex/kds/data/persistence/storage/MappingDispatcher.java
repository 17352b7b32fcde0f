/*
 * Like FunctionDispatcher, a single kind routes test, map, convert and accept to static helpers,
 * and any unlisted kind falls to a default. dispatch always completes the plan, and create always
 * calls the Firebase sessions registrar. The MapperConstants constructor fixes kind at 4, which
 * makes convert build an EmployeeActivityDto.
 */
package com.eldevex.kds.data.persistence.storage;

import app.functional.Converter;
import app.functional.Filter;
import app.functional.Mapper;
import app.functional.Visible;

import boot.BootPlan;

import callables.EntityMapper;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.data_provider.v2.mapper.MapperConstants;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.Employee;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.printer.data.drivers.impl.epson.EpsonJob;

import dto.EmployeeActivityDto;

import printout.PrintOutput;

import statuschange.StatusChangeCalculator;

import sync.SyncMapper;

import syncdata.SyncRecord;

import java.util.List;

// Forwards each callback to the helper selected by kind.
public final class MappingDispatcher implements

    Mapper,
    Filter,
    Converter,
    Visible,
    EntityMapper,
    BootPlan.Stage,
    ComponentFactory

{

    /**
     * A kind counts only within one interface. Example: kind 4 in test reaches the default and
     * casts to StatusChange.
     */
    public final int kind;

    public MappingDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void dispatch(BootPlan.Booter booter, BootPlan plan) {
        // The plan is passed on to complete, where FunctionDispatcher's stage only begins the
        // booter.
        booter.complete(plan);
    }

    @Override
    public boolean test(Object f) {
        switch (kind) {
            case 2: return EmployeeStorage.isActiveEmployee((Employee) f);
            case 5: return Bill.isOpenLineWithDate((BillLine) f);
            case 6: return BillLine.isSeparatedSubBillLine((BillLine) f);
            case 8: return com.eldevex.kds.domain.viewModel.BillViewModel.isActivePreparation((StatusPreparation) f);
            case 9: return com.eldevex.kds.domain.viewModel.BillViewModel.isVisibleLine((BillLine) f);
        }
        // Default for unlisted kinds; the argument must be a StatusChange.
        return StatusChangeCalculator.hasNoChanges((StatusChangeCalculator.StatusChange) f);
    }

    @Override
    public Object map(Object f) {
        switch (kind) {
           case 0: return BillViewModelStorage.toLineList((com.eldevex.kds.domain.viewModel.BillViewModel) f);
           case 1: return BillViewModelStorage.Index.statusKey((com.eldevex.kds.domain.viewModel.BillViewModel) f);
           case 7: return com.eldevex.kds.domain.viewModel.BillLineGroup.sortKeyOf((com.eldevex.kds.domain.viewModel.BillLineGroup.LineSnapshot) f);
           case 11: return EpsonJob.joinCommands((List) f);
        }
        // Default for unlisted kinds; the argument must be a StatusChange.
        return StatusChangeCalculator.pendingRemovals((StatusChangeCalculator.StatusChange) f);
    }

    @Override
    public Object convert(Object i) {
        switch (kind) {
           case 3: return com.eldevex.kds.data.service.BillStatusChangeService.lineStatusOf((BillLine) i);
           case 4: {
               EmployeeActivity activity = (EmployeeActivity) i;
               // The activity type is stored as its enum name, and the range is split into
               // separate from and to values.
               return new EmployeeActivityDto(activity.getUid(), activity.getEmployeeUid(), activity.getEmployeeName(),
                       activity.getDirectionUid(), activity.getCreatedAt(), activity.getActivityType().name(),
                       activity.getDeviceUid(), activity.getTerminalUid(), activity.getRange().from,
                       activity.getRange().to, activity.getComment());
           }
           case 13: return ((PrintOutput) i).getContent();
           case 16: return StatusChangeCalculator.changedStatusesOf((StatusChangeCalculator.StatusChange) i);
        }
        // Default for unlisted kinds; the argument must be a SyncRecord.
        return SyncMapper.toEntity((SyncRecord) i);
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseSessionsRegistrar.b(container);
    }

    @Override
    public void accept(Object i) {
        switch (kind) {
           // Only kind 10 finishes a line group; every other kind eager-loads a Bill.
           case 10: ((com.eldevex.kds.domain.viewModel.BillLineGroup) i).finishGroup(); return;
        }
        app.db.BillDao.eagerLoadBill((Bill) i);
    }

    /**
     * The argument is unused; it only selects kind 4.
     */
    public MappingDispatcher(MapperConstants util) {
        kind = 4;
    }

}
