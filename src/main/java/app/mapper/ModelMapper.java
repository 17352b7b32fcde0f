/*
 * Converts between pairs of record types, with the pair chosen by the number given to the
 * constructor: kind 0 maps SourceRecord to TargetRecord, kind 1 maps SummaryModel to DetailModel,
 * kind 2 maps FullRecord to SyncFullRecord, and every other kind maps SyncRecord to
 * SyncSummaryRecord. convert goes from the first type of a pair to the second and reverse goes
 * back, rebuilding nested values field by field so that a null nested object stays null. Lists are
 * handed to other converters, including new ModelMapper instances of kind 2. Date text is parsed
 * by mapDate or mapUtcDate on the way in and formatted with DateUtils on the way out, and the line
 * lists go through mapLines and revertLines.
 */
package app.mapper;

import app.reflect.Errors;
import common.TaggedValue;
import app.convert.Converter;
import app.convert.DtoMapper;
import convert.EntryMapper;
import app.converter.MappingConverter;
import app.converter.TypeMapper;
import detail.DetailModel;
import detail.WorkplaceSummary;
import app.dto.StringTriple;
import entry.Entry;
import errors.ParseErrors;
import listing.EntryDto;
import app.model.Money;
import model.Reference;
import app.model.Terminal;
import payment.model.Payment;
import model.Amount;
import record.AddressDto;
import record.CodeDto;
import dimension.Dimensions;
import lines.LineDto;
import app.target.TargetRecord;
import dto.Address;
import remote.FullRecord;
import dto.Link;
import model3.ResultInfo;
import range.Range;
import source.AddressInfo;
import source.CodeInfo;
import source.ContactInfo;
import source.LineInfo;
import source.Measure;
import source.SourceRecord;
import source.Tag;
import app.sync.dto.SyncRecord;
import summary.SummaryModel;
import summary.TimeInfo;
import state.Fallback;
import app.sync.dto.ItemDto;
import app.sync.dto.SyncFullRecord;
import app.sync.dto.SyncSummaryRecord;
import tuple.ContactDetail;
import app.functional.DateUtils;
import app.value.KeyValueEntry;
import app.value.LabeledAmount;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class ModelMapper extends Converter {
	/**
	 * Fixed at construction and read by both convert and reverse to pick a branch; only 0, 1 and 2
	 * have their own branches, so for example kind 7 and kind 3 behave the same way.
	 */
	public final int kind;
	public ModelMapper(final int i) {
		super();
		kind = i;
	}
	@Override
	public final Object convert(Object obj) {
		// Each case casts obj to the source type of that kind, so passing an object of another
		// type throws ClassCastException before any field is read.
		switch (this.kind) {
		case 0: {
			final SourceRecord sourceRecord = (SourceRecord) obj;
			// A null record gives null, and each nested getter is tested for null before a new
			// object is built from it. Dates use two parsers: start, updated and created text go
			// through mapDate, while only the end date goes through mapUtcDate. Items of the
			// result are mapped by a DtoMapper of kind 5, entries by one of kind 4, tags by a
			// MappingConverter of kind 3, and links by this class with kind 2, so every link must
			// be a FullRecord.
			return (sourceRecord == null) ? null : new TargetRecord(sourceRecord.getId(), sourceRecord.getTitle(),
					sourceRecord.getSubtitle(), sourceRecord.getLink(),
					(sourceRecord.getPrice() == null) ? null
							: new LabeledAmount(sourceRecord.getPrice().getAmount(), sourceRecord.getPrice().getUnit()),
					(sourceRecord.getRange() == null) ? null : new StringTriple(sourceRecord.getRange().getFirst(),
							sourceRecord.getRange().getSecond(), sourceRecord.getRange().getThird()),
					(sourceRecord.getKeyValue() == null) ? null
							: new KeyValueEntry(sourceRecord.getKeyValue().getKey(), sourceRecord.getKeyValue().getValue(),
									sourceRecord.getKeyValue().getTimestamp()),
					sourceRecord.getLabelA(), sourceRecord.getLabelB(), sourceRecord.getNotes(), sourceRecord.getCode(),
					(sourceRecord.getAmountA() == null) ? null
							: new LabeledAmount(sourceRecord.getAmountA().getAmount(), sourceRecord.getAmountA().getUnit()),
					(sourceRecord.getAmountB() == null) ? null
							: new LabeledAmount(sourceRecord.getAmountB().getAmount(), sourceRecord.getAmountB().getUnit()),
					(sourceRecord.getAmountC() == null) ? null
							: new LabeledAmount(sourceRecord.getAmountC().getAmount(), sourceRecord.getAmountC().getUnit()),
					sourceRecord.getExtraText(), sourceRecord.getFlag(), sourceRecord.getToken(),
					sourceRecord.getDescription(),
					(sourceRecord.getAddress() == null) ? null
							: new AddressDto(sourceRecord.getAddress().getCountry(), sourceRecord.getAddress().getCity(),
									sourceRecord.getAddress().getHouseNumber(), sourceRecord.getAddress().getPostalCode(),
									sourceRecord.getAddress().getStreet()),
					(sourceRecord.getContact() == null) ? null
							: new ContactDetail(sourceRecord.getContact().getName(), sourceRecord.getContact().getPhone(),
									sourceRecord.getContact().getEmail(), sourceRecord.getContact().getPriority(),
									sourceRecord.getContact().getNote(), 2),
					(sourceRecord.getTriple() == null) ? null
							: new StringTriple(sourceRecord.getTriple().getFirst(), sourceRecord.getTriple().getSecond(),
									sourceRecord.getTriple().getThird()),
					(sourceRecord.getAltTriple() == null) ? null
							: new StringTriple(sourceRecord.getAltTriple().getFirst(), sourceRecord.getAltTriple().getSecond(),
									sourceRecord.getAltTriple().getThird()),
					(sourceRecord.getResult() == null) ? null
							: new ResultInfo(sourceRecord.getResult().getName(),
									(sourceRecord.getResult().getFirst() == null) ? null
											: new LabeledAmount(sourceRecord.getResult().getFirst().getAmount(),
													sourceRecord.getResult().getFirst().getUnit()),
									(sourceRecord.getResult().getSecond() == null) ? null
											: new LabeledAmount(sourceRecord.getResult().getSecond().getAmount(),
													sourceRecord.getResult().getSecond().getUnit()),
									(sourceRecord.getResult().getThird() == null) ? null
											: new StringTriple(sourceRecord.getResult().getThird().getFirst(),
													sourceRecord.getResult().getThird().getSecond(),
													sourceRecord.getResult().getThird().getThird()),
									new DtoMapper(5).convertAll(sourceRecord.getResult().getItems()),
									mapDate(sourceRecord.getResult().getTimestamp())),
					sourceRecord.getFooter(), sourceRecord.getCount(),
					(sourceRecord.getCodeInfo() == null) ? null
							: new CodeDto(sourceRecord.getCodeInfo().getCode(), sourceRecord.getCodeInfo().getLabel()),
					sourceRecord.getLabelC(), sourceRecord.getLabelD(), sourceRecord.getLabelE(),
					new MappingConverter(3).convertAll(sourceRecord.getTags()),
					new ModelMapper(2).convertAll(sourceRecord.getLinks()),
					new DtoMapper(4).convertAll(sourceRecord.getEntries()),
					mapDate(sourceRecord.getStartDate()),
					mapDate(sourceRecord.getUpdatedAt()),
					mapDate(sourceRecord.getCreatedAt()),
					mapUtcDate(sourceRecord.getEndDate()),
					sourceRecord.getSortOrder(),
					mapLines(sourceRecord.getLines()),
					sourceRecord.getExtra());
		}
		// Unlike kind 0, there is no null check here, so a null summary throws
		// NullPointerException on the first getter call.
		case 1: {
			final SummaryModel summaryModel = (SummaryModel) obj;
			final String uniqueId = summaryModel.getUniqueId();
			final String name = summaryModel.getName();
			final String description = summaryModel.getDescription();
			// The creation time is read as UTC text, so its length decides between the short and
			// long UTC parsers in mapUtcDate.
			final Date createdAt = mapUtcDate(summaryModel.getCreatedAt());
			final boolean active = summaryModel.isActive();
			final String ownerId = summaryModel.getOwnerId();
			final boolean visible = summaryModel.isVisible();
			// The workplace summary is converted only when it is present; otherwise the field is
			// left null.
			final WorkplaceSummary workplaceSummary = (summaryModel.getWorkplaceSummary() != null)
					? TypeMapper.toWorkplaceSummary(summaryModel.getWorkplaceSummary()) : null;
			final String label = summaryModel.getLabel();
			// The reference stays null unless the model has one, in which case only its value is
			// wrapped in a TaggedValue built with the fixed tag 13.
			TaggedValue reference = null;
			final Reference source = summaryModel.getReference();
			if (source != null) {
				reference = new TaggedValue(13, source.getValue());
			}
			final boolean archived = summaryModel.isArchived();
			final TimeInfo timeInfo = summaryModel.getTimeInfo();
			if (timeInfo != null) {
				// only checks that the time parses; the value is not kept
				mapUtcDate(timeInfo.getTime());
			}
			new EntryMapper(1).convertAll(summaryModel.getItems());
			// The DetailModel is created first and its public fields are filled in afterwards,
			// each from a local read above, so the order of the assignments has no effect on the
			// result.
			final DetailModel detailModel = new DetailModel(0);
			detailModel.uniqueId = uniqueId;
			detailModel.name = name;
			detailModel.description = description;
			detailModel.createdAt = createdAt;
			detailModel.active = active;
			detailModel.ownerId = ownerId;
			detailModel.visible = visible;
			detailModel.workplaceSummary = workplaceSummary;
			detailModel.label = label;
			detailModel.reference = reference;
			detailModel.archived = archived;
			return detailModel;
		}
		// A null FullRecord throws NullPointerException on the first getter; callers such as the
		// link and modifier lists of other kinds must supply non-null elements.
		case 2: {
			final FullRecord fullRecord = (FullRecord) obj;
			// The price and quantity are passed through unchanged, while each of the five link
			// values is rebuilt as a LabeledAmount from its amount and unit. Items go through a
			// DtoMapper of kind 3, and modifiers are mapped by this same kind, so nested modifiers
			// are converted recursively. Only the created and updated times are parsed, both with
			// mapDate.
			return new SyncFullRecord(fullRecord.getName(), fullRecord.getCode(), fullRecord.getDescription(),
					fullRecord.getPrice(),
					(fullRecord.getPrimaryLink() == null) ? null
							: new LabeledAmount(fullRecord.getPrimaryLink().getAmount(), fullRecord.getPrimaryLink().getUnit()),
					(fullRecord.getSecondaryLink() == null) ? null
							: new LabeledAmount(fullRecord.getSecondaryLink().getAmount(),
									fullRecord.getSecondaryLink().getUnit()),
					(fullRecord.getTertiaryLink() == null) ? null
							: new LabeledAmount(fullRecord.getTertiaryLink().getAmount(),
									fullRecord.getTertiaryLink().getUnit()),
					(fullRecord.getQuaternaryLink() == null) ? null
							: new LabeledAmount(fullRecord.getQuaternaryLink().getAmount(),
									fullRecord.getQuaternaryLink().getUnit()),
					(fullRecord.getFourthLink() == null) ? null
							: new LabeledAmount(fullRecord.getFourthLink().getAmount(), fullRecord.getFourthLink().getUnit()),
					fullRecord.getQuantity(), new DtoMapper(3).convertAll(fullRecord.getItems()),
					new ModelMapper(2).convertAll(fullRecord.getModifiers()),
					(fullRecord.getCategory() == null) ? null
							: new ItemDto(fullRecord.getCategory().getStreet(), fullRecord.getCategory().getHouseNumber(),
									fullRecord.getCategory().getPostalCode(), fullRecord.getCategory().getCity(),
									fullRecord.getCategory().getRegion(), fullRecord.getCategory().getCountry(),
									fullRecord.getCategory().getAddition()),
					(fullRecord.getStatus() == null) ? null
							: new Fallback(fullRecord.getStatus().getLabel(), fullRecord.getStatus().getUrl()),
					(fullRecord.getTerminalInfo() == null) ? null
							: new Dimensions(fullRecord.getTerminalInfo().getName(), fullRecord.getTerminalInfo().getUnit(),
									fullRecord.getTerminalInfo().getType(), fullRecord.getTerminalInfo().getValue()),
					(fullRecord.getPreparationInfo() == null) ? null
							: new StringTriple(fullRecord.getPreparationInfo().getFirst(),
									fullRecord.getPreparationInfo().getSecond(),
									fullRecord.getPreparationInfo().getThird()),
					(fullRecord.getAltPreparationInfo() == null) ? null
							: new StringTriple(fullRecord.getAltPreparationInfo().getFirst(),
									fullRecord.getAltPreparationInfo().getSecond(),
									fullRecord.getAltPreparationInfo().getThird()),
					fullRecord.getSortOrder(), fullRecord.getActive(),
					mapDate(fullRecord.getCreatedAt()),
					mapDate(fullRecord.getUpdatedAt()),
					(fullRecord.getExtraRef() == null) ? null
							: new LabeledAmount(fullRecord.getExtraRef().getAmount(), fullRecord.getExtraRef().getUnit()),
					fullRecord.getNote(), fullRecord.getRevision());
		}
		// The default branch serves every kind other than 0, 1 and 2, and, like kind 0, it returns
		// null for a null input.
		default: {
			final SyncRecord syncRecord = (SyncRecord) obj;
			Object summary = null;
			if (syncRecord != null) {
				String name = syncRecord.name;
				if (name == null) {
					// A missing name is replaced by a random UUID string, so the summary always
					// has a name, but converting the same nameless record twice gives two
					// different names.
					name = UUID.randomUUID().toString();
				}
				final String title = syncRecord.getTitle();
				final String description = syncRecord.getDescription();
				final String category = syncRecord.getCategory();
				final String note = syncRecord.getNote();
				final Double price = syncRecord.getPrice();
				LabeledAmount labeledAmount = null;
				// Each amount is wrapped only when present; for example a record with a primary
				// amount and no secondary amount yields labeledAmount set and labeledAmount2 null.
				if (syncRecord.getPrimaryAmount() != null) {
					labeledAmount = new LabeledAmount(syncRecord.getPrimaryAmount().getAmount(),
							syncRecord.getPrimaryAmount().getUnit());
				}
				LabeledAmount labeledAmount2 = null;
				if (syncRecord.getSecondaryAmount() != null) {
					labeledAmount2 = new LabeledAmount(syncRecord.getSecondaryAmount().getAmount(),
							syncRecord.getSecondaryAmount().getUnit());
				}
				summary = new SyncSummaryRecord(name, title, description, category, note, price, labeledAmount,
						labeledAmount2);
			}
			// summary keeps its initial null when syncRecord is null, which is how the null input
			// reaches the caller.
			return summary;
		}
		}
	}
	@Override
	public final Object reverse(Object obj) {
		switch (this.kind) {
		// Rebuilds a SourceRecord from a TargetRecord; there is no null check on the record
		// itself, so a null target throws NullPointerException.
		case 0: {
			final TargetRecord targetRecord = (TargetRecord) obj;
			// Dates go back to text with DateUtils.formatLong, except the end date, which uses
			// formatLongUTC, mirroring how convert parsed it. The contact is a ContactDetail read
			// through its first to fifth fields with casts to String and Integer, so those fields
			// must hold values of those types. Links are reverted by kind 2 and must be
			// SyncFullRecord instances, and entries go through revertEntries rather than a
			// DtoMapper.
			return new SourceRecord(targetRecord.id, targetRecord.title, targetRecord.subtitle,
					(targetRecord.link == null) ? null : new Tag(targetRecord.link),
					(targetRecord.price == null) ? null
							: new Money(targetRecord.price.amount, targetRecord.price.unit),
					targetRecord.description,
					(targetRecord.range == null) ? null
							: new Range(targetRecord.range.first, targetRecord.range.second,
									targetRecord.range.third),
					targetRecord.footer,
					(targetRecord.createdAt == null) ? null : DateUtils.formatLong(targetRecord.createdAt),
					(targetRecord.keyValue == null) ? null
							: new Terminal(targetRecord.keyValue.key, targetRecord.keyValue.value,
									targetRecord.keyValue.timestamp),
					targetRecord.labelA, targetRecord.labelB, targetRecord.notes, targetRecord.code,
					(targetRecord.amountA == null) ? null
							: new Money(targetRecord.amountA.amount, targetRecord.amountA.unit),
					(targetRecord.amountB == null) ? null
							: new Money(targetRecord.amountB.amount, targetRecord.amountB.unit),
					(targetRecord.amountC == null) ? null
							: new Money(targetRecord.amountC.amount, targetRecord.amountC.unit),
					targetRecord.extraText, targetRecord.flag, targetRecord.token,
					(targetRecord.address == null) ? null
							: new AddressInfo(targetRecord.address.street, targetRecord.address.houseNumber,
									targetRecord.address.postalCode, targetRecord.address.city,
									targetRecord.address.country),
					(targetRecord.contact == null) ? null
							: new ContactInfo((String) targetRecord.contact.first,
									(String) targetRecord.contact.second, (String) targetRecord.contact.third,
									(Integer) targetRecord.contact.fourth, (String) targetRecord.contact.fifth),
					(targetRecord.triple == null) ? null
							: new Range(targetRecord.triple.first, targetRecord.triple.second,
									targetRecord.triple.third),
					(targetRecord.altTriple == null) ? null
							: new Range(targetRecord.altTriple.first, targetRecord.altTriple.second,
									targetRecord.altTriple.third),
					(targetRecord.result == null) ? null
							: new Payment(targetRecord.result.name,
									(targetRecord.result.first == null) ? null
											: new Money(targetRecord.result.first.amount,
													targetRecord.result.first.unit),
									(targetRecord.result.second == null) ? null
											: new Money(targetRecord.result.second.amount,
													targetRecord.result.second.unit),
									(targetRecord.result.third == null) ? null
											: new Range(targetRecord.result.third.first,
													targetRecord.result.third.second,
													targetRecord.result.third.third),
									new DtoMapper(5).revertAll(targetRecord.result.items),
									(targetRecord.result.timestamp == null) ? null
											: DateUtils.formatLong(targetRecord.result.timestamp)),
					targetRecord.count,
					(targetRecord.codeDto == null) ? null
							: new CodeInfo(targetRecord.codeDto.code, targetRecord.codeDto.label),
					targetRecord.labelC, targetRecord.labelD, targetRecord.labelE,
					new MappingConverter(3).revertAll(targetRecord.tags),
					new ModelMapper(2).revertAll(targetRecord.links),
					revertEntries(targetRecord.entries),
					(targetRecord.startDate == null) ? null : DateUtils.formatLong(targetRecord.startDate),
					(targetRecord.updatedAt == null) ? null : DateUtils.formatLong(targetRecord.updatedAt),
					(targetRecord.endDate == null) ? null : DateUtils.formatLongUTC(targetRecord.endDate),
					targetRecord.sortOrder,
					revertLines(targetRecord.lines),
					targetRecord.extra);
		}
		case 1: {
			final DetailModel detailModel = (DetailModel) obj;
			final String uniqueId = detailModel.uniqueId;
			new TypeMapper(5).reverse(detailModel.workplaceSummary);
			throw null;
		}
		// A null SyncFullRecord throws NullPointerException on the first field read.
		case 2: {
			final SyncFullRecord syncFullRecord = (SyncFullRecord) obj;
			// Mirrors kind 2 of convert: each link amount becomes a Money, the category becomes an
			// Address with the same seven parts, and the status is read through its first and
			// second fields, both cast to String. Created and updated dates are formatted only
			// when present, so a null date stays null in the FullRecord.
			return new FullRecord(syncFullRecord.name, syncFullRecord.code, syncFullRecord.description, syncFullRecord.price,
					(syncFullRecord.primaryLink == null) ? null
							: new Money(syncFullRecord.primaryLink.amount, syncFullRecord.primaryLink.unit),
					(syncFullRecord.secondaryLink == null) ? null
							: new Money(syncFullRecord.secondaryLink.amount, syncFullRecord.secondaryLink.unit),
					(syncFullRecord.tertiaryLink == null) ? null
							: new Money(syncFullRecord.tertiaryLink.amount, syncFullRecord.tertiaryLink.unit),
					(syncFullRecord.quaternaryLink == null) ? null
							: new Money(syncFullRecord.quaternaryLink.amount, syncFullRecord.quaternaryLink.unit),
					(syncFullRecord.fourthLink == null) ? null
							: new Money(syncFullRecord.fourthLink.amount, syncFullRecord.fourthLink.unit),
					syncFullRecord.quantity, new DtoMapper(3).revertAll(syncFullRecord.items),
					new ModelMapper(2).revertAll(syncFullRecord.modifiers),
					(syncFullRecord.category == null) ? null
							: new Address(syncFullRecord.category.street,
									syncFullRecord.category.houseNumber,
									syncFullRecord.category.postalCode,
									syncFullRecord.category.city,
									syncFullRecord.category.region,
									syncFullRecord.category.country,
									syncFullRecord.category.addition),
					(syncFullRecord.status == null) ? null
							: new Link((String) syncFullRecord.status.first, (String) syncFullRecord.status.second),
					(syncFullRecord.terminalInfo == null) ? null
							: new Measure(syncFullRecord.terminalInfo.name, syncFullRecord.terminalInfo.unit,
									syncFullRecord.terminalInfo.type, syncFullRecord.terminalInfo.value),
					(syncFullRecord.preparationInfo == null) ? null
							: new Range(syncFullRecord.preparationInfo.first, syncFullRecord.preparationInfo.second,
									syncFullRecord.preparationInfo.third),
					(syncFullRecord.altPreparationInfo == null) ? null
							: new Range(syncFullRecord.altPreparationInfo.first, syncFullRecord.altPreparationInfo.second,
									syncFullRecord.altPreparationInfo.third),
					syncFullRecord.sortOrder, syncFullRecord.active,
					(syncFullRecord.createdAt == null) ? null : DateUtils.formatLong(syncFullRecord.createdAt),
					(syncFullRecord.updatedAt == null) ? null : DateUtils.formatLong(syncFullRecord.updatedAt),
					(syncFullRecord.extraRef == null) ? null
							: new Money(syncFullRecord.extraRef.amount, syncFullRecord.extraRef.unit),
					syncFullRecord.note, syncFullRecord.revision);
		}
		// Unlike the forward default branch, a null summary is not passed through; it throws
		// NullPointerException. The name is copied as is, so a UUID generated by convert is
		// carried back into the SyncRecord.
		default: {
			final SyncSummaryRecord syncSummaryRecord = (SyncSummaryRecord) obj;
			return new SyncRecord(syncSummaryRecord.name, syncSummaryRecord.title, syncSummaryRecord.description,
					syncSummaryRecord.category, syncSummaryRecord.note, syncSummaryRecord.price,
					(syncSummaryRecord.primaryAmount == null) ? null
							: new Amount(syncSummaryRecord.primaryAmount.amount, syncSummaryRecord.primaryAmount.unit),
					(syncSummaryRecord.secondaryAmount == null) ? null
							: new Amount(syncSummaryRecord.secondaryAmount.amount, syncSummaryRecord.secondaryAmount.unit));
		}
		}
	}
	// The date format is picked from the length of the text.
	private static Date mapDate(String value) {
		// Null text gives a null date, so an absent field never reaches a parser.
		if (value == null) {
			return null;
		}
		try {
			// The checks run in order: 19 characters or more use parseLong, exactly 16 use
			// parse16Marks, fewer than 10 use parseShort, and any other length goes to
			// parseMedium. For example, a 10-character text skips the first three tests and
			// reaches parseMedium, as do texts of 17 or 18 characters, while an 8-character text
			// goes to parseShort.
			return value.length() >= 19 ? DateUtils.parseLong(value)
					: value.length() == 16 ? DateUtils.parse16Marks(value)
					: value.length() < 10 ? DateUtils.parseShort(value) : DateUtils.parseMedium(value);
		} catch (Exception e) {
			// Any exception from the parsers, checked or not, is wrapped and thrown, so a bad date
			// stops the whole conversion instead of leaving the field null.
			throw Errors.wrap(e, e);
		}
	}
	/**
	 * Same null rule as mapDate, but the choice is between only two parsers and the dates are read
	 * as UTC.
	 */
	private static Date mapUtcDate(String value) {
		if (value == null) {
			return null;
		}
		try {
			// A length of 8 or less uses parseShortUTC; 9 or more uses parseLongUTC.
			return value.length() < 9 ? DateUtils.parseShortUTC(value) : DateUtils.parseLongUTC(value);
		} catch (ParseException e) {
			// Only ParseException is wrapped here; other runtime exceptions from the parsers
			// propagate as they are.
			throw ParseErrors.wrap(e, e);
		}
	}
	// Null lines are left out of the result.
	private static ArrayList mapLines(List<LineInfo> lines) {
		// The result is a new list each time, and a null input gives an empty list rather than
		// null.
		ArrayList list = new ArrayList<>();
		if (lines != null) {
			for (LineInfo line : lines) {
				if (line != null) {
					list.add(new LineDto(line.getLabel(), line.getValue()));
				}
			}
		}
		return list;
	}
	/**
	 * Unlike mapLines, a null element is kept as a null entry, so the result always has the same
	 * size as the input. A list that starts with null elements therefore shrinks when it goes
	 * through mapLines but keeps its size through revertLines.
	 */
	private static ArrayList revertLines(ArrayList<LineDto> lines) {
		ArrayList list = new ArrayList<>();
		if (lines != null) {
			for (LineDto line : lines) {
				// Each non-null element becomes a LineInfo with the same label and value, in the
				// same order.
				list.add((line == null) ? null : new LineInfo(line.label, line.value));
			}
		}
		return list;
	}
	/**
	 * A null collection gives an empty list, but every element must be non-null, since its fields
	 * are read without a check.
	 */
	private static ArrayList revertEntries(Collection<EntryDto> entries) {
		ArrayList list = new ArrayList<>();
		if (entries != null) {
			for (EntryDto entry : entries) {
				// Each entry's position, name, code, description, enabled flag and note are copied
				// directly, and only the amount is rebuilt, as a Money when present and null
				// otherwise.
				list.add(new Entry(entry.position, entry.name, entry.code, entry.description, entry.enabled, entry.note,
						(entry.amount == null) ? null : new Money(entry.amount.amount, entry.amount.unit)));
			}
		}
		return list;
	}
}
