/*
 * Defines only the shape of the component: a concrete subclass supplies inject, the builder for
 * activity components and the flag set. getDisableFragmentGetContextFix returns that flag set as
 * it is, on every call.
 */
package app.di

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponent
import receive.sms.verification.MyApplication

/**
 * The application's singleton component, in the shape of Hilt's generated one: it injects
 * [MyApplication], builds the activity level ([subcomponentBuilder]) and holds the flags that
 * turn off the `Hilt_*` fragments' getContext fix (none, so the fix stays on).
 */
abstract class ComponentBase : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    abstract fun inject(application: MyApplication)

    abstract fun subcomponentBuilder(): SubcomponentBuilder

    abstract val emptyFlags: Set<Boolean>

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptyFlags
}
