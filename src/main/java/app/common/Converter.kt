package app.common

/**
 * Held by UserStateManager; it converts nothing yet.
 */
class Converter
