/*
 * Maps error code strings from provider responses to enum constants by substring: a code matches a
 * constant when it contains that constant's string value. Lookup walks the constants in
 * declaration order and stops at the first hit, so order decides which constant wins when one
 * value is contained in another. getProviderCodes applies this lookup to every error detail of a
 * ProviderException. externalOrderOperationError groups five order constants for callers to test
 * against.
 */
package checksum;

import app.functional.Stream;

import com.eldevex.provider.common.exception.ProviderException;

import java.util.List;

public enum ProviderErrorCode {

    /**
     * The value, not the constant's name, is what gets matched, and the comparison is
     * case-sensitive.
     */
    wrong_credentials("wrong_credentials"),
    goclient_4001("goclient_4001"),
    goclient_4002("goclient_4002"),
    goclient_4003("goclient_4003"),
    goclient_4011("goclient_4011"),
    goclient_4012("goclient_4012"),
    goclient_4013("goclient_4013"),
    goclient_4014("goclient_4014"),
    goclient_6001("goclient_6001"),
    goclient_6002("goclient_6002"),
    goclient_6003("goclient_6003"),
    goclient_6004("goclient_6004"),
    goclient_6005("goclient_6005"),
    goclient_6006("goclient_6006"),
    goclient_6007("goclient_6007"),
    goclient_6008("goclient_6008"),
    goclient_6009("goclient_6009"),
    goclient_6010("goclient_6010"),
    goclient_6011("goclient_6011"),
    goclient_7001("goclient_7001"),
    gozone_4101("gozone_4101"),
    gozone_6001("gozone_6001"),
    gozone_6002("gozone_6002"),
    gozone_6004("gozone_6004"),
    gozone_6101("gozone_6101"),
    gozone_6201("gozone_6201"),
    gozone_6202("gozone_6202"),
    gozone_6203("gozone_6203"),
    gozone_6204("gozone_6204"),
    gozone_6801("gozone_6801"),
    gozone_6999("gozone_6999"),
    gozone_9001("gozone_9001"),
    gozone_9002("gozone_9002"),
    gozone_9003("gozone_9003"),
    gozone_9091("gozone_9091"),
    gozone_9099("gozone_9099"),
    invalid_admission_dates_range("invalid_admission_dates_range"),
    invalid_total_price("invalid_total_price"),
    not_found_object_app("not_found_object_app"),
    ticket_not_available("ticket_not_available"),
    ticket_not_confirmed("ticket_not_confirmed"),
    ticket_not_found("ticket_not_found"),
    ticket_not_rejected("ticket_not_rejected"),
    validation_app_exception("validation_app_exception"),
    unathorized_app("unathorized_app"),
    invalid_transaction_status("invalid_transaction_status"),
    internal_app_exception("internal_app_exception"),
    transaction_not_expired("transaction_not_expired"),
    transaction_already_refunded("transaction_already_refunded"),
    not_specified_loading_for_payment_method("not_specified_loading_for_payment_method"),
    transaction_already_error("transaction_already_error"),
    payment_method_does_not_support_this_transaction_source("payment_method_does_not_support_this_transaction_source"),
    transaction_has_source("transaction_has_source"),
    online_payment_data_not_valid("online_payment_data_not_valid"),
    transaction_not_refundable("transaction_not_refundable"),
    blik_code_is_not_valid("blik_code_is_not_valid"),
    transaction_not_pending("transaction_not_pending"),
    transaction_must_be_pay_in("transaction_must_be_pay_in"),
    transaction_must_be_success("transaction_must_be_success"),
    voucher_inactive("voucher_inactive"),
    voucher_product_not_exists("voucher_product_not_exists"),
    product_not_available("product_not_available"),
    voucher_diff_contact("voucher_diff_contact"),
    voucher_contact_required("voucher_contact_required"),
    voucher_contact_limit_exceed("voucher_contact_limit_exceed"),
    voucher_contact_order_limit_exceed("voucher_contact_order_limit_exceed"),
    voucher_used("voucher_used"),
    portal_error("portal_error"),
    organization_access_denied("organization_access_denied"),
    not_enough_in_stock("not_enough_in_stock"),
    organization_info_not_null("organization_info_not_null"),
    /**
     * Its value is a phrase with spaces and capitals, so it only matches codes containing exactly
     * that phrase.
     */
    USER_NOT_FOUND("User not found"),
    organization_info_not_full("organization_info_not_full"),
    invoice_details_not_exists("invoice_details_not_exists"),
    invoice_payment_due_date_before_sold_at("invoice_payment_due_date_before_sold_at"),
    no_sold_at("no_sold_at"),
    invoice_issued_at_before_min_issue_date("invoice_issued_at_before_min_issue_date"),
    client_not_provided("client_not_provided"),
    client_name_not_provided("client_name_not_provided"),
    client_address_not_full("client_address_not_full"),
    contact_has_expired_cards("contact_has_expired_cards"),
    custom_field_value_invalid_exception("custom_field_value_invalid_exception"),
    estimated_preparation_out_of_allowed_interval("estimated_preparation_out_of_allowed_interval"),
    recipient_phone_number_required("recipient_phone_number_required"),
    order_already_added_to_invoice("order_already_added_to_invoice"),
    report_paid_removed("report_paid_removed"),
    report_exists("report_exists"),
    report_not_opened("report_not_opened"),
    report_not_found("report_not_found"),
    not_all_reports_closed("not_all_reports_closed"),
    not_all_open_orders_closed("not_all_open_orders_closed"),
    wallet_transaction_item_not_exist("wallet_transaction_item_not_exist"),
    wallet_transaction_item_paid_amount("wallet_transaction_item_paid_amount"),
    entity_not_exist("entity_not_exist"),
    wallet_transaction_is_not_waiting("wallet_transaction_is_not_waiting"),
    money_less_than_zero("money_less_than_zero"),
    negative_wallet_available_amount("negative_wallet_available_amount"),
    negative_wallet_amount("negative_wallet_amount"),
    to_small_money_in_voucher("to_small_money_in_voucher"),
    too_small_money_in_wallet("too_small_money_in_wallet"),
    wallet_transaction_paid("wallet_transaction_paid"),
    client_not_exist("client_not_exist"),
    no_bill("no_bill"),
    wallet_transaction_not_exist("wallet_transaction_not_exist"),
    wallet_transaction_is_deleted("wallet_transaction_is_deleted"),
    wallet_transaction_is_rejected("wallet_transaction_is_rejected"),
    not_positive_amount("not_positive_amount"),
    voucher_item_exist("voucher_item_exist"),
    voucher_item_not_exist("voucher_item_not_exist"),
    voucher_transaction_is_not_waiting("voucher_transaction_is_not_waiting"),
    voucher_transaction_is_rejected("voucher_transaction_is_rejected"),
    voucher_transaction_not_created("voucher_transaction_not_created"),
    voucher_transaction_not_exist("voucher_transaction_not_exist"),
    voucher_transaction_is_deleted("voucher_transaction_is_deleted"),
    terminal_not_found("terminal_not_found"),
    resource_not_found("resource_not_found"),
    reservation_colliding_with_other_reservation("reservation_colliding_with_other_reservation"),
    existing_delivery_exists("existing_delivery_exists"),
    app_not_enabled("app_not_enabled"),
    /**
     * Its value drops the app_ prefix, so any code containing not_supported_tax_type maps here.
     */
    app_not_supported_tax_type("not_supported_tax_type"),
    name_not_exist("name_not_exist"),
    invalid_tax_id_no("invalid_tax_id_no"),
    entity_with_name_exists("entity_with_name_exists"),
    /**
     * Matches codes whose text has a space before "not found", not an underscore.
     */
    invalid_grant_username_not_found("invalid_grant_username not found"),
    /**
     * The value is the dotted form email.invalid, so a code spelled invalid_email would not match
     * it.
     */
    invalid_email("email.invalid"),
    card_code_used("card_code_used"),
    contact_not_exists("contact_not_exists"),
    order_has_no_contact("order_has_no_contact"),
    not_enough_credit("not_enough_credit"),
    /**
     * Declared before limit_exceed, whose value it contains, so a code discount_limit_exceeded
     * resolves here rather than to the shorter constant. voucher_contact_limit_exceed and
     * voucher_contact_order_limit_exceed likewise come earlier.
     */
    discount_limit_exceeded("discount_limit_exceeded"),
    limit_exceed("limit_exceed"),
    /**
     * Uppercase constants still hold lowercase values, and those values are what incoming codes
     * are compared against.
     */
    ORDER_NOT_EXTERNAL("order_not_external"),
    order_not_exists("order_not_exists"),
    ORDER_WRONG_SOURCE("order_wrong_source"),
    wrong_order_terminal("wrong_order_terminal"),
    ORDER_REJECTED("order_rejected"),
    /**
     * Must stay above ORDER_ACCEPTED. A code order_accepted_time_too_long also contains
     * order_accepted, and the first match in declaration order wins.
     */
    ORDER_ACCEPTED_TIME_TOO_LONG("order_accepted_time_too_long"),
    ORDER_ACCEPTED("order_accepted"),
    ORDER_CHANGED("order_changed"),
    ORDER_WRONG_STATUS("order_wrong_status"),
    ksef_invoice_already_exists("ksef_invoice_already_exists"),
    ksef_token_missing("ksef_token_missing"),
    tax_id_no_missing("tax_id_no_missing"),
    connected_invoice_advance_not_exists_in_ksef("connected_invoice_advance_not_exists_in_ksef");

    /**
     * The substring compared against incoming codes, set once per constant by the constructor.
     */
    public String providerCodeValue;

    /**
     * Surrounding text is allowed: a code error.voucher_used matches voucher_used. code must be
     * non-null, because calling contains on null throws NullPointerException.
     */
    public static boolean matchesCode(String code, ProviderErrorCode token) {
        return code.contains(token.providerCodeValue);
    }

    ProviderErrorCode(String providerCodeValue) {
        this.providerCodeValue = providerCodeValue;
    }

    /**
     * Groups five ORDER_ constants. ORDER_ACCEPTED_TIME_TOO_LONG and ORDER_WRONG_SOURCE are not
     * among them.
     */
    public static List<ProviderErrorCode> externalOrderOperationError() {
        return Stream.asList(new ProviderErrorCode[]{
                ORDER_REJECTED, ORDER_ACCEPTED, ORDER_CHANGED, ORDER_WRONG_STATUS, ORDER_NOT_EXTERNAL
        });
    }

    /**
     * Returns the first constant in declaration order whose value occurs in the code, or null when
     * none does, so callers must handle null.
     */
    public static ProviderErrorCode fromProviderCode(final String providerCode) {
        return Stream.on(ProviderErrorCode.values())
                .firstOrNull(code -> matchesCode(providerCode, code));
    }

    /**
     * Casts errors to a list of ErrorDetails, takes each detail's providerCode and looks it up. A
     * code that matches nothing gives null from fromProviderCode, and a null providerCode throws
     * inside matchesCode.
     */
    public static List<ProviderErrorCode> getProviderCodes(final ProviderException exception) {
        return Stream.on((List<ProviderException.ErrorDetails>) exception.errors)
                .map(ProviderErrorCode::extractCodeValue)
                .map(ProviderErrorCode::fromProviderCode)
                .toList();
    }

    public static String extractCodeValue(final ProviderException.ErrorDetails errorDetail) {
        return errorDetail.providerCode;
    }
}
