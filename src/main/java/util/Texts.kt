/*
 * Joins two strings, or a string and an int's decimal text.
 */
package util

object Texts {
    fun concat(a: String, b: String) = a + b

    fun concatNumber(a: String, n: Int) = a + n
}
