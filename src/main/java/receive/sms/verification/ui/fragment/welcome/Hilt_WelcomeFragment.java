/*
 * Base fragment for the welcome screen that wires in Dagger Hilt injection. On first attach it
 * wraps the host context, creates a FragmentComponentManager on demand, and calls
 * injectWelcomeFragment on the component cast to WelcomeInjector. That wrapper then backs
 * getContext and the layout inflater. The default view-model factory is built by
 * ViewModelFactoryHelper.
 */
package receive.sms.verification.ui.fragment.welcome;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import welcome.WelcomeInjector;

import viewmodels.ViewModelFactoryHelper;

public abstract class Hilt_WelcomeFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * The volatile field and the lock form a double-checked pattern: the manager is created once
     * and afterwards read without locking.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the inject call, so attaching again or getting both onAttach overloads never
     * injects twice.
     */
    public boolean injected = false;

    public Hilt_WelcomeFragment() {

    }

    public Hilt_WelcomeFragment(int contentLayoutId) {
        // Passes the layout id on to Fragment, which inflates it.
        super(contentLayoutId);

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
        // The wrapper is made once, and disableGetContextFix is fixed from the context present at
        // that first call.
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
        // checkState throws IllegalStateException when an existing wrapper resolves to an activity
        // other than the one now being attached.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((WelcomeInjector) generatedComponent()).injectWelcomeFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((WelcomeInjector) generatedComponent()).injectWelcomeFragment();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null once detached, unless the fix flag is disabled, in which case the wrapper
        // from the first attach is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater copy uses a wrapper context so that views inflated here belong to this
        // fragment.
        return localInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.createDefaultViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
