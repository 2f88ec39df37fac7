/*
 * Inflates the leader_board_fragment layout and, once the host activity is created, fetches a
 * LeaderBoardViewModel without binding any data to the view.
 */
package com.velnevio.eslive.ui.scavengerHunt.leaderBoard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velnevio.eslive.R
import com.velnevio.eslive.ui.base.BaseFragment

class LeaderBoardFragment : BaseFragment() {

    companion object {
        fun newInstance() = LeaderBoardFragment()
    }

    private lateinit var viewModel: LeaderBoardViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.leader_board_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passing this scopes the ViewModel to the fragment, so it is kept across configuration
        // changes.
        viewModel = ViewModelProvider(this).get(LeaderBoardViewModel::class.java)
    }

}
