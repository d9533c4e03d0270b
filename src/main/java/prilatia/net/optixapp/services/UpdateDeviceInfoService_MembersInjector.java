/*
 * Dagger members injector that fills the userRepository field of an UpdateDeviceInfoService after
 * the object already exists. injectMembers takes one UserRepository from the provider on each call
 * and passes it to the static setter, which can also be called directly with any repository.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;

public final class UpdateDeviceInfoService_MembersInjector implements MembersInjector<UpdateDeviceInfoService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateDeviceInfoService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<UpdateDeviceInfoService> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UpdateDeviceInfoService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateDeviceInfoService instance) {
    // get() runs once per injectMembers call, so whether services share one repository depends on
    // how the provider is scoped.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(UpdateDeviceInfoService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
