package prilatia.net.optixapp.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InvoiceStatus;

/**
 * One invoice as InvoiceDetailQuery selects it. Timestamps are epoch seconds. The caches below
 * are transient, so Gson (which InvoicePaymentActivity uses to pass an invoice between screens)
 * skips them and a deserialized copy recomputes them.
 */
public class InvoiceFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment InvoiceFragment on Invoice {\n"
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
      + "}";

  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("invoice_id", "invoice_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("number", "number", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("team", "team", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("organization", "organization", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("created_timestamp", "created_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("due_timestamp", "due_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("expected_invoicing_timestamp", "expected_invoicing_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("paid_timestamp", "paid_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_payable", "is_payable", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("subtotal", "subtotal", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("balance", "balance", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("tax_summary", "tax_summary", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("notes", "notes", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("transaction_summary", "transaction_summary", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("payment_options", "payment_options", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String invoice_id;

  final String number;

  final Member member;

  final Team team;

  final Organization organization;

  final Integer created_timestamp;

  final Integer due_timestamp;

  final Integer expected_invoicing_timestamp;

  final Integer paid_timestamp;

  final boolean is_payable;

  final InvoiceStatus status;

  /**
   * Listed twice in the selection; read once.
   */
  final double total;

  final double subtotal;

  final double tax;

  /**
   * What is left to pay; null when the server sends none.
   */
  final Double balance;

  final List<Tax_summary> tax_summary;

  final String notes;

  final List<Item> items;

  final List<Transaction_summary> transaction_summary;

  final List<Payment_option> payment_options;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public InvoiceFragment(String __typename, String invoice_id, String number, Member member,
      Team team, Organization organization, Integer created_timestamp, Integer due_timestamp,
      Integer expected_invoicing_timestamp, Integer paid_timestamp, boolean is_payable,
      InvoiceStatus status, double total, double subtotal, double tax, Double balance,
      List<Tax_summary> tax_summary, String notes, List<Item> items,
      List<Transaction_summary> transaction_summary, List<Payment_option> payment_options) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.invoice_id = Utils.checkNotNull(invoice_id, "invoice_id == null");
    this.number = Utils.checkNotNull(number, "number == null");
    this.member = member;
    this.team = team;
    this.organization = Utils.checkNotNull(organization, "organization == null");
    this.created_timestamp = created_timestamp;
    this.due_timestamp = due_timestamp;
    this.expected_invoicing_timestamp = expected_invoicing_timestamp;
    this.paid_timestamp = paid_timestamp;
    this.is_payable = is_payable;
    this.status = Utils.checkNotNull(status, "status == null");
    this.total = total;
    this.subtotal = subtotal;
    this.tax = tax;
    this.balance = balance;
    this.tax_summary = tax_summary;
    this.notes = notes;
    this.items = Utils.checkNotNull(items, "items == null");
    this.transaction_summary = transaction_summary;
    this.payment_options = payment_options;
  }

  public String __typename() {
    return this.__typename;
  }

  public String invoice_id() {
    return this.invoice_id;
  }

  public String number() {
    return this.number;
  }

  public Member member() {
    return this.member;
  }

  public Team team() {
    return this.team;
  }

  public Organization organization() {
    return this.organization;
  }

  public Integer created_timestamp() {
    return this.created_timestamp;
  }

  public Integer due_timestamp() {
    return this.due_timestamp;
  }

  public Integer expected_invoicing_timestamp() {
    return this.expected_invoicing_timestamp;
  }

  public Integer paid_timestamp() {
    return this.paid_timestamp;
  }

  public boolean is_payable() {
    return this.is_payable;
  }

  public InvoiceStatus status() {
    return this.status;
  }

  public double total() {
    return this.total;
  }

  public double subtotal() {
    return this.subtotal;
  }

  public double tax() {
    return this.tax;
  }

  public Double balance() {
    return this.balance;
  }

  public List<Tax_summary> tax_summary() {
    return this.tax_summary;
  }

  public String notes() {
    return this.notes;
  }

  public List<Item> items() {
    return this.items;
  }

  public List<Transaction_summary> transaction_summary() {
    return this.transaction_summary;
  }

  public List<Payment_option> payment_options() {
    return this.payment_options;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], invoice_id);
        writer.writeString($responseFields[2], number);
        writer.writeObject($responseFields[3], member != null ? member.marshaller() : null);
        writer.writeObject($responseFields[4], team != null ? team.marshaller() : null);
        writer.writeObject($responseFields[5], organization.marshaller());
        writer.writeInt($responseFields[6], created_timestamp);
        writer.writeInt($responseFields[7], due_timestamp);
        writer.writeInt($responseFields[8], expected_invoicing_timestamp);
        writer.writeInt($responseFields[9], paid_timestamp);
        writer.writeBoolean($responseFields[10], is_payable);
        writer.writeString($responseFields[11], status.rawValue());
        writer.writeDouble($responseFields[12], total);
        writer.writeDouble($responseFields[13], subtotal);
        writer.writeDouble($responseFields[14], tax);
        writer.writeDouble($responseFields[15], balance);
        writer.writeList($responseFields[16], tax_summary, new ResponseWriter.ListWriter<Tax_summary>() {
          @Override
          public void write(List<? extends Tax_summary> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Tax_summary item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        writer.writeString($responseFields[17], notes);
        writer.writeList($responseFields[18], items, new ResponseWriter.ListWriter<Item>() {
          @Override
          public void write(List<? extends Item> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Item item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        writer.writeList($responseFields[19], transaction_summary, new ResponseWriter.ListWriter<Transaction_summary>() {
          @Override
          public void write(List<? extends Transaction_summary> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Transaction_summary item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        writer.writeList($responseFields[20], payment_options, new ResponseWriter.ListWriter<Payment_option>() {
          @Override
          public void write(List<? extends Payment_option> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Payment_option item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "InvoiceFragment{"
        + "__typename=" + __typename + ", "
        + "invoice_id=" + invoice_id + ", "
        + "number=" + number + ", "
        + "member=" + member + ", "
        + "team=" + team + ", "
        + "organization=" + organization + ", "
        + "created_timestamp=" + created_timestamp + ", "
        + "due_timestamp=" + due_timestamp + ", "
        + "expected_invoicing_timestamp=" + expected_invoicing_timestamp + ", "
        + "paid_timestamp=" + paid_timestamp + ", "
        + "is_payable=" + is_payable + ", "
        + "status=" + status + ", "
        + "total=" + total + ", "
        + "subtotal=" + subtotal + ", "
        + "tax=" + tax + ", "
        + "balance=" + balance + ", "
        + "tax_summary=" + tax_summary + ", "
        + "notes=" + notes + ", "
        + "items=" + items + ", "
        + "transaction_summary=" + transaction_summary + ", "
        + "payment_options=" + payment_options
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InvoiceFragment) {
      InvoiceFragment that = (InvoiceFragment) o;
      return this.__typename.equals(that.__typename)
       && this.invoice_id.equals(that.invoice_id)
       && this.number.equals(that.number)
       && ((this.member == null) ? (that.member == null) : this.member.equals(that.member))
       && ((this.team == null) ? (that.team == null) : this.team.equals(that.team))
       && this.organization.equals(that.organization)
       && ((this.created_timestamp == null) ? (that.created_timestamp == null) : this.created_timestamp.equals(that.created_timestamp))
       && ((this.due_timestamp == null) ? (that.due_timestamp == null) : this.due_timestamp.equals(that.due_timestamp))
       && ((this.expected_invoicing_timestamp == null) ? (that.expected_invoicing_timestamp == null) : this.expected_invoicing_timestamp.equals(that.expected_invoicing_timestamp))
       && ((this.paid_timestamp == null) ? (that.paid_timestamp == null) : this.paid_timestamp.equals(that.paid_timestamp))
       && this.is_payable == that.is_payable
       && this.status.equals(that.status)
       && Double.doubleToLongBits(this.total) == Double.doubleToLongBits(that.total)
       && Double.doubleToLongBits(this.subtotal) == Double.doubleToLongBits(that.subtotal)
       && Double.doubleToLongBits(this.tax) == Double.doubleToLongBits(that.tax)
       && ((this.balance == null) ? (that.balance == null) : this.balance.equals(that.balance))
       && ((this.tax_summary == null) ? (that.tax_summary == null) : this.tax_summary.equals(that.tax_summary))
       && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes))
       && this.items.equals(that.items)
       && ((this.transaction_summary == null) ? (that.transaction_summary == null) : this.transaction_summary.equals(that.transaction_summary))
       && ((this.payment_options == null) ? (that.payment_options == null) : this.payment_options.equals(that.payment_options));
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
      h ^= invoice_id.hashCode();
      h *= 1000003;
      h ^= number.hashCode();
      h *= 1000003;
      h ^= (member == null) ? 0 : member.hashCode();
      h *= 1000003;
      h ^= (team == null) ? 0 : team.hashCode();
      h *= 1000003;
      h ^= organization.hashCode();
      h *= 1000003;
      h ^= (created_timestamp == null) ? 0 : created_timestamp.hashCode();
      h *= 1000003;
      h ^= (due_timestamp == null) ? 0 : due_timestamp.hashCode();
      h *= 1000003;
      h ^= (expected_invoicing_timestamp == null) ? 0 : expected_invoicing_timestamp.hashCode();
      h *= 1000003;
      h ^= (paid_timestamp == null) ? 0 : paid_timestamp.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(is_payable).hashCode();
      h *= 1000003;
      h ^= status.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(total).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(subtotal).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(tax).hashCode();
      h *= 1000003;
      h ^= (balance == null) ? 0 : balance.hashCode();
      h *= 1000003;
      h ^= (tax_summary == null) ? 0 : tax_summary.hashCode();
      h *= 1000003;
      h ^= (notes == null) ? 0 : notes.hashCode();
      h *= 1000003;
      h ^= items.hashCode();
      h *= 1000003;
      h ^= (transaction_summary == null) ? 0 : transaction_summary.hashCode();
      h *= 1000003;
      h ^= (payment_options == null) ? 0 : payment_options.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<InvoiceFragment> {
    final Member.Mapper memberFieldMapper = new Member.Mapper();

    final Team.Mapper teamFieldMapper = new Team.Mapper();

    final Organization.Mapper organizationFieldMapper = new Organization.Mapper();

    final Tax_summary.Mapper tax_summaryFieldMapper = new Tax_summary.Mapper();

    final Item.Mapper itemFieldMapper = new Item.Mapper();

    final Transaction_summary.Mapper transaction_summaryFieldMapper = new Transaction_summary.Mapper();

    final Payment_option.Mapper payment_optionFieldMapper = new Payment_option.Mapper();

    @Override
    public InvoiceFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String invoice_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String number = reader.readString($responseFields[2]);
      final Member member = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Member>() {
        @Override
        public Member read(ResponseReader reader) {
          return memberFieldMapper.map(reader);
        }
      });
      final Team team = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Team>() {
        @Override
        public Team read(ResponseReader reader) {
          return teamFieldMapper.map(reader);
        }
      });
      final Organization organization = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Organization>() {
        @Override
        public Organization read(ResponseReader reader) {
          return organizationFieldMapper.map(reader);
        }
      });
      final Integer created_timestamp = reader.readInt($responseFields[6]);
      final Integer due_timestamp = reader.readInt($responseFields[7]);
      final Integer expected_invoicing_timestamp = reader.readInt($responseFields[8]);
      final Integer paid_timestamp = reader.readInt($responseFields[9]);
      final boolean is_payable = reader.readBoolean($responseFields[10]);
      final String statusStr = reader.readString($responseFields[11]);
      final InvoiceStatus status = statusStr != null ? InvoiceStatus.safeValueOf(statusStr) : null;
      final double total = reader.readDouble($responseFields[12]);
      final double subtotal = reader.readDouble($responseFields[13]);
      final double tax = reader.readDouble($responseFields[14]);
      final Double balance = reader.readDouble($responseFields[15]);
      final List<Tax_summary> tax_summary = reader.readList($responseFields[16], new ResponseReader.ListReader<Tax_summary>() {
        @Override
        public Tax_summary read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Tax_summary>() {
            @Override
            public Tax_summary read(ResponseReader reader) {
              return tax_summaryFieldMapper.map(reader);
            }
          });
        }
      });
      final String notes = reader.readString($responseFields[17]);
      final List<Item> items = reader.readList($responseFields[18], new ResponseReader.ListReader<Item>() {
        @Override
        public Item read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Item>() {
            @Override
            public Item read(ResponseReader reader) {
              return itemFieldMapper.map(reader);
            }
          });
        }
      });
      final List<Transaction_summary> transaction_summary = reader.readList($responseFields[19], new ResponseReader.ListReader<Transaction_summary>() {
        @Override
        public Transaction_summary read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Transaction_summary>() {
            @Override
            public Transaction_summary read(ResponseReader reader) {
              return transaction_summaryFieldMapper.map(reader);
            }
          });
        }
      });
      final List<Payment_option> payment_options = reader.readList($responseFields[20], new ResponseReader.ListReader<Payment_option>() {
        @Override
        public Payment_option read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Payment_option>() {
            @Override
            public Payment_option read(ResponseReader reader) {
              return payment_optionFieldMapper.map(reader);
            }
          });
        }
      });
      return new InvoiceFragment(__typename, invoice_id, number, member, team, organization, created_timestamp, due_timestamp, expected_invoicing_timestamp, paid_timestamp, is_payable, status, total, subtotal, tax, balance, tax_summary, notes, items, transaction_summary, payment_options);
    }
  }

  public static class Member {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final User user;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Member(String __typename, User user, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public User user() {
      return this.user;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
          + "user=" + user + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        return this.__typename.equals(that.__typename)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && this.fragments.equals(that.fragments);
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
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Member> {
      final User.Mapper userFieldMapper = new User.Mapper();

      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Member map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Member(__typename, user, fragments);
      }
    }

    public static class Fragments {
      final MemberFragment memberFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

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

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "memberFragment=" + memberFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.memberFragment.equals(that.memberFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= memberFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final MemberFragment.Mapper memberFragmentFieldMapper = new MemberFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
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

  public static class User {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(String __typename, Fragments fragments) {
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
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }

    public static class Fragments {
      final UserFragment userFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(UserFragment userFragment) {
        this.userFragment = Utils.checkNotNull(userFragment, "userFragment == null");
      }

      public UserFragment userFragment() {
        return this.userFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(userFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "userFragment=" + userFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.userFragment.equals(that.userFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= userFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final UserFragment userFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<UserFragment>() {
            @Override
            public UserFragment read(ResponseReader reader) {
              return userFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(userFragment);
        }
      }
    }
  }

  public static class Team {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("team_id", "team_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String team_id;

    final String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Team(String __typename, String team_id, String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.team_id = Utils.checkNotNull(team_id, "team_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String team_id() {
      return this.team_id;
    }

    public String name() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], team_id);
          writer.writeString($responseFields[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Team{"
          + "__typename=" + __typename + ", "
          + "team_id=" + team_id + ", "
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
      if (o instanceof Team) {
        Team that = (Team) o;
        return this.__typename.equals(that.__typename)
         && this.team_id.equals(that.team_id)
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
        h ^= team_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Team> {
      @Override
      public Team map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String team_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        return new Team(__typename, team_id, name);
      }
    }
  }

  public static class Organization {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Organization(String __typename, Fragments fragments) {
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
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Organization{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Organization) {
        Organization that = (Organization) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Organization> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Organization map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Organization(__typename, fragments);
      }
    }

    public static class Fragments {
      final OrganizationFragment organizationFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(OrganizationFragment organizationFragment) {
        this.organizationFragment = Utils.checkNotNull(organizationFragment, "organizationFragment == null");
      }

      public OrganizationFragment organizationFragment() {
        return this.organizationFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(organizationFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "organizationFragment=" + organizationFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.organizationFragment.equals(that.organizationFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= organizationFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final OrganizationFragment.Mapper organizationFragmentFieldMapper = new OrganizationFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final OrganizationFragment organizationFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<OrganizationFragment>() {
            @Override
            public OrganizationFragment read(ResponseReader reader) {
              return organizationFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(organizationFragment);
        }
      }
    }
  }

  public static class Tax_summary {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tax_rate", "tax_rate", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total_tax", "total_tax", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total_amount", "total_amount", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final double tax_rate;

    final double total_tax;

    final double total_amount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Tax_summary(String __typename, double tax_rate, double total_tax, double total_amount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tax_rate = tax_rate;
      this.total_tax = total_tax;
      this.total_amount = total_amount;
    }

    public String __typename() {
      return this.__typename;
    }

    public double tax_rate() {
      return this.tax_rate;
    }

    public double total_tax() {
      return this.total_tax;
    }

    public double total_amount() {
      return this.total_amount;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], tax_rate);
          writer.writeDouble($responseFields[2], total_tax);
          writer.writeDouble($responseFields[3], total_amount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Tax_summary{"
          + "__typename=" + __typename + ", "
          + "tax_rate=" + tax_rate + ", "
          + "total_tax=" + total_tax + ", "
          + "total_amount=" + total_amount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tax_summary) {
        Tax_summary that = (Tax_summary) o;
        return this.__typename.equals(that.__typename)
         && Double.doubleToLongBits(this.tax_rate) == Double.doubleToLongBits(that.tax_rate)
         && Double.doubleToLongBits(this.total_tax) == Double.doubleToLongBits(that.total_tax)
         && Double.doubleToLongBits(this.total_amount) == Double.doubleToLongBits(that.total_amount);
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
        h ^= Double.valueOf(tax_rate).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(total_tax).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(total_amount).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Tax_summary> {
      @Override
      public Tax_summary map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final double tax_rate = reader.readDouble($responseFields[1]);
        final double total_tax = reader.readDouble($responseFields[2]);
        final double total_amount = reader.readDouble($responseFields[3]);
        return new Tax_summary(__typename, tax_rate, total_tax, total_amount);
      }
    }
  }

  public static class Item {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("item_id", "item_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("subtotal", "subtotal", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String item_id;

    final String name;

    final String description;

    final double quantity;

    final double price;

    final double subtotal;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Item(String __typename, String item_id, String name, String description, double quantity,
        double price, double subtotal) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.item_id = Utils.checkNotNull(item_id, "item_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = description;
      this.quantity = quantity;
      this.price = price;
      this.subtotal = subtotal;
    }

    public String __typename() {
      return this.__typename;
    }

    public String item_id() {
      return this.item_id;
    }

    public String name() {
      return this.name;
    }

    public String description() {
      return this.description;
    }

    public double quantity() {
      return this.quantity;
    }

    public double price() {
      return this.price;
    }

    public double subtotal() {
      return this.subtotal;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], item_id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], description);
          writer.writeDouble($responseFields[4], quantity);
          writer.writeDouble($responseFields[5], price);
          writer.writeDouble($responseFields[6], subtotal);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Item{"
          + "__typename=" + __typename + ", "
          + "item_id=" + item_id + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "quantity=" + quantity + ", "
          + "price=" + price + ", "
          + "subtotal=" + subtotal
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Item) {
        Item that = (Item) o;
        return this.__typename.equals(that.__typename)
         && this.item_id.equals(that.item_id)
         && this.name.equals(that.name)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && Double.doubleToLongBits(this.quantity) == Double.doubleToLongBits(that.quantity)
         && Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price)
         && Double.doubleToLongBits(this.subtotal) == Double.doubleToLongBits(that.subtotal);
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
        h ^= item_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(quantity).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(price).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(subtotal).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Item> {
      @Override
      public Item map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String item_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final double quantity = reader.readDouble($responseFields[4]);
        final double price = reader.readDouble($responseFields[5]);
        final double subtotal = reader.readDouble($responseFields[6]);
        return new Item(__typename, item_id, name, description, quantity, price, subtotal);
      }
    }
  }

  public static class Transaction_summary {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String description;

    final String type;

    final double total;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Transaction_summary(String __typename, String description, String type, double total) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.description = Utils.checkNotNull(description, "description == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.total = total;
    }

    public String __typename() {
      return this.__typename;
    }

    public String description() {
      return this.description;
    }

    public String type() {
      return this.type;
    }

    public double total() {
      return this.total;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], description);
          writer.writeString($responseFields[2], type);
          writer.writeDouble($responseFields[3], total);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Transaction_summary{"
          + "__typename=" + __typename + ", "
          + "description=" + description + ", "
          + "type=" + type + ", "
          + "total=" + total
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Transaction_summary) {
        Transaction_summary that = (Transaction_summary) o;
        return this.__typename.equals(that.__typename)
         && this.description.equals(that.description)
         && this.type.equals(that.type)
         && Double.doubleToLongBits(this.total) == Double.doubleToLongBits(that.total);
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
        h ^= description.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(total).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Transaction_summary> {
      @Override
      public Transaction_summary map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String description = reader.readString($responseFields[1]);
        final String type = reader.readString($responseFields[2]);
        final double total = reader.readDouble($responseFields[3]);
        return new Transaction_summary(__typename, description, type, total);
      }
    }
  }

  public static class Payment_option {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Payment_option(String __typename, Fragments fragments) {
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
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Payment_option{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Payment_option) {
        Payment_option that = (Payment_option) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Payment_option> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Payment_option map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Payment_option(__typename, fragments);
      }
    }

    public static class Fragments {
      final InvoicePaymentOptionFragment invoicePaymentOptionFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(InvoicePaymentOptionFragment invoicePaymentOptionFragment) {
        this.invoicePaymentOptionFragment = Utils.checkNotNull(invoicePaymentOptionFragment, "invoicePaymentOptionFragment == null");
      }

      public InvoicePaymentOptionFragment invoicePaymentOptionFragment() {
        return this.invoicePaymentOptionFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(invoicePaymentOptionFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "invoicePaymentOptionFragment=" + invoicePaymentOptionFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.invoicePaymentOptionFragment.equals(that.invoicePaymentOptionFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= invoicePaymentOptionFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final InvoicePaymentOptionFragment.Mapper invoicePaymentOptionFragmentFieldMapper = new InvoicePaymentOptionFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final InvoicePaymentOptionFragment invoicePaymentOptionFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<InvoicePaymentOptionFragment>() {
            @Override
            public InvoicePaymentOptionFragment read(ResponseReader reader) {
              return invoicePaymentOptionFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(invoicePaymentOptionFragment);
        }
      }
    }
  }
}
