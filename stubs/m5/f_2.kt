// Stand-in for a bundled REST client.
package m5

class f_2
