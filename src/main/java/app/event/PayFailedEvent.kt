/*
 * Holds no data; receivers can tell it apart only by its type.
 */
package app.event

class PayFailedEvent
