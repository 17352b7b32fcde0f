package voucher;

/**
 * Where a voucher comes from; only its name() is read.
 */
public enum VoucherSource {
  ;
}
