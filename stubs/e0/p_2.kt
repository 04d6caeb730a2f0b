// Stand-in for a bundled data store config.
package e0

class p_2
