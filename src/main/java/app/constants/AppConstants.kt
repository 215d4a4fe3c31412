/*
 * Groups three integer level constants on a companion object named ConfigHolder.
 */
package app.constants

class AppConstants
{
  companion object ConfigHolder {
  
    const val defaultLevel: Int = 3

    const val basicLevel: Int = 1

    const val premiumLevel: Int = 0
  }
}
