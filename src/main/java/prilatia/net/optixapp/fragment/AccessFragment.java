/*
 * Holds one product allowance as an id, a name and an integer amount, stored unchecked by the
 * constructor and read through same-named accessors.
 */
package prilatia.net.optixapp.fragment;

/**
 * One allowance a product grants: its name and amount.
 */
public class AccessFragment {
  final String access_id;

  final String name;

  final int amount;

  public AccessFragment(String access_id, String name, int amount) {
    this.access_id = access_id;
    this.name = name;
    this.amount = amount;
  }

  public String access_id() {
    return this.access_id;
  }

  public String name() {
    return this.name;
  }

  public int amount() {
    return this.amount;
  }
}
