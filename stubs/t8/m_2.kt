// Stand-in for a bundled embedding handler.
package t8

class m_2
