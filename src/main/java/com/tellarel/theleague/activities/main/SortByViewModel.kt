/*
 * Holds the current sort choice as observable state, starting at Recent. setSortBy maps a
 * lowercase key string to a SortOption and publishes it, and observers read the read-only sortBy
 * view.
 */
package com.tellarel.theleague.activities.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SortByViewModel: ViewModel() {
  private val mutableSortBy: MutableLiveData<SortOption> = MutableLiveData(SortOption.Recent)
  val sortBy: LiveData<SortOption> get() = mutableSortBy

  /**
   * Any unknown key throws IllegalArgumentException before assignment, so the previous value stays
   * published.
   */
  fun setSortBy(value: String) {
    this.mutableSortBy.value = when (value) {
      "recent" -> SortOption.Recent
      "best_match" -> SortOption.BestMatch
      "popular" -> SortOption.Popular
      "least_flaky" -> SortOption.LeastFlaky
      "proximity" -> SortOption.Proximity
      else -> throw IllegalArgumentException("Unsupported sortBy $value")
    }
  }

  enum class SortOption(val stringValue: String) {
    Recent("recent"),
    BestMatch("best_match"),
    Popular("popular"),
    LeastFlaky("least_flaky"),
    Proximity("proximity")
  }
}
