package async.callback;

/**
 * The outcome that an {@link AsyncListener} hands to its callback.
 */
public final class Result<T> {
}
