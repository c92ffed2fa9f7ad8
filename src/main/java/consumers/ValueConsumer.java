/*
 * Narrows RxJava's Consumer to Object, so one implementation accepts events of any type, null
 * included, and may throw any Throwable.
 */
package consumers;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * RxJava's {@link Consumer} of any value, null included, under the name the click dispatchers
 * implement ({@code accept(event)}); a subscriber can be one, e.g. {@code view.clicks().subscribe(dispatcher)}.
 */
public interface ValueConsumer extends Consumer<Object> {
    @Override
    void accept(@Nullable Object event) throws Throwable;
}
