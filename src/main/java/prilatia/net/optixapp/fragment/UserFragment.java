/*
 * Holds the name and email from a User selection of an Apollo response, and each may be null. The
 * Mapper reads both values through $responseFields and passes them to the constructor.
 * marshaller() writes them back under the same entries, in the same order. Nothing in the class
 * checks for null, so callers must handle a missing name or email themselves.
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
 * The parts of a User selection the app reads: full name and email, both optional.
 */
public class UserFragment implements GraphqlFragment {
  /**
   * The array index is the only link between an entry and its value: index 0 is fullname and index
   * 1 is email. Reordering the array without updating the Mapper and marshaller swaps the two
   * strings.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("fullname", "fullname", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("email", "email", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String fullname;

  final String email;

  public UserFragment(String fullname, String email) {
    this.fullname = fullname;
    this.email = email;
  }

  public String fullname() {
    return this.fullname;
  }

  public String email() {
    return this.email;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Written in the same order as the Mapper reads them: fullname first, then email.
        writer.writeString($responseFields[0], fullname);
        writer.writeString($responseFields[1], email);
      }
    };
  }

  public static final class Mapper implements ResponseFieldMapper<UserFragment> {
    @Override
    public UserFragment map(ResponseReader reader) {
      final String fullname = reader.readString($responseFields[0]);
      final String email = reader.readString($responseFields[1]);
      return new UserFragment(fullname, email);
    }
  }
}
