/*
 * A RuntimeException that carries an optional cause to its superclass.
 */
package errors

class WrappedException(cause: Throwable? = null) : RuntimeException(cause)
