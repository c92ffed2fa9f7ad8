package receive.sms.verification.ui.splash;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

import common.Event;

import receive.sms.verification.data.repository.AppRepository;

public final class SplashViewModel extends ViewModel {

    public final w_2<Event<Object>> events = new w_2<>();

    /**
     * Takes a repository, so the default ViewModel factory cannot create it.
     */
    public SplashViewModel(AppRepository repository) {
        super();
    }
}
