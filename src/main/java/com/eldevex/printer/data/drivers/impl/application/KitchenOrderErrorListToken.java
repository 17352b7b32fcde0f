/*
 * Gives Gson the full generic type LinkedList of KitchenOrderLine at runtime, so parsed elements
 * become that class rather than generic maps.
 */
package com.eldevex.printer.data.drivers.impl.application;

import com.google.gson.reflect.TypeToken;

import com.eldevex.printer.domain.exception.PrintingKitchenOrderOnApplicationPrinterException;

import java.util.LinkedList;

class KitchenOrderErrorListToken extends TypeToken<LinkedList<PrintingKitchenOrderOnApplicationPrinterException.KitchenOrderLine>> {
    public KitchenOrderErrorListToken() {}
}
