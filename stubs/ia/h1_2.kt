// Stand-in for the bundled coroutines library's context marker.
package ia

class h1_2
