/*
 * Uses reflection to pick the first public constructor whose only parameter is exactly
 * AppRepository. A subtype parameter or any extra parameter sends the class to delegate instead.
 * repository.get() runs on each creation, and an exception thrown by the constructor surfaces
 * wrapped by newInstance.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import receive.sms.verification.data.repository.AppRepository

/**
 * Creates the ViewModels whose constructor takes the repository (MainViewModel, SplashViewModel,
 * AuthenticationViewModel…) with [repository]; any other ViewModel comes from [delegate].
 */
class ViewModelFactory(
    private val repository: Provider<AppRepository>,
    private val delegate: ViewModelProvider.Factory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.firstOrNull {
            it.parameterTypes.size == 1 && it.parameterTypes[0] == AppRepository::class.java
        } ?: return delegate.create(modelClass)
        return modelClass.cast(constructor.newInstance(repository.get()))!!
    }
}
