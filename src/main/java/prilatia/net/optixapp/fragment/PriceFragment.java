package prilatia.net.optixapp.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

import prilatia.net.optixapp.type.CustomType;

/**
 * One price of a product: amount in cents, duration in seconds.
 */
public class PriceFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment PriceFragment on Price {\n"
      + "  __typename\n"
      + "  price_id\n"
      + "  name\n"
      + "  amount\n"
      + "  duration\n"
      + "}";

  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("price_id", "price_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String price_id;

  final String name;

  final double amount;

  final int duration;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public PriceFragment(String __typename, String price_id, String name, double amount,
      int duration) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.price_id = Utils.checkNotNull(price_id, "price_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.amount = amount;
    this.duration = duration;
  }

  public String __typename() {
    return this.__typename;
  }

  public String price_id() {
    return this.price_id;
  }

  public String name() {
    return this.name;
  }

  public double amount() {
    return this.amount;
  }

  public int duration() {
    return this.duration;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], price_id);
        writer.writeString($responseFields[2], name);
        writer.writeDouble($responseFields[3], amount);
        writer.writeInt($responseFields[4], duration);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "PriceFragment{"
        + "__typename=" + __typename + ", "
        + "price_id=" + price_id + ", "
        + "name=" + name + ", "
        + "amount=" + amount + ", "
        + "duration=" + duration
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PriceFragment) {
      PriceFragment that = (PriceFragment) o;
      return this.__typename.equals(that.__typename)
       && this.price_id.equals(that.price_id)
       && this.name.equals(that.name)
       && Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount)
       && this.duration == that.duration;
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= price_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(amount).hashCode();
      h *= 1000003;
      h ^= duration;
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<PriceFragment> {
    @Override
    public PriceFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String price_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final double amount = reader.readDouble($responseFields[3]);
      final int duration = reader.readInt($responseFields[4]);
      return new PriceFragment(__typename, price_id, name, amount, duration);
    }
  }
}
