/*
 * Holds one invoice of a GraphQL response as plain fields and converts it both ways. Mapper.map
 * reads each entry of $responseFields by index, hands nested objects and list elements to the
 * nested types' Mappers, and passes everything to the constructor, which fails on a null
 * invoice_id, number, organization, status or items. marshaller() walks the same indexes to write
 * the values back. Member, User, Organization and Payment_option keep their data in named fragment
 * types and delegate reading and writing to them, while Team and Item hold scalar fields of their
 * own.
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
import java.util.List;

import prilatia.net.optixapp.type.CustomType;
import prilatia.net.optixapp.type.InvoiceStatus;

/**
 * The parts of an invoice, as InvoiceDetailQuery selects it, that the app reads. Timestamps are
 * epoch seconds. Gson copies it between screens (InvoicePaymentActivity), so it holds plain
 * fields only.
 */
public class InvoiceFragment implements GraphqlFragment {
  /**
   * Each entry names the response field, then the schema field, no arguments, whether null is
   * allowed, and no conditions. The allowed-null entries are member, team,
   * expected_invoicing_timestamp, balance and payment_options, the same fields the constructor
   * leaves unchecked. Mapper and marshaller address entries by position, so index 6 must stay
   * status and 9 items in both; reordering this array without updating those index uses pairs
   * values with the wrong fields.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forCustomType("invoice_id", "invoice_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("number", "number", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("team", "team", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("organization", "organization", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("expected_invoicing_timestamp", "expected_invoicing_timestamp", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("total", "total", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("balance", "balance", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("payment_options", "payment_options", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * An ID custom scalar, held and passed around in its String form.
   */
  final String invoice_id;

  final String number;

  /**
   * Null when the invoice has no member; the marshaller then writes a null object.
   */
  final Member member;

  /**
   * Null when the invoice has no team, handled the same way as member.
   */
  final Team team;

  /**
   * Never null once constructed, so the marshaller calls its marshaller without a guard.
   */
  final Organization organization;

  /**
   * Boxed so that an absent timestamp stays null.
   */
  final Integer expected_invoicing_timestamp;

  /**
   * Parsed from the raw string at Mapper time and written back through rawValue().
   */
  final InvoiceStatus status;

  /**
   * A primitive, so it has no null state, unlike balance.
   */
  final double total;

  /**
   * What is left to pay; null when the server sends none.
   */
  final Double balance;

  /**
   * Required and never null after construction; it can still be empty.
   */
  final List<Item> items;

  /**
   * May be null when the server sends no payment options, since the constructor leaves it
   * unchecked.
   */
  final List<Payment_option> payment_options;

  /**
   * Stores each argument as given. Utils.checkNotNull fails with the quoted message when
   * invoice_id, number, organization, status or items is null, so a response lacking one of them
   * never yields an InvoiceFragment; the other fields may stay null.
   */
  public InvoiceFragment(String invoice_id, String number, Member member, Team team,
      Organization organization, Integer expected_invoicing_timestamp, InvoiceStatus status,
      double total, Double balance, List<Item> items, List<Payment_option> payment_options) {
    this.invoice_id = Utils.checkNotNull(invoice_id, "invoice_id == null");
    this.number = Utils.checkNotNull(number, "number == null");
    this.member = member;
    this.team = team;
    this.organization = Utils.checkNotNull(organization, "organization == null");
    this.expected_invoicing_timestamp = expected_invoicing_timestamp;
    this.status = Utils.checkNotNull(status, "status == null");
    this.total = total;
    this.balance = balance;
    this.items = Utils.checkNotNull(items, "items == null");
    this.payment_options = payment_options;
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

  public Integer expected_invoicing_timestamp() {
    return this.expected_invoicing_timestamp;
  }

  public InvoiceStatus status() {
    return this.status;
  }

  public double total() {
    return this.total;
  }

  public Double balance() {
    return this.balance;
  }

  public List<Item> items() {
    return this.items;
  }

  public List<Payment_option> payment_options() {
    return this.payment_options;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // The cast is needed because writeCustom takes a CustomTypeField; entry 0 was built with
        // forCustomType, so the cast holds at run time.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[0], invoice_id);
        writer.writeString($responseFields[1], number);
        // A missing member is written as a null object instead of calling marshaller() on null;
        // team below follows the same rule.
        writer.writeObject($responseFields[2], member != null ? member.marshaller() : null);
        writer.writeObject($responseFields[3], team != null ? team.marshaller() : null);
        writer.writeObject($responseFields[4], organization.marshaller());
        writer.writeInt($responseFields[5], expected_invoicing_timestamp);
        // Writes the enum back as its raw string, the form the Mapper reads at the same index.
        writer.writeString($responseFields[6], status.rawValue());
        writer.writeDouble($responseFields[7], total);
        // A null balance is passed through as null.
        writer.writeDouble($responseFields[8], balance);
        // Writes items in list order, each through its own Item.marshaller(), so three items come
        // out as three objects in the same order.
        writer.writeList($responseFields[9], items, new ResponseWriter.ListWriter<Item>() {
          @Override
          public void write(List<? extends Item> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Item item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        // Same per-element writing for the payment options, each through the fragment its
        // Payment_option wraps.
        writer.writeList($responseFields[10], payment_options, new ResponseWriter.ListWriter<Payment_option>() {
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

  /**
   * Each sub-mapper is created once per Mapper and reused for every object and list element it
   * reads, so mapping a list of ten items uses one Item.Mapper ten times.
   */
  public static final class Mapper implements ResponseFieldMapper<InvoiceFragment> {
    final Member.Mapper memberFieldMapper = new Member.Mapper();

    final Team.Mapper teamFieldMapper = new Team.Mapper();

    final Organization.Mapper organizationFieldMapper = new Organization.Mapper();

    final Item.Mapper itemFieldMapper = new Item.Mapper();

    final Payment_option.Mapper payment_optionFieldMapper = new Payment_option.Mapper();

    @Override
    public InvoiceFragment map(ResponseReader reader) {
      // Read through readCustomType because the field was declared with CustomType.ID.
      final String invoice_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[0]);
      final String number = reader.readString($responseFields[1]);
      // Each nested object is read by an ObjectReader that delegates to the matching sub-mapper,
      // so member, team and organization are built by their own Mapper classes.
      final Member member = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Member>() {
        @Override
        public Member read(ResponseReader reader) {
          return memberFieldMapper.map(reader);
        }
      });
      final Team team = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Team>() {
        @Override
        public Team read(ResponseReader reader) {
          return teamFieldMapper.map(reader);
        }
      });
      final Organization organization = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Organization>() {
        @Override
        public Organization read(ResponseReader reader) {
          return organizationFieldMapper.map(reader);
        }
      });
      final Integer expected_invoicing_timestamp = reader.readInt($responseFields[5]);
      final String statusStr = reader.readString($responseFields[6]);
      // A null string gives a null status, which the constructor then rejects with "status ==
      // null"; any other string goes through InvoiceStatus.safeValueOf.
      final InvoiceStatus status = statusStr != null ? InvoiceStatus.safeValueOf(statusStr) : null;
      final double total = reader.readDouble($responseFields[7]);
      // A boxed Double, unlike total, so an absent balance reaches the constructor as null.
      final Double balance = reader.readDouble($responseFields[8]);
      // The ListReader is called for each element; it reads that element as an object and builds
      // an Item with itemFieldMapper, so the returned list keeps the response order.
      final List<Item> items = reader.readList($responseFields[9], new ResponseReader.ListReader<Item>() {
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
      // Payment options are read the same way, each element through payment_optionFieldMapper.
      final List<Payment_option> payment_options = reader.readList($responseFields[10], new ResponseReader.ListReader<Payment_option>() {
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
      // invoice_id and number are both Strings, so swapping them here would still compile; keep
      // the order of the constructor's parameters.
      return new InvoiceFragment(invoice_id, number, member, team, organization, expected_invoicing_timestamp, status, total, balance, items, payment_options);
    }
  }

  /**
   * An invoice's member: an optional user object plus the fields of MemberFragment, both read from
   * the same member object in the response. The member's own data sits in the fragment; this class
   * adds only the nested user.
   */
  public static class Member {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final User user;

    private final Fragments fragments;

    /**
     * fragments is required, so a member always carries a MemberFragment.
     */
    public Member(User user, Fragments fragments) {
      this.user = user;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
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
          // Writes the user object first, then the MemberFragment's fields into the same writer,
          // so both land in one member object; a null user becomes a null object.
          writer.writeObject($responseFields[0], user != null ? user.marshaller() : null);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Member> {
      final User.Mapper userFieldMapper = new User.Mapper();

      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Member map(ResponseReader reader) {
        final User user = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        // The fragment is mapped from the same reader after user is read, since its fields sit
        // beside user in the member object.
        return new Member(user, fragmentsFieldMapper.map(reader));
      }
    }

    /**
     * Holds the one fragment spread on a member; Mapper reads it keyed by __typename.
     */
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
         * The __typename entry is what readFragment is called with for the fragment below.
         */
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

  /**
   * The member's user: it has no fields of its own, so reading and writing go straight to its
   * UserFragment.
   */
  public static class User {
    private final Fragments fragments;

    public User(Fragments fragments) {
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      // Returns the fragment's marshaller directly, as the User adds nothing to write.
      return fragments.marshaller();
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User map(ResponseReader reader) {
        return new User(fragmentsFieldMapper.map(reader));
      }
    }

    public static class Fragments {
      final UserFragment userFragment;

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

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final UserFragment.Mapper userFragmentFieldMapper = new UserFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Read through readFragment on the __typename entry, as for MemberFragment above.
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

  /**
   * The team an invoice may belong to, holding only its id.
   */
  public static class Team {
    static final ResponseField[] $responseFields = {
      ResponseField.forCustomType("team_id", "team_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String team_id;

    public Team(String team_id) {
      // Required: a team object sent without a team_id fails here, even though the team itself may
      // be null on the invoice.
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
        // The explicit <String> type argument fixes what readCustomType returns, matching the
        // String field.
        return new Team(reader.<String>readCustomType((ResponseField.CustomTypeField) $responseFields[0]));
      }
    }
  }

  /**
   * The invoicing organization, whose data lives entirely in OrganizationFragment.
   */
  public static class Organization {
    private final Fragments fragments;

    public Organization(Fragments fragments) {
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      // Delegates straight to the fragment's marshaller, as for User.
      return fragments.marshaller();
    }

    public static final class Mapper implements ResponseFieldMapper<Organization> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Organization map(ResponseReader reader) {
        return new Organization(fragmentsFieldMapper.map(reader));
      }
    }

    public static class Fragments {
      final OrganizationFragment organizationFragment;

      public Fragments(OrganizationFragment organizationFragment) {
        // Required, so constructing one without an OrganizationFragment fails.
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

  /**
   * One invoice line: a required name, an optional description, and a quantity and price held as
   * doubles. Mapper and marshaller use indexes 0 to 3 of its own $responseFields, not the
   * invoice's.
   */
  public static class Item {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("price", "price", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String name;

    final String description;

    final double quantity;

    final double price;

    public Item(String name, String description, double quantity, double price) {
      // Only name is checked; description may be null.
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = description;
      this.quantity = quantity;
      this.price = price;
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes fields in index order 0 to 3, matching the Mapper's reads.
          writer.writeString($responseFields[0], name);
          writer.writeString($responseFields[1], description);
          writer.writeDouble($responseFields[2], quantity);
          writer.writeDouble($responseFields[3], price);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Item> {
      @Override
      public Item map(ResponseReader reader) {
        final String name = reader.readString($responseFields[0]);
        final String description = reader.readString($responseFields[1]);
        final double quantity = reader.readDouble($responseFields[2]);
        final double price = reader.readDouble($responseFields[3]);
        // Arguments follow the constructor's order name, description, quantity, price; quantity
        // and price are both doubles, so swapping them would still compile.
        return new Item(name, description, quantity, price);
      }
    }
  }

  /**
   * One payment option of an invoice; all of its data is the InvoicePaymentOptionFragment it
   * wraps, which does the reading and writing.
   */
  public static class Payment_option {
    private final Fragments fragments;

    public Payment_option(Fragments fragments) {
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return fragments.marshaller();
    }

    public static final class Mapper implements ResponseFieldMapper<Payment_option> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Payment_option map(ResponseReader reader) {
        return new Payment_option(fragmentsFieldMapper.map(reader));
      }
    }

    public static class Fragments {
      final InvoicePaymentOptionFragment invoicePaymentOptionFragment;

      public Fragments(InvoicePaymentOptionFragment invoicePaymentOptionFragment) {
        // Required, so every Payment_option holds a fragment.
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

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final InvoicePaymentOptionFragment.Mapper invoicePaymentOptionFragmentFieldMapper = new InvoicePaymentOptionFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Read keyed by __typename, like the other fragment spreads in this file.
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
