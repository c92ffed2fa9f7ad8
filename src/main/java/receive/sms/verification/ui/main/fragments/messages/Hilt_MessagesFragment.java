/*
 * Gives the messages fragment Hilt injection and a fragment-aware context. Attaching runs super
 * first, so the host context is available, then builds the wrapper, then injects. A lazily created
 * FragmentComponentManager supplies the component that performs injection. getContext returns the
 * wrapper or null, and inflaters are re-created over a FragmentContextWrapper bound to this
 * fragment.
 */
package receive.sms.verification.ui.main.fragments.messages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import contextutils.ContextUtils;

import getcontextfix.FragmentGetContextFix;

import components.GeneratedComponentManager;

import messages.MessagesFragment_GeneratedInjector;

import checks.Checks;

public abstract class Hilt_MessagesFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean hasParentContext;
    public boolean injected;
    public final Object componentLock;

    public Hilt_MessagesFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public Hilt_MessagesFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Compares the activity behind any existing wrapper with the one attaching now. A first
        // attach has no wrapper and always satisfies the condition.
        Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is rebuilt over a FragmentContextWrapper pairing its context with this
        // fragment, so views inflated through it see a context tied to the fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Unlocked fast path plus a locked recheck guarantee a single manager instance even when
        // several threads ask concurrently.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.hasParentContext = ContextUtils.isHiltCompatible(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only while there is no host context and the first wrapper build did not
        // find it Hilt-compatible. In every other case the wrapper is built if missing and
        // returned.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    public void inject() {
        if (!this.injected) {
            // Injection happens once per instance. The cast of this only works for a
            // MessagesFragment.
            this.injected = true;
            ((MessagesFragment_GeneratedInjector) this.generatedComponent()).inject((MessagesFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentGetContextFix.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
