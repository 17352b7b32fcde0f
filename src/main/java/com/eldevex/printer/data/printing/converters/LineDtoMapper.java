package com.eldevex.printer.data.printing.converters;

import app.print.line.BillLine2;

import com.google.gson.Gson;

import dto.PrintoutItemDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps printout lines to and from the printer server's line DTOs. A line travels as its class
 * name in app.print.line plus its JSON; a null list stays null.
 */
public final class LineDtoMapper {
    private static final String LINE_PACKAGE = "app.print.line.";
    private static final Gson GSON = new Gson();

    public static List<PrintoutItemDto> toDTO(List<BillLine2> lines) {
        if (lines == null) {
            return null;
        }
        List<PrintoutItemDto> list = new ArrayList<>();
        for (BillLine2 line : lines) {
            list.add(new PrintoutItemDto(line.getClass().getSimpleName(), GSON.toJson(line)));
        }
        return list;
    }

    public static List<BillLine2> fromDTO(List<PrintoutItemDto> items) {
        if (items == null) {
            return null;
        }
        List<BillLine2> list = new ArrayList<>();
        for (PrintoutItemDto item : items) {
            try {
                list.add((BillLine2) GSON.fromJson(item.data, Class.forName(LINE_PACKAGE + item.type)));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("Unknown printout line type: " + item.type, e);
            }
        }
        return list;
    }
}
