/*
 * The interface has a single method, so Kotlin can build one from a lambda, as LazyValue.subscribe
 * does.
 */
package reactive;

/**
 * Handed out by LazyValue.subscribe; cancel stops further deliveries to that subscriber.
 */
public interface Subscription {
    void cancel();
}
