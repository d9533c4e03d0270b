package prilatia.net.optixapp.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

/**
 * One Member selection: only its id. member_id is boxed and may be null.
 */
public class MemberFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment MemberFragment on Member {\n"
      + "  __typename\n"
      + "  member_id\n"
      + "}";

  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("member_id", "member_id", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final Integer member_id;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public MemberFragment(String __typename, Integer member_id) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.member_id = member_id;
  }

  public String __typename() {
    return this.__typename;
  }

  public Integer member_id() {
    return this.member_id;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeInt($responseFields[1], member_id);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "MemberFragment{"
        + "__typename=" + __typename + ", "
        + "member_id=" + member_id
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MemberFragment) {
      MemberFragment that = (MemberFragment) o;
      return this.__typename.equals(that.__typename)
       && ((this.member_id == null) ? (that.member_id == null) : this.member_id.equals(that.member_id));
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
      h ^= (member_id == null) ? 0 : member_id.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<MemberFragment> {
    @Override
    public MemberFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final Integer member_id = reader.readInt($responseFields[1]);
      return new MemberFragment(__typename, member_id);
    }
  }
}
