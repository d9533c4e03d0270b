/*
 * Stores a location's id and name exactly as passed, with no null checks, and returns them through
 * accessors of the same names.
 */
package prilatia.net.optixapp.fragment;

/**
 * One venue location a product applies to.
 */
public class LocationFragment {
  final String location_id;

  final String name;

  public LocationFragment(String location_id, String name) {
    this.location_id = location_id;
    this.name = name;
  }

  public String location_id() {
    return this.location_id;
  }

  public String name() {
    return this.name;
  }
}
