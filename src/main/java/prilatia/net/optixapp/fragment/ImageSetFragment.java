/*
 * Reads and writes one set of six image URLs in a GraphQL response. Mapper.map reads each string
 * from $responseFields by index and builds the object; marshaller() writes the same fields back in
 * the same index order. No field is checked for null, so a response with none of the sizes maps to
 * six null fields.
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
 * The sizes of one ImageSet the app picks from; every url is optional.
 */
public class ImageSetFragment implements GraphqlFragment {
  /**
   * Entries are looked up by position in the Mapper and the marshaller, so index 0 is thumb and 5
   * is xlarge_2x in both; changing the order here changes both reads and writes. The true in each
   * entry marks the field as allowed to be null.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("thumb", "thumb", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("thumb_2x", "thumb_2x", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("large", "large", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("large_2x", "large_2x", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("xlarge", "xlarge", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("xlarge_2x", "xlarge_2x", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String thumb;

  final String thumb_2x;

  final String large;

  final String large_2x;

  final String xlarge;

  final String xlarge_2x;

  /**
   * Stores each URL as given, null included, in the order of the array above.
   */
  public ImageSetFragment(String thumb, String thumb_2x, String large, String large_2x,
      String xlarge, String xlarge_2x) {
    this.thumb = thumb;
    this.thumb_2x = thumb_2x;
    this.large = large;
    this.large_2x = large_2x;
    this.xlarge = xlarge;
    this.xlarge_2x = xlarge_2x;
  }

  public String thumb() {
    return this.thumb;
  }

  public String thumb_2x() {
    return this.thumb_2x;
  }

  public String large() {
    return this.large;
  }

  public String large_2x() {
    return this.large_2x;
  }

  public String xlarge() {
    return this.xlarge;
  }

  public String xlarge_2x() {
    return this.xlarge_2x;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Built fresh on each call and reads the final fields, so it always writes what the
    // constructor stored.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], thumb);
        writer.writeString($responseFields[1], thumb_2x);
        writer.writeString($responseFields[2], large);
        writer.writeString($responseFields[3], large_2x);
        writer.writeString($responseFields[4], xlarge);
        writer.writeString($responseFields[5], xlarge_2x);
      }
    };
  }

  /**
   * Holds no state, so one instance can map any number of image sets.
   */
  public static final class Mapper implements ResponseFieldMapper<ImageSetFragment> {
    @Override
    public ImageSetFragment map(ResponseReader reader) {
      final String thumb = reader.readString($responseFields[0]);
      final String thumb_2x = reader.readString($responseFields[1]);
      final String large = reader.readString($responseFields[2]);
      final String large_2x = reader.readString($responseFields[3]);
      final String xlarge = reader.readString($responseFields[4]);
      final String xlarge_2x = reader.readString($responseFields[5]);
      // Constructor arguments follow the same order as the reads above.
      return new ImageSetFragment(thumb, thumb_2x, large, large_2x, xlarge, xlarge_2x);
    }
  }
}
