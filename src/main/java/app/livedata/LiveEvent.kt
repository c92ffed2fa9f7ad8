package app.livedata

import androidx.lifecycle.MutableLiveData

/**
 * The balance's MutableLiveData: set on the main thread with `value = v`, from any thread with
 * `postValue(v)`, e.g. `balances.value = user.balance`.
 */
class LiveEvent<T> : MutableLiveData<T>()
