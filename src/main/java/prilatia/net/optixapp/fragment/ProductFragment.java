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
import prilatia.net.optixapp.type.ProductType;

/**
 * One product. unit_amount is in cents and created_timestamp in epoch seconds;
 * ProductItem.fromQueryProductFragment turns it into a ProductItem.
 */
public class ProductFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment ProductFragment on Product {\n"
      + "  __typename\n"
      + "  product_id\n"
      + "  name\n"
      + "  description\n"
      + "  appearance\n"
      + "  image {\n"
      + "    __typename\n"
      + "    ...ImageFragment\n"
      + "  }\n"
      + "  onboarding_enabled\n"
      + "  non_onboarding_enabled\n"
      + "  is_deleted\n"
      + "  unit_amount\n"
      + "  tax_rate\n"
      + "  created_timestamp\n"
      + "  type\n"
      + "  allowance_expire_days\n"
      + "  terms\n"
      + "  prices {\n"
      + "    __typename\n"
      + "    ...PriceFragment\n"
      + "  }\n"
      + "  accesses {\n"
      + "    __typename\n"
      + "    ...AccessFragment\n"
      + "  }\n"
      + "  locations {\n"
      + "    __typename\n"
      + "    ...LocationFragment\n"
      + "  }\n"
      + "}";

  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("product_id", "product_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("appearance", "appearance", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("onboarding_enabled", "onboarding_enabled", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("non_onboarding_enabled", "non_onboarding_enabled", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("is_deleted", "is_deleted", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("unit_amount", "unit_amount", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("tax_rate", "tax_rate", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("created_timestamp", "created_timestamp", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("allowance_expire_days", "allowance_expire_days", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("terms", "terms", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("prices", "prices", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("accesses", "accesses", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("locations", "locations", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String product_id;

  final String name;

  final String description;

  final String appearance;

  final Image image;

  final boolean onboarding_enabled;

  final boolean non_onboarding_enabled;

  final boolean is_deleted;

  final double unit_amount;

  final double tax_rate;

  final int created_timestamp;

  final ProductType type;

  final Integer allowance_expire_days;

  final String terms;

  final List<Price> prices;

  final List<Access> accesses;

  final List<Location> locations;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public ProductFragment(String __typename, String product_id, String name, String description,
      String appearance, Image image, boolean onboarding_enabled, boolean non_onboarding_enabled,
      boolean is_deleted, double unit_amount, double tax_rate, int created_timestamp,
      ProductType type, Integer allowance_expire_days, String terms, List<Price> prices,
      List<Access> accesses, List<Location> locations) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.product_id = Utils.checkNotNull(product_id, "product_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.description = Utils.checkNotNull(description, "description == null");
    this.appearance = appearance;
    this.image = image;
    this.onboarding_enabled = onboarding_enabled;
    this.non_onboarding_enabled = non_onboarding_enabled;
    this.is_deleted = is_deleted;
    this.unit_amount = unit_amount;
    this.tax_rate = tax_rate;
    this.created_timestamp = created_timestamp;
    this.type = Utils.checkNotNull(type, "type == null");
    this.allowance_expire_days = allowance_expire_days;
    this.terms = terms;
    this.prices = Utils.checkNotNull(prices, "prices == null");
    this.accesses = Utils.checkNotNull(accesses, "accesses == null");
    this.locations = Utils.checkNotNull(locations, "locations == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String product_id() {
    return this.product_id;
  }

  public String name() {
    return this.name;
  }

  public String description() {
    return this.description;
  }

  public String appearance() {
    return this.appearance;
  }

  public Image image() {
    return this.image;
  }

  public boolean onboarding_enabled() {
    return this.onboarding_enabled;
  }

  public boolean non_onboarding_enabled() {
    return this.non_onboarding_enabled;
  }

  public boolean is_deleted() {
    return this.is_deleted;
  }

  public double unit_amount() {
    return this.unit_amount;
  }

  public double tax_rate() {
    return this.tax_rate;
  }

  public int created_timestamp() {
    return this.created_timestamp;
  }

  public ProductType type() {
    return this.type;
  }

  public Integer allowance_expire_days() {
    return this.allowance_expire_days;
  }

  public String terms() {
    return this.terms;
  }

  public List<Price> prices() {
    return this.prices;
  }

  public List<Access> accesses() {
    return this.accesses;
  }

  public List<Location> locations() {
    return this.locations;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], product_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], description);
        writer.writeString($responseFields[4], appearance);
        writer.writeObject($responseFields[5], image != null ? image.marshaller() : null);
        writer.writeBoolean($responseFields[6], onboarding_enabled);
        writer.writeBoolean($responseFields[7], non_onboarding_enabled);
        writer.writeBoolean($responseFields[8], is_deleted);
        writer.writeDouble($responseFields[9], unit_amount);
        writer.writeDouble($responseFields[10], tax_rate);
        writer.writeInt($responseFields[11], created_timestamp);
        writer.writeString($responseFields[12], type.rawValue());
        writer.writeInt($responseFields[13], allowance_expire_days);
        writer.writeString($responseFields[14], terms);
        writer.writeList($responseFields[15], prices, new ResponseWriter.ListWriter<Price>() {
          @Override
          public void write(List<? extends Price> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Price item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        writer.writeList($responseFields[16], accesses, new ResponseWriter.ListWriter<Access>() {
          @Override
          public void write(List<? extends Access> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Access item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        writer.writeList($responseFields[17], locations, new ResponseWriter.ListWriter<Location>() {
          @Override
          public void write(List<? extends Location> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Location item : items) {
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
      $toString = "ProductFragment{"
        + "__typename=" + __typename + ", "
        + "product_id=" + product_id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "appearance=" + appearance + ", "
        + "image=" + image + ", "
        + "onboarding_enabled=" + onboarding_enabled + ", "
        + "non_onboarding_enabled=" + non_onboarding_enabled + ", "
        + "is_deleted=" + is_deleted + ", "
        + "unit_amount=" + unit_amount + ", "
        + "tax_rate=" + tax_rate + ", "
        + "created_timestamp=" + created_timestamp + ", "
        + "type=" + type + ", "
        + "allowance_expire_days=" + allowance_expire_days + ", "
        + "terms=" + terms + ", "
        + "prices=" + prices + ", "
        + "accesses=" + accesses + ", "
        + "locations=" + locations
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductFragment) {
      ProductFragment that = (ProductFragment) o;
      return this.__typename.equals(that.__typename)
       && this.product_id.equals(that.product_id)
       && this.name.equals(that.name)
       && this.description.equals(that.description)
       && ((this.appearance == null) ? (that.appearance == null) : this.appearance.equals(that.appearance))
       && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
       && this.onboarding_enabled == that.onboarding_enabled
       && this.non_onboarding_enabled == that.non_onboarding_enabled
       && this.is_deleted == that.is_deleted
       && Double.doubleToLongBits(this.unit_amount) == Double.doubleToLongBits(that.unit_amount)
       && Double.doubleToLongBits(this.tax_rate) == Double.doubleToLongBits(that.tax_rate)
       && this.created_timestamp == that.created_timestamp
       && this.type.equals(that.type)
       && ((this.allowance_expire_days == null) ? (that.allowance_expire_days == null) : this.allowance_expire_days.equals(that.allowance_expire_days))
       && ((this.terms == null) ? (that.terms == null) : this.terms.equals(that.terms))
       && this.prices.equals(that.prices)
       && this.accesses.equals(that.accesses)
       && this.locations.equals(that.locations);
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
      h ^= product_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= description.hashCode();
      h *= 1000003;
      h ^= (appearance == null) ? 0 : appearance.hashCode();
      h *= 1000003;
      h ^= (image == null) ? 0 : image.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(onboarding_enabled).hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(non_onboarding_enabled).hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(is_deleted).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(unit_amount).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(tax_rate).hashCode();
      h *= 1000003;
      h ^= created_timestamp;
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= (allowance_expire_days == null) ? 0 : allowance_expire_days.hashCode();
      h *= 1000003;
      h ^= (terms == null) ? 0 : terms.hashCode();
      h *= 1000003;
      h ^= prices.hashCode();
      h *= 1000003;
      h ^= accesses.hashCode();
      h *= 1000003;
      h ^= locations.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ProductFragment> {
    final Image.Mapper imageFieldMapper = new Image.Mapper();

    final Price.Mapper priceFieldMapper = new Price.Mapper();

    final Access.Mapper accessFieldMapper = new Access.Mapper();

    final Location.Mapper locationFieldMapper = new Location.Mapper();

    @Override
    public ProductFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String product_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      final String appearance = reader.readString($responseFields[4]);
      final Image image = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Image>() {
        @Override
        public Image read(ResponseReader reader) {
          return imageFieldMapper.map(reader);
        }
      });
      final boolean onboarding_enabled = reader.readBoolean($responseFields[6]);
      final boolean non_onboarding_enabled = reader.readBoolean($responseFields[7]);
      final boolean is_deleted = reader.readBoolean($responseFields[8]);
      final double unit_amount = reader.readDouble($responseFields[9]);
      final double tax_rate = reader.readDouble($responseFields[10]);
      final int created_timestamp = reader.readInt($responseFields[11]);
      final String typeStr = reader.readString($responseFields[12]);
      final ProductType type = typeStr != null ? ProductType.safeValueOf(typeStr) : null;
      final Integer allowance_expire_days = reader.readInt($responseFields[13]);
      final String terms = reader.readString($responseFields[14]);
      final List<Price> prices = reader.readList($responseFields[15], new ResponseReader.ListReader<Price>() {
        @Override
        public Price read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Price>() {
            @Override
            public Price read(ResponseReader reader) {
              return priceFieldMapper.map(reader);
            }
          });
        }
      });
      final List<Access> accesses = reader.readList($responseFields[16], new ResponseReader.ListReader<Access>() {
        @Override
        public Access read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Access>() {
            @Override
            public Access read(ResponseReader reader) {
              return accessFieldMapper.map(reader);
            }
          });
        }
      });
      final List<Location> locations = reader.readList($responseFields[17], new ResponseReader.ListReader<Location>() {
        @Override
        public Location read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Location>() {
            @Override
            public Location read(ResponseReader reader) {
              return locationFieldMapper.map(reader);
            }
          });
        }
      });
      return new ProductFragment(__typename, product_id, name, description, appearance, image, onboarding_enabled, non_onboarding_enabled, is_deleted, unit_amount, tax_rate, created_timestamp, type, allowance_expire_days, terms, prices, accesses, locations);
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
      final ImageFragment imageFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ImageFragment imageFragment) {
        this.imageFragment = Utils.checkNotNull(imageFragment, "imageFragment == null");
      }

      public ImageFragment imageFragment() {
        return this.imageFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(imageFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageFragment=" + imageFragment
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
          return this.imageFragment.equals(that.imageFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final ImageFragment imageFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageFragment>() {
            @Override
            public ImageFragment read(ResponseReader reader) {
              return imageFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(imageFragment);
        }
      }
    }
  }

  public static class Price {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Price(String __typename, Fragments fragments) {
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
        $toString = "Price{"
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
      if (o instanceof Price) {
        Price that = (Price) o;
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

    public static final class Mapper implements ResponseFieldMapper<Price> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Price map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Price(__typename, fragments);
      }
    }

    public static class Fragments {
      final PriceFragment priceFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(PriceFragment priceFragment) {
        this.priceFragment = Utils.checkNotNull(priceFragment, "priceFragment == null");
      }

      public PriceFragment priceFragment() {
        return this.priceFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(priceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "priceFragment=" + priceFragment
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
          return this.priceFragment.equals(that.priceFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= priceFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PriceFragment.Mapper priceFragmentFieldMapper = new PriceFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final PriceFragment priceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PriceFragment>() {
            @Override
            public PriceFragment read(ResponseReader reader) {
              return priceFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(priceFragment);
        }
      }
    }
  }

  public static class Access {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Access(String __typename, Fragments fragments) {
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
        $toString = "Access{"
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
      if (o instanceof Access) {
        Access that = (Access) o;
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

    public static final class Mapper implements ResponseFieldMapper<Access> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Access map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Access(__typename, fragments);
      }
    }

    public static class Fragments {
      final AccessFragment accessFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AccessFragment accessFragment) {
        this.accessFragment = Utils.checkNotNull(accessFragment, "accessFragment == null");
      }

      public AccessFragment accessFragment() {
        return this.accessFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(accessFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "accessFragment=" + accessFragment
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
          return this.accessFragment.equals(that.accessFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= accessFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final AccessFragment.Mapper accessFragmentFieldMapper = new AccessFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final AccessFragment accessFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccessFragment>() {
            @Override
            public AccessFragment read(ResponseReader reader) {
              return accessFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(accessFragment);
        }
      }
    }
  }

  public static class Location {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Location(String __typename, Fragments fragments) {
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
        $toString = "Location{"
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
      if (o instanceof Location) {
        Location that = (Location) o;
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

    public static final class Mapper implements ResponseFieldMapper<Location> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Location(__typename, fragments);
      }
    }

    public static class Fragments {
      final LocationFragment locationFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(LocationFragment locationFragment) {
        this.locationFragment = Utils.checkNotNull(locationFragment, "locationFragment == null");
      }

      public LocationFragment locationFragment() {
        return this.locationFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(locationFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "locationFragment=" + locationFragment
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
          return this.locationFragment.equals(that.locationFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= locationFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final LocationFragment.Mapper locationFragmentFieldMapper = new LocationFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final LocationFragment locationFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<LocationFragment>() {
            @Override
            public LocationFragment read(ResponseReader reader) {
              return locationFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(locationFragment);
        }
      }
    }
  }
}
