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
 * One User selection. user_id is required; names, email and image may be null.
 */
public class UserFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment UserFragment on User {\n"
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
      + "}";

  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("surname", "surname", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("fullname", "fullname", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("email", "email", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String user_id;

  final String name;

  final String surname;

  final String fullname;

  final String email;

  final Image image;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public UserFragment(String __typename, String user_id, String name, String surname,
      String fullname, String email, Image image) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.user_id = Utils.checkNotNull(user_id, "user_id == null");
    this.name = name;
    this.surname = surname;
    this.fullname = fullname;
    this.email = email;
    this.image = image;
  }

  public String __typename() {
    return this.__typename;
  }

  public String user_id() {
    return this.user_id;
  }

  public String name() {
    return this.name;
  }

  public String surname() {
    return this.surname;
  }

  public String fullname() {
    return this.fullname;
  }

  public String email() {
    return this.email;
  }

  public Image image() {
    return this.image;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], surname);
        writer.writeString($responseFields[4], fullname);
        writer.writeString($responseFields[5], email);
        writer.writeObject($responseFields[6], image != null ? image.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "UserFragment{"
        + "__typename=" + __typename + ", "
        + "user_id=" + user_id + ", "
        + "name=" + name + ", "
        + "surname=" + surname + ", "
        + "fullname=" + fullname + ", "
        + "email=" + email + ", "
        + "image=" + image
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserFragment) {
      UserFragment that = (UserFragment) o;
      return this.__typename.equals(that.__typename)
       && this.user_id.equals(that.user_id)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.surname == null) ? (that.surname == null) : this.surname.equals(that.surname))
       && ((this.fullname == null) ? (that.fullname == null) : this.fullname.equals(that.fullname))
       && ((this.email == null) ? (that.email == null) : this.email.equals(that.email))
       && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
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
      h ^= user_id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (surname == null) ? 0 : surname.hashCode();
      h *= 1000003;
      h ^= (fullname == null) ? 0 : fullname.hashCode();
      h *= 1000003;
      h ^= (email == null) ? 0 : email.hashCode();
      h *= 1000003;
      h ^= (image == null) ? 0 : image.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<UserFragment> {
    final Image.Mapper imageFieldMapper = new Image.Mapper();

    @Override
    public UserFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String user_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String surname = reader.readString($responseFields[3]);
      final String fullname = reader.readString($responseFields[4]);
      final String email = reader.readString($responseFields[5]);
      final Image image = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Image>() {
        @Override
        public Image read(ResponseReader reader) {
          return imageFieldMapper.map(reader);
        }
      });
      return new UserFragment(__typename, user_id, name, surname, fullname, email, image);
    }
  }

  public static class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(String __typename, Fragments fragments) {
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
        $toString = "Image{"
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
      if (o instanceof Image) {
        Image that = (Image) o;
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

    public static final class Mapper implements ResponseFieldMapper<Image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }

    public static class Fragments {
      final ImageSetFragment imageSetFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ImageSetFragment imageSetFragment) {
        this.imageSetFragment = Utils.checkNotNull(imageSetFragment, "imageSetFragment == null");
      }

      public ImageSetFragment imageSetFragment() {
        return this.imageSetFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(imageSetFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageSetFragment=" + imageSetFragment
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
          return this.imageSetFragment.equals(that.imageSetFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageSetFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageSetFragment.Mapper imageSetFragmentFieldMapper = new ImageSetFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final ImageSetFragment imageSetFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageSetFragment>() {
            @Override
            public ImageSetFragment read(ResponseReader reader) {
              return imageSetFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(imageSetFragment);
        }
      }
    }
  }
}
