package flows

import kotlinx.coroutines.flow.MutableStateFlow

object SharedState {
    // A state flow holds the array so collectors see each replacement.
    @JvmStatic fun of(values: IntArray) = MutableStateFlow(values)
}
