package common

/** One event carried by a LiveData, e.g. `Event(Unit)`. */
class Event<out T>(val content: T)
