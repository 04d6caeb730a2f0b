// Stand-in for the bundled camera library's camera.
package o0

class d0_2
