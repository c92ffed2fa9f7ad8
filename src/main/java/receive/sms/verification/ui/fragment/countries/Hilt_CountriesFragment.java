/*
 * Base fragment for the countries screen that sets up Dagger Hilt injection when it is attached.
 * On the first attach it wraps the host context, lazily creates a FragmentComponentManager, and
 * calls injectCountriesFragment on the component cast to CountriesInjector. getContext and
 * onGetLayoutInflater hand out that wrapper so code and views see it. The default view-model
 * factory is routed through ViewModelFactoryHelper.
 */
package receive.sms.verification.ui.fragment.countries;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import countries.CountriesInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import receive.sms.verification.R;

import viewmodels.ViewModelFactoryHelper;

public abstract class Hilt_CountriesFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * The volatile field and the lock give double-checked creation: once the manager is set,
     * readers skip the lock, and at most one manager is built per fragment.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting in either onAttach overload, so a later attach call on this instance
     * does not inject a second time.
     */
    public boolean injected = false;

    public Hilt_CountriesFragment() {

    }

    // Always uses the countries layout; the argument is ignored.
    public Hilt_CountriesFragment(int contentLayoutId) {
        super(R.layout.fragment_countries);

    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper; later attaches reuse it, and
        // disableGetContextFix is read only at that moment.
        if (this.componentContext == null) {
            Context parentContext = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentContext;
        // A wrapper left from an earlier attach must resolve to this same activity; otherwise
        // checkState throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CountriesInjector) generatedComponent()).injectCountriesFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CountriesInjector) generatedComponent()).injectCountriesFragment();
        }
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null, so this returns null unless the fix flag is
        // disabled, in which case it returns the wrapper made on first attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the host inflater's settings but gives it a wrapper context, so views
        // inflated here get a context tied to this fragment.
        return localInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The standard factory is passed in so that ViewModelFactoryHelper can build the default
        // from it.
        return ViewModelFactoryHelper.createDefaultViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
