/*
 * Shows the photos passed in the arguments as a horizontal, snapping carousel. The user can share
 * the photo in view, or confirm a delete that sends a result back to the previous screen under
 * "REQUEST_GALLERY_PHOTO". onViewReady reads the list and start index, and setupViews fills the
 * adapter through the view model and scrolls to that index. A scroll listener keeps photoIndex on
 * the visible photo, and both share and delete read photos at that index. deleteMediaFile is
 * handed resultLauncher, which runs deletePhoto again on RESULT_OK.
 */
package com.meldatro.apps.stamp.ui.main.photo

import adapters.MultiEditAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.databinding.PhotoFragmentBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.stamp.R
import com.bumptech.glide.Glide
import common.utils.AppUtils
import constants.AppKeys
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import model.ImageItem
import viewmodel.EditorViewModel

class PhotoFragment : BaseFragment<PhotoFragmentBinding, EditorViewModel>(R.layout.fragment_photo, EditorViewModel::class) {
    /**
     * Built on the first call to adapter(), so the RecyclerView and setItems share one instance.
     */
    private val adapterLazy by lazy { MultiEditAdapter(Glide.with(this)) }

    /**
     * Registered while the fragment is constructed, since result launchers must be registered
     * before it is started. On RESULT_OK the delete is retried for the same photoIndex.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            deletePhoto()
        }
    }

    /**
     * Null until onViewReady reads the arguments, and stays null when the bundle has no list under
     * photoListKey().
     */
    private var photos: ArrayList<ImageItem>? = null
    /**
     * Index into photos of the photo on screen. It starts from the arguments, then follows
     * scrolling.
     */
    private var photoIndex = 0
    /**
     * Stays 0 until navigateBack sets it to 1, which stops the back callback from sending a second
     * result.
     */
    private var pendingRequest = 0

    // Reports index 0 back to the caller unless a photo has already been sent back
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (pendingRequest == 0) {
                val sendMsg = Bundle()
                sendMsg.putInt(AppKeys.resultCodeKey(), 0)
                // Index 0 is the result for leaving without deleting; navigateBack() sends -1
                // instead.
                setFragmentResult("REQUEST_GALLERY_PHOTO", sendMsg)
                findNavController().navigateUp()
            }

        }
    }

    private fun initArguments() {
    }

    private fun adapter(): MultiEditAdapter {
        return adapterLazy
    }

    private fun setupRecyclerView() {
        binding?.let { b ->
            b.recyclerView?.let { view ->
                view.adapter = adapter()
                // A horizontal layout that is not reversed, so position 0 sits at the left.
                view.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
                // Clearing first keeps listeners from stacking if this setup runs again on the
                // same view.
                view.clearOnScrollListeners()
                view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Tracks the fully visible item, so share and delete act on the photo the
                        // user stopped on. Mid-swipe no item is fully visible and the last one stays.
                        val position = (view.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        if (position != RecyclerView.NO_POSITION) photoIndex = position
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                    }
                })
                // After a fling, the snap helper settles the item nearest the center.
                LinearSnapHelper().attachToRecyclerView(view)
            }
        }
    }

    private fun setupViews() {
        initToolbar(binding?.toolbar, binding?.toolbarTitle)
        binding?.toolbar?.elevation = 0f
        binding?.toolbar?.setNavigationIcon(R.drawable.ic_back)
        setupRecyclerView()

        // setItems gets the adapter's own list together with photos, and notifyDataSetChanged then
        // redraws whatever it placed there.
        viewModel.setItems(adapter().getItemList(), photos)
        adapter().notifyDataSetChanged()
        // Jumps straight to the start index, so photoIndex 3 opens on the fourth photo.
        binding?.recyclerView?.let { view->
            view.scrollToPosition(photoIndex)
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {

        // Passing the fragment as owner ties the callback to its lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)

        arguments?.also { bundle ->
            photos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(AppKeys.photoListKey(), ImageItem::class.java) as? ArrayList<ImageItem>
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<ImageItem>(AppKeys.photoListKey()) as ArrayList<ImageItem>?
            }
            // getInt gives 0 when the key is missing, so the carousel then starts at the first
            // photo.
            photoIndex = bundle.getInt(AppKeys.photoIndexKey())
        }
        // The order matters here, because setupViews needs photos and photoIndex to be read first.
        initArguments()
        initDefaults()
        initObservers()
        setupViews()

    }

    private fun initDefaults() {

    }

    private fun initObservers() {


    }

    fun deletePhoto() {
        // Path lookup and deleting run on the IO dispatcher, off the main thread. The job ends
        // with the fragment, so a screen that is gone is not navigated.
        lifecycleScope.launch(Dispatchers.IO) {

            context?.let { mContext ->
                val uri: Uri = Uri.parse(photos?.get(photoIndex)?.uri)
                AppLogger.log("uri.path : " + uri.path.toString())
                // The content uri is resolved to a file path, and deleteMediaFile receives its
                // absolute form.
                val uriFile = File(AppUtils.getFilePathFromUri(mContext, uri))
                val deletedRows = AppUtils.deleteMediaFile(activity, uriFile.absolutePath, resultLauncher)
                AppLogger.log("uriFile.absolutePath : " + uriFile.absolutePath)
                // Navigation must run on the main thread. When nothing was deleted, the screen stays
                // open.
                if (deletedRows > 0) {
                    withContext(Dispatchers.Main) { navigateBack() }
                }
            }
        }

    }

    fun navigateBack() {
        // Marks that result -1 has been sent, so a later back press adds no result of 0.
        pendingRequest = 1
        val sendMsg = Bundle()
        sendMsg.putInt(AppKeys.resultCodeKey(), -1)
        setFragmentResult("REQUEST_GALLERY_PHOTO", sendMsg)
        findNavController().navigateUp()
    }

    /**
     * Both click entry points take the same path.
     */
    fun onClick(v: View) = onViewClicked(v)

    fun onViewClicked(v: View) {
        binding?.let { b ->
            when (v) {
                b.selectButton -> {
                    val intent = Intent(Intent.ACTION_SEND)
                    // The chooser offers apps that accept this image type, with the photo's uri
                    // attached as EXTRA_STREAM.
                    intent.type = "image/jpg"
                    val currentItem = photos?.get(photoIndex)
                    intent.putExtra(
                        Intent.EXTRA_STREAM,
                        Uri.parse(currentItem?.uri)
                    )
                    // The chooser shows the dialog_share_title string as its title.
                    startActivity(
                        Intent.createChooser(
                            intent,
                            getString(R.string.dialog_share_title)
                        )
                    )
                }
                b.backButton -> {
                    context?.let { mContext ->
                        MaterialDialog(mContext).show {
                            title(R.string.dialog_cancel)
                            message(R.string.dialog_cancel_message)
                            positiveButton(android.R.string.ok) {
                                // Confirming runs the same delete flow as a launcher result.
                                deletePhoto()
                            }
                            negativeButton(android.R.string.cancel)
                        }
                    }
                }
            }
        }
    }
}
