/*
 * Converts objects in both directions between raw source models and application value or DTO
 * types, choosing the mapping from the integer kind fixed at construction. fromRaw handles kind 0
 * as UTC date text, kind 1 as employee workplaces, kind 2 as bill line sources, kind 3 as the
 * large storno line record, and every other kind as bill discounts. toRaw reverses kinds 0, 1 and
 * 3, reverses the discount mapping only for kind 4, and passes everything else to the superclass.
 * Date text is parsed by picking a format from its length, and parse failures are rethrown through
 * a wrap helper.
 */
package app.convert;

import model.Amount;
import app.functional.DateUtils2;
import app.roster.model.EmployeeWorkplace;
import app.roster.model.Workplace;
import app.sync.dto.ItemDto;
import bill.StornoBillLine;
import billing.BillLineDto;
import storno.ItemRecord;
import storno.PriceRecord;
import storno.StornoLine;
import workplace.EmployeeWorkplaceValue;
import workplace.WorkplaceValue;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

/**
 * The only state is kind, so one instance can serve any number of conversions. Each branch casts
 * its argument to the type its kind expects, and a mismatched argument throws ClassCastException.
 */
public final class ModelConverter extends Converter {
    // Selects which pair of types this converter maps between.
    public final int kind;

    /**
     * Any int is accepted; in fromRaw every value other than 0 to 3 reaches the discount branch.
     */
    public ModelConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object fromRaw(Object raw) {
    	// For a null raw, kinds 0, 1 and 2 and the default branch return null.
    	switch (this.kind) {
            case 0: 
                // parseUtcDate chooses the short or long UTC parser from the text length.
                return parseUtcDate((String) raw);
            case 1:
            	app.roster.model.EmployeeWorkplace ewp = (app.roster.model.EmployeeWorkplace) raw;
                if (ewp != null) {
                    String ewpId = ewp.getId();
                    // The id is copied as is, and the nested workplace is rebuilt only when
                    // present; without one, the result carries a null workplace.
                    Workplace wp = ewp.getWorkplace();
                    WorkplaceValue wpv = null;
                    if (wp != null) {
                        String wpName = wp.getName();
                        String wpUid = wp.getUniqueId();
                        String lastEditStr = wp.getLastEditDateUTC();
                        Date lastEdit = null;
                        if (lastEditStr != null) {
                            try {
                                // Text shorter than 9 characters goes to parseShortUTC, longer
                                // text to parseLongUTC. For example, an 8-character value uses the
                                // short parser and a 10-character one the long parser, the same
                                // rule as parseUtcDate.
                                if (lastEditStr.length() < 9) {
                                    lastEdit = app.functional.DateUtils2.parseShortUTC(lastEditStr);
                                } else {
                                    lastEdit = app.functional.DateUtils2.parseLongUTC(lastEditStr);
                                }
                            } catch (java.text.ParseException e) {
                                // A ParseException is not swallowed: the value returned by wrap is
                                // thrown, so one malformed date aborts the whole conversion.
                                throw ui.insets.BillLineExtractor.wrap(e, e);
                            }
                        }
                        boolean deleted = wp.isDeleted();
                        String type = wp.getType();
                        
                        // WorkplaceValue takes the name before the unique id, while toRaw's
                        // Workplace constructor takes the unique id first, so keep both orders
                        // paired when editing either.
                        wpv = new WorkplaceValue(wpName, wpUid, lastEdit, deleted, type);
                    }
                    return new EmployeeWorkplaceValue(ewpId, wpv);
                }
                return null;
            case 2: 
                {
                    source.BillLineSource src = (source.BillLineSource) raw;
                    if (src == null) {
                        return null;
                    }
                    // A missing group leaves dto.group null instead of failing; when present, it
                    // is unwrapped to its value string.
                    String group = null;
                    if (src.getGroup() != null) {
                        group = src.getGroup().getValue();
                    }
                    String code = src.getCode();
                    String name = src.getName();
                    BillLineDto dto = new BillLineDto();
                    dto.code = code;
                    dto.name = name;
                    dto.group = group;
                    return dto;
                }
            case 3: 
                {
                    StornoLine src = (StornoLine) raw;
                    String name = src.getName();
                    String code = src.getCode();
                    String description = src.getDescription();
                    Double price = src.getPrice();
                    // Each nested Amount is copied into a LabeledAmount as amount and unit. An
                    // absent one stays null, and the five links and extraRef all follow this
                    // pattern.
                    app.value.LabeledAmount primaryLink = null;
                    model.Amount primaryLink_T = src.getPrimaryLink();
                    if (primaryLink_T != null) {
                        Double val1 = primaryLink_T.getAmount();
                        String unit1 = primaryLink_T.getUnit();
                        primaryLink = new app.value.LabeledAmount(val1, unit1);
                    }
                    app.value.LabeledAmount secondaryLink = null;
                    model.Amount secondaryLink_T = src.getSecondaryLink();
                    if (secondaryLink_T != null) {
                        Double val2 = secondaryLink_T.getAmount();
                        String unit2 = secondaryLink_T.getUnit();
                        secondaryLink = new app.value.LabeledAmount(val2, unit2);
                    }
                    app.value.LabeledAmount tertiaryLink = null;
                    model.Amount tertiaryLink_T = src.getTertiaryLink();
                    if (tertiaryLink_T != null) {
                        Double val3 = tertiaryLink_T.getAmount();
                        String unit3 = tertiaryLink_T.getUnit();
                        tertiaryLink = new app.value.LabeledAmount(val3, unit3);
                    }
                    app.value.LabeledAmount quaternaryLink = null;
                    model.Amount quaternaryLink_T = src.getQuaternaryLink();
                    if (quaternaryLink_T != null) {
                        Double val4 = quaternaryLink_T.getAmount();
                        String unit4 = quaternaryLink_T.getUnit();
                        quaternaryLink = new app.value.LabeledAmount(val4, unit4);
                    }
                    app.value.LabeledAmount fourthLink = null;
                    model.Amount fourthLink_T = src.getFourthLink();
                    if (fourthLink_T != null) {
                        Double val5 = fourthLink_T.getAmount();
                        String unit5 = fourthLink_T.getUnit();
                        fourthLink = new app.value.LabeledAmount(val5, unit5);
                    }
                    Integer quantity = src.getQuantity();
                    // Items go to a new kind-3 ModelMapper and modifiers to a new kind-3
                    // ModelConverter. Both results are raw ArrayLists, so their element types are
                    // not checked at compile time.
                    java.util.ArrayList items = new app.mapper.ModelMapper(3).convertAll(src.getItems());
                    java.util.ArrayList modifiers = new app.convert.ModelConverter(3).convertAll(src.getModifiers());

                    // Copies all seven ItemRecord strings, in constructor order, into an ItemDto
                    // only when a category exists; status, the bill line and both preparation
                    // infos below follow the same null-guarded copy.
                    ItemDto category = null;
                    storno.ItemRecord r1 = src.getCategory();
                    if (r1 != null) {
                        String r1_id = r1.getId();
                        String r1_name = r1.getName();
                        String r1_code = r1.getCode();
                        String r1_group = r1.getGroup();
                        String r1_unit = r1.getUnit();
                        String r1_kind = r1.getKind();
                        String r1_note = r1.getNote();
                        category = new ItemDto(r1_id, r1_name, r1_code, r1_group, r1_unit, r1_kind, r1_note);
                    }

                    support.Fallback status = null;
                    storno.PriceRecord r2 = src.getStatus();
                    if (r2 != null) {
                        String r2_fst = r2.getFirst();
                        String r2_snd = r2.getSecond();
                        // Fallback receives the PriceRecord's first and second strings in that
                        // order; toRaw casts them back to String.
                        status = new support.Fallback(r2_fst, r2_snd);
                    }

                    line.Dimensions billLine = null;
                    bill.StornoBillLine r3 = src.getBillLine();
                    if (r3 != null) {
                        String r3_uid = r3.getUniqueId();
                        String r3_name = r3.getName();
                        String r3_code = r3.getCode();
                        Double r3_amount = r3.getAmount();
                        // line.Dimensions takes uid, name, code and amount, the same order
                        // StornoBillLine uses in toRaw.
                        billLine = new line.Dimensions(r3_uid, r3_name, r3_code, r3_amount);
                    }

                    app.dto.StringTriple preparationInfo = null;
                    person.PersonRef preparationInfo_T = src.getPreparationInfo();
                    if (preparationInfo_T != null) {
                        String preparationInfo_T_fst = preparationInfo_T.getFirst();
                        String preparationInfo_T_snd = preparationInfo_T.getSecond();
                        String preparationInfo_T_trd = preparationInfo_T.getThird();
                        // Each PersonRef's three strings become a StringTriple in first, second,
                        // third order.
                        preparationInfo = new app.dto.StringTriple(preparationInfo_T_fst, preparationInfo_T_snd, preparationInfo_T_trd);
                    }

                    app.dto.StringTriple altPreparationInfo = null;
                    person.PersonRef altPreparationInfo_T = src.getAltPreparationInfo();
                    if (altPreparationInfo_T != null) {
                        String altPreparationInfo_T_fst = altPreparationInfo_T.getFirst();
                        String altPreparationInfo_T_snd = altPreparationInfo_T.getSecond();
                        String altPreparationInfo_T_trd = altPreparationInfo_T.getThird();
                        altPreparationInfo = new app.dto.StringTriple(altPreparationInfo_T_fst, altPreparationInfo_T_snd, altPreparationInfo_T_trd);
                    }

                    Integer sortOrder = src.getSortOrder();
                    Boolean active = src.getActive();

                    // The date format is chosen by the length of the text.
                    Date createdAt = null;
                    String createdAt_T = src.getCreatedAt();
                    if (createdAt_T != null) {
                        try {
                            // Length 19 or more uses parseLong, exactly 16 uses parse16Marks,
                            // under 10 uses parseShort, and lengths 10 to 15, 17 or 18 fall to
                            // parseMedium. For example, a 17-character value reaches parseMedium.
                            if (createdAt_T.length() >= 19) { 
                                createdAt = DateUtils2.parseLong(createdAt_T);
                            } else if (createdAt_T.length() == 16) {
                                createdAt = DateUtils2.parse16Marks(createdAt_T);
                            } else if (createdAt_T.length() < 10) {
                                createdAt = DateUtils2.parseShort(createdAt_T);
                            } else {
                                createdAt = DateUtils2.parseMedium(createdAt_T);
                            }
                        } catch (Exception e) {
                            // Unlike the kind 0 and 1 parsing, any Exception is caught here, not
                            // only ParseException, and rethrown through Errors.wrap.
                            throw app.reflect.Errors.wrap(e, e);
                        }
                    }

                    // updatedAt follows the same length rules and error handling as createdAt.
                    Date updatedAt = null;
                    String updatedAt_T = src.getUpdatedAt();
                    if (updatedAt_T != null) {
                        try {
                            if (updatedAt_T.length() >= 19) { 
                                updatedAt = DateUtils2.parseLong(updatedAt_T);
                            } else if (updatedAt_T.length() == 16) {
                                updatedAt = DateUtils2.parse16Marks(updatedAt_T);
                            } else if (updatedAt_T.length() < 10) {
                                updatedAt = DateUtils2.parseShort(updatedAt_T);
                            } else {
                                updatedAt = DateUtils2.parseMedium(updatedAt_T);
                            }
                        } catch (Exception e) {
                            throw app.reflect.Errors.wrap(e, e);
                        }
                    }

                    app.value.LabeledAmount extraRef = null;
                    model.Amount extraRef_T = src.getExtraRef();
                    if (extraRef_T != null) {
                        Double extraRef_T_amount = extraRef_T.getAmount();
                        String extraRef_T_unit = extraRef_T.getUnit();
                        extraRef = new app.value.LabeledAmount(extraRef_T_amount, extraRef_T_unit);
                    }

                    String note = src.getNote();
                    String revision = src.getRevision();

                    // The 24 arguments are positional. A field added here must also be added, at
                    // the same position, to the StornoLine construction in toRaw.
                    return new app.sync.dto.SyncFullRecord(name, code, description, price, primaryLink, secondaryLink, tertiaryLink, quaternaryLink, fourthLink, quantity, items, modifiers, category, status, billLine, preparationInfo, altPreparationInfo, sortOrder, active, createdAt, updatedAt, extraRef, note, revision);
                }
            default: 
                {
                    // Reached for every kind other than 0 to 3; toRaw performs the reverse mapping
                    // only when kind is 4.
                    discount.BillDiscount bd = (discount.BillDiscount) raw;
                    if (bd == null) {
                        return null;
                    }
                    Integer count = bd.getCount();
                    String countName = bd.getName();
                    String countUrl = bd.getUrl();
                    String countHash = bd.getHash();
                    Boolean countFlag = bd.getFlag();
                    // The label goes in as the sixth DiscountValue argument, which toRaw reads
                    // back as bc.label.
                    String countName2 = bd.getLabel();
                    app.value.LabeledAmount config = null;
                    model.Amount r3 = bd.getConfig();
                    if (r3 != null) {
                        Double r3_a = r3.getAmount();
                        String r3_a2 = r3.getUnit();
                        config = new app.value.LabeledAmount(r3_a, r3_a2);
                    }
                    return new pricing.DiscountValue(count, countName, countUrl, countHash, countFlag, countName2, config);
                }
        }
    }

    @Override
    public Object toRaw(Object bean) {
        switch (this.kind) {
            case 0:
            	java.util.Date d = (java.util.Date) bean;
                if (d == null) {
                    return null;
                }
                // Always writes the long UTC form, so a date that fromRaw read from short text is
                // written back in the long form.
                return app.functional.DateUtils2.formatLongUTC(d);
            case 1: 
                {
                    EmployeeWorkplaceValue ewpv = (EmployeeWorkplaceValue) bean;
                    if (ewpv != null) {
                        String id = ewpv.id;
                        WorkplaceValue wpv = ewpv.workplace;
                        Workplace wp = null;
                        if (wpv != null) {
                            String name = wpv.name;
                            String uniqueId = wpv.uniqueId;
                            Date lastEdit = wpv.lastEditDate;
                            String lastEditDateUTC = null;
                            if (lastEdit != null) {
                                // Like kind 0, this always formats with formatLongUTC, whichever
                                // parser read the date.
                                lastEditDateUTC = DateUtils2.formatLongUTC(lastEdit);
                            }
                            boolean deleted = wpv.deleted;
                            String type = wpv.type;
                            
                            // Workplace takes the unique id before the name, the reverse of
                            // WorkplaceValue.
                            wp = new Workplace(uniqueId, name, lastEditDateUTC, deleted, type);
                        }
                        return new EmployeeWorkplace(id, wp);
                    }
                    return null;
                }
            case 3:
            	app.sync.dto.SyncFullRecord sfr = (app.sync.dto.SyncFullRecord) bean;
                String name = sfr.name;
                String code = sfr.code;
                String description = sfr.description;
                Double price = sfr.price;
                // Each LabeledAmount is turned back into a model Amount from its amount and unit;
                // a null stays null.
                Amount primaryLink = null;
                app.value.LabeledAmount primaryLink_T = sfr.primaryLink;
                if (primaryLink_T != null) {
                    Double val1 = primaryLink_T.amount;
                    String unit1 = primaryLink_T.unit;
                    primaryLink = new Amount(val1, unit1);
                }
                Amount secondaryLink = null;
                app.value.LabeledAmount secondaryLink_T = sfr.secondaryLink;
                if (secondaryLink_T != null) {
                    Double val2 = secondaryLink_T.amount;
                    String unit2 = secondaryLink_T.unit;
                    secondaryLink = new Amount(val2, unit2);
                }
                Amount tertiaryLink = null;
                app.value.LabeledAmount tertiaryLink_T = sfr.tertiaryLink;
                if (tertiaryLink_T != null) {
                    Double val3 = tertiaryLink_T.amount;
                    String unit3 = tertiaryLink_T.unit;
                    tertiaryLink = new Amount(val3, unit3);
                }
                Amount quaternaryLink = null;
                app.value.LabeledAmount quaternaryLink_T = sfr.quaternaryLink;
                if (quaternaryLink_T != null) {
                    Double val4 = quaternaryLink_T.amount;
                    String unit4 = quaternaryLink_T.unit;
                    quaternaryLink = new Amount(val4, unit4);
                }
                Amount fourthLink = null;
                app.value.LabeledAmount fourthLink_T = sfr.fourthLink;
                if (fourthLink_T != null) {
                    Double val5 = fourthLink_T.amount;
                    String unit5 = fourthLink_T.unit;
                    fourthLink = new Amount(val5, unit5);
                }
                Integer quantity = sfr.quantity;
                // The lists go back through reverseAll on new kind-3 instances, mirroring the
                // convertAll calls in fromRaw.
                ArrayList items = new app.mapper.ModelMapper(3).reverseAll(sfr.items);
                ArrayList modifiers = new app.convert.ModelConverter(3).reverseAll(sfr.modifiers);

                ItemRecord category = null;
                ItemDto r1 = sfr.category;
                if (r1 != null) {
                    category = new ItemRecord(r1.id, r1.name, r1.code, r1.group, r1.unit, r1.kind, r1.note);
                }

                PriceRecord status = null;
                support.Fallback r2 = sfr.status;
                if (r2 != null) {
                    // Fallback's fields are cast to String, so a stored non-String value throws
                    // ClassCastException here.
                    status = new PriceRecord((String) r2.first, (String) r2.second);
                }

                StornoBillLine billLine = null;
                line.Dimensions r3 = sfr.terminalInfo;
                if (r3 != null) {
                    // StornoBillLine is built from uniqueId, name, code and amount, in the order
                    // line.Dimensions holds them.
                    billLine = new StornoBillLine(r3.uniqueId, r3.name, r3.code, r3.amount);
                }

                person.PersonRef preparationInfo = null;
                app.dto.StringTriple preparationInfo_T = sfr.preparationInfo;
                if (preparationInfo_T != null) {
                    // The StringTriple's first, second and third values become PersonRef arguments
                    // in the same order fromRaw read them.
                    preparationInfo = new person.PersonRef(preparationInfo_T.first, preparationInfo_T.second, preparationInfo_T.third);
                }

                person.PersonRef altPreparationInfo = null;
                app.dto.StringTriple altPreparationInfo_T = sfr.altPreparationInfo;
                if (altPreparationInfo_T != null) {
                    altPreparationInfo = new person.PersonRef(altPreparationInfo_T.first, altPreparationInfo_T.second, altPreparationInfo_T.third);
                }

                Integer sortOrder = sfr.sortOrder;
                Boolean active = sfr.active;


                String createdAt = null;
                Date createdAt_T = sfr.createdAt;
                if (createdAt_T != null) {
                    // Dates are always written with formatLong, whichever of the four parsers read
                    // them in fromRaw.
                    createdAt = DateUtils2.formatLong(createdAt_T);
                }

                String updatedAt = null;
                Date updatedAt_T = sfr.updatedAt;
                if (updatedAt_T != null) {
                    updatedAt = DateUtils2.formatLong(updatedAt_T);
                }

                Amount extraRef = null;
                app.value.LabeledAmount extraRef_T = sfr.extraRef;
                if (extraRef_T != null) {
                    Double extraRef_T_amount = extraRef_T.amount;
                    String extraRef_T_unit = extraRef_T.unit;
                    extraRef = new Amount(extraRef_T_amount, extraRef_T_unit);
                }

                String note = sfr.note;
                String revision = sfr.revision;

                // The positional order mirrors the SyncFullRecord construction in fromRaw,
                // argument for argument.
                return new StornoLine(name, code, description, price, primaryLink, secondaryLink, tertiaryLink, quaternaryLink, fourthLink, quantity, items, modifiers, category, status, billLine, preparationInfo, altPreparationInfo, sortOrder, active, createdAt, updatedAt, extraRef, note, revision);
        	case 4:
        	// Kind 4 reverses fromRaw's default branch, rebuilding a BillDiscount from the value's
        	// fields.
        	pricing.DiscountValue bc = (pricing.DiscountValue) bean;
            if (bc == null) {
                return null;
            }
            Integer count = bc.count;
            String name2 = bc.name;
            String url = bc.url;
            String hash = bc.hash;
            Boolean flag = bc.flag;
            String label = bc.label;

            Amount config = null;
            app.value.LabeledAmount r4 = bc.config;
            if (r4 != null) {
                // A null config stays null; otherwise its amount and unit become a model Amount.
                config = new Amount(r4.amount, r4.unit);
            }
            return new discount.BillDiscount(count, name2, url, hash, flag, label, config);
        }
        // Kind 2, and every kind not matched above, is delegated to the superclass.
        return super.toRaw(bean);

    }

    /**
     * Null gives null. Text under 9 characters uses parseShortUTC and text of 9 or more uses
     * parseLongUTC, so 8 characters take the short path and 9 the long one. A ParseException is
     * passed to wrap and the result is thrown.
     */
    public Date parseUtcDate(String val) {
        if (val == null) {
            return null;
        }
        try {
            if (val.length() < 9) {
                return DateUtils2.parseShortUTC(val);
            }
            return DateUtils2.parseLongUTC(val);
        } catch (ParseException ex) {
            throw ui.insets.BillLineExtractor.wrap(ex, ex);
        }
    }

}
