/*
 * A minimal publish/subscribe channel that stores no value; set calls each subscriber
 * synchronously on the caller's thread.
 */
package reactive

/**
 * Starts empty; set hands each value to the subscribers of that moment, in order. A new
 * subscriber gets no earlier value.
 */
class LazyValue<T> {
    private val subscribers = mutableListOf<(T) -> Unit>()

    fun set(value: T) {
        // Iterating over a copy lets a subscriber cancel itself or add subscribers during
        // delivery; such changes take effect from the next set.
        subscribers.toList().forEach { it(value) }
    }

    fun subscribe(subscriber: (T) -> Unit): Subscription {
        subscribers.add(subscriber)
        return Subscription { subscribers.remove(subscriber) }
    }

    companion object FACTORY {
        fun <T> create() = LazyValue<T>()
    }
}
