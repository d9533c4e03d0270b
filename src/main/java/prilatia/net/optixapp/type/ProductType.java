package prilatia.net.optixapp.type;

/**
 * Product Type. Each rawValue equals the constant's name, so ProductType.valueOf(rawValue()) gives
 * the constant back (ProductItem relies on that when it is read from a Parcel).
 */
public enum ProductType {
  /**
   * A plain product
   */
  PRODUCT("PRODUCT"),

  /**
   * A plan with recurring prices
   */
  PLAN("PLAN"),

  /**
   * A pack of allowances that may expire
   */
  ALLOWANCE("ALLOWANCE"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ProductType(final String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Returns $UNKNOWN, not an exception, for null or unmatched text.
   */
  public static ProductType safeValueOf(final String rawValue) {
    for (ProductType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
