// Stand-in for a bundled library base type: a surface for the recorder, an owner for back callbacks.
package a9

open class p_2
