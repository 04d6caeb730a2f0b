// Stand-in for a bundled camera library callback.
package c0

class i1_2
