package clicks

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * A view's clicks (RxBinding `clicks()`) with the shrunk RxJava names the screens call:
 * `X2` = `throttleFirst`, `V2` = `subscribe(onNext)`, `U2` = `subscribe(observer)`.
 * Example: `ClickObservable(button).X2(2L, TimeUnit.SECONDS).V2 { … }`.
 */
class ClickObservable(private val clicks: Observable<Unit>) {

    constructor(view: View) : this(view.clicks())

    fun X2(windowDuration: Long, unit: TimeUnit) = ClickObservable(clicks.throttleFirst(windowDuration, unit))

    fun V2(onNext: Consumer<in Unit>): Disposable = clicks.subscribe(onNext)

    fun U2(observer: Observer<in Unit>) = clicks.subscribe(observer)
}

/** [ClickObservable] under the name MainActivity calls it by. */
fun ViewObservable(view: View) = ClickObservable(view)
