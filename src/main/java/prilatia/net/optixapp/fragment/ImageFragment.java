package prilatia.net.optixapp.fragment;

/**
 * One product image; url may be null.
 */
public class ImageFragment {
  final String url;

  public ImageFragment(String url) {
    this.url = url;
  }

  public String url() {
    return this.url;
  }
}
