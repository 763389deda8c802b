package com.tellarel.theleague.activities.general

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.tellarel.theleague.BaseActivity
import com.tellarel.theleague.R
import com.tellarel.theleague.databinding.ActivityMapsBinding
import com.tellarel.theleague.network.CurrentSession

/**
 * Picks a location on a map: the user moves the map under the centre pin and taps Done; the map's
 * centre comes back as a LatLng under "Location".
 */
class MapsActivity : BaseActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityMapsBinding

    private var map: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.topText.text = "Move the map to put the pin on your location"
        binding.spinner.visibility = View.VISIBLE

        val mapFragment = SupportMapFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(R.id.map, mapFragment).commit()
        mapFragment.getMapAsync(this)

        binding.done.setOnClickListener { returnLocation() }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        binding.spinner.visibility = View.GONE
        // Starts at the member's current location when one is known.
        val user = CurrentSession.getCurrentUser()
        val latitude = user?.latitude
        val longitude = user?.longitude
        if (latitude != null && longitude != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 11f))
        }
    }

    private fun returnLocation() {
        // Nothing to return until the map has loaded.
        val target = map?.cameraPosition?.target ?: return
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_LOCATION, target))
        finish()
    }

    companion object {
        const val EXTRA_LOCATION = "Location"
    }
}
