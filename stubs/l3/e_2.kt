// Stand-in for a bundled data store value holder.
package l3

class e_2(@JvmField val a: Int)
