/*
 * Holds one nullable integer that is read from, and written back to, an Apollo GraphQL response.
 * The Mapper builds an instance from a ResponseReader, and marshaller() writes the value through a
 * ResponseWriter. Both use the same entry of $responseFields, so writing out an instance the
 * Mapper produced uses the same response key.
 */
package prilatia.net.optixapp.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;

import java.util.Collections;

/**
 * One Member selection: only its id. member_id is boxed and may be null.
 */
public class MemberFragment implements GraphqlFragment {
  /**
   * The fourth argument, true, marks the field as optional in this field description. That matches
   * the boxed Integer below, which can carry null.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forInt("member_id", "member_id", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final Integer member_id;

  public MemberFragment(Integer member_id) {
    this.member_id = member_id;
  }

  public Integer member_id() {
    return this.member_id;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // A null member_id is passed straight to writeInt, because the field is declared optional.
        writer.writeInt($responseFields[0], member_id);
      }
    };
  }

  public static final class Mapper implements ResponseFieldMapper<MemberFragment> {
    @Override
    public MemberFragment map(ResponseReader reader) {
      return new MemberFragment(reader.readInt($responseFields[0]));
    }
  }
}
