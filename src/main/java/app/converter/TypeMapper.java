/*
 * Converts in both directions between remote transfer records and local models, with the int kind
 * fixed at construction choosing which pair of types convert and revert handle. convert reads the
 * remote object's getters, parses its date strings into Date values and builds the local model.
 * revert reads the model's fields, formats its dates back to strings and builds the remote object.
 * Date strings are parsed by their length, either as UTC in a short or long form or in local time
 * in one of four forms. A parse failure is rethrown through a wrapper instead of leaving the date
 * null, and nested lists go through mapper instances made on each call.
 */
package app.converter;

import app.account.AccountRecord;
import app.convert.Converter;
import app.convert.DtoMapper;
import app.functional.DateUtils2;
import app.model.Money;
import app.model.order.OrderRecord;
import app.model.session.SessionRecord;
import app.reflect.Errors;
import app.roster.model.Permission;
import app.roster.model.VenueRole;
import app.sync.dto.OfferModel;
import app.value.LabeledAmount;
import com.google.android.gms.measurement.internal.K_2;
import contacts.ContactRecord;
import details.DetailsModel;
import entities.TimestampedRecord;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import offers.OfferRecord;
import orders.CategoryDto;
import orders.OrderDetails;
import app.sync.record.SyncRecord;
import requests.RequestData;
import orders.ItemRecord;
import orders.OrderSnapshot;
import summary.SummaryModel;
import ui.insets.BillLineExtractor;

/**
 * Converts between remote records and local models; {@code kind} selects the pair of types.
 */
public final class TypeMapper extends Converter {
    /**
     * Set once in the constructor. convert gives 1 to 5 their own cases and sends every other
     * value, including 0 and 6, to the offer branch. revert handles 1 to 4 and 6 and hands any
     * other value, including 5, to the superclass.
     */
    public final int kind;

    public TypeMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a DetailsModel by copying the request's scalar fields and parsing three dates. It
     * converts the settings list through a separate mapper. A null requestData throws on the first
     * getter call.
     */
    public static DetailsModel toDetails(RequestData requestData) {
        DtoMapper mapper = new DtoMapper(0);
        String number = requestData.getNumber();
        Integer businessPartnerNumber = requestData.getBusinessPartnerNumber();
        String businessPartnerUuid = requestData.getBusinessPartnerUuid();
        String method = requestData.getMethod();
        // The bill and delivery dates go through the mapper's parseDate, not through the length
        // rule applied to validDate below.
        Date billDate = mapper.parseDate(requestData.getBillDate());
        Date deliveryDate = mapper.parseDate(requestData.getDeliveryDate());
        boolean tagAvailable = requestData.isTagAvailable();
        boolean uploadAvailable = requestData.isUploadAvailable();
        String uuid = requestData.getUuid();
        String validDateRaw = requestData.getValidDate();
        // Stays null only when the raw value is null; an unparseable value throws instead.
        Date validDate = null;
        if (validDateRaw != null) {
            try {
                // short strings hold only a date, longer ones a full timestamp
                if (validDateRaw.length() < 9) {
                    // For example, an 8-character value is parsed here, while a value of 9
                    // characters or more goes to parseLongUTC.
                    validDate = DateUtils2.parseShortUTC(validDateRaw);
                } else {
                    validDate = DateUtils2.parseLongUTC(validDateRaw);
                }
            } catch (ParseException e) {
                // The checked ParseException is rethrown through the wrapper, so a bad date stops
                // the conversion instead of coming back as null.
                throw BillLineExtractor.wrap(e, e);
            }
        }
        // The role argument comes from the public type field, which is read directly rather than
        // through a getter.
        String role = requestData.type;
        // A new DtoMapper of kind 2 converts the settings list, and its result becomes the model's
        // last constructor argument.
        ArrayList converted = new DtoMapper(2).convertList(requestData.settings);
        return new DetailsModel(number, businessPartnerNumber, businessPartnerUuid, method, billDate, deliveryDate, tagAvailable, uploadAvailable, uuid, validDate, role, converted);
    }

    /**
     * Returns null for a null dto, otherwise a SummaryModel holding only the role's unique id and
     * parsed last edit date. convert kind 5 reaches this same path.
     */
    public static SummaryModel toSummary(VenueRole dto) {
        if (dto == null) return null;
        String uuid = dto.getUniqueId();
        List<Permission> permissions = dto.getPermissions();
        // Gets one new K_2 per permission, built from its slug, in list order. A null permissions
        // list leaves it empty instead of throwing.
        ArrayList permList = new ArrayList();
        if (permissions != null) {
            for (Permission permission : permissions) {
                permList.add(new K_2(permission.getSlug()));
            }
        }
        String rawEditDate = dto.getLastEditDateUTC();
        Date editDate = null;
        if (rawEditDate != null) {
            try {
                // Uses the same split as toDetails: under 9 characters is a short UTC date, and 9
                // or more is a long UTC timestamp, so 8 goes short and 10 goes long.
                if (rawEditDate.length() < 9) {
                    editDate = DateUtils2.parseShortUTC(rawEditDate);
                } else {
                    editDate = DateUtils2.parseLongUTC(rawEditDate);
                }
            } catch (ParseException e) {
                throw BillLineExtractor.wrap(e, e);
            }
        }
        SummaryModel summary = new SummaryModel();
        new ArrayList();
        summary.uniqueId = uuid;
        summary.lastEditDate = editDate;
        return summary;
    }

    @Override
    public Object convert(Object input) {
        // Each case casts input to its remote type, so an input of the wrong type throws
        // ClassCastException. Cases 2, 3, 5 and the default return null for null input, while
        // cases 1 and 4 throw on their first getter call.
        switch (kind) {
            case 1: {
                // Maps an OrderRecord to a SessionRecord. The unique id, bill id, bill line id and
                // preparation status are passed in that order, after a leading null argument.
                OrderRecord src = (OrderRecord) input;
                String token = src.getUniqueId();
                String userId = src.getBillUniqueId();
                String deviceId = src.getBillLineUniqueId();
                String accountName = src.getStatusPreparation();
                String createdAtRaw = src.getCreatedAt();
                Date createdDate = null;
                if (createdAtRaw != null) {
                    try {
                        // the string length tells which local date format was used
                        if (createdAtRaw.length() >= 19) {
                            // Worked lengths: 19 or more goes to parseLong, exactly 16 to
                            // parse16Marks, and under 10 to parseShort. Lengths 10 to 15, 17 and
                            // 18 fall through to parseMedium, so a 17-character string is parsed
                            // as medium.
                            createdDate = DateUtils2.parseLong(createdAtRaw);
                        } else if (createdAtRaw.length() == 16) {
                            createdDate = DateUtils2.parse16Marks(createdAtRaw);
                        } else if (createdAtRaw.length() < 10) {
                            createdDate = DateUtils2.parseShort(createdAtRaw);
                        } else {
                            createdDate = DateUtils2.parseMedium(createdAtRaw);
                        }
                    } catch (Exception e) {
                        // This local-time branch catches any Exception, not only ParseException,
                        // and rethrows it through Errors.wrap instead of the wrapper the UTC
                        // branches use.
                        throw Errors.wrap(e, e);
                    }
                }
                // The value of isStorno becomes the session's boolean flag argument.
                boolean isActive = src.isStorno();
                String lastEditRaw = src.getLastEditDateUTC();
                Date lastEditDate = null;
                if (lastEditRaw != null) {
                    try {
                        if (lastEditRaw.length() < 9) {
                            lastEditDate = DateUtils2.parseShortUTC(lastEditRaw);
                        } else {
                            lastEditDate = DateUtils2.parseLongUTC(lastEditRaw);
                        }
                    } catch (ParseException e) {
                        throw BillLineExtractor.wrap(e, e);
                    }
                }
                String orderNumber = src.getOrderNumber();
                // The first constructor argument is always null on this path, and the order number
                // is passed last.
                return new SessionRecord(null, token, userId, deviceId, accountName, createdDate, isActive, lastEditDate, orderNumber);
            }
            case 2: {
                // Maps OrderDetails to an OrderSnapshot. The scalar fields are copied, and the
                // date follows the UTC length rule.
                OrderDetails details = (OrderDetails) input;
                if (details != null) {
                    long orderId = details.getOrderId();
                    long serverTime = details.getServerTime();
                    long version = details.getVersion();
                    String name = details.getName();
                    String note = details.getNote();
                    boolean paid = details.isPaid();
                    String dateRaw = details.getDate();
                    Date targetDate = null;
                    if (dateRaw != null) {
                        try {
                            if (dateRaw.length() < 9) {
                                targetDate = DateUtils2.parseShortUTC(dateRaw);
                            } else {
                                targetDate = DateUtils2.parseLongUTC(dateRaw);
                            }
                        } catch (ParseException e) {
                            throw BillLineExtractor.wrap(e, e);
                        }
                    }
                    // A new TypeMapping of kind 1 is made on each call, and the list returned by
                    // its convertList becomes the snapshot's items.
                    TypeMapping converted = new TypeMapping(1);
                    List items = details.getItems();
                    ArrayList convertedItems = converted.convertList(items);
                    boolean cancelled = details.isCancelled();
                    boolean urgent = details.isUrgent();
                    return new OrderSnapshot(orderId, serverTime, version, name, note, paid, targetDate, convertedItems, cancelled, urgent);
                }
                return null;
            }
            case 3: {
                // Maps an AccountRecord to a SyncRecord and keeps its server id, which revert kind
                // 3 does not pass back to AccountRecord.
                AccountRecord record = (AccountRecord) input;
                if (record == null) return null;
                Long serverId = record.getId();
                String code = record.getCode();
                String createdDateRaw = record.getCreatedDate();
                Date createdDate = null;
                if (createdDateRaw != null) {
                    try {
                        if (createdDateRaw.length() < 9) {
                            createdDate = DateUtils2.parseShortUTC(createdDateRaw);
                        } else {
                            createdDate = DateUtils2.parseLongUTC(createdDateRaw);
                        }
                    } catch (ParseException e) {
                        throw BillLineExtractor.wrap(e, e);
                    }
                }
                String updatedDateRaw = record.getUpdatedDate();
                Date updatedDate = null;
                if (updatedDateRaw != null) {
                    try {
                        if (updatedDateRaw.length() < 9) {
                            updatedDate = DateUtils2.parseShortUTC(updatedDateRaw);
                        } else {
                            updatedDate = DateUtils2.parseLongUTC(updatedDateRaw);
                        }
                    } catch (ParseException e) {
                        throw BillLineExtractor.wrap(e, e);
                    }
                }
                String externalRef = record.getExternalRef();
                String label = record.getLabel();
                String note = record.getNote();
                String description = record.getDescription();
                String status = record.getStatus();
                Boolean active = record.getActive();
                Map<String, String> attributes = record.getAttributes();
                String startDateRaw = record.getStartDate();
                Date startDate = null;
                if (startDateRaw != null) {
                    try {
                        // Among this record's four dates, only the start date uses the four-format
                        // local-time rule. The created, updated and end dates use the UTC rule.
                        if (startDateRaw.length() >= 19) {
                            startDate = DateUtils2.parseLong(startDateRaw);
                        } else if (startDateRaw.length() == 16) {
                            startDate = DateUtils2.parse16Marks(startDateRaw);
                        } else if (startDateRaw.length() < 10) {
                            startDate = DateUtils2.parseShort(startDateRaw);
                        } else {
                            startDate = DateUtils2.parseMedium(startDateRaw);
                        }
                    } catch (Exception e) {
                        throw Errors.wrap(e, e);
                    }
                }
                String endDateRaw = record.getEndDate();
                Date endDate = null;
                if (endDateRaw != null) {
                    try {
                        if (endDateRaw.length() < 9) {
                            endDate = DateUtils2.parseShortUTC(endDateRaw);
                        } else {
                            endDate = DateUtils2.parseLongUTC(endDateRaw);
                        }
                    } catch (ParseException e) {
                        throw BillLineExtractor.wrap(e, e);
                    }
                }
                return new SyncRecord(serverId, code, createdDate, updatedDate, externalRef, label, note, description, status, active, attributes, startDate, endDate);
            }
            case 4: {
                // Fills a TimestampedRecord by direct field assignment instead of a constructor. A
                // null record throws at getServerId, whereas revert kind 4 returns null for null
                // input.
                ContactRecord record = (ContactRecord) input;
                Long serverId = record.getServerId();
                String label = record.getLabel();
                String description = record.getDescription();
                Boolean enabled = record.getEnabled();
                String dateRaw = record.getDate();
                Date date = null;
                if (dateRaw != null) {
                    try {
                        if (dateRaw.length() < 9) {
                            date = DateUtils2.parseShortUTC(dateRaw);
                        } else {
                            date = DateUtils2.parseLongUTC(dateRaw);
                        }
                    } catch (ParseException e) {
                        throw BillLineExtractor.wrap(e, e);
                    }
                }
                TimestampedRecord record1 = new TimestampedRecord();
                record1.serverId = serverId;
                record1.label = label;
                record1.description = description;
                record1.enabled = enabled;
                record1.date = date;
                return record1;
            }
            // Delegates to toSummary, so this kind shares its null handling and date parsing.
            case 5:
                return toSummary((VenueRole) input);
            default: {
                // Reached for kind 0, kind 6 and any value outside 1 to 5. It maps an OfferRecord
                // to an OfferModel.
                OfferRecord record = (OfferRecord) input;
                if (record != null) {
                    String name = record.getName();
                    String ean = record.getCode();
                    String description = record.getDescription();
                    String reference = record.getReference();
                    Double retailPrice = record.getPrice();
                    Money originalPrice = record.getPrimaryMoney();
                    // Each of the three Money values becomes a LabeledAmount with the same amount
                    // and currency, or stays null when absent, so a missing price never yields an
                    // empty amount.
                    LabeledAmount original = null;
                    if (originalPrice != null) {
                        Double value = originalPrice.getAmount();
                        String currency = originalPrice.getCurrency();
                        original = new LabeledAmount(value, currency);
                    }
                    Money discountedPrice = record.getSecondaryMoney();
                    LabeledAmount discounted = null;
                    if (discountedPrice != null) {
                        Double value = discountedPrice.getAmount();
                        String currency = discountedPrice.getCurrency();
                        discounted = new LabeledAmount(value, currency);
                    }
                    Money savingsPrice = record.getTertiaryMoney();
                    LabeledAmount savings = null;
                    if (savingsPrice != null) {
                        Double value = savingsPrice.getAmount();
                        String currency = savingsPrice.getCurrency();
                        savings = new LabeledAmount(value, currency);
                    }
                    boolean visible = record.isVisible();
                    boolean enabled = record.isEnabled();
                    // Here visible is passed before enabled, while revert kind 6 passes enabled
                    // before visible to OfferRecord, so the argument order differs per direction.
                    return new OfferModel(name, ean, description, reference, retailPrice, original, discounted, savings, visible, enabled);
                }
                return null;
            }
        }
    }

    @Override
    public Object revert(Object input) {
        // revert has no catch-all mapping: kinds other than 1 to 4 and 6 go to the superclass.
        // Cases 2 and 4 return null for null input, and cases 1, 3 and 6 throw on the first field
        // read.
        switch (kind) {
            case 1: {
                // Rebuilds an OrderRecord. createdDate is formatted in local time with formatLong
                // and expiryDate in UTC with formatLongUTC, and each stays null when its date is
                // null.
                SessionRecord session = (SessionRecord) input;
                String token = session.token;
                String userId = session.userId;
                String deviceId = session.deviceId;
                String accountName = session.accountName;
                String refreshToken = session.refreshToken;
                Date createdDate = session.createdDate;
                String createdAt = createdDate == null ? null : DateUtils2.formatLong(createdDate);
                Date expiryDate = session.expiryDate;
                String lastEditDateUTC = expiryDate != null ? DateUtils2.formatLongUTC(expiryDate) : null;
                boolean active = session.active;
                return new OrderRecord(token, userId, deviceId, accountName, refreshToken, createdAt, lastEditDateUTC, active);
            }
            case 2: {
                OrderSnapshot record = (OrderSnapshot) input;
                if (record == null) return null;
                // The id goes out to its decimal string and is parsed back to a long before it is
                // passed on.
                long orderId = Long.parseLong(String.valueOf(record.orderId));
                long serverTime = record.serverTime;
                long version = record.version;
                String name = record.name;
                String note = record.note;
                boolean paid = record.paid;
                Date date = record.date;
                // Formatted with formatLongUTC, or null when the snapshot has no date.
                String lastEditDateUTC = date == null ? null : DateUtils2.formatLongUTC(date);
                ArrayList items = record.items;
                ArrayList convertedItems = new ArrayList();
                // Items are rebuilt inline instead of through a mapper. A null item stays a null
                // entry, so list length and positions match the source, while a null items list
                // throws at the loop.
                for (ItemRecord item : (ArrayList<ItemRecord>) items) {
                    CategoryDto category;
                    if (item == null) {
                        category = null;
                    } else {
                        long id = item.id;
                        String itemName = item.name;
                        int quantity = item.quantity;
                        int position = item.position;
                        String itemNote = item.note;
                        category = new CategoryDto(id, itemName, quantity, position, itemNote);
                    }
                    convertedItems.add(category);
                }
                boolean cancelled = record.cancelled;
                boolean urgent = record.urgent;
                return new OrderDetails(orderId, serverTime, version, name, note, paid, lastEditDateUTC, convertedItems, cancelled, urgent);
            }
            case 3: {
                // No null check here, unlike convert kind 3. The start date is formatted in local
                // time, the created, updated and end dates in UTC. These are the same time zones
                // each field is parsed with in convert.
                SyncRecord source = (SyncRecord) input;
                // The server id is not read, because AccountRecord is built without one.
                String code = source.code;
                Date createdDate = source.createdDate;
                String createdDateRaw = createdDate == null ? null : DateUtils2.formatLongUTC(createdDate);
                Date updatedDate = source.updatedDate;
                String updatedDateRaw = updatedDate == null ? null : DateUtils2.formatLongUTC(updatedDate);
                String externalRef = source.externalRef;
                String label = source.label;
                String note = source.note;
                String description = source.description;
                String status = source.status;
                Boolean active = source.active;
                Map<String, String> attributes = source.attributes;
                Date startDate = source.startDate;
                String startDateRaw = startDate == null ? null : DateUtils2.formatLong(startDate);
                Date endDate = source.endDate;
                String endDateRaw = endDate == null ? null : DateUtils2.formatLongUTC(endDate);
                return new AccountRecord(code, createdDateRaw, updatedDateRaw, externalRef, label, note, description, status, active, attributes, startDateRaw, endDateRaw);
            }
            case 4: {
                TimestampedRecord record = (TimestampedRecord) input;
                if (record == null) return null;
                Long serverId = record.serverId;
                String label = record.label;
                String description = record.description;
                Boolean enabled = record.enabled;
                Date date = record.date;
                String dateRaw = date == null ? null : DateUtils2.formatLongUTC(date);
                return new ContactRecord(serverId, label, description, enabled, dateRaw);
            }
            case 6: {
                // Reverses the offer mapping, turning each non-null LabeledAmount back into a
                // Money with the same amount and unit as currency.
                OfferModel sr = (OfferModel) input;
                String name = sr.name;
                String code = sr.code;
                String description = sr.description;
                String reference = sr.reference;
                Double price = sr.price;
                LabeledAmount originalPrice = sr.primaryLink;
                Money original = null;
                if (originalPrice != null) {
                    Double value = originalPrice.amount;
                    String currency = originalPrice.unit;
                    original = new Money(value, currency);
                }
                LabeledAmount discountedPrice = sr.secondaryLink;
                Money discounted = null;
                if (discountedPrice != null) {
                    Double value = discountedPrice.amount;
                    String currency = discountedPrice.unit;
                    discounted = new Money(value, currency);
                }
                LabeledAmount savingsPrice = sr.tertiaryLink;
                Money savings = null;
                if (savingsPrice != null) {
                    Double value = savingsPrice.amount;
                    String currency = savingsPrice.unit;
                    savings = new Money(value, currency);
                }
                boolean active = sr.enabled;
                boolean visible = sr.visible;
                return new OfferRecord(name, code, description, reference, price, original, discounted, savings, active, visible);
            }
            default:
                // Any other kind, including 0 and 5, is handled by Converter's own revert.
                return super.revert(input);
        }
    }
}
