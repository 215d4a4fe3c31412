/*
 * Declares a view contract that adds no members of its own to BaseView.
 */
package app.home.view

import com.qb.scan.module.base.BaseView

interface HomeView : BaseView {}
