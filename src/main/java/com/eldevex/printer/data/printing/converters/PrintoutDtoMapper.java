/*
 * Maps printout models to and from DTOs part by part and hands each part's lines to LineDtoMapper.
 * A null top-level object or null part list maps to null, and part order is kept. The DTO's
 * extraParts pairs with the model's helperParts, and a part's type pairs with its job.
 */
package com.eldevex.printer.data.printing.converters;

import printout.PrintoutModel;
import printout.PrintoutPartModel;
import dto.PrintoutDto;
import dto.PrintoutPartDto;

import java.util.ArrayList;
import java.util.List;

public final class PrintoutDtoMapper {
    public static PrintoutModel fromDTO(PrintoutDto dto) {
        if(dto == null) {
            return null;
        }
        return new PrintoutModel(fromDTO(dto.mainParts), fromDTO(dto.extraParts));
    }

    private static List<PrintoutPartModel> fromDTO(List<PrintoutPartDto> parts) {
        // A null part list stays null rather than becoming empty, and the same holds in toDTO.
        if (parts == null)
            return null;
        List<PrintoutPartModel> list = new ArrayList<>();
        for (PrintoutPartDto part : parts) {
            list.add(new PrintoutPartModel(part.type, LineDtoMapper.fromDTO(part.lines)));
        }
        return list;
    }

    public static PrintoutDto toDTO(PrintoutModel model) {
        if(model == null) {
            return null;
        }
        return new PrintoutDto(toDTO(model.mainParts), toDTO(model.helperParts));
    }

    private static List<PrintoutPartDto> toDTO(List<PrintoutPartModel> parts) {
        if (parts == null)
            return null;
        List<PrintoutPartDto> list = new ArrayList<>();
        for (PrintoutPartModel part : parts) {
            list.add(new PrintoutPartDto(part.job, LineDtoMapper.toDTO(part.lines)));
        }
        return list;
    }
}
