/*
 * Builds a ProductItem from a ProductFragment through CREATOR.fromQueryProductFragment, writes it
 * to a Parcel and reads it back, then checks that each nested list and converted field survives
 * the round trip. A second test checks that an appearance value is kept as background colour only
 * when it is a six-digit hex colour.
 */
package prilatia.net.optixapp.products.model;

import static org.junit.Assert.*;

import android.os.Parcel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import prilatia.net.optixapp.AppTestRunner;
import prilatia.net.optixapp.fragment.*;
import prilatia.net.optixapp.type.ProductType;

@RunWith(AppTestRunner.class)
public class ProductItemTest {

  /**
   * Every field is fixed except the appearance string: cost 15000, created time 1700000000
   * seconds, terms null, and one price, access and location each.
   */
  private static ProductItem item(String appearance) {
    return ProductItem.CREATOR.fromQueryProductFragment(new ProductFragment("42", "Hot desk", "Any desk",
        appearance, new ProductFragment.Image(new ProductFragment.Image.Fragments(new ImageFragment("https://img/42.jpg"))),
        true, false, false, 15000, 0.1, 1700000000, ProductType.PLAN, null, null,
        List.of(new ProductFragment.Price(new ProductFragment.Price.Fragments(new PriceFragment("p1", "Monthly", 150.0, 30)))),
        List.of(new ProductFragment.Access(new ProductFragment.Access.Fragments(new AccessFragment("a1", "Room", 5)))),
        List.of(new ProductFragment.Location(new ProductFragment.Location.Fragments(new LocationFragment("3101", "Main"))))));
  }

  @Test
  public void productFromTheQuerySurvivesAParcel() {
    Parcel parcel = Parcel.obtain();
    item("#1A2B3C").writeToParcel(parcel, 0);
    // Rewinds to the start; without this, createFromParcel would read from the end of the written
    // data.
    parcel.setDataPosition(0);
    ProductItem copy = ProductItem.CREATOR.createFromParcel(parcel);
    assertEquals("https://img/42.jpg", copy.getImageUrl());
    assertEquals("#1A2B3C", copy.getBackgroundColor());
    // The cost of 15000 comes back as a float.
    assertEquals(15000f, copy.getCost(), 0);
    // The created time is given in seconds and read back in milliseconds: 1700000000 × 1000 =
    // 1700000000000.
    assertEquals(1700000000000L, copy.getCreatedTimestamp().getTime());
    assertNull(copy.getTerms());
    assertEquals(30, copy.getPrices().get(0).duration);
    assertEquals(5, copy.getAccesses().get(0).amount);
    assertEquals("3101", copy.getLocations().get(0).locationId);
  }

  @Test
  public void onlyASixDigitColourIsKept() {
    // A three-digit colour, an eight-digit colour with alpha, and seven characters without # each
    // give null.
    assertNull(item("#FFF").getBackgroundColor());
    assertNull(item("#FF00FF80").getBackgroundColor());
    assertNull(item("1A2B3C4").getBackgroundColor());
  }
}
