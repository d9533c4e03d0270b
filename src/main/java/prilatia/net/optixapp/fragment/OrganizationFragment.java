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
 * The organization an invoice is billed by: its currency (symbol required) and billing details.
 */
public class OrganizationFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment OrganizationFragment on Organization {\n"
      + "  __typename\n"
      + "  organization_id\n"
      + "  currency\n"
      + "  currency_symbol\n"
      + "  billing {\n"
      + "    __typename\n"
      + "    tax_number\n"
      + "  }\n"
      + "  payment_instructions\n"
      + "}";

  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("organization_id", "organization_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("currency", "currency", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("currency_symbol", "currency_symbol", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("billing", "billing", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("payment_instructions", "payment_instructions", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String organization_id;

  final String currency;

  final String currency_symbol;

  final Billing billing;

  final String payment_instructions;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public OrganizationFragment(String __typename, String organization_id, String currency,
      String currency_symbol, Billing billing, String payment_instructions) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.organization_id = Utils.checkNotNull(organization_id, "organization_id == null");
    this.currency = Utils.checkNotNull(currency, "currency == null");
    this.currency_symbol = Utils.checkNotNull(currency_symbol, "currency_symbol == null");
    this.billing = billing;
    this.payment_instructions = payment_instructions;
  }

  public String __typename() {
    return this.__typename;
  }

  public String organization_id() {
    return this.organization_id;
  }

  public String currency() {
    return this.currency;
  }

  public String currency_symbol() {
    return this.currency_symbol;
  }

  public Billing billing() {
    return this.billing;
  }

  public String payment_instructions() {
    return this.payment_instructions;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], organization_id);
        writer.writeString($responseFields[2], currency);
        writer.writeString($responseFields[3], currency_symbol);
        writer.writeObject($responseFields[4], billing != null ? billing.marshaller() : null);
        writer.writeString($responseFields[5], payment_instructions);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "OrganizationFragment{"
        + "__typename=" + __typename + ", "
        + "organization_id=" + organization_id + ", "
        + "currency=" + currency + ", "
        + "currency_symbol=" + currency_symbol + ", "
        + "billing=" + billing + ", "
        + "payment_instructions=" + payment_instructions
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrganizationFragment) {
      OrganizationFragment that = (OrganizationFragment) o;
      return this.__typename.equals(that.__typename)
       && this.organization_id.equals(that.organization_id)
       && this.currency.equals(that.currency)
       && this.currency_symbol.equals(that.currency_symbol)
       && ((this.billing == null) ? (that.billing == null) : this.billing.equals(that.billing))
       && ((this.payment_instructions == null) ? (that.payment_instructions == null) : this.payment_instructions.equals(that.payment_instructions));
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
      h ^= organization_id.hashCode();
      h *= 1000003;
      h ^= currency.hashCode();
      h *= 1000003;
      h ^= currency_symbol.hashCode();
      h *= 1000003;
      h ^= (billing == null) ? 0 : billing.hashCode();
      h *= 1000003;
      h ^= (payment_instructions == null) ? 0 : payment_instructions.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<OrganizationFragment> {
    final Billing.Mapper billingFieldMapper = new Billing.Mapper();

    @Override
    public OrganizationFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String organization_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String currency = reader.readString($responseFields[2]);
      final String currency_symbol = reader.readString($responseFields[3]);
      final Billing billing = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Billing>() {
        @Override
        public Billing read(ResponseReader reader) {
          return billingFieldMapper.map(reader);
        }
      });
      final String payment_instructions = reader.readString($responseFields[5]);
      return new OrganizationFragment(__typename, organization_id, currency, currency_symbol, billing, payment_instructions);
    }
  }

  public static class Billing {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tax_number", "tax_number", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String tax_number;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Billing(String __typename, String tax_number) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tax_number = tax_number;
    }

    public String __typename() {
      return this.__typename;
    }

    public String tax_number() {
      return this.tax_number;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], tax_number);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Billing{"
          + "__typename=" + __typename + ", "
          + "tax_number=" + tax_number
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Billing) {
        Billing that = (Billing) o;
        return this.__typename.equals(that.__typename)
         && ((this.tax_number == null) ? (that.tax_number == null) : this.tax_number.equals(that.tax_number));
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
        h ^= (tax_number == null) ? 0 : tax_number.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Billing> {
      @Override
      public Billing map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String tax_number = reader.readString($responseFields[1]);
        return new Billing(__typename, tax_number);
      }
    }
  }
}
