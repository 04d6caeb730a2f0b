// Stand-in for the bundled background-work library's start/stop token.
package i4

// a: the work was stopped because its time limit passed.
class i_2 { @JvmField var a = false }
