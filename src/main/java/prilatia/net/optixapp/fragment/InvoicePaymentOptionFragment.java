/*
 * Holds one invoice payment option as returned by a GraphQL query and converts it to and from
 * Apollo's response format. Mapper reads each field from a ResponseReader by its index in
 * $responseFields and builds an immutable instance. marshaller() writes the fields back through
 * the same descriptors. The stored payment method is wrapped as Stored_pm, then Fragments, then
 * PaymentMethodFragment, and reading and writing it is delegated to that fragment's own mapper and
 * marshaller. toString and hashCode are computed once and cached, which relies on every data field
 * being final.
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

import prilatia.net.optixapp.type.InvoicePaymentOptionType;

public class InvoicePaymentOptionFragment implements GraphqlFragment {
  /**
   * Query text for this fragment. The field list must stay in step with $responseFields, and
   * stored_pm pulls in the PaymentMethodFragment spread.
   */
  public static final String FRAGMENT_DEFINITION = "fragment InvoicePaymentOptionFragment on InvoicePaymentOption {\n"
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
      + "}";

  /**
   * Each descriptor gives response name, field name, no arguments, whether the field is optional,
   * and no conditions. Here is_verified, stored_pm and url are the optional ones. Mapper and
   * marshaller address these entries by index 0 to 7, so their order matters.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_verified", "is_verified", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_default", "is_default", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("open_using_external_app", "open_using_external_app", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("stored_pm", "stored_pm", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  /**
   * Kept boxed because the field is optional, so null can stand for an absent value.
   */
  final Boolean is_verified;

  final boolean is_default;

  final String name;

  final boolean open_using_external_app;

  final Stored_pm stored_pm;

  final InvoicePaymentOptionType type;

  final String url;

  /**
   * Transient caches of toString and hashCode, excluded from Java serialization.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 can be a real hash value and so cannot mark "not yet
   * computed".
   */
  private transient volatile boolean $hashCodeMemoized;

  public InvoicePaymentOptionFragment(String __typename, Boolean is_verified, boolean is_default,
      String name, boolean open_using_external_app, Stored_pm stored_pm,
      InvoicePaymentOptionType type, String url) {
    // The required fields __typename, name and type are rejected if null. The optional ones are
    // stored as given.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.is_verified = is_verified;
    this.is_default = is_default;
    this.name = Utils.checkNotNull(name, "name == null");
    this.open_using_external_app = open_using_external_app;
    this.stored_pm = stored_pm;
    this.type = Utils.checkNotNull(type, "type == null");
    this.url = url;
  }

  public String __typename() {
    return this.__typename;
  }

  public Boolean is_verified() {
    return is_verified;
  }

  public boolean is_default() {
    return this.is_default;
  }

  public String name() {
    return this.name;
  }

  public boolean open_using_external_app() {
    return this.open_using_external_app;
  }

  public Stored_pm stored_pm() {
    return this.stored_pm;
  }

  public InvoicePaymentOptionType type() {
    return this.type;
  }

  public String url() {
    return this.url;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // A null is_verified is written as null.
        writer.writeBoolean($responseFields[1], is_verified);
        writer.writeBoolean($responseFields[2], is_default);
        writer.writeString($responseFields[3], name);
        writer.writeBoolean($responseFields[4], open_using_external_app);
        // A missing stored payment method is written as a null object. Otherwise the nested
        // marshaller writes it.
        writer.writeObject($responseFields[5], stored_pm != null ? stored_pm.marshaller() : null);
        // The enum is written as its raw GraphQL string, not its Java name.
        writer.writeString($responseFields[6], type.rawValue());
        writer.writeString($responseFields[7], url);
      }
    };
  }

  @Override
  public String toString() {
    // Concurrent first calls may each build the string, but they produce equal results.
    if ($toString == null) {
      $toString = "InvoicePaymentOptionFragment{"
        + "__typename=" + __typename + ", "
        + "is_verified=" + is_verified + ", "
        + "is_default=" + is_default + ", "
        + "name=" + name + ", "
        + "open_using_external_app=" + open_using_external_app + ", "
        + "stored_pm=" + stored_pm + ", "
        + "type=" + type + ", "
        + "url=" + url
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InvoicePaymentOptionFragment) {
      InvoicePaymentOptionFragment that = (InvoicePaymentOptionFragment) o;
      // Optional fields use null-safe comparisons. Required fields are compared directly because
      // the constructor guarantees they are non-null.
      return this.__typename.equals(that.__typename)
       && (this.is_verified == null ? that.is_verified == null : this.is_verified.equals(that.is_verified))
       && this.is_default == that.is_default
       && this.name.equals(that.name)
       && this.open_using_external_app == that.open_using_external_app
       && (this.stored_pm == null ? that.stored_pm == null : this.stored_pm.equals(that.stored_pm))
       && this.type.equals(that.type)
       && (this.url == null ? that.url == null : this.url.equals(that.url));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // For each field in declaration order, h is multiplied by 1000003 and XORed with that
      // field's hash, with null counting as 0. For example, after __typename, h is 1000003 XOR
      // __typename.hashCode(). Int overflow wraps silently.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (is_verified == null) ? 0 : is_verified.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(is_default).hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(open_using_external_app).hashCode();
      h *= 1000003;
      h ^= (stored_pm == null) ? 0 : stored_pm.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= (url == null) ? 0 : url.hashCode();
      $hashCode = h;
      // The flag is set only after $hashCode is stored. Both are volatile, so a thread that sees
      // the flag also sees the hash.
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<InvoicePaymentOptionFragment> {
    /**
     * One nested mapper is created per Mapper and reused for every stored_pm read.
     */
    final Stored_pm.Mapper stored_pmFieldMapper = new Stored_pm.Mapper();

    @Override
    public InvoicePaymentOptionFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final Boolean is_verified = reader.readBoolean($responseFields[1]);
      final boolean is_default = reader.readBoolean($responseFields[2]);
      final String name = reader.readString($responseFields[3]);
      final boolean open_using_external_app = reader.readBoolean($responseFields[4]);
      // The callback runs only when stored_pm is present in the response, and it parses the nested
      // object with the reused mapper.
      final Stored_pm stored_pm = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Stored_pm>() {
        @Override
        public Stored_pm read(ResponseReader reader) {
          return stored_pmFieldMapper.map(reader);
        }
      });
      final String typeStr = reader.readString($responseFields[6]);
      // A null type string leaves type null, which the constructor then rejects.
      final InvoicePaymentOptionType type = typeStr != null ? InvoicePaymentOptionType.safeValueOf(typeStr) : null;
      final String url = reader.readString($responseFields[7]);
      return new InvoicePaymentOptionFragment(__typename, is_verified, is_default, name, open_using_external_app, stored_pm, type, url);
    }
  }

  /**
   * Wrapper for the stored payment method object. It carries its own __typename plus the fragment
   * data read from the same object.
   */
  public static class Stored_pm {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Stored_pm(String __typename, Fragments fragments) {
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
          // The fragment's fields are written into the same writer right after __typename, onto
          // the same object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Stored_pm{"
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
      if (o instanceof Stored_pm) {
        Stored_pm that = (Stored_pm) o;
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

    public static final class Mapper implements ResponseFieldMapper<Stored_pm> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Stored_pm map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Fragments are read from the same reader as __typename, because fragment fields sit in
        // the same response object and not in a nested one.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Stored_pm(__typename, fragments);
      }
    }

    /**
     * Groups the fragments spread into stored_pm. PaymentMethodFragment is the only one, and it is
     * required.
     */
    public static class Fragments {
      final PaymentMethodFragment paymentMethodFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(PaymentMethodFragment paymentMethodFragment) {
        this.paymentMethodFragment = Utils.checkNotNull(paymentMethodFragment, "paymentMethodFragment == null");
      }

      public PaymentMethodFragment paymentMethodFragment() {
        return this.paymentMethodFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the current object instead of
            // nesting them.
            writer.writeFragment(paymentMethodFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "paymentMethodFragment=" + paymentMethodFragment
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
          return this.paymentMethodFragment.equals(that.paymentMethodFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= paymentMethodFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The fragment descriptor is keyed on __typename, which the reader uses to match the
         * fragment to the object's type.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PaymentMethodFragment.Mapper paymentMethodFragmentFieldMapper = new PaymentMethodFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The nested mapper parses PaymentMethodFragment from the current object's fields.
          final PaymentMethodFragment paymentMethodFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PaymentMethodFragment>() {
            @Override
            public PaymentMethodFragment read(ResponseReader reader) {
              return paymentMethodFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(paymentMethodFragment);
        }
      }
    }
  }
}
