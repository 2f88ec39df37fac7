/*
 * Sets up the main screen by inflating a data-bound layout, getting its view model, finding the
 * nav host's navigation controller and hiding the status bar.
 */
package com.velnevio.eslive.ui.main

import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.velnevio.eslive.R
import com.velnevio.eslive.databinding.ActivityMainBinding
import com.velnevio.eslive.ui.base.BaseActivity

class MainActivity : BaseActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

    private var _binding: ActivityMainBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreate assigns it, or after onDestroy clears
     * it, throws.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: MainViewModel
    private lateinit var navController : NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DataBindingUtil.setContentView(this, R.layout.activity_main)


        hideStatusBar()

        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        binding.lifecycleOwner = this

        navController = findNavController(R.id.nav_host_fragment)

    }

    override fun onResume() {
        super.onResume()
        // Hidden again on every resume, not only in onCreate, so the state is reapplied each time
        // the activity returns to the foreground.
        hideStatusBar()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
