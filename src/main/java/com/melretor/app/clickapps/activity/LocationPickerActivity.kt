/*
 * Lets the user pick a point on an osmdroid map and returns its latitude and longitude to the
 * caller as an activity result. Callers normally go through startIntent, which asks for coarse and
 * fine location permission with Dexter and launches the activity for result with code 100 only if
 * both are granted; getIntent packs an optional starting point. onCreate centers the map either on
 * that point, placing a marker and entering edit mode, or on a default that is then replaced by
 * the device's last known location. Taps and long presses go through selectLocation, which keeps
 * selectedLocation and the single marker in lastMarker in step. The save button returns
 * selectedLocation, and Back asks for confirmation first.
 */
package com.melretor.app.clickapps.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.melretor.app.clickapps.R
import com.melretor.app.clickapps.databinding.ActivityLocationPickerBinding
import com.melretor.app.clickapps.dialog.ConfirmationDialog
import com.melretor.app.clickapps.utils.BaseActivity
import com.google.android.gms.location.LocationServices
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import dev.yasan.helper.library.ViewHelper
import dev.yasan.helper.library.getMySharedPreferences
import org.osmdroid.api.IMapController
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import android.location.Location

class LocationPickerActivity : BaseActivity(), MapEventsReceiver {

    companion object {
        private const val TAG = "LocationPickerActivity"

        /**
         * Keys under which the save button returns the chosen coordinates as Double extras.
         */
        const val LOCATION_PICKER_RESULT_EXTRA_LATITUDE =
            "location_picker_result_extra_latitude"
        const val LOCATION_PICKER_RESULT_EXTRA_LONGITUDE =
            "location_picker_result_extra_longitude"

        /**
         * Keys read in onCreate; a pair of 0.0 values is treated as having no starting point.
         */
        const val LOCATION_PICKER_EXTRA_LATITUDE =
            "location_picker_extra_latitude"
        const val LOCATION_PICKER_EXTRA_LONGITUDE =
            "location_picker_extra_longitude"

        /**
         * Request code passed to startActivityForResult by startIntent, for callers to match in
         * their result handling.
         */
        const val LOCATION_PICKER_RESULT = 100

        /**
         * The 0.0 defaults make onCreate ignore the extras, so passing exactly 0.0 for both
         * coordinates behaves the same as passing nothing.
         */
        fun getIntent(
            context: Context,
            startLat: Double = 0.0,
            startLong: Double = 0.0
        ): Intent {
            val intent =
                Intent(context, LocationPickerActivity::class.java)

            intent.putExtra(LOCATION_PICKER_EXTRA_LONGITUDE, startLong)
            intent.putExtra(LOCATION_PICKER_EXTRA_LATITUDE, startLat)

            return intent
        }


        fun startIntent(
            activity: Activity,
            parent: View,
            startLat: Double = 0.0,
            startLong: Double = 0.0
        ) {
            // Permission outcomes: when both are granted the picker is launched, any denial shows
            // a snackbar on parent instead, and a Dexter error shows the generic error_0 string.
            Dexter.withContext(activity)
                .withPermissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ).withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                        // A null report is ignored, so neither the picker nor a snackbar appears.
                        report?.let {
                            Log.d(TAG, "onPermissionsChecked: ")

                            if (it.areAllPermissionsGranted()) {
                                activity.startActivityForResult(
                                    getIntent(activity, startLat, startLong),
                                    LOCATION_PICKER_RESULT
                                )
                            } else {
                                val errorMassage =
                                    activity.getString(R.string.dexter_error_location_permission_is_needed_for_this_action)
                                dev.yasan.helper.library.ViewHelper.showSnackBar(
                                    parent,
                                    errorMassage
                                )
                            }
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>?,
                        token: PermissionToken?
                    ) {
                        // Continues the request without showing any rationale, so the system
                        // permission dialog appears directly.
                        token?.continuePermissionRequest()
                        Log.d(TAG, "onPermissionRationaleShouldBeShown: ")
                    }

                })
                .withErrorListener {
                    Log.d(TAG, "startIntent: dexter error")
                    val errorMassage =
                        activity.getString(R.string.error_0)
                    dev.yasan.helper.library.ViewHelper.showSnackBar(
                        parent,
                        errorMassage
                    )
                }
                .check()
        }
    }

    /**
     * Assigned in onCreate before any click listener or location callback that uses it is
     * registered.
     */
    lateinit var mapController: IMapController
    /**
     * Marker currently shown for the selection, kept so selectLocation can remove it before adding
     * the next one.
     */
    var lastMarker: Marker? = null
    /**
     * Point returned on save; null until the user taps or long-presses, or until a start point
     * arrives in the extras.
     */
    var selectedLocation: GeoPoint? = null

    /**
     * True only when the caller supplied a start point; it suppresses the initial jump to the last
     * known location so that point stays centered.
     */
    var editMode: Boolean = false
    private lateinit var binding: ActivityLocationPickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLocationPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //load/initialize the osmdroid configuration
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        )

        // osmdroid reads its configuration from getMySharedPreferences before the map starts
        // loading MAPNIK tiles.
        Configuration.getInstance().load(
            applicationContext,
            getMySharedPreferences(this)
        )

        binding.map.setTileSource(TileSourceFactory.MAPNIK)

        // The built-in zoom buttons are hidden; zoomInIV and zoomOutIV below take their place.
        binding.map.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)

        //setting the map center to tehran
        var startLat = 35.6892
        var startLong = 51.3890

        //setting zoom enabled through pinch & spread movements
        binding.map.setMultiTouchControls(true)

        // getDouble returns 0.0 for a missing key, so an intent without these extras acts like one
        // holding 0.0, 0.0. For example, getIntent(ctx, 35.7, 51.4) places a marker at that point
        // and sets editMode, while getIntent(ctx) keeps the default center.
        intent.extras?.let { bundle ->
            if (!bundle.isEmpty) {
                val extraLat = bundle.getDouble(LOCATION_PICKER_EXTRA_LATITUDE)
                val extraLong = bundle.getDouble(LOCATION_PICKER_EXTRA_LONGITUDE)
                Log.d(TAG, "onCreate: extras: $extraLat $extraLong")
                // With ||, a point with only one zero coordinate, such as latitude 0.0 and
                // longitude 30.0, is still accepted as a start point.
                if (extraLat != 0.0 || extraLong != 0.0) {
                    startLat = extraLat
                    startLong = extraLong


                    val selectedLocationGeoPoint = GeoPoint(
                        startLat,
                        startLong
                    )

                    // binding.map already exists here because the layout was inflated above, so
                    // the marker can be added before the map is configured further.
                    selectLocation(selectedLocationGeoPoint)
                    editMode = true

                    Log.d(TAG, "onCreate: start lat = $startLat")
                    Log.d(TAG, "onCreate: start long = $startLong")
                }
            }
        }

        Log.d(TAG, "onCreate: edit mode = $editMode")

        val startPoint = GeoPoint(
            startLat,
            startLong
        )

        // Posted so the center is applied again after the view is laid out, in addition to the
        // immediate setCenter call below.
        binding.map.post {
            binding.map.setExpectedCenter(
                GeoPoint(
                    startLat,
                    startLong
                )
            )
        }

        mapController = binding.map.controller
        mapController.setZoom(20)
        mapController.setCenter(startPoint)

        // Inserted at index 0 so it sits beneath the location overlay and the markers added later;
        // it forwards taps and long presses to singleTapConfirmedHelper and longPressHelper.
        val mapEventsOverlay = MapEventsOverlay(this, this)
        binding.map.overlays.add(0, mapEventsOverlay)

        //add your location with custom icon

        val mLocationOverlay = MyLocationNewOverlay(
            GpsMyLocationProvider(this),
            binding.map
        )
        // The same bitmap serves as the person icon and for both direction-arrow states; the !!
        // throws if the drawable cannot be loaded.
        val locationIcon =
            ContextCompat.getDrawable(this, R.drawable.ic_navigation_filled)!!.toBitmap()
        mLocationOverlay.setPersonIcon(locationIcon)
        mLocationOverlay.setDirectionArrow(locationIcon, locationIcon)
        mLocationOverlay.enableMyLocation()
        binding.map.overlays.add(mLocationOverlay)

        // Without a start point the map first shows the default center, then moves without
        // animation to the last known location if one is available.
        if (!editMode)
            getLastLocation(false)


        binding.zoomInIV.setOnClickListener {
            mapController.zoomIn()
        }

        binding.zoomOutIV.setOnClickListener {
            mapController.zoomOut()
        }

        // Animates to the last known location; the current selection and marker are left
        // unchanged.
        binding.currentLocationIV.setOnClickListener {
            getLastLocation(true)
        }

        binding.saveLocationButton.setOnClickListener {
            // Returns RESULT_OK with both coordinates only when a point is selected; otherwise a
            // snackbar asks for a selection and the activity stays open.
            selectedLocation?.let {
                val extra = Intent()
                extra.putExtra(
                    LOCATION_PICKER_RESULT_EXTRA_LATITUDE,
                    it.latitude
                )
                extra.putExtra(
                    LOCATION_PICKER_RESULT_EXTRA_LONGITUDE,
                    it.longitude
                )
                this.setResult(Activity.RESULT_OK, extra)
                finish()
            } ?: run {
                showSnackBar(getString(R.string.location_error_no_location_is_selected))
            }


        }
    }

    /**
     * The snackbar is anchored on binding.background and shown at the top of the screen.
     */
    private fun showSnackBar(message: String) {
        ViewHelper.showSnackBarOnTop(binding.background, message)
    }


    /**
     * Only moves the camera; selectedLocation and the marker are untouched.
     */
    private fun onLocationChange(newLocation: Location, animate: Boolean) {
        val geoPoint = GeoPoint(newLocation.latitude, newLocation.longitude)
        if (animate)
            mapController.animateTo(geoPoint)
        else
            mapController.setCenter(geoPoint)
    }

    /**
     * Lint is silenced here because startIntent requests the permissions before launching; a
     * launch straight through getIntent bypasses that request. A null lastLocation, for example
     * when no fix is cached, only logs, and the listener is bound to this activity's lifecycle.
     */
    @SuppressLint("MissingPermission")
    private fun getLastLocation(animate: Boolean) {
        val locationProviderClient =
            LocationServices.getFusedLocationProviderClient(this)
        locationProviderClient.lastLocation.addOnCompleteListener(this) { task ->
            if (task.isSuccessful && task.result != null) {
                Log.d(TAG, "getLastLocation: location found")
                onLocationChange(task.result!!, animate)
            } else {
                Log.d(TAG, "getLastLocation: location NOT found")
            }
        }
    }

    /**
     * Returning true consumes the tap after selecting the point.
     */
    override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
        selectLocation(p)
        return true
    }

    /**
     * Returning false lets other overlays also react to the long press, even though the point is
     * already selected.
     */
    override fun longPressHelper(p: GeoPoint): Boolean {
        selectLocation(p)
        return false
    }

    /**
     * Closes open info windows, builds a marker anchored at its bottom center on the point, and
     * swaps it for lastMarker so that at most one selection marker is shown. It then invalidates
     * the map to redraw.
     */
    private fun selectLocation(geoPoint: GeoPoint) {
        selectedLocation = geoPoint

        InfoWindow.closeAllInfoWindowsOn(binding.map)
        val marker = Marker(binding.map)
        marker.position = geoPoint

        marker.setAnchor(
            Marker.ANCHOR_CENTER,
            Marker.ANCHOR_BOTTOM
        )
        marker.icon = ContextCompat.getDrawable(
            this,
            R.drawable.ic_place_filled
        )

        marker.title = getString(R.string.selected_location)
        if (lastMarker != null) {
            binding.map.overlays.remove(lastMarker)
        }
        lastMarker = marker
        binding.map.overlays.add(marker)
        binding.map.invalidate()
    }

    /**
     * Back leaves only after the user confirms; super.onBackPressed then finishes without
     * setResult, so the caller receives RESULT_CANCELED and nothing is saved.
     */
    override fun onBackPressed() {

        val confirmationDialog = ConfirmationDialog(this)
        confirmationDialog.setTitle(getString(R.string.are_you_sure))
        confirmationDialog.description = getString(R.string.location_wont_be_saved)
        confirmationDialog.negativeAction { confirmationDialog.dismiss() }
        confirmationDialog.positiveAction {
            super.onBackPressed()
            confirmationDialog.dismiss()
        }
        confirmationDialog.show()
    }


}
