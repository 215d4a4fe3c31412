package app.presenter

import com.qb.scan.module.base.BasePresenter
import app.view.HomeView

/**
 * Adds nothing to the base presenter for the home view.
 */
class HomePresenter : BasePresenter<HomeView>() {}
