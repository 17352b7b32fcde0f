package com.eldevex.printer.data.drivers.impl.application;

import reflect.TypeHolder;

import model.PrintJobType;

import java.util.ArrayList;

/**
 * The subclass captures the generic type so Gson can deserialize ArrayList<PrintJobType>.
 */
class PrintJobListToken extends TypeHolder<ArrayList<PrintJobType>> {
    public PrintJobListToken() {}
}
