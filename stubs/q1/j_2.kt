// Stand-in for the bundled collection library's simple array map.
package q1

open class j_2<K, V>(capacity: Int) : HashMap<K, V>(capacity)
