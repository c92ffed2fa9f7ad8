/*
 * Splash-screen view model that exposes one event stream for observers to watch.
 */
package receive.sms.verification.ui.splash;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import common.Event;

import receive.sms.verification.data.repository.AppRepository;

public final class SplashViewModel extends ViewModel {

    /**
     * The stream is public and mutable, so any holder of this view model can post values, each
     * wrapped in an Event.
     */
    public final MutableLiveData<Event<Object>> events = new MutableLiveData<>();

    public SplashViewModel(AppRepository repository) {
        super();
    }
}
