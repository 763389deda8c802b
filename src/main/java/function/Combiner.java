package function;

import androidx.annotation.Nullable;

/**
 * Combines a value of the input type with a result into a new value of the input type.
 */
public interface Combiner<TInput, TResult> {
  /**
   * Applies this function to the given arguments.
   *
   * @param t the value to combine into
   * @param r the result to combine
   * @return the combined value, possibly null
   */
  @Nullable
  TInput combine(TInput t, TResult r);
}
