/*
 * Base fragment for the numbers screen that runs Dagger Hilt injection on attach. The first attach
 * wraps the host context, lazily creates a FragmentComponentManager, and calls
 * injectNumbersFragment on the component cast to NumbersInjector. getContext and
 * onGetLayoutInflater reuse that wrapper. Default view-model creation is routed through
 * ViewModelFactoryHelper.
 */
package receive.sms.verification.ui.fragment.numbers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import numbers.NumbersInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import viewmodels.ViewModelFactoryHelper;

public abstract class Hilt_NumbersFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * The field is volatile, so the unlocked first check sees a fully built manager; the lock
     * makes sure only one is ever created.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped before injecting, so injection happens once no matter how many attach callbacks run.
     */
    public boolean injected = false;

    public Hilt_NumbersFragment() {

    }

    public Hilt_NumbersFragment(int contentLayoutId) {
        // Forwards the layout id so Fragment inflates that layout.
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
        // The first call sets both the wrapper and the fix flag; later calls change neither.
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
        // Fails with IllegalStateException if this fragment is reattached to an activity other
        // than the one its wrapper belongs to.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((NumbersInjector) generatedComponent()).injectNumbersFragment();
        }
    }

    /**
     * Unlike the Activity overload this one is not final, so a subclass that overrides it must
     * call super to keep the wrapper setup and injection.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((NumbersInjector) generatedComponent()).injectNumbersFragment();
        }
    }

    @Override
    public final Context getContext() {
        // When detached, the parent context is null; null is returned unless the fix flag is
        // disabled, in which case the stored wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapper context so that inflated views are tied to this
        // fragment.
        return localInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.createDefaultViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
