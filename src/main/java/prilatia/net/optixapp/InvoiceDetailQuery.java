/*
 * Defines one GraphQL query that fetches a single invoice by its ID, along with its request
 * variables and the typed model the response is read into. A caller builds the query through the
 * constructor or through Builder, and both reject a null ID. The ID is held in Variables, which
 * writes it into the request body as an ID custom scalar; composeRequestBody hands the document,
 * the variables and the persisted-query ID to the Apollo composer. On the way back, the parse
 * overloads pass the response to Apollo's parser, which uses responseFieldMapper; the mappers
 * Data.Mapper, Invoice.Mapper and Fragments.Mapper then read the nested objects and leave the
 * invoice fields to InvoiceFragment. Each model class is immutable and caches its string form and
 * hash code after first use.
 */
package prilatia.net.optixapp;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import prilatia.net.optixapp.fragment.InvoiceFragment;
import prilatia.net.optixapp.type.CustomType;

public final class InvoiceDetailQuery implements Query<InvoiceDetailQuery.Data, InvoiceDetailQuery.Data, InvoiceDetailQuery.Variables> {
  /**
   * Identifier the composer can send in place of the document text when persisted queries are
   * used; operationId returns it, and it is a fixed constant, not computed at runtime from
   * QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "8a169fe6a1c8e4f4870b018e2a2edbc4bd48f063298b05bcc7e5f437ad52d497";

  /**
   * Minified once when the class loads. Every fragment spread, whether direct or through another
   * fragment, has its definition included, because GraphQL rejects a document that spreads a
   * fragment it does not define; adding a spread to one of these fragments means adding its
   * definition here too.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query InvoiceDetailQuery($invoice_id: ID!) {\n"
        + "  invoice(invoice_id: $invoice_id) {\n"
        + "    __typename\n"
        + "    ...InvoiceFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment InvoiceFragment on Invoice {\n"
        + "  __typename\n"
        + "  invoice_id\n"
        + "  number\n"
        + "  member {\n"
        + "    __typename\n"
        + "    ...MemberFragment\n"
        + "    user {\n"
        + "      __typename\n"
        + "      ...UserFragment\n"
        + "    }\n"
        + "  }\n"
        + "  team {\n"
        + "    __typename\n"
        + "    team_id\n"
        + "    name\n"
        + "  }\n"
        + "  organization {\n"
        + "    __typename\n"
        + "    ...OrganizationFragment\n"
        + "  }\n"
        + "  created_timestamp\n"
        + "  due_timestamp\n"
        + "  expected_invoicing_timestamp\n"
        + "  paid_timestamp\n"
        + "  is_payable\n"
        + "  status\n"
        + "  total\n"
        + "  subtotal\n"
        + "  tax\n"
        + "  total\n"
        + "  balance\n"
        + "  tax_summary {\n"
        + "    __typename\n"
        + "    tax_rate\n"
        + "    total_tax\n"
        + "    total_amount\n"
        + "  }\n"
        + "  notes\n"
        + "  items {\n"
        + "    __typename\n"
        + "    item_id\n"
        + "    name\n"
        + "    description\n"
        + "    quantity\n"
        + "    price\n"
        + "    subtotal\n"
        + "  }\n"
        + "  transaction_summary {\n"
        + "    __typename\n"
        + "    description\n"
        + "    type\n"
        + "    total\n"
        + "  }\n"
        + "  payment_options {\n"
        + "    __typename\n"
        + "    ...InvoicePaymentOptionFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment MemberFragment on Member {\n"
        + "  __typename\n"
        + "  member_id\n"
        + "}\n"
        + "fragment OrganizationFragment on Organization {\n"
        + "  __typename\n"
        + "  organization_id\n"
        + "  currency\n"
        + "  currency_symbol\n"
        + "  billing {\n"
        + "    __typename\n"
        + "    tax_number\n"
        + "  }\n"
        + "  payment_instructions\n"
        + "}\n"
        + "fragment InvoicePaymentOptionFragment on InvoicePaymentOption {\n"
        + "  __typename\n"
        + "  is_verified\n"
        + "  is_default\n"
        + "  name\n"
        + "  open_using_external_app\n"
        + "  stored_pm {\n"
        + "    __typename\n"
        + "    ...PaymentMethodFragment\n"
        + "  }\n"
        + "  type\n"
        + "  url\n"
        + "}\n"
        + "fragment PaymentMethodFragment on PaymentMethod {\n"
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
        + "}\n"
        + "fragment UserFragment on User {\n"
        + "  __typename\n"
        + "  user_id\n"
        + "  name\n"
        + "  surname\n"
        + "  fullname\n"
        + "  email\n"
        + "  image {\n"
        + "    __typename\n"
        + "    ... ImageSetFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ImageSetFragment on ImageSet {\n"
        + "  __typename\n"
        + "  has_image\n"
        + "  thumb\n"
        + "  thumb_2x\n"
        + "  large\n"
        + "  large_2x\n"
        + "  xlarge\n"
        + "  xlarge_2x\n"
        + "  round\n"
        + "  round_2x\n"
        + "}"
  );

  /**
   * Name reported to Apollo for this operation; it matches the operation name written in the query
   * document.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InvoiceDetailQuery";
    }
  };

  /**
   * Built once in the constructor and never replaced, so a query instance always sends the same
   * ID.
   */
  private final InvoiceDetailQuery.Variables variables;

  public InvoiceDetailQuery(String invoice_id) {
    // Checked here as well as in Builder.build, so a direct constructor call with a null ID also
    // fails at once with a NullPointerException instead of producing a request without its
    // required variable.
    Utils.checkNotNull(invoice_id, "invoice_id == null");
    variables = new InvoiceDetailQuery.Variables(invoice_id);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public InvoiceDetailQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InvoiceDetailQuery.Data> responseFieldMapper() {
    // A new mapper on each call; it is the entry point that turns the response's data object into
    // Data by walking down through Invoice and Fragments.
    return new InvoiceDetailQuery.Data.Mapper();
  }

  /**
   * Alternative to the constructor that sets the ID by name; build checks it before creating the
   * query.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<InvoiceDetailQuery.Data> parse(BufferedSource source,
        ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Apollo's parser reads the whole response and uses responseFieldMapper for the data part, so
    // data and any errors come back together in one Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InvoiceDetailQuery.Data> parse(ByteString byteString,
        ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload does the actual parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<InvoiceDetailQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses Apollo's default scalar adapters; callers that registered their own adapters for custom
    // scalars pass them through the two-argument overload instead.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InvoiceDetailQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Sends the document text and the variables, without a persisted-query hash. The
    // three-argument overload below can send the hash instead.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same body as the one-argument overload, built with the default scalar adapters.
    return composeRequestBody(ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
        ScalarTypeAdapters scalarTypeAdapters) {
    // Passes both flags through unchanged, so the caller decides whether the persisted-query ID
    // and the document text go into the body.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public InvoiceDetailQuery.Data wrapData(InvoiceDetailQuery.Data data) {
    // Data is both the operation's data type and the type callers receive, so the value is
    // returned as is.
    return data;
  }

  /**
   * Holds the single invoice_id variable in two forms: the field the marshaller writes, and an
   * insertion-ordered map for callers that read variables as name-value pairs.
   */
  public static final class Variables extends Operation.Variables {
    private final String invoice_id;

    /**
     * Filled only in the constructor; its key must match the $invoice_id variable name in
     * QUERY_DOCUMENT.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String invoice_id) {
      this.invoice_id = invoice_id;
      this.valueMap.put("invoice_id", invoice_id);
    }

    public String invoice_id() {
      return invoice_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the map, so callers cannot change the variables the query was built
      // with.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the ID custom scalar, so the value goes through the ID adapter of whatever
          // ScalarTypeAdapters the composer was given.
          writer.writeCustom("invoice_id", CustomType.ID, Variables.this.invoice_id);
        }
      };
    }
  }

  /**
   * Mutable holder; the ID stays null until invoice_id is called, and build rejects that case with
   * the same check as the constructor.
   */
  public static final class Builder {
    private String invoice_id;

    Builder() {
    }

    public Builder invoice_id(String invoice_id) {
      this.invoice_id = invoice_id;
      return this;
    }

    public InvoiceDetailQuery build() {
      Utils.checkNotNull(invoice_id, "invoice_id == null");
      return new InvoiceDetailQuery(invoice_id);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One entry: the invoice object, requested with argument invoice_id bound to the variable of
     * the same name and marked optional, so a response whose invoice is null still maps to a Data.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("invoice", "invoice", new UnmodifiableMapBuilder<String, Object>(1)
        .put("invoice_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "invoice_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null when the response holds no invoice; marshaller, equals and hashCode each handle
     * that case.
     */
    final Invoice invoice;

    /**
     * Filled on the first toString call; the cached text stays correct because invoice is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode is stored; two threads racing on the first call compute the same
     * value, so the result does not depend on which one writes last.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Invoice invoice) {
      this.invoice = invoice;
    }

    public Invoice invoice() {
      return invoice;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null invoice is written as a null field rather than left out.
          writer.writeObject($responseFields[0], invoice != null ? invoice.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "invoice=" + invoice
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-aware comparison, so two Data objects that both lack an invoice are equal.
        return ((this.invoice == null) ? (that.invoice == null) : this.invoice.equals(that.invoice));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: with a null invoice, h becomes 1 × 1000003 = 1000003, then 1000003 ^ 0 =
        // 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (invoice == null) ? 0 : invoice.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data mapper and reused for every read of the invoice field.
       */
      final Invoice.Mapper invoiceFieldMapper = new Invoice.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the inner reader a reader scoped to the invoice JSON object, and the
        // nested Invoice.Mapper reads from that object.
        final Invoice invoice = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Invoice>() {
          @Override
          public Invoice read(ResponseReader reader) {
            return invoiceFieldMapper.map(reader);
          }
        });
        return new Data(invoice);
      }
    }
  }

  /**
   * The invoice selection: its own __typename plus the fields supplied through InvoiceFragment,
   * which are read from and written to the same JSON object.
   */
  public static class Invoice {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Invoice(String __typename, Fragments fragments) {
      // Both are required, so a response missing __typename or the fragment data throws here
      // instead of producing a partial Invoice.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename first, then writeFragment lets the fragment put its fields into this
          // same object, matching the mapper's read order.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Invoice{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Invoice) {
        Invoice that = (Invoice) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field is folded in by multiply-then-xor: with a __typename hash t and a fragments
        // hash f, the result is ((1 × 1000003 ^ t) × 1000003) ^ f, with int overflow wrapping
        // around.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Invoice> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Invoice map(ResponseReader reader) {
        // After __typename, the fragment fields are read with the same reader rather than from a
        // nested object, because the spread places them directly inside invoice.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Invoice(__typename, fragments);
      }
    }

    /**
     * Holds the fragment data spread into the invoice selection, which here is only
     * InvoiceFragment.
     */
    public static class Fragments {
      final InvoiceFragment invoiceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(InvoiceFragment invoiceFragment) {
        this.invoiceFragment = Utils.checkNotNull(invoiceFragment, "invoiceFragment == null");
      }

      public InvoiceFragment invoiceFragment() {
        return this.invoiceFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(invoiceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "invoiceFragment=" + invoiceFragment
            + "}";
        }
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.invoiceFragment.equals(that.invoiceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= invoiceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment entry keyed on __typename; readFragment uses it to read the fragment's fields
         * from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final InvoiceFragment.Mapper invoiceFragmentFieldMapper = new InvoiceFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final InvoiceFragment invoiceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<InvoiceFragment>() {
            @Override
            public InvoiceFragment read(ResponseReader reader) {
              return invoiceFragmentFieldMapper.map(reader);
            }
          });
          // If readFragment yields null, the Fragments constructor throws, so the response must
          // include the fragment's data.
          return new Fragments(invoiceFragment);
        }
      }
    }
  }
}
