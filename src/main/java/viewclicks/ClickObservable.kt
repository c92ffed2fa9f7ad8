package viewclicks

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

/** A view's clicks as the RxJava Observable (RxBinding `clicks()`): `ClickObservable(v).throttleFirst(…).subscribe { … }`. */
fun ClickObservable(view: View): Observable<Unit> = view.clicks()
