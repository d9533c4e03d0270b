package prilatia.net.optixapp.injector;

import android.content.Context;

import com.squareup.picasso.Picasso;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.ImageLoader;

/**
 * The application itself and what hangs on it directly.
 */
@Module
public class AppModule {
  private final PrilatiaApplication application;

  public AppModule(PrilatiaApplication application) {
    this.application = application;
  }

  @Provides
  public PrilatiaApplication providePrilatiaApplication() {
    return application;
  }

  @Provides
  public Context provideContext() {
    return application;
  }

  /**
   * Picasso's own instance, which its content provider sets up with the application.
   */
  @Provides
  @Singleton
  public Picasso providePicasso() {
    return Picasso.get();
  }

  @Provides
  @Singleton
  public ImageLoader provideImageLoader(Picasso picasso) {
    return new ImageLoader(picasso);
  }
}
