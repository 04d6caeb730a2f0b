// Stand-in for the bundled storage plug-in's options.
package a4

open class a_2 {
    // resetOnError: wipe the data instead of failing.
    @JvmField var d: Boolean = false
}
