/*
 * An immutable request naming the view id and view type to create.
 */
package requests

data class ViewCreationRequest(val viewId: Int, val viewType: String)
