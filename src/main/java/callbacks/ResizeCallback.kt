package callbacks

// Told when a resized view's buffer is ready.
interface ResizeCallback
