/*
 * Builds the activity's Dagger subcomponent lazily from the application's component and shares it
 * with injection, with hosted fragments and with the ViewModel factory.
 */
package mainscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponent
import app.di.BaseApplication
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's activities, as Hilt's generated activity base: injects the activity before
 * `onCreate`, gives its ViewModels the repository through the default factory, and hands the
 * `Hilt_*` fragments it hosts their component.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Built on first use, which is the inject call in onCreate; the application must be a
     * BaseApplication, or the cast throws.
     */
    private val component: ActivityComponent by lazy {
        (application as BaseApplication).appComponent.subcomponentBuilder().activity(this).build()
    }

    override fun generatedComponent(): Any = component

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, which may restore fragments that read injected
        // fields.
        component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory(super.defaultViewModelProviderFactory)
}
