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
import app.common.AppKeys
import app.databinding.ContentMainBinding
import app.editor.EditorViewModel
import app.fragment.StickerPagerAdapter
import app.listener.StickerClickListener
import app.log.AppLogger
import com.meldatro.apps.stamp.R
import com.meldatro.apps.stamp.data.ImageStickerData
import com.meldatro.apps.stamp.manager.StickerManager
import common.utils.AppUtils

class ImageStickerDialogFragment : BaseFragment<EditorViewModel>(R.layout.dialog_stamp, EditorViewModel::class) {

    // Set to 1 once a sticker was picked, so back no longer reports a cancel result
    private var pickMode = 0

    lateinit var fragmentAdapter: StickerPagerAdapter

    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppLogger.log("onBackPressedCallback")

            if (pickMode == 0) {
                val result = Bundle()
                result.putInt(AppKeys.getIndexKey(), 0)
                this@ImageStickerDialogFragment.setFragmentResult("REQUEST_STICKER_PHOTO", result)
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

    private fun setupViews() {
        updateHomeAsUp(getBinding<ContentMainBinding>()?.toolbar)
        getBinding<ContentMainBinding>()?.toolbar?.elevation = 0f
        setupPager()
    }

    fun setupPager() {
        val imageStickerPackList = StickerManager.getImageStickerPackList(requireContext())

        fragmentAdapter = StickerPagerAdapter(
            childFragmentManager, imageStickerPackList,
            object : StickerClickListener {
                override fun onStickerSelected(data: ImageStickerData?) {
                    Handler(Looper.getMainLooper()).post {
                        sendResult(this@ImageStickerDialogFragment, data)
                    }
                }
            })


        getBinding<ContentMainBinding>()?.viewPager?.adapter = fragmentAdapter
        getBinding<ContentMainBinding>()?.viewPager?.offscreenPageLimit = 1
        getBinding<ContentMainBinding>()?.tabLayout?.setupWithViewPager(getBinding<ContentMainBinding>()?.viewPager)

        getBinding<ContentMainBinding>()?.tabLayout?.addOnTabSelectedListener(
            TabSelectedListener()
        )

        for (i in 0 until imageStickerPackList?.size!!) {
            val tab = getBinding<ContentMainBinding>()?.tabLayout?.getTabAt(i)
            TooltipCompat.setTooltipText(tab?.view!!, null)
            tab?.setCustomView(R.layout.item_menu_category)
            val customView = tab?.customView
            val titleView = customView?.findViewById<View>(R.id.tvTitle) as TextView
            titleView.text = (i + 1).toString()
        }

        getBinding<ContentMainBinding>()?.viewPager?.setCurrentItem(0)
    }

    private fun sendResult(fragment: ImageStickerDialogFragment, data: ImageStickerData?) {
        fragment.pickMode = 1
        val result = Bundle()
        result.putInt(AppKeys.getIndexKey(), -1)
        if (data != null) {
            result.putParcelable(AppKeys.getDataKey(), data)
        }
        fragment.setFragmentResult("REQUEST_IMAGE_STICKER_PHOTO", result)
        fragment.findNavController().popBackStack()
    }

    fun onCloseClick(v: View) {
        val result = Bundle()
        result.putInt(AppKeys.getIndexKey(), 0)
        setFragmentResult("REQUEST_STICKER_PHOTO", result)
        findNavController().popBackStack()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        AppUtils.setDialogMargins(dialog, 0, 0, 0, 0)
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

    override fun onViewReady(savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        activity
        initArguments()
        initCallbacks()
        initObservers()
        setupViews()
    }
}
