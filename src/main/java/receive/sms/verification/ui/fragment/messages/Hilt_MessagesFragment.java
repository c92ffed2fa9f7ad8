/*
 * Base fragment for the messages screen that sets up Dagger Hilt injection. Attaching wraps the
 * host context once, creates a FragmentComponentManager lazily, and calls injectMessagesFragment
 * on the component cast to MessagesInjector. The wrapper is then returned by getContext and used
 * by the layout inflater. View-model creation goes through ViewModelFactoryHelper.
 */
package receive.sms.verification.ui.fragment.messages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import messages.MessagesInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import viewmodels.ViewModelFactoryHelper;

public abstract class Hilt_MessagesFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * The volatile read and the lock together create the manager at most once; the second null
     * check inside the lock stops a racing thread from replacing it.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Set to true before the inject call, so repeated onAttach calls leave injection at one run.
     */
    public boolean injected = false;

    public Hilt_MessagesFragment() {

    }

    public Hilt_MessagesFragment(int contentLayoutId) {
        // Hands the layout id to Fragment for inflation of the view.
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
        // Later calls keep the first wrapper, so disableGetContextFix reflects the context seen at
        // first attach.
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
        // When reattached, the stored wrapper must still belong to the given activity, or
        // checkState throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((MessagesInjector) generatedComponent()).injectMessagesFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((MessagesInjector) generatedComponent()).injectMessagesFragment();
        }
    }

    @Override
    public final Context getContext() {
        // When detached the parent context is null and null is returned, except when the fix flag
        // is disabled, where the old wrapper is handed back.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater copy uses a wrapper context so that inflated views can reach this fragment.
        return localInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.createDefaultViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
