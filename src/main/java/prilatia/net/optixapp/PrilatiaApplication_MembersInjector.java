/*
 * Fills PrilatiaApplication's picasso and imageLoader fields from two providers. injectMembers
 * asks each provider once per call, Picasso first, and passes the results to the static setters,
 * which assign the fields directly.
 */
package prilatia.net.optixapp;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.utilities.ImageLoader;

/**
 * Fills PrilatiaApplication's injected fields, in the form Dagger generates. The fields are
 * package-private, so the component in the injector package goes through the static methods.
 */
public final class PrilatiaApplication_MembersInjector implements MembersInjector<PrilatiaApplication> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public PrilatiaApplication_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.picassoProvider = picassoProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<PrilatiaApplication> create(Provider<Picasso> picassoProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new PrilatiaApplication_MembersInjector(picassoProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(PrilatiaApplication instance) {
    // Each injection calls get() on both providers, so whether the application receives shared
    // instances depends on how the providers are scoped.
    injectPicasso(instance, picassoProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectPicasso(PrilatiaApplication instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectImageLoader(PrilatiaApplication instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
