/*
 * Builds the GraphQL request for one user's profile and parses the reply into typed objects. The
 * query object holds one ID variable, composes a body that includes the full query text, and
 * parses with Data.Mapper. Parsing goes from Data to a nullable UserProfile, then to an optional
 * Image whose six URLs come from ImageSetFragment. Marshallers write the same tree back out. Each
 * $responseFields array is used by index, so its order must match the mapper and the marshaller.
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

import prilatia.net.optixapp.fragment.ImageSetFragment;
import prilatia.net.optixapp.type.CustomType;

/**
 * The public profile of one user. userProfile() is null when the server knows no such user;
 * member_id is the ID of the user's membership, a string, and null for a user without one.
 */
public final class GetUserProfileQuery implements Query<GetUserProfileQuery.Data, GetUserProfileQuery.Data, GetUserProfileQuery.Variables> {
  /**
   * sha256 of the minified QUERY_DOCUMENT; it has to change whenever the document's text changes.
   */
  public static final String OPERATION_ID = "e89d414ed6af92f0b471c96a72d06885f0a364973ab4271f4f183de79a4978d1";

  /**
   * Every fragment the operation spreads is defined in this text too.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetUserProfileQuery($user_id: ID!) {\n"
        + "  userProfile(user_id: $user_id) {\n"
        + "    __typename\n"
        + "    name\n"
        + "    surname\n"
        + "    member_id\n"
        + "    image {\n"
        + "      __typename\n"
        + "      ...ImageSetFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment ImageSetFragment on ImageSet {\n"
        + "  __typename\n"
        + "  thumb\n"
        + "  thumb_2x\n"
        + "  large\n"
        + "  large_2x\n"
        + "  xlarge\n"
        + "  xlarge_2x\n"
        + "}"
  );

  /**
   * Returned by name(); it is the same as the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetUserProfileQuery";
    }
  };

  /**
   * Set once in the constructor, so variables() always returns this same instance.
   */
  private final GetUserProfileQuery.Variables variables;

  /**
   * A null id fails here, so Variables never holds a null user_id.
   */
  public GetUserProfileQuery(String user_id) {
    Utils.checkNotNull(user_id, "user_id == null");
    variables = new GetUserProfileQuery.Variables(user_id);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetUserProfileQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetUserProfileQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call; each mapper holds its own child mappers.
    return new GetUserProfileQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetUserProfileQuery.Data> parse(BufferedSource source,
        ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here, with responseFieldMapper() turning the data part into Data.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetUserProfileQuery.Data> parse(ByteString byteString,
        ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetUserProfileQuery.Data> parse(BufferedSource source) throws IOException {
    // Custom scalars such as member_id are read with ScalarTypeAdapters.DEFAULT when no adapters
    // are given.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetUserProfileQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Here autoPersistQueries is false and withQueryDocument is true, in the order of the overload
    // below, so the body carries the full query text.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return composeRequestBody(ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
        ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public GetUserProfileQuery.Data wrapData(GetUserProfileQuery.Data data) {
    // Data is both the raw type and the wrapped type, so this returns its argument unchanged.
    return data;
  }

  /**
   * Holds the single $user_id argument, written as the ID custom scalar.
   */
  public static final class Variables extends Operation.Variables {
    private final String user_id;

    /**
     * Transient, and handed out only as a read-only view through valueMap().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String user_id) {
      this.user_id = user_id;
      // For example, new GetUserProfileQuery("42") gives the valueMap {user_id=42}.
      this.valueMap.put("user_id", user_id);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the ID through the custom-scalar path, so the scalar adapters decide its JSON
          // form.
          writer.writeCustom("user_id", CustomType.ID, Variables.this.user_id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * userProfile is optional (true), and its one argument refers to the $user_id variable by name
     * and holds no literal.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("userProfile", "userProfile", new UnmodifiableMapBuilder<String, Object>(1)
        .put("user_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "user_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final UserProfile userProfile;

    public Data(UserProfile userProfile) {
      // There is no null check, since a null userProfile stands for an unknown user.
      this.userProfile = userProfile;
    }

    public UserProfile userProfile() {
      return this.userProfile;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes a null profile as a null object, which agrees with the optional entry.
          writer.writeObject($responseFields[0], userProfile != null ? userProfile.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final UserProfile.Mapper userProfileFieldMapper = new UserProfile.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // If the JSON holds no userProfile object, the result is null and Data keeps that null.
        final UserProfile userProfile = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserProfile>() {
          @Override
          public UserProfile read(ResponseReader reader) {
            return userProfileFieldMapper.map(reader);
          }
        });
        return new Data(userProfile);
      }
    }
  }

  public static class UserProfile {
    /**
     * All four entries are optional; the mapper and the marshaller use them by index, from 0
     * (name) to 3 (image).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("surname", "surname", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("member_id", "member_id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String name;

    final String surname;

    final String member_id;

    final Image image;

    /**
     * No field is checked, so a profile can carry nulls in any of its four fields.
     */
    public UserProfile(String name, String surname, String member_id, Image image) {
      this.name = name;
      this.surname = surname;
      this.member_id = member_id;
      this.image = image;
    }

    public String name() {
      return this.name;
    }

    public String surname() {
      return this.surname;
    }

    public String member_id() {
      return this.member_id;
    }

    public Image image() {
      return this.image;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], name);
          writer.writeString($responseFields[1], surname);
          // member_id goes out through the custom-scalar path, the same one the mapper reads it
          // through.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], member_id);
          writer.writeObject($responseFields[3], image != null ? image.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<UserProfile> {
      final Image.Mapper imageFieldMapper = new Image.Mapper();

      @Override
      public UserProfile map(ResponseReader reader) {
        final String name = reader.readString($responseFields[0]);
        final String surname = reader.readString($responseFields[1]);
        // Read as the ID custom scalar; null when the user has no membership.
        final String member_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        // The image callback runs only for the object the reader is placed on.
        final Image image = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Image>() {
          @Override
          public Image read(ResponseReader reader) {
            return imageFieldMapper.map(reader);
          }
        });
        return new UserProfile(name, surname, member_id, image);
      }
    }
  }

  public static class Image {
    private final Fragments fragments;

    public Image(Fragments fragments) {
      // An Image always has its fragments; a null here fails at construction.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes the image by delegating to the fragments marshaller, which writes ImageSetFragment.
     */
    public ResponseFieldMarshaller marshaller() {
      return fragments.marshaller();
    }

    public static final class Mapper implements ResponseFieldMapper<Image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        // Passes on the same reader, so the fragment is read from the image object itself.
        return new Image(fragmentsFieldMapper.map(reader));
      }
    }

    public static class Fragments {
      final ImageSetFragment imageSetFragment;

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

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The "__typename" entry is the key readFragment uses on the image object; its condition
         * list is empty.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageSetFragment.Mapper imageSetFragmentFieldMapper = new ImageSetFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Reads ImageSetFragment from the current object; a null result fails in the Fragments
          // constructor.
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
