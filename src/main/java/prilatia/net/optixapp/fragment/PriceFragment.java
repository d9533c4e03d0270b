/*
 * Stores one price's id, name, amount and duration exactly as passed. Nothing is validated or
 * null-checked, and amount is a double while duration is an int.
 */
package prilatia.net.optixapp.fragment;

/**
 * One price of a product: amount in cents, duration in seconds.
 */
public class PriceFragment {
  final String price_id;

  final String name;

  final double amount;

  final int duration;

  public PriceFragment(String price_id, String name, double amount, int duration) {
    this.price_id = price_id;
    this.name = name;
    this.amount = amount;
    this.duration = duration;
  }

  public String price_id() {
    return this.price_id;
  }

  public String name() {
    return this.name;
  }

  public double amount() {
    return this.amount;
  }

  public int duration() {
    return this.duration;
  }
}
