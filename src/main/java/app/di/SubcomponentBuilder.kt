/*
 * activity must be called before build, or checkNotNull throws IllegalStateException. A later
 * activity call overwrites the earlier one.
 */
package app.di

import android.app.Activity

/** Builds the activity level of [component] for one activity: `subcomponentBuilder().activity(this).build()`. */
class SubcomponentBuilder(val component: AppComponent) {

    private var activity: Activity? = null

    fun activity(activity: Activity): SubcomponentBuilder {
        this.activity = activity
        return this
    }

    fun build(): ActivityComponent = ActivityComponent(component, checkNotNull(activity))
}
