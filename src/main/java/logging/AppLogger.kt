package logging

/** The debug log under the name FacebookLoginCallback calls. */
typealias AppLogger = app.logging.Logger
