// Stand-in for a bundled camera library source.
package o0

class l0_2
