/*
 * Dagger module for on-device state. PersistenceUtil and AuthManager are built from the
 * application, OptixDb from the Context binding, and VenueManager from nothing. Because each is
 * @Singleton, one AuthManager and one VenueManager are shared by the repositories and APIs that
 * NetworkModule builds.
 */
package prilatia.net.optixapp.injector;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueManager;

/**
 * What the app keeps on the device: preferences, the database, the session and the venue id.
 */
@Module
public class PersistenceModule {

  @Provides
  @Singleton
  public PersistenceUtil providePersistenceUtil(PrilatiaApplication application) {
    return new PersistenceUtil(application);
  }

  @Provides
  @Singleton
  public OptixDb provideOptixDb(Context context) {
    return new OptixDb(context);
  }

  @Provides
  @Singleton
  public AuthManager provideAuthManager(PrilatiaApplication application) {
    return new AuthManager(application);
  }

  @Provides
  @Singleton
  public VenueManager provideVenueManager() {
    return new VenueManager();
  }
}
