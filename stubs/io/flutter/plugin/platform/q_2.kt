// Stand-in for the bundled embedding's virtual-display controller of a platform view.
package io.flutter.plugin.platform

class q_2
