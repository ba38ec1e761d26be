/*
 * Single-method generic callback that receives one item of type T, so a lambda can implement it.
 */
package app.callbacks;

public interface ResultCallback<T> {
    void accept(T item);
}
