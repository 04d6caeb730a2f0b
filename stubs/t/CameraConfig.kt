// Stand-in for bundled camera library config and state types.
package t

class e_2

class r
