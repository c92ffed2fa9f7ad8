package com.onesignal.debug

/** Stand-in for OneSignal's log levels. */
enum class LogLevel { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }
