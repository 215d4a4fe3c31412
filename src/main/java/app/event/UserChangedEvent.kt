package app.event

/**
 * The user was reloaded or changed; screens that show the user refresh on it.
 */
class UserChangedEvent
