/*
 * Wraps the one non-null string an Apollo response provides for an organization. The Mapper reads
 * it into the constructor, and marshaller() writes it back under the same $responseFields entry.
 * The constructor is therefore the single place where a missing value is caught. A null reaching
 * it throws NullPointerException with the message "currency_symbol == null", so no instance ever
 * holds null here.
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

/**
 * The organization an invoice is billed by; amounts are shown with its currency symbol.
 */
public class OrganizationFragment implements GraphqlFragment {
  /**
   * false marks the field as required, unlike the optional fields in MemberFragment and
   * UserFragment.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("currency_symbol", "currency_symbol", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String currency_symbol;

  public OrganizationFragment(String currency_symbol) {
    this.currency_symbol = Utils.checkNotNull(currency_symbol, "currency_symbol == null");
  }

  public String currency_symbol() {
    return this.currency_symbol;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], currency_symbol);
      }
    };
  }

  public static final class Mapper implements ResponseFieldMapper<OrganizationFragment> {
    @Override
    public OrganizationFragment map(ResponseReader reader) {
      // If the reader returns null for this field, the failure surfaces from the constructor's
      // check, not from the reader call.
      return new OrganizationFragment(reader.readString($responseFields[0]));
    }
  }
}
