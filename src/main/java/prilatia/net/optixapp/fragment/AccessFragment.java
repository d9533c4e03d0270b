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
 * One allowance a product grants: its name and amount.
 */
public class AccessFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment AccessFragment on Access {\n"
      + "  __typename\n"
      + "  access_id\n"
      + "  name\n"
      + "  amount\n"
      + "}";

  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("access_id", "access_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String access_id;

  final String name;

  final int amount;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public AccessFragment(String __typename, String access_id, String name, int amount) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.access_id = Utils.checkNotNull(access_id, "access_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.amount = amount;
  }

  public String __typename() {
    return this.__typename;
  }

  public String access_id() {
    return this.access_id;
  }

  public String name() {
    return this.name;
  }

  public int amount() {
    return this.amount;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], access_id);
        writer.writeString($responseFields[2], name);
        writer.writeInt($responseFields[3], amount);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "AccessFragment{"
        + "__typename=" + __typename + ", "
        + "access_id=" + access_id + ", "
        + "name=" + name + ", "
        + "amount=" + amount
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccessFragment) {
      AccessFragment that = (AccessFragment) o;
      return this.__typename.equals(that.__typename)
       && this.access_id.equals(that.access_id)
       && this.name.equals(that.name)
       && this.amount == that.amount;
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
      h ^= access_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= amount;
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<AccessFragment> {
    @Override
    public AccessFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String access_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final int amount = reader.readInt($responseFields[3]);
      return new AccessFragment(__typename, access_id, name, amount);
    }
  }
}
