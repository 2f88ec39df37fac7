/*
 * An empty ViewModel used by LeaderBoardFragment, with no state or behaviour.
 */
package com.velnevio.eslive.ui.scavengerHunt.leaderBoard

import androidx.lifecycle.ViewModel

class LeaderBoardViewModel : ViewModel()
