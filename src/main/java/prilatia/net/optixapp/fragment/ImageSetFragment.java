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
 * The sizes of one ImageSet. Every url is optional; has_image is required.
 */
public class ImageSetFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment ImageSetFragment on ImageSet {\n"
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
      + "}";

  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("has_image", "has_image", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("thumb", "thumb", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("thumb_2x", "thumb_2x", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("large", "large", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("large_2x", "large_2x", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("xlarge", "xlarge", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("xlarge_2x", "xlarge_2x", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("round", "round", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("round_2x", "round_2x", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final boolean has_image;

  final String thumb;

  final String thumb_2x;

  final String large;

  final String large_2x;

  final String xlarge;

  final String xlarge_2x;

  final String round;

  final String round_2x;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public ImageSetFragment(String __typename, boolean has_image, String thumb, String thumb_2x,
      String large, String large_2x, String xlarge, String xlarge_2x, String round,
      String round_2x) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.has_image = has_image;
    this.thumb = thumb;
    this.thumb_2x = thumb_2x;
    this.large = large;
    this.large_2x = large_2x;
    this.xlarge = xlarge;
    this.xlarge_2x = xlarge_2x;
    this.round = round;
    this.round_2x = round_2x;
  }

  public String __typename() {
    return this.__typename;
  }

  public boolean has_image() {
    return this.has_image;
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

  public String round() {
    return this.round;
  }

  public String round_2x() {
    return this.round_2x;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeBoolean($responseFields[1], has_image);
        writer.writeString($responseFields[2], thumb);
        writer.writeString($responseFields[3], thumb_2x);
        writer.writeString($responseFields[4], large);
        writer.writeString($responseFields[5], large_2x);
        writer.writeString($responseFields[6], xlarge);
        writer.writeString($responseFields[7], xlarge_2x);
        writer.writeString($responseFields[8], round);
        writer.writeString($responseFields[9], round_2x);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ImageSetFragment{"
        + "__typename=" + __typename + ", "
        + "has_image=" + has_image + ", "
        + "thumb=" + thumb + ", "
        + "thumb_2x=" + thumb_2x + ", "
        + "large=" + large + ", "
        + "large_2x=" + large_2x + ", "
        + "xlarge=" + xlarge + ", "
        + "xlarge_2x=" + xlarge_2x + ", "
        + "round=" + round + ", "
        + "round_2x=" + round_2x
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageSetFragment) {
      ImageSetFragment that = (ImageSetFragment) o;
      return this.__typename.equals(that.__typename)
       && this.has_image == that.has_image
       && ((this.thumb == null) ? (that.thumb == null) : this.thumb.equals(that.thumb))
       && ((this.thumb_2x == null) ? (that.thumb_2x == null) : this.thumb_2x.equals(that.thumb_2x))
       && ((this.large == null) ? (that.large == null) : this.large.equals(that.large))
       && ((this.large_2x == null) ? (that.large_2x == null) : this.large_2x.equals(that.large_2x))
       && ((this.xlarge == null) ? (that.xlarge == null) : this.xlarge.equals(that.xlarge))
       && ((this.xlarge_2x == null) ? (that.xlarge_2x == null) : this.xlarge_2x.equals(that.xlarge_2x))
       && ((this.round == null) ? (that.round == null) : this.round.equals(that.round))
       && ((this.round_2x == null) ? (that.round_2x == null) : this.round_2x.equals(that.round_2x));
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
      h ^= Boolean.valueOf(has_image).hashCode();
      h *= 1000003;
      h ^= (thumb == null) ? 0 : thumb.hashCode();
      h *= 1000003;
      h ^= (thumb_2x == null) ? 0 : thumb_2x.hashCode();
      h *= 1000003;
      h ^= (large == null) ? 0 : large.hashCode();
      h *= 1000003;
      h ^= (large_2x == null) ? 0 : large_2x.hashCode();
      h *= 1000003;
      h ^= (xlarge == null) ? 0 : xlarge.hashCode();
      h *= 1000003;
      h ^= (xlarge_2x == null) ? 0 : xlarge_2x.hashCode();
      h *= 1000003;
      h ^= (round == null) ? 0 : round.hashCode();
      h *= 1000003;
      h ^= (round_2x == null) ? 0 : round_2x.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ImageSetFragment> {
    @Override
    public ImageSetFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final boolean has_image = reader.readBoolean($responseFields[1]);
      final String thumb = reader.readString($responseFields[2]);
      final String thumb_2x = reader.readString($responseFields[3]);
      final String large = reader.readString($responseFields[4]);
      final String large_2x = reader.readString($responseFields[5]);
      final String xlarge = reader.readString($responseFields[6]);
      final String xlarge_2x = reader.readString($responseFields[7]);
      final String round = reader.readString($responseFields[8]);
      final String round_2x = reader.readString($responseFields[9]);
      return new ImageSetFragment(__typename, has_image, thumb, thumb_2x, large, large_2x, xlarge, xlarge_2x, round, round_2x);
    }
  }
}
