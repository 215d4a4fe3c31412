package app.core

import app.upgrade.AppUpgradeInfo

/**
 * The upgrade record being offered, kept while its dialog and download run.
 */
object PendingUpgrade {
    /**
     * Null when no upgrade is being offered. It is global, so every screen reads the same record.
     */
    var updateDataEntity: AppUpgradeInfo? = null
}
