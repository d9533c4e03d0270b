package prilatia.net.optixapp.type;

/**
 * Invoice Payment Option Type
 */
public enum InvoicePaymentOptionType {
  /**
   * Pay at checkout
   */
  CHECKOUT("CHECKOUT"),

  /**
   * Use Payment Method on File
   */
  STORED("STORED"),

  /**
   * Invoice payment method is unknown
   */
  UNKNOWN("UNKNOWN"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  InvoicePaymentOptionType(final String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Returns $UNKNOWN, not an exception, for null or unmatched text. The string "UNKNOWN" maps to
   * UNKNOWN, not to $UNKNOWN.
   */
  public static InvoicePaymentOptionType safeValueOf(final String rawValue) {
    for (InvoicePaymentOptionType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
