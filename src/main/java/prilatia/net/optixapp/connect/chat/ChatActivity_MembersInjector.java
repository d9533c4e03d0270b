/*
 * Fills the dependency fields of a ChatActivity from five providers. The constructor or create()
 * stores the providers, and injectMembers later pulls one instance from each and writes it into
 * the activity. Fields declared on the base activity are set through
 * GenericActivity_MembersInjector first, and then the three fields declared on ChatActivity itself
 * are set. The venue repository provider is asked twice, so whether both venue fields hold the
 * same object depends on how that provider is scoped.
 */
package prilatia.net.optixapp.connect.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConnectRepository> connectRepositoryProvider;

  /**
   * Only stores the providers; no dependency is fetched until injectMembers runs.
   */
  public ChatActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectRepository> connectRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new ChatActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, connectRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Base-class fields are assigned before the ChatActivity fields, in a fixed order.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // A second get() call fills ChatActivity's own venueRepository field, separate from the
    // base-class one set just above.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectConnectRepository(instance, connectRepositoryProvider.get());
  }

  /**
   * The public static setters can also be called directly with a ready instance, without building
   * an injector.
   */
  public static void injectVenueRepository(ChatActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(ChatActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectConnectRepository(ChatActivity instance,
      ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }
}
