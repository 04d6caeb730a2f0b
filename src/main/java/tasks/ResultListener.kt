package tasks

interface ResultListener<T> {
    fun onLocation(o1: T)
}
