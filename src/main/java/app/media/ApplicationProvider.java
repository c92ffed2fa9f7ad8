/*
 * Supplies an object on demand in one of two modes fixed by the constructor.
 */
package app.media;

import android.app.Application;

import h.ApplicationHolder;
import la.ApplicationSource;
import la.InstanceProvider;

public final class ApplicationProvider implements InstanceProvider {
  public final int variant;

  public ApplicationProvider(ApplicationHolder delegate) {
    this.variant = 2;
    this.delegate = delegate;
  }

  public ApplicationProvider() {
    // The no-argument constructor leaves delegate unset, so mode 1 returns null unless a caller
    // assigns the public field first.
    this.variant = 1;
  }

  public Object delegate;

  @Override
  public final Object zza_3() {
    switch (variant) {
      case 1:
        return delegate;
      default:
        // Mode 2 casts delegate to ApplicationSource, takes an Application from it and wraps that
        // in a new object on each call.
        Application application = (Application) ((ApplicationSource) delegate).zza_3();
        return new com.google.android.gms.internal.consent_sdk.a_2(application);
    }
  }
}
