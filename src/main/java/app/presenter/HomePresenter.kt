/*
 * A presenter bound to HomeView that adds nothing to BasePresenter's behaviour.
 */
package app.presenter

import com.qb.scan.module.base.BasePresenter
import app.home.view.HomeView

class HomePresenter : BasePresenter<HomeView>() {}
