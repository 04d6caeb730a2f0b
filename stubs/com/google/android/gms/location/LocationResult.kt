// Stand-in for the bundled location library's batch of location fixes, oldest first.
package com.google.android.gms.location

import android.location.Location

class LocationResult(@JvmField val o: List<Location>)
