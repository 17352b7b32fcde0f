/*
 * Captures ArrayList of PrintJobType for Gson, so fromJson yields typed PrintJobType elements.
 */
package com.eldevex.printer.data.drivers.impl.application;

import com.google.gson.reflect.TypeToken;

import printout.PrintJobType;

import java.util.ArrayList;

class PrintJobListToken extends TypeToken<ArrayList<PrintJobType>> {
    public PrintJobListToken() {}
}
