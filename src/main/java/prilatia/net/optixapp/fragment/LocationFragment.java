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
 * One venue location a product applies to.
 */
public class LocationFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment LocationFragment on Location {\n"
      + "  __typename\n"
      + "  location_id\n"
      + "  name\n"
      + "}";

  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("location_id", "location_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String location_id;

  final String name;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public LocationFragment(String __typename, String location_id, String name) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.location_id = Utils.checkNotNull(location_id, "location_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String location_id() {
    return this.location_id;
  }

  public String name() {
    return this.name;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], location_id);
        writer.writeString($responseFields[2], name);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "LocationFragment{"
        + "__typename=" + __typename + ", "
        + "location_id=" + location_id + ", "
        + "name=" + name
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocationFragment) {
      LocationFragment that = (LocationFragment) o;
      return this.__typename.equals(that.__typename)
       && this.location_id.equals(that.location_id)
       && this.name.equals(that.name);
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
      h ^= location_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<LocationFragment> {
    @Override
    public LocationFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String location_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      return new LocationFragment(__typename, location_id, name);
    }
  }
}
