/*
 * Empty view model for the main screen, adding nothing to BaseViewModel.
 */
package com.velnevio.eslive.ui.main

import com.velnevio.eslive.ui.base.BaseViewModel

class MainViewModel : BaseViewModel() {

}
