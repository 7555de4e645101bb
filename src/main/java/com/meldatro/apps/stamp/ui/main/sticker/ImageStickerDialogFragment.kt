/*
 * Shows the image sticker packs as numbered tabs over a pager, inside a dialog window with a
 * dimmed background that is given the whole screen. It then reports the outcome to the parent
 * under the request key "REQUEST_IMAGE_STICKER_PHOTO". A sticker pick sends result code -1 and the
 * sticker data, while back or onViewClick sends code 0. Each path then pops the navigation back
 * stack. The pickMode field links sendResult to the back callback, so once a pick has been sent,
 * back adds no second result. onViewReady registers the back callback first and then builds the
 * pager.
 */
package com.meldatro.apps.stamp.ui.main.sticker

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import constants.AppKeys
import app.databinding.ContentMainBinding
import viewmodel.EditorViewModel
import app.fragment.FragmentPagerItemAdapter
import app.sticker.StickerListener
import logging.AppLogger
import com.meldatro.apps.stamp.R
import com.meldatro.apps.stamp.data.ImageStickerData
import com.meldatro.apps.stamp.manager.StickerManager
import common.utils.AppUtils

class ImageStickerDialogFragment : BaseFragment<ContentMainBinding, EditorViewModel>(R.layout.dialog_fragment_image_sticker, EditorViewModel::class) {

    // Set to 1 once a sticker was picked, so back no longer reports a cancel result
    private var pickMode = 0

    /**
     * Assigned only in setupPager, so reading it before onViewReady has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentAdapter: FragmentPagerItemAdapter

    /**
     * Enabled from creation and tied to this fragment's lifecycle in onViewReady. With pickMode at
     * 1 it still takes the back press but does nothing with it.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppLogger.log("onBackPressedCallback")

            if (pickMode == 0) {
                val result = Bundle()
                result.putInt(AppKeys.resultCodeKey(), 0)
                this@ImageStickerDialogFragment.setFragmentResult("REQUEST_IMAGE_STICKER_PHOTO", result)
                this@ImageStickerDialogFragment.findNavController().popBackStack()
            }
        }
    }

    private fun initCallbacks() {

    }

    private fun initArguments() {

    }

    private fun initObservers() {

    }

    /**
     * The toolbar is set up before setupPager, which needs the binding's pager and tab layout.
     */
    private fun setupViews() {
        initToolbar(binding?.toolbar, null)
        binding?.toolbar?.elevation = 0f
        setupPager()
    }

    fun setupPager() {
        // Each pack in this list becomes one pager page and one tab.
        val imageStickerPackList = StickerManager.INSTANCE.getImageStickerPackList(requireContext())

        fragmentAdapter = FragmentPagerItemAdapter(
            childFragmentManager, imageStickerPackList,
            object : StickerListener {
                override fun onStickerSelected(data: ImageStickerData?) {
                    // Runs sendResult in a later main-thread message, so the result and the
                    // back-stack pop happen after onStickerSelected has returned to the child
                    // page.
                    Handler(Looper.getMainLooper()).post {
                        sendResult(this@ImageStickerDialogFragment, data)
                    }
                }
            })


        binding?.viewPager?.adapter = fragmentAdapter
        // Keeps one page on each side of the current page alive.
        binding?.viewPager?.offscreenPageLimit = 1
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)

        binding?.tabLayout?.addOnTabSelectedListener(
            TabSelectedListener()
        )

        // A null pack list makes the !! throw. Tab titles count from 1, so three packs give the
        // tabs "1", "2" and "3".
        for (i in 0 until imageStickerPackList?.size!!) {
            val tab = binding?.tabLayout?.getTabAt(i)
            // A missing tab makes the !! throw. Clearing the tooltip stops the tab from showing
            // its own tooltip.
            TooltipCompat.setTooltipText(tab?.view!!, null)
            tab?.setCustomView(R.layout.item_menu_category)
            val customView = tab?.customView
            // The cast throws if the custom layout has no tvTitle, or if tvTitle is not a
            // TextView.
            val titleView = customView?.findViewById<View>(R.id.tvTitle) as TextView
            titleView.text = (i + 1).toString()
        }

        binding?.viewPager?.setCurrentItem(0)
    }

    /**
     * Sets pickMode to 1 before the pop, so the back callback stays silent afterwards. A null
     * sticker still sends code -1, just without the data key.
     */
    private fun sendResult(fragment: ImageStickerDialogFragment, data: ImageStickerData?) {
        fragment.pickMode = 1
        val result = Bundle()
        result.putInt(AppKeys.resultCodeKey(), -1)
        if (data != null) {
            result.putParcelable(AppKeys.getDataKey(), data)
        }
        fragment.setFragmentResult("REQUEST_IMAGE_STICKER_PHOTO", result)
        fragment.findNavController().popBackStack()
    }

    /**
     * Sends the same cancel result as back, but it does not check pickMode.
     */
    fun onViewClick(v: View) {
        val result = Bundle()
        result.putInt(AppKeys.resultCodeKey(), 0)
        setFragmentResult("REQUEST_IMAGE_STICKER_PHOTO", result)
        findNavController().popBackStack()
    }

    /**
     * The flags line replaces every window flag with FLAG_DIM_BEHIND alone, and the background
     * dims to 40%. The transparent background and FLAG_LAYOUT_NO_LIMITS let the content draw edge
     * to edge, past the window's normal limits.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        AppUtils.setDialogPosition(dialog, 0, 0, 0, 0)
        val window = dialog.window
        val params = window?.attributes
        params?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params?.dimAmount = 0.4f
        window?.attributes = params
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        dialog.setCancelable(true)
        return dialog
    }

    /**
     * Registers the back callback before any view setup, then runs the init steps in this order,
     * with the views last.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        initArguments()
        initCallbacks()
        initObservers()
        setupViews()
    }
}
