/*
 * Holds one payment method as returned by a GraphQL query and converts it to and from Apollo's
 * response format. The static field table `$responseFields` is the single schema both directions
 * share: the nested `Mapper` reads each entry by index to build an instance, and `marshaller()`
 * writes the same indices back out. Instances are immutable once constructed. That lets `toString`
 * and `hashCode` compute their results lazily, cache them in volatile fields, and reuse them on
 * later calls. The constructor rejects a null `__typename` or `type`, so a response missing either
 * field fails while it is being mapped.
 */
package prilatia.net.optixapp.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import prilatia.net.optixapp.type.CustomType;

public class PaymentMethodFragment implements GraphqlFragment {
  /**
   * GraphQL selection text that is sent with queries. Its field list and order must stay in step
   * with `$responseFields`, or the reader will look up fields the query never asked for.
   */
  public static final String FRAGMENT_DEFINITION = "fragment PaymentMethodFragment on PaymentMethod {\n"
      + "  __typename\n"
      + "  id\n"
      + "  type\n"
      + "  bank_account_type\n"
      + "  bank_account_display_digits\n"
      + "  card_last_four_digits\n"
      + "  card_exp_month\n"
      + "  card_exp_year\n"
      + "  card_brand\n"
      + "  card_funding\n"
      + "  card_country\n"
      + "}";

  /**
   * Array positions 0 to 10 are the contract used by both `Mapper.map` and `marshal`. The fourth
   * argument marks a field optional. Here only `__typename` and `type` pass `false`, which matches
   * the two `checkNotNull` calls in the constructor. Reordering or inserting an entry shifts every
   * index that follows it in both places.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bank_account_type", "bank_account_type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bank_account_display_digits", "bank_account_display_digits", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("card_last_four_digits", "card_last_four_digits", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("card_exp_month", "card_exp_month", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("card_exp_year", "card_exp_year", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("card_brand", "card_brand", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("card_funding", "card_funding", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("card_country", "card_country", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Always non-null once constructed. `equals` and `hashCode` dereference it without a null check.
   */
  final @NotNull String __typename;

  final @Nullable String id;

  final @NotNull String type;

  final @Nullable String bank_account_type;

  final @Nullable String bank_account_display_digits;

  final @Nullable String card_last_four_digits;

  final @Nullable Integer card_exp_month;

  final @Nullable Integer card_exp_year;

  final @Nullable String card_brand;

  final @Nullable String card_funding;

  final @Nullable String card_country;

  /**
   * Cached result of `toString`. It is `transient` so it stays out of Java serialization, and
   * `volatile` so a string built on one thread is visible to others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 is a legitimate hash value, so `$hashCode == 0` cannot
   * mean "not yet computed".
   */
  private transient volatile boolean $hashCodeMemoized;

  public PaymentMethodFragment(@NotNull String __typename, @Nullable String id, @NotNull String type,
      @Nullable String bank_account_type, @Nullable String bank_account_display_digits,
      @Nullable String card_last_four_digits, @Nullable Integer card_exp_month,
      @Nullable Integer card_exp_year, @Nullable String card_brand, @Nullable String card_funding,
      @Nullable String card_country) {
    // `Utils.checkNotNull` throws a `NullPointerException` carrying the given message. A server
    // response with `__typename` or `type` missing therefore fails here rather than producing a
    // half-filled object.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    // Every optional field is stored exactly as passed, with null allowed and no defaulting.
    this.id = id;
    this.type = Utils.checkNotNull(type, "type == null");
    this.bank_account_type = bank_account_type;
    this.bank_account_display_digits = bank_account_display_digits;
    this.card_last_four_digits = card_last_four_digits;
    this.card_exp_month = card_exp_month;
    this.card_exp_year = card_exp_year;
    this.card_brand = card_brand;
    this.card_funding = card_funding;
    this.card_country = card_country;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable String id() {
    return this.id;
  }

  public @NotNull String type() {
    return this.type;
  }

  public @Nullable String bank_account_type() {
    return this.bank_account_type;
  }

  public @Nullable String bank_account_display_digits() {
    return this.bank_account_display_digits;
  }

  public @Nullable String card_last_four_digits() {
    return this.card_last_four_digits;
  }

  public @Nullable Integer card_exp_month() {
    return this.card_exp_month;
  }

  public @Nullable Integer card_exp_year() {
    return this.card_exp_year;
  }

  public @Nullable String card_brand() {
    return this.card_brand;
  }

  public @Nullable String card_funding() {
    return this.card_funding;
  }

  public @Nullable String card_country() {
    return this.card_country;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // The anonymous marshaller reads the enclosing instance's final fields when `marshal` is
    // called, writing each one under the same index the `Mapper` reads it from.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The cast holds only because entry 1 was built with `forCustomType`. Swapping in a plain
        // `forString` entry would make this throw `ClassCastException`.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        writer.writeString($responseFields[2], type);
        writer.writeString($responseFields[3], bank_account_type);
        writer.writeString($responseFields[4], bank_account_display_digits);
        writer.writeString($responseFields[5], card_last_four_digits);
        // `writeInt` receives the boxed `Integer`, so a null expiry month is written as null
        // rather than being unboxed.
        writer.writeInt($responseFields[6], card_exp_month);
        writer.writeInt($responseFields[7], card_exp_year);
        writer.writeString($responseFields[8], card_brand);
        writer.writeString($responseFields[9], card_funding);
        writer.writeString($responseFields[10], card_country);
      }
    };
  }

  @Override
  public String toString() {
    // If two threads race here, both build an identical string from the same immutable fields, so
    // the duplicate work is harmless and no lock is needed.
    if ($toString == null) {
      $toString = "PaymentMethodFragment{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "bank_account_type=" + bank_account_type + ", "
        + "bank_account_display_digits=" + bank_account_display_digits + ", "
        + "card_last_four_digits=" + card_last_four_digits + ", "
        + "card_exp_month=" + card_exp_month + ", "
        + "card_exp_year=" + card_exp_year + ", "
        + "card_brand=" + card_brand + ", "
        + "card_funding=" + card_funding + ", "
        + "card_country=" + card_country
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentMethodFragment) {
      PaymentMethodFragment that = (PaymentMethodFragment) o;
      // The two constructor-checked fields are compared directly. Every nullable field treats null
      // as equal only to null, for example two instances with `card_brand` null on both sides
      // still match.
      return this.__typename.equals(that.__typename)
       && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
       && this.type.equals(that.type)
       && ((this.bank_account_type == null) ? (that.bank_account_type == null) : this.bank_account_type.equals(that.bank_account_type))
       && ((this.bank_account_display_digits == null) ? (that.bank_account_display_digits == null) : this.bank_account_display_digits.equals(that.bank_account_display_digits))
       && ((this.card_last_four_digits == null) ? (that.card_last_four_digits == null) : this.card_last_four_digits.equals(that.card_last_four_digits))
       && ((this.card_exp_month == null) ? (that.card_exp_month == null) : this.card_exp_month.equals(that.card_exp_month))
       && ((this.card_exp_year == null) ? (that.card_exp_year == null) : this.card_exp_year.equals(that.card_exp_year))
       && ((this.card_brand == null) ? (that.card_brand == null) : this.card_brand.equals(that.card_brand))
       && ((this.card_funding == null) ? (that.card_funding == null) : this.card_funding.equals(that.card_funding))
       && ((this.card_country == null) ? (that.card_country == null) : this.card_country.equals(that.card_country));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed on first use and reused afterwards, which is valid only because no
    // field can change after construction.
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and then XORs in the next field's hash, letting int
      // overflow wrap silently. For example, the first step turns `h` into 1000003 before
      // `__typename` is mixed in. A null field contributes 0, so the XOR leaves `h` unchanged, but
      // the multiply still runs, which means field position still affects the result.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= (bank_account_type == null) ? 0 : bank_account_type.hashCode();
      h *= 1000003;
      h ^= (bank_account_display_digits == null) ? 0 : bank_account_display_digits.hashCode();
      h *= 1000003;
      h ^= (card_last_four_digits == null) ? 0 : card_last_four_digits.hashCode();
      h *= 1000003;
      h ^= (card_exp_month == null) ? 0 : card_exp_month.hashCode();
      h *= 1000003;
      h ^= (card_exp_year == null) ? 0 : card_exp_year.hashCode();
      h *= 1000003;
      h ^= (card_brand == null) ? 0 : card_brand.hashCode();
      h *= 1000003;
      h ^= (card_funding == null) ? 0 : card_funding.hashCode();
      h *= 1000003;
      h ^= (card_country == null) ? 0 : card_country.hashCode();
      // The value is stored before the flag is set. Because both fields are volatile, any thread
      // that sees `$hashCodeMemoized` as true also sees the finished `$hashCode`.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Stateless, so one instance can map any number of responses.
   */
  public static final class Mapper implements ResponseFieldMapper<PaymentMethodFragment> {
    @Override
    public PaymentMethodFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The ID custom type is read through whatever adapter the Apollo client has registered for
      // `CustomType.ID`. The generic result is taken here as a `String`.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String type = reader.readString($responseFields[2]);
      final String bank_account_type = reader.readString($responseFields[3]);
      final String bank_account_display_digits = reader.readString($responseFields[4]);
      final String card_last_four_digits = reader.readString($responseFields[5]);
      final Integer card_exp_month = reader.readInt($responseFields[6]);
      final Integer card_exp_year = reader.readInt($responseFields[7]);
      final String card_brand = reader.readString($responseFields[8]);
      final String card_funding = reader.readString($responseFields[9]);
      final String card_country = reader.readString($responseFields[10]);
      // Argument order must match the constructor's parameter order exactly. Several adjacent
      // parameters share the type `String`, so a swap would compile without any error.
      return new PaymentMethodFragment(__typename, id, type, bank_account_type, bank_account_display_digits, card_last_four_digits, card_exp_month, card_exp_year, card_brand, card_funding, card_country);
    }
  }
}
