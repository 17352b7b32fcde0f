/*
 * One class stands in for several functional interfaces. For map, convert and test, the kind picks
 * a static helper, and any unlisted kind falls to a default helper. dispatch, create and both
 * apply methods ignore kind: they always begin the booter, call the Firebase transport registrar,
 * join lines, or build an error result. Static string-joining helpers are also provided.
 */
package com.eldevex.kds.data.persistence.storage;

import app.functional.Combiner;
import app.functional.Converter;
import app.functional.Filter;
import app.functional.Mapper;

import app.kds.order.OrderStatus;

import boot.BootPlan;

import collections.CollectionMapper;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.eldevex.kds.data_provider.common.CommonMappers;
import com.eldevex.kds.data_provider.v2.mapper.OrderMapper;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.printer.data.drivers.impl.epson.EpsonCommands;

import courses.CourseMapper;

import errors.ErrorResults;

import index.EntryIndex;

import lines.LineDto;

import ordering.StatusOrdering;

import kds.order.model.OrderItem;

import organization.OrganizationMapper;

import app.print.line.BillLine2;

import app.product.ProductRecord;

import reactive.ResultFunction;

import organizations.OrganizationResponse;

import requests.RequestSerializer;

import response.ListResponse;

import statuschange.StatusChangeCalculator;

import strings.LineJoiner;

import text.TextNormalizer;

import java.util.List;

// Forwards each callback to the helper selected by kind.
public final class FunctionDispatcher implements

    Mapper,
    Converter,
    Filter,
    ComponentFactory,
    ResultFunction,
    BootPlan.Stage,
    Combiner

{

    /**
     * A kind only counts within one interface. Example: 12 in convert strips Polish diacritics,
     * but 12 in map reaches the default, which casts its argument to OrderStatus.
     */
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void dispatch(BootPlan.Booter booter, BootPlan plan) {
        // The plan is unused; this stage only starts the booter.
        booter.begin();
    }

    /**
     * Example: ("x", 3) gives "x3".
     */
    public static String concatInt(String s, int i) { return new StringBuilder(s).append(i).toString(); }

    public static String concat(String s, String s1) { return new StringBuilder(s).append(s1).toString(); }

    public static String concatThree(String s, String s1, String s2) { return s + s1 + s2; }

    /**
     * Appends to the caller's builder and returns all of its contents. Example: a builder holding
     * "a", with 1 and "b", returns "a1b" and now holds it.
     */
    public static String appendAndBuild(StringBuilder builder, int i, String s) {
        builder.append(i);
        builder.append(s);
        return builder.toString();
    }

    @Override
    public Object map(Object f) {
        switch (kind) {
            case 4: return CommonMappers.asList((ListResponse) f);
            case 8: return com.eldevex.kds.domain.viewModel.BillViewModel.fromLineGroup((com.eldevex.kds.domain.viewModel.BillLineGroup) f);
            case 1: return BillViewModelStorage.toBillUid((com.eldevex.kds.domain.viewModel.BillViewModel) f);
            case 11: return CollectionMapper.asCollection((List) f);
            case 15: return StatusChangeCalculator.addedStatuses((StatusChangeCalculator.StatusChange) f);
            case 0: return BillViewModelStorage.toBillId((com.eldevex.kds.domain.viewModel.BillViewModel) f);
            case 2: return BillViewModelStorage.Index.directionKey((com.eldevex.kds.domain.viewModel.BillViewModel) f);
        }

        // Default for every kind not listed above, including kinds meant for convert or test; the
        // argument must be an OrderStatus.
        return StatusOrdering.statusOrder((OrderStatus) f);
    }

    @Override
    public Object convert(Object p) {
        switch (kind) {
            case 3: return ((com.eldevex.kds.domain.viewModel.BillViewModel) p).employeeUid;
            // Example of a convert kind: 6 maps a preparation status to its preparation time
            // through Bill.
            case 6: return Bill.getPreparationTime((StatusPreparation) p);
            case 12: return TextNormalizer.removePolishDiacritics((String) p);
            case 14: return StatusChangeCalculator.preparationBillKey((StatusPreparation) p);
            case 16: return StatusChangeCalculator.billOf((StatusChangeCalculator.StatusChange) p);
            case 18: return OrganizationMapper.toOrganization((OrganizationResponse) p);
        }

        // Default for unlisted kinds; the argument must be a ProductRecord, and its request bytes
        // are returned.
        return RequestSerializer.getRequestBytes((ProductRecord) p);
    }

    @Override
    public Object create(ComponentContainer container) {
        return TransportRegistrar.b(container);
    }

    @Override
    public boolean test(Object f) {
        switch (kind) {
            // Each filter kind casts to a different line type, so the input must match the kind.
            case 9: return EpsonCommands.isLogoPendingItem((BillLine2) f);
            case 10: return EntryIndex.Matcher.matches((EntryIndex.Entry) f);
            case 5: return OrderMapper.isTopLevelSource((OrderItem) f);
            case 7: return BillLine.isInnerSubBillLine((BillLine) f);
        }

        // Default for unlisted kinds; the argument must be a LineDto.
        return CourseMapper.isActualCourse((LineDto) f);
    }

    @Override
    public String apply(Object out, Object in) {
        // The two-argument apply ignores kind and always joins two strings.
        return LineJoiner.joinLines((String) out, (String) in);
    }

    @Override
    public Object apply(Object f) {
        // Ignores kind; any Throwable is turned into an error result.
        return ErrorResults.fromError((Throwable) f);
    }
}
