/*
 * Builds the GraphQL request for one page of account invoices and turns the server's JSON back
 * into typed objects. The query object holds its Variables. It composes the request body with the
 * full query text and hands parsing to the library's response parser with Data.Mapper. Parsing
 * walks Data, then AccountInvoices, then one Data1 per list item, then Member (through
 * MemberFragment) and Team. Each mapper keeps its child mappers in fields and reuses them, and
 * each marshaller writes the same tree back out. Every nested $responseFields array is read and
 * written by position, so the array, its mapper and its marshaller must keep the same order.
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
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import prilatia.net.optixapp.fragment.MemberFragment;
import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InvoiceStatus;

/**
 * One page of the signed-in account's invoices, paid or unpaid. Pages count from 1; data holds
 * the invoices of the page asked for.
 */
public final class AccountInvoicesQuery implements Query<AccountInvoicesQuery.Data, AccountInvoicesQuery.Data, AccountInvoicesQuery.Variables> {
  /**
   * sha256 of the minified QUERY_DOCUMENT; it has to change whenever the document's text changes.
   */
  public static final String OPERATION_ID = "837ba92d75959dbd8716bd78037d83c16113fe0a3db6d86ffc0c15a974baa3a2";

  /**
   * Every fragment the operation spreads is defined in this text too.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query AccountInvoicesQuery($paid: Boolean!, $page: Int!, $limit: Int!) {\n"
        + "  accountInvoices(paid: $paid, page: $page, limit: $limit) {\n"
        + "    __typename\n"
        + "    data {\n"
        + "      __typename\n"
        + "      invoice_id\n"
        + "      number\n"
        + "      status\n"
        + "      total\n"
        + "      expected_invoicing_timestamp\n"
        + "      member {\n"
        + "        __typename\n"
        + "        ...MemberFragment\n"
        + "      }\n"
        + "      team {\n"
        + "        __typename\n"
        + "        team_id\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment MemberFragment on Member {\n"
        + "  __typename\n"
        + "  member_id\n"
        + "}"
  );

  /**
   * Returned by name(); the string is the same as the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AccountInvoicesQuery";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same instance on
   * every call.
   */
  private final AccountInvoicesQuery.Variables variables;

  /**
   * For example (false, 1, 20): the first twenty unpaid invoices.
   */
  public AccountInvoicesQuery(boolean paid, int page, int limit) {
    // The values are passed straight through with no range check, so a page of 0 or a negative
    // limit reaches the server as given.
    variables = new AccountInvoicesQuery.Variables(paid, page, limit);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public AccountInvoicesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<AccountInvoicesQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call; its child mappers live in its own fields, so two mappers
    // returned here share no state.
    return new AccountInvoicesQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<AccountInvoicesQuery.Data> parse(BufferedSource source,
        ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The library reads the JSON from the source and uses
    // responseFieldMapper() to build Data from its data part.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<AccountInvoicesQuery.Data> parse(ByteString byteString,
        ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<AccountInvoicesQuery.Data> parse(BufferedSource source) throws IOException {
    // Overloads without an adapters argument use ScalarTypeAdapters.DEFAULT for custom scalars
    // such as the ID fields.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<AccountInvoicesQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Here the flags are autoPersistQueries false and withQueryDocument true, in the order of the
    // three-argument overload below. The body therefore carries the query text itself and does not
    // rely on OPERATION_ID alone.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return composeRequestBody(ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
        ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose both flags. When withQueryDocument is false, the body leaves out the
    // text of QUERY_DOCUMENT.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public AccountInvoicesQuery.Data wrapData(AccountInvoicesQuery.Data data) {
    // Data is both the raw type and the wrapped type, so wrapping returns the same object.
    return data;
  }

  /**
   * $paid picks paid (true) or unpaid invoices, $page the 1-based page, $limit its size.
   */
  public static final class Variables extends Operation.Variables {
    private final boolean paid;

    private final int page;

    private final int limit;

    /**
     * Holds the three values by variable name, in insertion order. It is transient, so Java
     * serialization of Variables leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Each field and its valueMap entry are set together, so both always hold the same values; for
     * example, (false, 1, 20) gives {paid=false, page=1, limit=20}.
     */
    Variables(boolean paid, int page, int limit) {
      this.paid = paid;
      this.valueMap.put("paid", paid);
      this.page = page;
      this.valueMap.put("page", page);
      this.limit = limit;
      this.valueMap.put("limit", limit);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the map, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes each value under the name the query document declares ($paid, $page, $limit),
          // in the same order as valueMap.
          writer.writeBoolean("paid", Variables.this.paid);
          writer.writeInt("page", Variables.this.page);
          writer.writeInt("limit", Variables.this.limit);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single entry marks accountInvoices as a required object. Each of its three arguments
     * refers to an operation variable by name and holds no literal value, so the field's arguments
     * follow whatever Variables holds.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("accountInvoices", "accountInvoices", new UnmodifiableMapBuilder<String, Object>(3)
        .put("paid", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "paid")
        .build())
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final AccountInvoices accountInvoices;

    public Data(AccountInvoices accountInvoices) {
      // accountInvoices is marked required in $responseFields, so a null fails here at
      // construction and not later in the code that reads it.
      this.accountInvoices = Utils.checkNotNull(accountInvoices, "accountInvoices == null");
    }

    public AccountInvoices accountInvoices() {
      return this.accountInvoices;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Index 0 is the only entry in $responseFields; the nested object writes itself through
          // its own marshaller.
          writer.writeObject($responseFields[0], accountInvoices.marshaller());
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused each time the nested object is read.
       */
      final AccountInvoices.Mapper accountInvoicesFieldMapper = new AccountInvoices.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The library calls back into this ObjectReader with a reader placed on the
        // accountInvoices object. If that object is missing, the result is null and the Data
        // constructor rejects it.
        final AccountInvoices accountInvoices = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<AccountInvoices>() {
          @Override
          public AccountInvoices read(ResponseReader reader) {
            return accountInvoicesFieldMapper.map(reader);
          }
        });
        return new Data(accountInvoices);
      }
    }
  }

  public static class AccountInvoices {
    /**
     * data is a required list and takes no arguments; each of its entries is an invoice object
     * that Data1.Mapper reads.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final List<Data1> data;

    public AccountInvoices(List<Data1> data) {
      // An empty list is accepted; only a null list fails.
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public List<Data1> data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList($responseFields[0], data, new ResponseWriter.ListWriter<Data1>() {
            @Override
            public void write(List<? extends Data1> items, ResponseWriter.ListItemWriter listItemWriter) {
              // Writes each item through its own marshaller, in list order.
              for (Data1 item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<AccountInvoices> {
      /**
       * One Data1.Mapper serves every item of the list.
       */
      final Data1.Mapper data1FieldMapper = new Data1.Mapper();

      @Override
      public AccountInvoices map(ResponseReader reader) {
        final List<Data1> data = reader.readList($responseFields[0], new ResponseReader.ListReader<Data1>() {
          @Override
          public Data1 read(ResponseReader.ListItemReader listItemReader) {
            // Each list entry is read as an object and mapped to a Data1, one by one, so the list
            // keeps the server's order.
            return listItemReader.readObject(new ResponseReader.ObjectReader<Data1>() {
              @Override
              public Data1 read(ResponseReader reader) {
                return data1FieldMapper.map(reader);
              }
            });
          }
        });
        return new AccountInvoices(data);
      }
    }
  }

  public static class Data1 {
    /**
     * The mapper and the marshaller below use these entries by index, from 0 (invoice_id) to 6
     * (team). The entries marked true (the timestamp, member and team) may be null; the other four
     * are required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forCustomType("invoice_id", "invoice_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("number", "number", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("expected_invoicing_timestamp", "expected_invoicing_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("team", "team", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String invoice_id;

    final String number;

    /**
     * Stored as the InvoiceStatus enum; in the JSON it is a plain string.
     */
    final InvoiceStatus status;

    final double total;

    /**
     * Boxed, so that a missing timestamp stays null and does not become 0.
     */
    final Integer expected_invoicing_timestamp;

    final Member member;

    final Team team;

    public Data1(String invoice_id, String number, InvoiceStatus status, double total,
        Integer expected_invoicing_timestamp, Member member, Team team) {
      // The three required reference fields fail here when null. total is a primitive, and the
      // last three fields may be null.
      this.invoice_id = Utils.checkNotNull(invoice_id, "invoice_id == null");
      this.number = Utils.checkNotNull(number, "number == null");
      this.status = Utils.checkNotNull(status, "status == null");
      this.total = total;
      this.expected_invoicing_timestamp = expected_invoicing_timestamp;
      this.member = member;
      this.team = team;
    }

    public String invoice_id() {
      return this.invoice_id;
    }

    public String number() {
      return this.number;
    }

    public InvoiceStatus status() {
      return this.status;
    }

    public double total() {
      return this.total;
    }

    public Integer expected_invoicing_timestamp() {
      return this.expected_invoicing_timestamp;
    }

    public Member member() {
      return this.member;
    }

    public Team team() {
      return this.team;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[0], invoice_id);
          writer.writeString($responseFields[1], number);
          // Writes the enum back out as its raw string, the same form the mapper reads it in.
          writer.writeString($responseFields[2], status.rawValue());
          writer.writeDouble($responseFields[3], total);
          writer.writeInt($responseFields[4], expected_invoicing_timestamp);
          // A null member or team is written as a null object, which agrees with their optional
          // entries in $responseFields.
          writer.writeObject($responseFields[5], member != null ? member.marshaller() : null);
          writer.writeObject($responseFields[6], team != null ? team.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      final Team.Mapper teamFieldMapper = new Team.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        // The ID goes through the custom-scalar path, so the scalar adapters passed to parse apply
        // to it.
        final String invoice_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[0]);
        final String number = reader.readString($responseFields[1]);
        final String statusStr = reader.readString($responseFields[2]);
        // A missing status string gives a null status, which the Data1 constructor then rejects. A
        // string that is present goes through InvoiceStatus.safeValueOf.
        final InvoiceStatus status = statusStr != null ? InvoiceStatus.safeValueOf(statusStr) : null;
        final double total = reader.readDouble($responseFields[3]);
        final Integer expected_invoicing_timestamp = reader.readInt($responseFields[4]);
        // Member and team are each read with their own mapper, and the callback runs only for the
        // object the reader is placed on.
        final Member member = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        final Team team = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Team>() {
          @Override
          public Team read(ResponseReader reader) {
            return teamFieldMapper.map(reader);
          }
        });
        return new Data1(invoice_id, number, status, total, expected_invoicing_timestamp, member, team);
      }
    }
  }

  public static class Member {
    /**
     * Member has no field besides fragments. Its member_id is selected by the MemberFragment
     * spread in QUERY_DOCUMENT.
     */
    private final Fragments fragments;

    public Member(Fragments fragments) {
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      // Writes the member object by delegating to the fragments marshaller, which writes
      // MemberFragment.
      return fragments.marshaller();
    }

    public static final class Mapper implements ResponseFieldMapper<Member> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Member map(ResponseReader reader) {
        // Passes on the same reader, so the fragment is read from the member object itself and not
        // from a nested field.
        return new Member(fragmentsFieldMapper.map(reader));
      }
    }

    public static class Fragments {
      final MemberFragment memberFragment;

      public Fragments(MemberFragment memberFragment) {
        this.memberFragment = Utils.checkNotNull(memberFragment, "memberFragment == null");
      }

      public MemberFragment memberFragment() {
        return this.memberFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(memberFragment.marshaller());
          }
        };
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The "__typename" entry is the key readFragment uses on the member object; its condition
         * list is empty.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final MemberFragment.Mapper memberFragmentFieldMapper = new MemberFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Reads MemberFragment from the current object; a null result fails in the Fragments
          // constructor.
          final MemberFragment memberFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MemberFragment>() {
            @Override
            public MemberFragment read(ResponseReader reader) {
              return memberFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(memberFragment);
        }
      }
    }
  }

  public static class Team {
    /**
     * team_id is a required ID scalar and the only field selected for team.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forCustomType("team_id", "team_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String team_id;

    public Team(String team_id) {
      this.team_id = Utils.checkNotNull(team_id, "team_id == null");
    }

    public String team_id() {
      return this.team_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[0], team_id);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Team> {
      @Override
      public Team map(ResponseReader reader) {
        // A null team_id read here fails in the Team constructor.
        return new Team(reader.<String>readCustomType((ResponseField.CustomTypeField) $responseFields[0]));
      }
    }
  }
}
