package app.converter;

import badge.BadgeDto;
import orders.CategoryDto;
import state.Fallback;
import model3.ConfigData;
import model3.ProfileAddressDto;
import app.convert.Converter;
import dimension.Dimensions;
import dto.Address;
import dto.BadgeInfo;
import dto.Link;
import dto.ProductDetailsDto;
import entities.TimestampedEntry;
import app.reflect.Errors;
import app.functional.DateUtils2;
import orders.ItemRecord;
import source.Measure;
import model.Amount;
import app.model.Money;
import note.NoteDto;
import product.ProductDto;
import product.SellerDto;
import range.Range;
import summary.SummaryDto;
import app.sync.dto.ItemDto;
import app.sync.dto.SyncDetailRecord;
import app.sync.dto.SyncRecord;
import app.dto.StringTriple;
import util.Exceptions;
import app.value.LabeledAmount;

import java.text.ParseException;
import java.util.Date;

/**
 * Overrides both directions of Converter; any kind that toDto does not handle is passed to the
 * base class.
 */
public final class MappingConverter extends Converter {

    // Selects which pair of types this instance maps between
    public final int kind;

    public MappingConverter(int kind) {
        this.kind = kind;
    }

    /**
     * The argument is cast to the source type of the current kind, so an object of another type
     * throws ClassCastException. A null argument passes the cast and yields null for every kind.
     */
    @Override
    public Object toDomain(Object o) {
        switch (this.kind) {
            case 0:
                ProductDto productDto = (ProductDto) o;
                if (productDto == null) {
                    return null;
                }
                Date date = null;
                String dateText = productDto.getDateText();
                if (dateText != null) {
                    // The parser is chosen by the length of the date text
                    try {
                        // Worked lengths: a 20-character text goes to parseLong, exactly 16 to
                        // parse16Marks, 8 to parseShort, and 10 to 15, 17 or 18 to parseMedium.
                        if (dateText.length() >= 19) {
                            date = DateUtils2.parseLong(dateText);
                        } else if (dateText.length() == 16) {
                            date = DateUtils2.parse16Marks(dateText);
                        } else if (dateText.length() < 10) {
                            date = DateUtils2.parseShort(dateText);
                        } else {
                            date = DateUtils2.parseMedium(dateText);
                        }
                    } catch (Exception e) {
                        throw Errors.wrap(e, e);
                    }
                }
                // Each of the four nested amounts becomes a new LabeledAmount only when present
                // and otherwise stays null. The seller becomes a ProfileAddressDto with its five
                // contact fields in the same order.
                return new ConfigData(productDto.getName(), productDto.getPrimary() == null ? null : new LabeledAmount(productDto.getPrimary().getAmount(), productDto.getPrimary().getUnit()), productDto.getSecondary() == null ? null : new LabeledAmount(productDto.getSecondary().getAmount(), productDto.getSecondary().getUnit()), productDto.getTertiary() == null ? null : new LabeledAmount(productDto.getTertiary().getAmount(), productDto.getTertiary().getUnit()), productDto.getQuaternary() == null ? null : new LabeledAmount(productDto.getQuaternary().getAmount(), productDto.getQuaternary().getUnit()), productDto.getLabel(), productDto.getSeller() == null ? null : new ProfileAddressDto(productDto.getSeller().getName(), productDto.getSeller().getActive(), productDto.getSeller().getPhone(), productDto.getSeller().getEmail(), productDto.getSeller().getAddress()), productDto.getCode(), date, productDto.getDescription());
            case 1:
                CategoryDto categoryDto = (CategoryDto) o;
                // Copies the five fields in the same order, and null input gives null.
                return categoryDto == null ? null : new ItemRecord(categoryDto.getItemId(), categoryDto.getLabel(), categoryDto.getQuantity(), categoryDto.getPosition(), categoryDto.getComment());
            case 2:
                NoteDto noteDto = (NoteDto) o;
                if (noteDto == null) {
                    return null;
                }
                Date timestamp = null;
                String timestampText = noteDto.getTimestamp();
                if (timestampText != null) {
                    try {
                        // The cut-off here is 9 characters: a text of length 8 goes to
                        // parseShortUTC, and length 9 or more goes to parseLongUTC. Both are UTC
                        // variants, unlike the parsers used for kind 0.
                        if (timestampText.length() < 9) {
                            timestamp = DateUtils2.parseShortUTC(timestampText);
                        } else {
                            timestamp = DateUtils2.parseLongUTC(timestampText);
                        }
                    } catch (ParseException e) {
                        throw Exceptions.wrap(e, e);
                    }
                }
                // Built with a no-argument constructor and direct field writes, so any field not
                // assigned below keeps its default value.
                TimestampedEntry timestampedEntry = new TimestampedEntry();
                timestampedEntry.title = noteDto.getTitle();
                timestampedEntry.code = noteDto.getCode();
                timestampedEntry.active = noteDto.isActive();
                timestampedEntry.body = noteDto.getBody();
                timestampedEntry.author = noteDto.getAuthor();
                timestampedEntry.timestamp = timestamp;
                return timestampedEntry;
            case 3:
                ProductDetailsDto syncItemDetailDto = (ProductDetailsDto) o;
                if (syncItemDetailDto == null) {
                    return null;
                }
                Date createdAt = null;
                String createdAtText = syncItemDetailDto.getCreatedAt();
                if (createdAtText != null) {
                    try {
                        // Same length rule as kind 0: nineteen or more characters, exactly
                        // sixteen, under ten, and otherwise the medium parser.
                        if (createdAtText.length() >= 19) {
                            createdAt = DateUtils2.parseLong(createdAtText);
                        } else if (createdAtText.length() == 16) {
                            createdAt = DateUtils2.parse16Marks(createdAtText);
                        } else {
                            createdAt = createdAtText.length() < 10 ? DateUtils2.parseShort(createdAtText) : DateUtils2.parseMedium(createdAtText);
                        }
                    } catch (Exception e) {
                        throw Errors.wrap(e, e);
                    }
                }
                // Nested lists go to fresh converters: items to a TypeMapper of kind 6, and
                // modifiers to a new MappingConverter of kind 3, which maps each modifier through
                // this same case, recursively. Link amounts take their currency as the
                // LabeledAmount unit. Category, status, terminal info, preparation info and
                // metadata become ItemDto, Fallback, Dimensions, StringTriple and BadgeDto, each
                // null when absent.
                return new SyncDetailRecord(syncItemDetailDto.getName(), syncItemDetailDto.getCode(), syncItemDetailDto.getDescription(), syncItemDetailDto.getReference(), syncItemDetailDto.getPrice(), syncItemDetailDto.getPrimaryLink() == null ? null : new LabeledAmount(syncItemDetailDto.getPrimaryLink().getAmount(), syncItemDetailDto.getPrimaryLink().getCurrency()), syncItemDetailDto.getSecondaryLink() == null ? null : new LabeledAmount(syncItemDetailDto.getSecondaryLink().getAmount(), syncItemDetailDto.getSecondaryLink().getCurrency()), syncItemDetailDto.getTertiaryLink() == null ? null : new LabeledAmount(syncItemDetailDto.getTertiaryLink().getAmount(), syncItemDetailDto.getTertiaryLink().getCurrency()), syncItemDetailDto.getFourthLink() == null ? null : new LabeledAmount(syncItemDetailDto.getFourthLink().getAmount(), syncItemDetailDto.getFourthLink().getCurrency()), syncItemDetailDto.getFifthLink() == null ? null : new LabeledAmount(syncItemDetailDto.getFifthLink().getAmount(), syncItemDetailDto.getFifthLink().getCurrency()), syncItemDetailDto.getAltRef(), syncItemDetailDto.getQuantity(), new TypeMapper(6).toDomainList(syncItemDetailDto.getItems()), new MappingConverter(3).toDomainList(syncItemDetailDto.getModifiers()), syncItemDetailDto.getCategory() == null ? null : new ItemDto(syncItemDetailDto.getCategory().getName(), syncItemDetailDto.getCategory().getCode(), syncItemDetailDto.getCategory().getDescription(), syncItemDetailDto.getCategory().getReference(), syncItemDetailDto.getCategory().getUnit(), syncItemDetailDto.getCategory().getPriority(), syncItemDetailDto.getCategory().getLabel()), syncItemDetailDto.getStatus() == null ? null : new Fallback(syncItemDetailDto.getStatus().getFirst(), syncItemDetailDto.getStatus().getSecond()), syncItemDetailDto.getTerminalInfo() == null ? null : new Dimensions(syncItemDetailDto.getTerminalInfo().getLength(), syncItemDetailDto.getTerminalInfo().getWidth(), syncItemDetailDto.getTerminalInfo().getHeight(), syncItemDetailDto.getTerminalInfo().getWeight()), syncItemDetailDto.getPreparationInfo() == null ? null : new StringTriple(syncItemDetailDto.getPreparationInfo().getFirst(), syncItemDetailDto.getPreparationInfo().getSecond(), syncItemDetailDto.getPreparationInfo().getThird()), syncItemDetailDto.getSortOrder(), createdAt, syncItemDetailDto.getExtraRef() == null ? null : new LabeledAmount(syncItemDetailDto.getExtraRef().getAmount(), syncItemDetailDto.getExtraRef().getCurrency()), syncItemDetailDto.getNote(), syncItemDetailDto.getRevisionAmount() == null ? null : new LabeledAmount(syncItemDetailDto.getRevisionAmount().getAmount(), syncItemDetailDto.getRevisionAmount().getCurrency()), syncItemDetailDto.getRevision(), syncItemDetailDto.getMetadata() == null ? null : new BadgeDto(syncItemDetailDto.getMetadata().getName(), syncItemDetailDto.getMetadata().getCount(), syncItemDetailDto.getMetadata().getCode(), syncItemDetailDto.getMetadata().getAmount() == null ? null : new LabeledAmount(syncItemDetailDto.getMetadata().getAmount().getAmount(), syncItemDetailDto.getMetadata().getAmount().getCurrency())));
            default:
                // Reached for every kind other than 0 to 3, including 5.
                SummaryDto syncItemDto = (SummaryDto) o;
                // The flags are passed as isVisible first, then isEnabled, when building the
                // SyncRecord.
                return syncItemDto == null ? null : new SyncRecord(syncItemDto.getName(), syncItemDto.getCode(), syncItemDto.getDescription(), syncItemDto.getReference(), syncItemDto.getPrice(), syncItemDto.getPrimaryLink() == null ? null : new LabeledAmount(syncItemDto.getPrimaryLink().getAmount(), syncItemDto.getPrimaryLink().getUnit()), syncItemDto.getSecondaryLink() == null ? null : new LabeledAmount(syncItemDto.getSecondaryLink().getAmount(), syncItemDto.getSecondaryLink().getUnit()), syncItemDto.getTertiaryLink() == null ? null : new LabeledAmount(syncItemDto.getTertiaryLink().getAmount(), syncItemDto.getTertiaryLink().getUnit()), syncItemDto.isVisible(), syncItemDto.isEnabled());
        }
    }

    @Override
    public Object toDto(Object o) {
        switch (this.kind) {
            case 0:
                ConfigData configData = (ConfigData) o;
                // The date is written with formatLong whatever the length of the text it was
                // parsed from, so a 10-character input date comes back in the long form. The name,
                // which comes first in ConfigData, is passed last here, and the seller is taken
                // from the mode field.
                return new ProductDto(configData.primary == null ? null : new Amount(configData.primary.amount, configData.primary.unit), configData.secondary == null ? null : new Amount(configData.secondary.amount, configData.secondary.unit), configData.tertiary == null ? null : new Amount(configData.tertiary.amount, configData.tertiary.unit), configData.quaternary == null ? null : new Amount(configData.quaternary.amount, configData.quaternary.unit), configData.label, configData.mode == null ? null : new SellerDto(configData.mode.name, configData.mode.active, configData.mode.phone, configData.mode.email, configData.mode.address), configData.code, configData.date == null ? null : DateUtils2.formatLong(configData.date), configData.description, configData.name);
            case 1:
                ItemRecord itemRecord = (ItemRecord) o;
                return itemRecord == null ? null : new CategoryDto(itemRecord.itemId, itemRecord.label, itemRecord.quantity, itemRecord.position, itemRecord.comment);
            case 2:
                TimestampedEntry timestampedEntry = (TimestampedEntry) o;
                return timestampedEntry == null ? null : new NoteDto(timestampedEntry.title, timestampedEntry.code, timestampedEntry.active, timestampedEntry.body, timestampedEntry.author, timestampedEntry.timestamp == null ? null : DateUtils2.formatLongUTC(timestampedEntry.timestamp));
            case 3:
                SyncDetailRecord syncDetailRecord = (SyncDetailRecord) o;
                return new ProductDetailsDto(syncDetailRecord.name, syncDetailRecord.code, syncDetailRecord.description, syncDetailRecord.reference, syncDetailRecord.price, syncDetailRecord.primaryLink == null ? null : new Money(syncDetailRecord.primaryLink.amount, syncDetailRecord.primaryLink.unit), syncDetailRecord.secondaryLink == null ? null : new Money(syncDetailRecord.secondaryLink.amount, syncDetailRecord.secondaryLink.unit), syncDetailRecord.tertiaryLink == null ? null : new Money(syncDetailRecord.tertiaryLink.amount, syncDetailRecord.tertiaryLink.unit), syncDetailRecord.fourthLink == null ? null : new Money(syncDetailRecord.fourthLink.amount, syncDetailRecord.fourthLink.unit), syncDetailRecord.fifthLink == null ? null : new Money(syncDetailRecord.fifthLink.amount, syncDetailRecord.fifthLink.unit), syncDetailRecord.weight, syncDetailRecord.quantity, new TypeMapper(6).toDtoList(syncDetailRecord.items), new MappingConverter(3).toDtoList(syncDetailRecord.modifiers), syncDetailRecord.category == null ? null : new Address(syncDetailRecord.category.name, syncDetailRecord.category.code, syncDetailRecord.category.description, syncDetailRecord.category.reference, syncDetailRecord.category.unit, syncDetailRecord.category.priority, syncDetailRecord.category.label), syncDetailRecord.status == null ? null : new Link((String) syncDetailRecord.status.first, (String) syncDetailRecord.status.second), syncDetailRecord.terminalInfo == null ? null : new Measure(syncDetailRecord.terminalInfo.length, syncDetailRecord.terminalInfo.width, syncDetailRecord.terminalInfo.height, syncDetailRecord.terminalInfo.weight), syncDetailRecord.preparationInfo == null ? null : new Range(syncDetailRecord.preparationInfo.first, syncDetailRecord.preparationInfo.second, syncDetailRecord.preparationInfo.third), syncDetailRecord.sortOrder, syncDetailRecord.createdAt == null ? null : DateUtils2.formatLong(syncDetailRecord.createdAt), syncDetailRecord.extraRef == null ? null : new Money(syncDetailRecord.extraRef.amount, syncDetailRecord.extraRef.unit), syncDetailRecord.note, syncDetailRecord.altRef == null ? null : new Money(syncDetailRecord.altRef.amount, syncDetailRecord.altRef.unit), syncDetailRecord.revision, syncDetailRecord.metadata == null ? null : new BadgeInfo(syncDetailRecord.metadata.amount == null ? null : new Money(((LabeledAmount) syncDetailRecord.metadata.amount).amount, ((LabeledAmount) syncDetailRecord.metadata.amount).unit), (Integer) syncDetailRecord.metadata.count, (String) syncDetailRecord.metadata.name, (String) syncDetailRecord.metadata.code));
            case 5:
                SyncRecord syncRecord = (SyncRecord) o;
                return new SummaryDto(syncRecord.name, syncRecord.code, syncRecord.description, syncRecord.reference, syncRecord.price, syncRecord.primaryLink == null ? null : new Amount(syncRecord.primaryLink.amount, syncRecord.primaryLink.unit), syncRecord.secondaryLink == null ? null : new Amount(syncRecord.secondaryLink.amount, syncRecord.secondaryLink.unit), syncRecord.tertiaryLink == null ? null : new Amount(syncRecord.tertiaryLink.amount, syncRecord.tertiaryLink.unit), syncRecord.enabled, syncRecord.visible);
            default:
                // Any kind other than 0, 1, 2, 3 or 5 is handled by Converter.toDto.
                return super.toDto(o);
        }
    }
}
