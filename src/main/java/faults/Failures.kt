package faults

// Paths left unsupported, and checks that fail with the caller's message.
object Failures {
    fun unsupported(): Nothing = throw UnsupportedOperationException()

    fun fail(message: String): Nothing = throw IllegalStateException(message)

    fun failWith(obj: Any?, message: String): Nothing = throw IllegalStateException(message + obj)
}
