/*
 * Holds one product's fields in final fields, with no Apollo reader or marshaller of its own.
 * Every scalar is a primitive except allowance_expire_days, a boxed Integer that may be null. The
 * object references are stored without null checks. Images, prices, accesses and locations each
 * arrive as a small wrapper whose Fragments holder exposes one fragment, so a price is reached as
 * prices().get(i).fragments().priceFragment().
 */
package prilatia.net.optixapp.fragment;

import java.util.List;

import prilatia.net.optixapp.type.ProductType;

/**
 * One product. unit_amount is in cents and created_timestamp in epoch seconds;
 * ProductItem.fromQueryProductFragment turns it into a ProductItem.
 */
public class ProductFragment {
  final String product_id;

  final String name;

  final String description;

  final String appearance;

  final Image image;

  /**
   * This flag and non_onboarding_enabled are independent. The constructor does not tie them
   * together, so both may be true or both false.
   */
  final boolean onboarding_enabled;

  final boolean non_onboarding_enabled;

  final boolean is_deleted;

  final double unit_amount;

  final double tax_rate;

  /**
   * Held as an int. Any conversion to milliseconds must widen to long first, because 1,600,000,000
   * × 1000 exceeds Integer.MAX_VALUE.
   */
  final int created_timestamp;

  final ProductType type;

  /**
   * This is the only nullable number in the class. Check it before unboxing, because assigning a
   * null Integer to an int throws NullPointerException.
   */
  final Integer allowance_expire_days;

  final String terms;

  /**
   * The three lists keep the caller's own references and are not copied. Later changes to those
   * lists show through prices(), accesses() and locations(), and a null list stays null.
   */
  final List<Price> prices;

  final List<Access> accesses;

  final List<Location> locations;

  /**
   * Takes all seventeen values by position. Several neighbours share a type (four Strings first,
   * then three booleans, then two doubles), so swapped arguments still compile.
   */
  public ProductFragment(String product_id, String name, String description, String appearance,
      Image image, boolean onboarding_enabled, boolean non_onboarding_enabled, boolean is_deleted,
      double unit_amount, double tax_rate, int created_timestamp, ProductType type,
      Integer allowance_expire_days, String terms, List<Price> prices, List<Access> accesses,
      List<Location> locations) {
    this.product_id = product_id;
    this.name = name;
    this.description = description;
    this.appearance = appearance;
    this.image = image;
    this.onboarding_enabled = onboarding_enabled;
    this.non_onboarding_enabled = non_onboarding_enabled;
    this.is_deleted = is_deleted;
    this.unit_amount = unit_amount;
    this.tax_rate = tax_rate;
    this.created_timestamp = created_timestamp;
    this.type = type;
    this.allowance_expire_days = allowance_expire_days;
    this.terms = terms;
    this.prices = prices;
    this.accesses = accesses;
    this.locations = locations;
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

  /**
   * The extra Fragments level matches Price, Access and Location, so all four related objects are
   * unwrapped the same way.
   */
  public static class Image {
    /**
     * The field is private here, while the fragment field inside Fragments is package-private.
     * Code outside the package goes through the accessors.
     */
    private final Fragments fragments;

    public Image(Fragments fragments) {
      this.fragments = fragments;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public static class Fragments {
      final ImageFragment imageFragment;

      public Fragments(ImageFragment imageFragment) {
        this.imageFragment = imageFragment;
      }

      public ImageFragment imageFragment() {
        return this.imageFragment;
      }
    }
  }

  public static class Price {
    private final Fragments fragments;

    public Price(Fragments fragments) {
      this.fragments = fragments;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public static class Fragments {
      final PriceFragment priceFragment;

      public Fragments(PriceFragment priceFragment) {
        this.priceFragment = priceFragment;
      }

      public PriceFragment priceFragment() {
        return this.priceFragment;
      }
    }
  }

  public static class Access {
    private final Fragments fragments;

    public Access(Fragments fragments) {
      this.fragments = fragments;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public static class Fragments {
      final AccessFragment accessFragment;

      public Fragments(AccessFragment accessFragment) {
        this.accessFragment = accessFragment;
      }

      public AccessFragment accessFragment() {
        return this.accessFragment;
      }
    }
  }

  public static class Location {
    private final Fragments fragments;

    public Location(Fragments fragments) {
      this.fragments = fragments;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public static class Fragments {
      final LocationFragment locationFragment;

      public Fragments(LocationFragment locationFragment) {
        this.locationFragment = locationFragment;
      }

      public LocationFragment locationFragment() {
        return this.locationFragment;
      }
    }
  }
}
