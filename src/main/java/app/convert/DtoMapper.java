/*
 * Converts between stored or remote records and the app's DTOs, and the kind field decides which
 * pair of types an instance handles. convert reads a record's getters into a DTO, and revert reads
 * a DTO's fields back into a record. In both directions each nested money value, reference or
 * sub-object is null-checked, so a missing part stays null. Date strings are parsed by length
 * through the DateUtils2 helpers, with local and UTC formats kept apart, and are formatted back
 * with the matching long format. Nested lists are handed to MappingConverter, ModelConverter or a
 * new DtoMapper of kind 9 through the list helpers on the Converter base. toTargetRecord builds a
 * whole bill the same way without needing an instance.
 */
package app.convert;

import app.functional.DateUtils2;
import app.reflect.Errors;
import app.errors.Failures;

import app.converter.MappingConverter;

import app.dto.StringTriple;
import app.edit.EditEntry;
import app.model.EditRecord;
import app.model.Money;
import app.value.KeyValueEntry;
import app.value.LabeledAmount;

import bill.Bill2;
import bill.StornoBillLine;
import bill.release.ResourceChange;

import model.Record;

import state.Fallback;

import tuple.ContactDetail;

import app.note.NoteDto;

import app.person.PersonRef;

import badge.BadgeDto;

import model3.ConfigData;
import model3.ProfileAddressDto;
import model3.ResultInfo;

import app.model.session.SessionRecord;

import app.profile.ProfileRecord;

import app.account.AccountRecord;

import payment.model.PaymentDetail;
import payment.model.PaymentMethod;

import app.event.EventRecord;

import app.user.UserDto;

import app.remote.UserRecord;

import model.Amount;

import bill.line.BillLine2;
import bill.line.DiscountRecord;
import storno.ItemRecord;
import storno.PriceRecord;

import record.AddressDto;
import record.CodeDto;
import dimension.Dimensions;
import lines.LineDto;
import app.target.TargetRecord;

import app.sync.dto.ItemDto;
import app.sync.dto.SyncDetailRecord;
import app.sync.dto.SyncSummaryRecord;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * A mapper is fixed to one kind at construction and uses that kind in both convert and revert, so
 * a field changed in one direction of a kind usually needs the matching change in the other.
 */
public final class DtoMapper extends Converter {

	/**
	 * Selects the branch in convert and revert. Values 0 to 7 each name a pair of types and 9 is
	 * the bill line pair. In convert any value outside 0 to 7 falls to the bill line branch; in
	 * revert, values other than 0 to 7 and 9 go to the base class.
	 */
	public final int kind;

	/**
	 * The kind is not checked here; an unexpected value only matters when convert or revert picks
	 * its branch.
	 */
	public DtoMapper(int kind) {
		super();
		this.kind = kind;
	}

	/**
	 * Builds a new DTO from source; the kind chosen at construction decides both the type source
	 * is cast to and the type returned.
	 */
	@Override
	public Object convert(Object source) {
		// Each case casts source to the record type for its kind, so an object of another type
		// throws ClassCastException. A null source survives the cast and becomes a null result in
		// the branches that test for it.
		switch (kind) {
			case 0:
				// Kind 0 maps a bare date string and follows parseDate's length rules.
				return parseDate((String) source);
			case 1:
				// The numeric id becomes a String through String.valueOf, for example 42 becomes
				// "42", and revert turns it back with Integer.valueOf. The last login is parsed as
				// a UTC date.
				UserRecord userRecord = (UserRecord) source;
				return new UserDto(
					String.valueOf(userRecord.getId()),
					userRecord.getName(),
					userRecord.getLogin(),
					userRecord.getEmail(),
					userRecord.getAttributes(),
					userRecord.getGroups(),
					parseUtcDate(userRecord.getLastLogin()),
					userRecord.isActive()
				);
			case 2:
				EditRecord editRecord = (EditRecord) source;
				// The edit date is read as UTC; name, value and the deleted flag are copied as
				// they are.
				return editRecord == null ? null : new EditEntry(
					parseUtcDate(editRecord.getLastEditDate()),
					editRecord.getName(),
					editRecord.getValue(),
					editRecord.isDeleted()
				);
			case 3:
				ProfileRecord profileRecord = (ProfileRecord) source;
				// A record without a name gets a fresh random UUID string, so two conversions of
				// the same unnamed record yield different names. Both links are copied into
				// LabeledAmount by amount and currency.
				return profileRecord == null ? null : new SyncSummaryRecord(
					profileRecord.name != null ? profileRecord.name : UUID.randomUUID().toString(),
					profileRecord.getCode(),
					profileRecord.getDescription(),
					profileRecord.getReference(),
					profileRecord.getNote(),
					profileRecord.getPrice(),
					profileRecord.getPrimaryLink() == null ? null : new LabeledAmount(
						profileRecord.getPrimaryLink().getAmount(),
						profileRecord.getPrimaryLink().getCurrency()
					),
					profileRecord.getSecondaryLink() == null ? null : new LabeledAmount(
						profileRecord.getSecondaryLink().getAmount(),
						profileRecord.getSecondaryLink().getCurrency()
					)
				);
			case 4:
				AccountRecord accountRecord = (AccountRecord) source;
				// Only the config money value is rebuilt; count, name, url, hash, flag and label
				// are passed straight through.
				return accountRecord == null ? null : new Record(
					accountRecord.getCount(),
					accountRecord.getName(),
					accountRecord.getUrl(),
					accountRecord.getHash(),
					accountRecord.getFlag(),
					accountRecord.getLabel(),
					accountRecord.getConfig() == null ? null : new LabeledAmount(
						accountRecord.getConfig().getAmount(),
						accountRecord.getConfig().getCurrency()
					)
				);
			case 5:
				PaymentDetail paymentDetail = (PaymentDetail) source;
				// The four money values are each rebuilt as LabeledAmount. The payment method is
				// flattened into a ProfileAddressDto holding its id, receipt flag, name, outflow
				// type and receipt type. The creation time is read as a local date.
				return paymentDetail == null ? null : new ConfigData(
					paymentDetail.getUniqueId(),
					paymentDetail.getAmount() == null ? null : new LabeledAmount(
						paymentDetail.getAmount().getAmount(),
						paymentDetail.getAmount().getCurrency()
					),
					paymentDetail.getChange() == null ? null : new LabeledAmount(
						paymentDetail.getChange().getAmount(),
						paymentDetail.getChange().getCurrency()
					),
					paymentDetail.getTip() == null ? null : new LabeledAmount(
						paymentDetail.getTip().getAmount(),
						paymentDetail.getTip().getCurrency()
					),
					paymentDetail.getTender() == null ? null : new LabeledAmount(
						paymentDetail.getTender().getAmount(),
						paymentDetail.getTender().getCurrency()
					),
					paymentDetail.getComment(),
					paymentDetail.getPaymentDetailMethod() == null ? null : new ProfileAddressDto(
						paymentDetail.getPaymentDetailMethod().getPaymentMethodUniqueId(),
						paymentDetail.getPaymentDetailMethod().getPrintReceipt(),
						paymentDetail.getPaymentDetailMethod().getName(),
						paymentDetail.getPaymentDetailMethod().getPaymentOutflowType(),
						paymentDetail.getPaymentDetailMethod().getPaymentReceiptType()
					),
					paymentDetail.getTransactionUniqueId(),
					parseLocalDate(paymentDetail.getCreatedAt()),
					paymentDetail.getStatus()
				);
			case 6:
				EventRecord eventRecord = (EventRecord) source;
				// A session needs a device, so an event with no device id maps to null just as a
				// null event does. The creation date is parsed as local time and the expiry as
				// UTC, and revert formats them back the same way.
				return eventRecord == null || eventRecord.getDeviceId() == null ? null : new SessionRecord(
					eventRecord.getId(),
					eventRecord.getToken(),
					eventRecord.getUserId(),
					eventRecord.getDeviceId(),
					eventRecord.getAccountName(),
					parseLocalDate(eventRecord.getCreatedDate()),
					eventRecord.isActive(),
					parseUtcDate(eventRecord.getExpiryDate()),
					eventRecord.getRefreshToken()
				);
			case 7:
				ResourceChange resourceChange = (ResourceChange) source;
				// Only the change date, read as UTC, and the resource type are carried over.
				return resourceChange == null ? null : new NoteDto(
					parseUtcDate(resourceChange.getChangeDate()),
					resourceChange.getResourceType()
				);
			default:
				// Every kind not listed above lands here, including 9. The nested modifier list
				// below uses kind 9, so a bill line's modifiers are mapped by this same branch
				// recursively, one level per nesting.
				BillLine2 billLine = (BillLine2) source;
				// Each optional sub-object is copied field by field when present, and items go
				// through MappingConverter kind 5. The creation time is a local date. The discount
				// nests one more LabeledAmount, which is null on its own when the discount has no
				// amount.
				return billLine == null ? null : new SyncDetailRecord(
					billLine.getName(),
					billLine.getCode(),
					billLine.getDescription(),
					billLine.getReference(),
					billLine.getPrice(),
					billLine.getPrimaryLink() == null ? null : new LabeledAmount(
						billLine.getPrimaryLink().getAmount(),
						billLine.getPrimaryLink().getCurrency()
					),
					billLine.getSecondaryLink() == null ? null : new LabeledAmount(
						billLine.getSecondaryLink().getAmount(),
						billLine.getSecondaryLink().getCurrency()
					),
					billLine.getTertiaryLink() == null ? null : new LabeledAmount(
						billLine.getTertiaryLink().getAmount(),
						billLine.getTertiaryLink().getCurrency()
					),
					billLine.getFourthLink() == null ? null : new LabeledAmount(
						billLine.getFourthLink().getAmount(),
						billLine.getFourthLink().getCurrency()
					),
					billLine.getFifthLink() == null ? null : new LabeledAmount(
						billLine.getFifthLink().getAmount(),
						billLine.getFifthLink().getCurrency()
					),
					billLine.getWeight(),
					billLine.getQuantity(),
					new MappingConverter(5).convertList(billLine.getItems()),
					new DtoMapper(9).convertList(billLine.getModifiers()),
					billLine.getCategory() == null ? null : new ItemDto(
						billLine.getCategory().getName(),
						billLine.getCategory().getCode(),
						billLine.getCategory().getDescription(),
						billLine.getCategory().getReference(),
						billLine.getCategory().getNote(),
						billLine.getCategory().getGroup(),
						billLine.getCategory().getSortKey()
					),
					billLine.getStatus() == null ? null : new Fallback(
						billLine.getStatus().getFirst(),
						billLine.getStatus().getSecond()
					),
					billLine.getTerminalInfo() == null ? null : new Dimensions(
						billLine.getTerminalInfo().getUniqueId(),
						billLine.getTerminalInfo().getName(),
						billLine.getTerminalInfo().getCode(),
						billLine.getTerminalInfo().getAmount()
					),
					billLine.getPreparationInfo() == null ? null : new StringTriple(
						billLine.getPreparationInfo().getFirst(),
						billLine.getPreparationInfo().getSecond(),
						billLine.getPreparationInfo().getThird()
					),
					billLine.getSortOrder(),
					parseLocalDate(billLine.getCreatedAt()),
					billLine.getExtraRef() == null ? null : new LabeledAmount(
						billLine.getExtraRef().getAmount(),
						billLine.getExtraRef().getCurrency()
					),
					billLine.getNote(),
					billLine.getRevisionAmount() == null ? null : new LabeledAmount(
						billLine.getRevisionAmount().getAmount(),
						billLine.getRevisionAmount().getCurrency()
					),
					billLine.getRevision(),
					billLine.getDiscount() == null ? null : new BadgeDto(
						billLine.getDiscount().getName(),
						billLine.getDiscount().getCount(),
						billLine.getDiscount().getCode(),
						billLine.getDiscount().getAmount() == null ? null : new LabeledAmount(
							billLine.getDiscount().getAmount().getAmount(),
							billLine.getDiscount().getAmount().getCurrency()
						)
					)
				);
		}
	}

	/**
	 * Tries to parse a date based on the length of the <code>dateString</code> parameter
	 *
	 * @param dateString A date as a <code>String</code>
	 * @return The parsed <code>Date</code>, or null when <code>dateString</code> is null
	 */
	public Date parseDate(String dateString) {
		// A null string maps to null before any length check.
		if (dateString == null) {
			return null;
		}
		try {
			// The format is chosen by length alone. Strings of 19 or more characters use the long
			// format, exactly 16 characters the 16-character one, and fewer than 10 the short one.
			if (dateString.length() >= 19) {
				return DateUtils2.parseLong(dateString);
			} else if (dateString.length() == 16) {
				return DateUtils2.parse16Marks(dateString);
			} else if (dateString.length() < 10) {
				return DateUtils2.parseShort(dateString);
			}
			// Lengths 10 to 15, 17 and 18 reach the medium format; a 10-character string, for
			// example, fails all three tests above and lands here.
			return DateUtils2.parseMedium(dateString);
		} catch (Exception e) {
			// Any exception from the parsers, checked or not, is passed through Errors.wrap and
			// the result is thrown, so a bad string never yields a return value.
			throw Errors.wrap(e, e);
		}

	}

	/**
	 * Parses a local date string, choosing the format by its length.
	 */
	private static Date parseLocalDate(String dateString) {
		// Uses the same length rules as parseDate but is static, so the convert branches and
		// toTargetRecord can call it; the two should change together if the formats change.
		if (dateString == null) {
			return null;
		}
		try {
			// For example, a 19-character local timestamp uses parseLong and a 16-character one
			// uses parse16Marks.
			if (dateString.length() >= 19) {
				return DateUtils2.parseLong(dateString);
			} else if (dateString.length() == 16) {
				return DateUtils2.parse16Marks(dateString);
			} else if (dateString.length() < 10) {
				return DateUtils2.parseShort(dateString);
			}
			return DateUtils2.parseMedium(dateString);
		} catch (Exception e) {
			throw Errors.wrap(e, e);
		}
	}

	/**
	 * Parses a UTC date string, choosing the short or long format by its length.
	 */
	private static Date parseUtcDate(String dateString) {
		if (dateString == null) {
			return null;
		}
		try {
			// Strings shorter than 9 characters use the short UTC format and all others the long
			// one: an 8-character string goes short and a 9-character one goes long. This cut-off
			// differs from the local parsers, where 9 characters still count as short.
			return dateString.length() < 9 ? DateUtils2.parseShortUTC(dateString) : DateUtils2.parseLongUTC(dateString);
		} catch (ParseException e) {
			// Only ParseException is caught and wrapped with Failures.wrap; other runtime
			// exceptions from the parser propagate unchanged.
			throw Failures.wrap(e, e);
		}
	}

	/**
	 * @param billModel {@link Bill2}
	 * @return {@link TargetRecord}
	 */
	public static TargetRecord toTargetRecord(Bill2 billModel) {
		// A null bill gives null; otherwise each optional part becomes null when missing. Bill
		// lines go through DtoMapper kind 9, the bill line branch of convert. Storno lines go
		// through ModelConverter kind 3, discounts through ModelConverter kind 4, and payment
		// items through MappingConverter kind 0. Open, close, execution and payment dates are
		// parsed as local time and the last edit date as UTC. A null tag list becomes an empty
		// ArrayList, null tags are dropped, and each remaining tag keeps only its name and value
		// as a LineDto.
		return billModel == null ? null : new TargetRecord(
			billModel.getExternalId(),
			billModel.getReferenceId(),
			billModel.getUniqueId(),
			billModel.getSourceName(),
			billModel.getDeterminedPrice() == null ? null : new LabeledAmount(
				billModel.getDeterminedPrice().getAmount(),
				billModel.getDeterminedPrice().getCurrency()
			),
			billModel.getOpenWaiter() == null ? null : new StringTriple(
				billModel.getOpenWaiter().getFirst(),
				billModel.getOpenWaiter().getSecond(),
				billModel.getOpenWaiter().getThird()
			),
			billModel.getTerminal() == null ? null : new KeyValueEntry(
				billModel.getTerminal().getKey(),
				billModel.getTerminal().getTimestamp(),
				billModel.getTerminal().getValue()
			),
			billModel.getOpenTerminalUniqueId(),
			billModel.getCloseTerminalUniqueId(),
			billModel.getBillNumber(),
			billModel.getComment(),
			billModel.getNetTotalPrice() == null ? null : new LabeledAmount(
				billModel.getNetTotalPrice().getAmount(),
				billModel.getNetTotalPrice().getCurrency()
			),
			billModel.getDiscountTotal() == null ? null : new LabeledAmount(
				billModel.getDiscountTotal().getAmount(),
				billModel.getDiscountTotal().getCurrency()
			),
			billModel.getTotalPrice() == null ? null : new LabeledAmount(
				billModel.getTotalPrice().getAmount(),
				billModel.getTotalPrice().getCurrency()
			),
			billModel.getTerminalUniqueId(),
			billModel.getTakeAway(),
			billModel.getStatus(),
			billModel.getBillType(),
			billModel.getBillClient() == null ? null : new AddressDto(
				billModel.getBillClient().getName(),
				billModel.getBillClient().getClientUniqueId(),
				billModel.getBillClient().getClientGroupUniqueId(),
				billModel.getBillClient().getClientProviderName(),
				billModel.getBillClient().getApplicationId()
			),
			billModel.getBillTable() == null ? null : new ContactDetail(
				billModel.getBillTable().getName(),
				billModel.getBillTable().getRoomUniqueId(),
				billModel.getBillTable().getRoomName(),
				billModel.getBillTable().getNumber(),
				billModel.getBillTable().getUniqueId(),
				2
			),
			billModel.getWaiter() == null ? null : new StringTriple(
				billModel.getWaiter().getFirst(),
				billModel.getWaiter().getSecond(),
				billModel.getWaiter().getThird()
			),
			billModel.getDeliveryWaiter() == null ? null : new StringTriple(
				billModel.getDeliveryWaiter().getFirst(),
				billModel.getDeliveryWaiter().getSecond(),
				billModel.getDeliveryWaiter().getThird()
			),
			billModel.getPayment() == null ? null : new ResultInfo(
				billModel.getPayment().getName(),
				billModel.getPayment().getFirst() == null ? null : new LabeledAmount(
					billModel.getPayment().getFirst().getAmount(),
					billModel.getPayment().getFirst().getCurrency()
				),
				billModel.getPayment().getSecond() == null ? null : new LabeledAmount(
					billModel.getPayment().getSecond().getAmount(),
					billModel.getPayment().getSecond().getCurrency()
				),
				billModel.getPayment().getThird() == null ? null : new StringTriple(
					billModel.getPayment().getThird().getFirst(),
					billModel.getPayment().getThird().getSecond(),
					billModel.getPayment().getThird().getThird()
				),
				new MappingConverter(0).convertList(billModel.getPayment().getItems()),
				billModel.getPayment().getTimestamp() == null ? null : parseLocalDate(billModel.getPayment().getTimestamp())
			),
			billModel.getFiscalizationStatus(),
			billModel.getActiveOrderNumber(),
			billModel.getBillPointOfSale() == null ? null : new CodeDto(
				billModel.getBillPointOfSale().getName(),
				billModel.getBillPointOfSale().getPointOfSaleUniqueId()
			),
			billModel.getReportDrawerUniqueId(),
			billModel.getReportWaiterUniqueId(),
			billModel.getReportShiftWorkUniqueId(),
			new DtoMapper(9).convertList(billModel.getBillLines()),
			new ModelConverter(3).convertList(billModel.getStornoBillLines()),
			new ModelConverter(4).convertList(billModel.getBillDiscounts()),
			parseLocalDate(billModel.getOpenDate()),
			parseLocalDate(billModel.getCloseDate()),
			parseLocalDate(billModel.getExecutionDate()),
			parseUtcDate(billModel.getLastEditDateUTC()),
			billModel.getNumberOfGuests(),
			billModel.getTags() == null ? new ArrayList<LineDto>() : billModel.getTags().stream()
				.filter(Objects::nonNull)
				.map(it -> new LineDto(it.getName(), it.getValue()))
				.collect(Collectors.toCollection(ArrayList::new)),
			billModel.getMetadata()
		);
	}


	/**
	 * Reverses convert for the same kind, turning DTO fields back into record constructor
	 * arguments and dates back into strings.
	 */
	@Override
	public Object revert(Object source) {
		// Each date is formatted to match how convert parsed it: formatLong where convert used the
		// local parsers, and formatLongUTC where it used parseUtcDate.
		switch (kind) {
			case 0:
				Date d = (Date) source;
				// A null date stays null; any other date is written in the long local format.
				return d == null ? null : DateUtils2.formatLong(d);
			case 1:
				UserDto userDto = (UserDto) source;
				// Integer.valueOf parses the string id back to a number, so an id that is not a
				// decimal integer, such as "abc", throws NumberFormatException. A missing last
				// login stays null instead of being formatted.
				return userDto == null ? null : new UserRecord(
					Integer.valueOf(userDto.id),
					userDto.email,
					userDto.login,
					userDto.name,
					userDto.attributes,
					userDto.lastLogin == null ? null : DateUtils2.formatLongUTC(userDto.lastLogin),
					userDto.active
				);
			case 2:
				EditEntry editEntry = (EditEntry) source;
				// Mirrors convert kind 2, writing the edit date back in the long UTC format.
				return editEntry == null ? null : new EditRecord(
					editEntry.lastEditDate == null ? null : DateUtils2.formatLongUTC(editEntry.lastEditDate),
					editEntry.name,
					editEntry.value,
					editEntry.deleted
				);
			case 3:
				SyncSummaryRecord syncSummaryRecord = (SyncSummaryRecord) source;
				// Both links return as Money built from the amount and unit. The name is copied as
				// is, so a UUID that convert generated for an unnamed profile comes back as that
				// profile's name.
				return new ProfileRecord(
					syncSummaryRecord.name,
					syncSummaryRecord.code,
					syncSummaryRecord.description,
					syncSummaryRecord.reference,
					syncSummaryRecord.note,
					syncSummaryRecord.price,
					syncSummaryRecord.primaryLink == null ? null : new Money(
						syncSummaryRecord.primaryLink.amount,
						syncSummaryRecord.primaryLink.unit
					),
					syncSummaryRecord.secondaryLink == null ? null : new Money(
						syncSummaryRecord.secondaryLink.amount,
						syncSummaryRecord.secondaryLink.unit
					)
				);
			case 4:
				Record record = (Record) source;
				// Only config is rebuilt, as Money from its amount and unit; the other fields are
				// copied.
				return new AccountRecord(
					record.count,
					record.name,
					record.url,
					record.hash,
					record.flag,
					record.label,
					record.config == null ? null : new Money(
						record.config.amount,
						record.config.unit
					)
				);
			case 5:
				// The date is written with formatLong, matching the local parse convert uses for
				// the creation time.
				ConfigData configData = (ConfigData) source;
				// The payment method is built from mode and is null when mode is null. The four
				// amounts and the date may be null.
				return new PaymentDetail(
					configData.primary == null ? null : new Money(
						configData.primary.amount,
						configData.primary.unit
					),
					configData.secondary == null ? null : new Money(
						configData.secondary.amount,
						configData.secondary.unit
					),
					configData.tertiary == null ? null : new Money(
						configData.tertiary.amount,
						configData.tertiary.unit
					),
					configData.quaternary == null ? null : new Money(
						configData.quaternary.amount,
						configData.quaternary.unit
					),
					configData.label,
					configData.mode == null ? null : new PaymentMethod(
						configData.mode.paymentMethodUniqueId,
						configData.mode.printReceipt,
						configData.mode.name,
						configData.mode.outflowType,
						configData.mode.receiptType
					),
					configData.code,
					configData.date != null ? DateUtils2.formatLong(configData.date) : null,
					configData.description,
					configData.name
				);
			case 6:
				SessionRecord sessionRecord = (SessionRecord) source;
				// The creation date goes back in the long local format and the expiry in the long
				// UTC format, mirroring convert kind 6.
				return new EventRecord(
					sessionRecord.id,
					sessionRecord.token,
					sessionRecord.userId,
					sessionRecord.deviceId,
					sessionRecord.accountName,
					sessionRecord.refreshToken,
					sessionRecord.createdDate == null ? null : DateUtils2.formatLong(sessionRecord.createdDate),
					sessionRecord.expiryDate != null ? DateUtils2.formatLongUTC(sessionRecord.expiryDate) : null,
					sessionRecord.active
				);
			case 7:
				NoteDto noteDto = (NoteDto) source;
				// Rebuilds the change from the note's text and its date, which is written in long
				// UTC form when present.
				return noteDto == null ? null : new ResourceChange(
					noteDto.text,
					noteDto.date == null ? null : DateUtils2.formatLongUTC(noteDto.date)
				);
			// Reverses convert's bill line branch. Nested money values come back as Amount rather
			// than Money, items go through MappingConverter kind 5, and modifiers recurse through
			// a new kind 9 mapper. The discount, read here from metadata, becomes a DiscountRecord
			// that takes its amount first; that amount has its own null check.
			case 9:
				SyncDetailRecord syncDetailRecord = (SyncDetailRecord) source;
				// The category, every other nested part,
				// and the created date, may be null.
				return new BillLine2(
					syncDetailRecord.name,
					syncDetailRecord.code,
					syncDetailRecord.description,
					syncDetailRecord.reference,
					syncDetailRecord.price,
					syncDetailRecord.primaryLink == null ? null : new Amount(
						syncDetailRecord.primaryLink.amount,
						syncDetailRecord.primaryLink.unit
					),
					syncDetailRecord.secondaryLink == null ? null : new Amount(
						syncDetailRecord.secondaryLink.amount,
						syncDetailRecord.secondaryLink.unit
					),
					syncDetailRecord.tertiaryLink == null ? null : new Amount(
						syncDetailRecord.tertiaryLink.amount,
						syncDetailRecord.tertiaryLink.unit
					),
					syncDetailRecord.fourthLink == null ? null : new Amount(
						syncDetailRecord.fourthLink.amount,
						syncDetailRecord.fourthLink.unit
					),
					syncDetailRecord.fifthLink == null ? null : new Amount(
						syncDetailRecord.fifthLink.amount,
						syncDetailRecord.fifthLink.unit
					),
					syncDetailRecord.weight,
					syncDetailRecord.quantity,
					new MappingConverter(5).revertList(syncDetailRecord.items),
					new DtoMapper(9).revertList(syncDetailRecord.modifiers),
					syncDetailRecord.category == null ? null : new ItemRecord(
						syncDetailRecord.category.name,
						syncDetailRecord.category.code,
						syncDetailRecord.category.description,
						syncDetailRecord.category.reference,
						syncDetailRecord.category.note,
						syncDetailRecord.category.group,
						syncDetailRecord.category.sortKey
					),
					syncDetailRecord.status == null ? null : new PriceRecord(
						syncDetailRecord.status.first,
						syncDetailRecord.status.second
					),
					syncDetailRecord.terminalInfo == null ? null : new StornoBillLine(
						syncDetailRecord.terminalInfo.uniqueId,
						syncDetailRecord.terminalInfo.name,
						syncDetailRecord.terminalInfo.code,
						syncDetailRecord.terminalInfo.amount
					),
					syncDetailRecord.preparationInfo == null ? null : new PersonRef(
						syncDetailRecord.preparationInfo.first,
						syncDetailRecord.preparationInfo.second,
						syncDetailRecord.preparationInfo.third
					),
					syncDetailRecord.sortOrder,
					syncDetailRecord.createdAt == null ? null : DateUtils2.formatLong(syncDetailRecord.createdAt),
					syncDetailRecord.extraRef == null ? null : new Amount(
						syncDetailRecord.extraRef.amount,
						syncDetailRecord.extraRef.unit
					),
					syncDetailRecord.note,
					syncDetailRecord.altRef == null ? null : new Amount(
						syncDetailRecord.altRef.amount,
						syncDetailRecord.altRef.unit
					),
					syncDetailRecord.revision,
					syncDetailRecord.metadata == null ? null : new DiscountRecord(
						syncDetailRecord.metadata.amount == null ? null : new Amount(
							syncDetailRecord.metadata.amount.amount,
							syncDetailRecord.metadata.amount.unit
						),
						syncDetailRecord.metadata.count,
						syncDetailRecord.metadata.name,
						syncDetailRecord.metadata.code
					)
				);
			default:
				// Any kind without its own case here is left to the base Converter's revert.
				return super.revert(source);
		}
	}
}
