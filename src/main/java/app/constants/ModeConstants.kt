/*
 * Holds three integer mode constants, 0, 2 and 4, on the interface's companion object.
 */
package app.constants

interface ModeConstants {
  
  companion object {
    const val offValue: Int = 0
    
    const val onValue: Int = 2
    
    const val maxValue: Int = 4
  }
  
}
