package prilatia.net.optixapp.type;

/**
 * Invoice Status
 */
public enum InvoiceStatus {
  /**
   * Not issued yet: a draft the member or team will be invoiced for at the expected timestamp
   */
  PENDING("PENDING"),

  /**
   * Issued and waiting for payment
   */
  UNPAID("UNPAID"),

  /**
   * Paid in full
   */
  PAID("PAID"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  InvoiceStatus(final String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Returns $UNKNOWN, not an exception, for null or unmatched text.
   */
  public static InvoiceStatus safeValueOf(final String rawValue) {
    for (InvoiceStatus enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
