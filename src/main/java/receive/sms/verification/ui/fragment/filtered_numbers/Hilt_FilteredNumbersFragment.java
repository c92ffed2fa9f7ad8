/*
 * Base fragment for the filtered-numbers screen that performs Dagger Hilt injection on attach. The
 * first attach wraps the host context, lazily creates a FragmentComponentManager, and calls
 * injectFilteredNumbersFragment on the component cast to FilteredNumbersInjector. getContext and
 * onGetLayoutInflater return that wrapper. The default view-model factory comes from
 * ViewModelFactoryHelper.
 */
package receive.sms.verification.ui.fragment.filtered_numbers;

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

import viewmodels.ViewModelFactoryHelper;

import filterednumbers.FilteredNumbersInjector;

public abstract class Hilt_FilteredNumbersFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * The volatile field is read without the lock, and the lock is taken only while it is still
     * null, so exactly one manager is created even under concurrent calls.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injection so that it runs once, even when both onAttach overloads fire or the
     * fragment attaches again.
     */
    public boolean injected = false;

    public Hilt_FilteredNumbersFragment() {

    }

    public Hilt_FilteredNumbersFragment(int contentLayoutId) {
        // Passes the layout id to Fragment, which inflates it as this fragment's view.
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
        // The wrapper is built once, and disableGetContextFix is sampled only here, at the first
        // attach.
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
        // Fails with IllegalStateException if a wrapper from an earlier attach points at a
        // different activity than this one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FilteredNumbersInjector) generatedComponent()).injectFilteredNumbersFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FilteredNumbersInjector) generatedComponent()).injectFilteredNumbersFragment();
        }
    }

    @Override
    public final Context getContext() {
        // A null parent context means the fragment is detached; null is returned then unless the
        // fix flag is disabled, which keeps returning the stored wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone swaps in a wrapper context so that inflated views resolve to this fragment.
        return localInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.createDefaultViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
