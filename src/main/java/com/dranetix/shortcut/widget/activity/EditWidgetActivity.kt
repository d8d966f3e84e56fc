/*
 * Lets the user edit a photo widget before it is added. The WidgetInfo from the launch intent
 * becomes the only item of widgets and is shown as a live preview, while a horizontal strip lists
 * its photos behind an add tile. Photos can come from the gallery row, from the bottom-sheet grid,
 * or from the system picker through onActivityResult and setImageUri; each one goes into both the
 * strip and widgets[0].photos and becomes the preview. The pickers set minute and random, which go
 * to saveWidget. Subscription state decides which bottom buttons show, and a widget-added event
 * opens the success screen.
 */
package com.dranetix.shortcut.widget.activity

import model.FooterItem
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.GemsBaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yalantis.ucrop.callback.BitmapLoadCallback
import com.yalantis.ucrop.model.ExifInfo
import com.yalantis.ucrop.task.BitmapLoadTask
import com.dranetix.shortcut.R
import com.dranetix.shortcut.shortcut.ShortCutApplication
import com.dranetix.shortcut.shortcut.common.activity.AddSuccessActivity
import com.dranetix.shortcut.shortcut.common.config.RemoteConfigRepository
import com.dranetix.shortcut.shortcut.common.dialog.AlertDialogFragment
import com.dranetix.shortcut.shortcut.common.subscribe.isSubscribed
import com.dranetix.shortcut.shortcut.common.subscribe.subscriptionState
import com.dranetix.shortcut.shortcut.common.utils.FileAndTabUtils
import com.dranetix.shortcut.shortcut.common.utils.ScreenUtils
import com.dranetix.shortcut.shortcut.common.widget.WrapperLinearLayoutManager
import com.dranetix.shortcut.shortcut.databinding.ActivityEditWidgetBinding
import com.dranetix.shortcut.widget.adapter.GalleryAdapter
import com.dranetix.shortcut.widget.adapter.WidgetAdapter
import com.dranetix.shortcut.widget.adapter.photo.PhotoAdapter
import com.dranetix.shortcut.widget.dialog.WidgetDetailDialog
import com.dranetix.shortcut.widget.manager.WidgetManager
import com.dranetix.shortcut.widget.model.Photo
import com.dranetix.shortcut.widget.model.WidgetInfo
import com.dranetix.shortcut.widget.model.WidgetSize
import com.dranetix.shortcut.widget.receiver.WidgetReceiver
import com.dranetix.shortcut.widget.viewmodel.EditWidgetViewModel
import com.dranetix.shortcut.widget.viewmodel.WidgetsListViewModel
import java.io.File
import tracking.Analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import picker.NamedValuePicker
import picker.OnValuePickedListener
import app.named.NamedCode
import app.named.NamedToggle
import rationale.RationaleConfirmListener
import repository.GemsRepository

/** Edit photo widget. */
class EditWidgetActivity : GemsBaseActivity<ActivityEditWidgetBinding>() {
    override fun getViewBinding(): ActivityEditWidgetBinding {
        return ActivityEditWidgetBinding.inflate(layoutInflater)
    }

    /**
     * Owns saving, picking from the system gallery, the cache of added and removed photo paths,
     * and the storage permission and gallery request codes.
     */
    private val viewModel: EditWidgetViewModel by viewModels()
    /**
     * Supplies the paged "photo" list; its widgetsList flow is collected in initObserves.
     */
    private val widgetViewModel: WidgetsListViewModel by viewModels()
    /**
     * Single-item adapter over widgets, so the preview is always at position 0; it is null until
     * initWidgetAdapter runs.
     */
    private var widgetAdapter: WidgetAdapter? = null
    /**
     * Exists only while the bottom-sheet gallery is open; the dismiss listener sets it back to
     * null.
     */
    internal var galleryDialogAdapter: WidgetAdapter? = null
    /**
     * Analytics source; initView replaces it with the intent's "source" extra when one is given.
     */
    private var pageSource: String = "widget_detail"
    /**
     * Set from the order picker: true when the "random" entry is chosen, and passed to saveWidget.
     */
    private var random = false
    /**
     * Index of the last chosen interval, so the picker reopens on it.
     */
    private var timePos = 0
    /**
     * Index of the last chosen order entry, used the same way as timePos.
     */
    private var orderPos = 0
    private val photoAdapter by lazy { PhotoAdapter() }
    internal val galleryAdapter by lazy { GalleryAdapter() }
    /**
     * Typed as Any because it holds one FooterItem at index 0 followed by Photo items.
     */
    private val photos: MutableList<Any> = mutableListOf()
    /**
     * Holds exactly the WidgetInfo being edited; code throughout reads and writes widgets[0].
     */
    private val widgets: MutableList<WidgetInfo> = mutableListOf()
    internal val galleryList: MutableList<WidgetInfo> = mutableListOf()

    private var widgetSize: WidgetSize = WidgetSize.SMALL
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var alertDialogFragment: AlertDialogFragment? = null
    private var minute = 1            //相册类型下刷新的分钟数
    /**
     * Gem price of unlocking one widget, read from remote config with a default of 50. It is also
     * shown on the unlock button.
     */
    private val cost = RemoteConfigRepository.getLong("single_widget_cost", 50L)

    override val source = "home"

    /**
     * Wires the click handlers and starts collecting three flows on lifecycleScope, so each
     * collection stops with the activity.
     */
    override fun initObserves() {
        binding.llInterval.setOnClickListener { pickTimeInterval() }
        binding.llOrder.setOnClickListener { pickOrder() }
        // Saving needs the preview adapter to read the edited widget, together with the chosen
        // size, interval and order.
        binding.tvSave.setOnClickListener {
            viewModel.saveWidget(this, widgetAdapter, widgetSize, pageSource, minute, random)
        }
        binding.layoutUnlock.vipUnlock.setOnClickListener {
            onSubsEntryClick(it)
        }
        // Each click on this button logs the event and then spends cost gems.
        binding.layoutUnlock.gemsUnlock.setOnClickListener {
            onCoinEntryClick(it)
            GemsRepository.instance.spendGems(cost.toInt())
        }
        binding.llGallery.setOnClickListener {
            showGalleryDialog()
        }
        // Gallery pages from widgetsList are handed to GalleryListCollector for this activity.
        lifecycleScope.launch {
            widgetViewModel.widgetsList.collect(GalleryListCollector(this@EditWidgetActivity))
        }
        // Fires when a widget has been placed. It opens the success screen with the edited widget,
        // closes the detail dialog and finishes this activity. If the preview adapter is null or
        // has no items, nothing happens.
        WidgetReceiver.widgetAddedFlow().onEach { size ->
            Analytics.logEvent("edit", "add_success", pageSource)
            widgetAdapter?.data?.get(0)?.let { info ->
                AddSuccessActivity.start(this@EditWidgetActivity, info, size, "edit_widget")
                WidgetDetailDialog.closeDialog()
                finish()
            }
        }.launchIn(lifecycleScope)
        // Each subscription change reapplies the save/unlock button choice and refreshes the gems
        // entry.
        subscriptionState.onEach {
            initBottomButton(it)
            refreshGemsEntry()
        }.launchIn(lifecycleScope)
    }

    /**
     * Reads the launch extras written by start, then builds the preview, the photo strip and the
     * gallery row, and requests the first gallery page.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Without a WidgetInfo there is nothing to edit, so the activity finishes and returns
        // before any view is set up.
        val widgetInfo: WidgetInfo = intent?.getParcelableExtra("widget_info") ?: run {
            finish()
            return
        }
        binding.layoutUnlock.viewBottom.visibility = View.GONE
        widgets.add(widgetInfo)
        // The size index defaults to 0; getWidgetSize maps 0, 1 and 2 to SMALL, MEDIUM and LARGE,
        // and any other value to MEDIUM.
        val sizeIndex = intent?.getIntExtra("widget_size", 0) ?: 0
        pageSource = intent?.getStringExtra("source") ?: "widget_detail"
        widgetSize = getWidgetSize(sizeIndex)
        binding.includeTitle.ivHelp.visibility = View.GONE
        binding.tvOrder.text = getString(R.string.order)
        // The label shows the starting interval of 1 minute until the interval picker changes it.
        binding.tvTime.text = getString(R.string.minute, minute.toString())
        binding.includeTitle.tvTitle.setSize(sizeIndex)
        binding.layoutUnlock.tvGemsUnlock.text = cost.toString()

        binding.includeTitle.flBack.setOnClickListener { onBackPressed() }
        // a rationale shown before the screen was made anew gets its OK back
        alertDialogFragment = (supportFragmentManager.findFragmentByTag("permission_rationale") as? AlertDialogFragment)
            ?.apply { setOnButtonClickListener(RationaleConfirmListener(this@EditWidgetActivity)) }
        // The preview adapter must exist before initPhotoAdapter, because photo clicks refresh it
        // through notifyItemChanged.
        initWidgetAdapter(widgetSize)
        initPhotoAdapter(widgetInfo)
        initGallery()
        initBottomButton()
        // false requests the first page rather than the next one.
        loadGalleryData(false)
        val bundle = Bundle().apply {
            putString("size", WidgetDetailDialog.getSizeName(widgetSize))
        }
        Analytics.instance.logEvent("edit", "click", pageSource, bundle)
        Analytics.instance.logEvent("edit", "show", pageSource, bundle)
    }

    /**
     * The save button shows only when isVip is passed as true or isSubscribed() holds; otherwise
     * the unlock row replaces it. The default false leaves the choice to isSubscribed().
     */
    private fun initBottomButton(isVip: Boolean = false) {
        if (!isVip && !isSubscribed()) {
            binding.tvSave.visibility = View.GONE
            binding.layoutUnlock.llUnlock.visibility = View.VISIBLE
        } else {
            binding.tvSave.visibility = View.VISIBLE
            binding.layoutUnlock.llUnlock.visibility = View.GONE
        }
    }

    private fun initGallery() {
        val linearLayoutManager = WrapperLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvGallery.layoutManager = linearLayoutManager
        binding.rvGallery.adapter = galleryAdapter
        // Tapping a gallery entry that has an image adds that image as a photo and makes it the
        // preview; entries whose img is null are ignored.
        galleryAdapter.setOnItemClickListener { adapter, view, position ->
            Analytics.instance.logEvent("edit", "gallery_click", pageSource, Bundle().apply {
                putString("size", WidgetDetailDialog.getSizeName(widgetSize))
            })
            galleryAdapter.getItem(position).img?.let { photoUrl -> addPhoto(photoUrl) }
        }
    }

    private fun onSubsEntryClick(view: View) {
        Analytics.logEvent("subs_entry", "click", pageSource)
    }

    private fun onCoinEntryClick(view: View) {
        Analytics.logEvent("photo" + "_coin", "click", null)
    }

    /**
     * Builds the strip as [FooterItem, Photo...] from the first element of the widget's photos
     * pair. Each existing path is also registered with the view model's photo cache.
     */
    private fun initPhotoAdapter(widgetInfo: WidgetInfo) {
        binding.rvPhotos.layoutManager = WrapperLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvPhotos.adapter = photoAdapter
        photos.add(FooterItem())
        widgetInfo.photos?.first?.let { list ->
            list.forEach { photo ->
                photos.add(Photo(photo))
                viewModel.addCachePhoto(photo)
            }
        }
        photoAdapter.setList(photos)
        // Position 0 is the add tile and opens the system gallery. Any other position holds a
        // Photo and makes that photo the preview.
        photoAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            when (item) {
                is FooterItem -> {
                    Analytics.logEvent("edit", "album_click", pageSource)
                    viewModel.pickGallery(this)
                }
                is Photo -> {
                    Analytics.logEvent("edit", "preview_click", pageSource)
                    widgets[0].photoPreview = item.img
                    notifyItemChanged()
                }
            }
        }
        // Only the delete icon inside a photo cell triggers the child-click listener.
        photoAdapter.addChildClickViewIds(R.id.ivDel)
        // Deleting removes the photo from the strip and from widgets[0].photos. The photos pair is
        // rebuilt with the current minute value, or set to null when no paths are left, and the
        // view model records the removed path.
        photoAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = photoAdapter.getItem(position)
            if (item is Photo) {
                Analytics.logEvent("edit", "photo_delete", pageSource)
                photoAdapter.remove(position)
                val list = widgets[0].photos?.first
                list?.let {
                    it.remove(item.img)
                    if (it.isNotEmpty()) {
                        widgets[0].photos = Pair(it, minute)
                    } else {
                        widgets[0].photos = null
                    }
                }

                // If the deleted photo was the preview, the preview is cleared. If the first photo
                // (position 1, just after the add tile) was deleted while no preview was set, the
                // preview is also redrawn.
                if (item.img == widgets[0].photoPreview) {
                    widgets[0].photoPreview = null
                    notifyItemChanged()
                } else if (position == 1) {
                    widgets[0].photoPreview.let { preview ->
                        if (preview.isNullOrEmpty()) {
                            notifyItemChanged()
                        }
                    }
                }

                viewModel.addRemovePhoto(item.img)
            }
        }
    }

    /**
     * The adapter is created from the chosen size and shares the widgets list, so changes made to
     * widgets[0] show up after a notify call.
     */
    private fun initWidgetAdapter(widgetSize: WidgetSize) {
        this.widgetAdapter = WidgetAdapter(widgetSize, "edit_widget")
        // Takes a local non-null copy of the field.
        val widgetAdapter = this.widgetAdapter ?: return
        widgetAdapter.setList(widgets)
        binding.rvWidget.setHasFixedSize(true)
        binding.rvWidget.adapter = widgetAdapter
        val wrapperLinearLayoutManager = WrapperLinearLayoutManager(this)
        binding.rvWidget.layoutManager = wrapperLinearLayoutManager
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyItemChanged() {
        try {
            widgetAdapter?.notifyItemChanged(0)
        } catch (e: Exception) {
            widgetAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Shows a wheel with "order" (false) and "random" (true); onOrderPicked copies the chosen flag
     * into random.
     */
    private fun pickOrder() {
        Analytics.logEvent("edit", "order_show", pageSource)
        val list = arrayListOf(
            NamedToggle(getString(R.string.order), false),
            NamedToggle(getString(R.string.random), true)
        )
        NamedValuePicker(this).apply {
            data = list
            // The wheel is given the data and default position only if the picker has already
            // built its wheel; otherwise the data and selectedPosition fields are set.
            if (initialized) {
                wheelLayout.setData(list)
            }
            selectedPosition = orderPos
            if (initialized) {
                wheelLayout.setDefaultPosition(orderPos)
            }
            callback = OnValuePickedListener { position, value -> onOrderPicked(position, value) }
            wheelLayout.wheelView.setStyle(R.style.WheelDefault)
        }
            .show()
    }

    /**
     * The position is stored even when value is not a NamedToggle, but random and the label change
     * only when it is one.
     */
    private fun onOrderPicked(position: Int, value: Any?) {
        orderPos = position
        if (value is NamedToggle) {
            random = value.enabled
            binding.tvOrder.text = value.name
            Analytics.instance.logEvent("edit", "order_save", pageSource, Bundle().apply {
                putString("order", value.name)
            })
        }
    }


    /**
     * Offers intervals of 1, 5 and 30 minutes, each as a NamedCode whose code is the minute count.
     */
    private fun pickTimeInterval() {
        Analytics.logEvent("edit", "time_show", pageSource)
        val list = arrayListOf(
            NamedCode(getString(R.string.minute, "1"), 1),
            NamedCode(getString(R.string.minutes, "5"), 5),
            NamedCode(getString(R.string.minutes, "30"), 30)
        )
        NamedValuePicker(this).apply {
            data = list
            if (initialized) {
                wheelLayout.setData(list)
            }
            selectedPosition = timePos               //记录上次选择的minute,下次显示默认值
            if (initialized) {
                wheelLayout.setDefaultPosition(timePos)
            }
            callback = OnValuePickedListener { position, value -> onTimeIntervalPicked(position, value) }
            wheelLayout.wheelView.setStyle(R.style.WheelDefault)
        }.show()
    }

    /**
     * Picking the third entry, for example, sets timePos to 2 and minute to 30. Photos added
     * afterwards, and the next save, carry 30.
     */
    private fun onTimeIntervalPicked(position: Int, value: Any?) {
        timePos = position
        if (value is NamedCode) {
            //保存分钟数
            minute = value.code
            binding.tvTime.text = value.name
            Analytics.instance.logEvent("edit", "time_save", pageSource, Bundle().apply {
                putString("time", value.name)
            })
        }
    }

    /**
     * Shows the save button once gems have unlocked the widget, whatever the subscription state.
     */
    override fun gemsUnlock() {
        initBottomButton(true)
    }

    /**
     * Picks the title from the size index; any index other than 0, 1 or 2 shows the small-widget
     * title.
     */
    private fun TextView.setSize(sizeIndex: Int) {
        text = when (sizeIndex) {
            0 -> context.getString(R.string.widget_small)
            1 -> context.getString(R.string.widget_medium)
            2 -> context.getString(R.string.widget_large)
            else -> context.getString(R.string.widget_small)
        }
    }

    /**
     * Lets the view model discard the photo changes tracked against the strip's adapter, then
     * closes without saving.
     */
    override fun onBackPressed() {
        Analytics.logEvent("edit", "close", pageSource)
        viewModel.discardAndFinish(photoAdapter)
        finish()
    }

    /**
     * Builds a new bottom-sheet grid each time it opens, and returns early while one is already
     * showing.
     */
    private fun showGalleryDialog() {
        if (bottomSheetDialog != null && bottomSheetDialog?.isShowing == true) return
        Analytics.logEvent("edit", "gallery_show", pageSource)
        bottomSheetDialog = BottomSheetDialog(this)
        val contentView = View.inflate(this, R.layout.dialog_bottom_sheet_gallery, null)
        bottomSheetDialog?.setContentView(contentView)
        // Clears the sheet container's default background so only the inflated layout is drawn.
        bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        val rvGalleryDialog = contentView.findViewById<RecyclerView>(R.id.rvGalleryDialog)
        // The grid takes half of the screen height.
        rvGalleryDialog.layoutParams.height = (ScreenUtils.getScreenHeight() * 0.5).toInt()
        galleryDialogAdapter = WidgetAdapter(widgetSize, "edit_widget")
        galleryDialogAdapter?.setOnItemClickListener { adapter, view, position ->
            Analytics.instance.logEvent("edit", "gallery_click", pageSource, Bundle().apply {
                putString("size", WidgetDetailDialog.getSizeName(widgetSize))
            })
            val item = adapter.getItem(position)
            if (item is WidgetInfo) {
                item.img?.let { photoUrl -> addPhoto(photoUrl) }
            }
        }
        // Small widgets fit three per row and larger ones two.
        rvGalleryDialog.layoutManager = GridLayoutManager(this, if (widgetSize == WidgetSize.SMALL) 3 else 2)
        rvGalleryDialog.adapter = galleryDialogAdapter
        // Scrolling near the end of the grid requests the next gallery page.
        galleryDialogAdapter?.let { adapter ->
            adapter.loadMoreModule.setOnLoadMoreListener { loadGalleryData(true) }
            adapter.loadMoreModule.isAutoLoadMore = true
            adapter.loadMoreModule.enableLoadMoreEndClick = false
        }
        // A dim amount of 0 keeps the screen behind the sheet undimmed.
        bottomSheetDialog?.window?.setDimAmount(0f)
        bottomSheetDialog?.show()
        // The grid is filled with the gallery items already loaded into galleryList.
        galleryDialogAdapter?.let {
            it.setList(galleryList)
        }

        // Dropping both references lets the guard at the top allow a new sheet and stops the
        // dialog adapter from being used after dismissal.
        bottomSheetDialog?.setOnDismissListener {
            bottomSheetDialog = null
            galleryDialogAdapter = null
        }
    }

    /**
     * The load runs on lifecycleScope; isLoadMore tells the view model whether to fetch the next
     * page or the first one.
     */
    private fun loadGalleryData(isLoadMore: Boolean) {
        lifecycleScope.launch {
            widgetViewModel.loadData("photo", isLoadMore)
        }
    }

    @Throws(Exception::class)
    fun setImageUri(imageUri: Uri) {
        val context = ShortCutApplication.context
        var storageDir: File? = FileAndTabUtils.storageDir
        if (storageDir == null) {
            try {
                val dirs = FileAndTabUtils.getCacheDirs(context)
                if (dirs != null && dirs.isNotEmpty()) {
                    FileAndTabUtils.cacheDirs = dirs
                    val dir = dirs[0]
                    FileAndTabUtils.ensureDirectory(dir)
                    FileAndTabUtils.storageDir = dir
                    storageDir = dir
                }
            } catch (e: Throwable) {
            }
            if (storageDir == null) {
                storageDir = context.cacheDir
            }
        }
        // Each copy goes under "photo", named by the current time in milliseconds.
        val childDir = File(storageDir, "photo")
        FileAndTabUtils.ensureDirectory(childDir)
        val fileName = System.currentTimeMillis().toString()
        val uri = Uri.fromFile(File(childDir, fileName))
        // The large widget width is used as both the width and height limit when decoding,
        // whatever size is being edited.
        val imageSize = WidgetManager.getWidgetWidth(WidgetSize.LARGE)
        val resultListener = object : BitmapLoadCallback {
            // A failed load adds nothing and shows nothing.
            override fun onFailure(bitmapWorkerException: Exception) {}

            @SuppressLint("NotifyDataSetChanged")
            override fun onBitmapLoaded(
                resultBitmap: Bitmap,
                exifInfo: ExifInfo,
                imageInputPath: String,
                imageOutputPath: String?
            ) {
                // Uses the output path from the loader if there is one. Otherwise it works one out
                // from the output uri according to its authority or scheme.
                var outPath = imageOutputPath
                // Because uri is made with Uri.fromFile, it has the "file" scheme, so uri.path is
                // used here.
                if (TextUtils.isEmpty(outPath)) {
                    // Resolve a file system path from the output uri
                    val activity = this@EditWidgetActivity
                    outPath = if (DocumentsContract.isDocumentUri(activity, uri)) {
                        if ("com.android.externalstorage.documents" == uri.authority) {
                            val docId = DocumentsContract.getDocumentId(uri)
                            // A document id has the form "type:rest". Here split[0] must be
                            // "primary" for a path under external storage to be built from
                            // split[1].
                            val split = docId.split(":").toTypedArray()
                            if ("primary".equals(split[0], ignoreCase = true)) {
                                Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                            } else {
                                null
                            }
                        } else if ("com.android.providers.downloads.documents" == uri.authority) {
                            val id = DocumentsContract.getDocumentId(uri)
                            if (!TextUtils.isEmpty(id)) {
                                try {
                                    // A download document id must be numeric; a
                                    // NumberFormatException makes the path null.
                                    val contentUri = ContentUris.withAppendedId(
                                        Uri.parse("content://downloads/public_downloads"),
                                        java.lang.Long.valueOf(id)
                                    )
                                    FileAndTabUtils.getDataColumn(activity, contentUri, null, null)
                                } catch (e: NumberFormatException) {
                                    null
                                }
                            } else {
                                null
                            }
                        } else if ("com.android.providers.media.documents" == uri.authority) {
                            val docId = DocumentsContract.getDocumentId(uri)
                            val split = docId.split(":").toTypedArray()
                            val type = split[0]
                            val contentUri = when (type) {
                                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                else -> null
                            }
                            // Looks up the data column of the media row whose _id equals the part
                            // after the colon, in the table chosen by type.
                            FileAndTabUtils.getDataColumn(activity, contentUri, "_id=?", arrayOf(split[1]))
                        } else {
                            null
                        }
                    } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                        if ("com.google.android.apps.photos.content" == uri.authority) {
                            uri.lastPathSegment
                        } else {
                            FileAndTabUtils.getDataColumn(activity, uri, null, null)
                        }
                    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                        uri.path
                    } else {
                        null
                    }
                }
                // Same effect as addPhoto, except that the whole preview list is redrawn.
                outPath?.let {
                    photoAdapter.addData(Photo(it))
                    val list = widgets[0].photos?.first ?: ArrayList()
                    list.add(it)
                    widgets[0].photos = Pair(list, minute)
                    widgets[0].photoPreview = it    //添加图片的时候，设置预览图
                    widgetAdapter?.notifyDataSetChanged()
                }
            }
        }
        // Runs the load on the shared thread-pool executor, so the callback receives the decoded
        // bitmap and paths instead of the UI thread doing the decoding.
        BitmapLoadTask(
            this,
            imageUri,
            uri,
            imageSize,
            imageSize,
            resultListener
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Handles only the storage request code. If it is granted, the system gallery opens right
     * away.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == viewModel.REQUEST_PERMISSION_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.pickGallery(this)
            } else {
                // Shows the rationale dialog only when the system says no in-app rationale is
                // needed, and not while one is already showing.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    alertDialogFragment?.dialog?.run {
                        if (isShowing)
                            return
                    }
                    // The tag matches the one initView looks up, so a recreated activity attaches
                    // its listener to the same dialog.
                    alertDialogFragment = AlertDialogFragment.show(
                        getString(R.string.storage_access_required_photo_widget),
                        null,
                        getString(R.string.ok),
                        RationaleConfirmListener(this),
                        supportFragmentManager,
                        "permission_rationale"
                    ).apply {
                        dialog?.setOnDismissListener {
                            alertDialogFragment = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores cancelled picks, other request codes and results without a data uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val imageUri: Uri? = data?.data
        if (resultCode == RESULT_OK && viewModel.REQUEST_CODE_GALLERY == requestCode && imageUri != null) {
            setImageUri(imageUri)
        }
    }

    /**
     * Adds a gallery image: appends it to the strip and to widgets[0].photos (creating the list if
     * needed), pairs the list with the current minute and makes the image the preview.
     */
    private fun addPhoto(url: String) {
        photoAdapter.addData(Photo(url))
        val list = widgets[0].photos?.first ?: ArrayList()
        list.add(url)
        widgets[0].photos = Pair(list, minute)
        widgets[0].photoPreview = url
        notifyItemChanged()
    }

    /**
     * Falls back to MEDIUM for any index other than 0, 1 or 2.
     */
    private fun getWidgetSize(type: Int): WidgetSize = when (type) {
        0 -> WidgetSize.SMALL
        1 -> WidgetSize.MEDIUM
        2 -> WidgetSize.LARGE
        else -> WidgetSize.MEDIUM
    }

    companion object {
        /** Launch an instance of this activity. */
        fun start(
            activity: Activity,
            widgetInfo: WidgetInfo,
            widgetSize: Int,
            source: String
        ) {
            val intent = Intent(activity, EditWidgetActivity::class.java)
                .putExtra("widget_info", widgetInfo)
                .putExtra("widget_size", widgetSize)
                .putExtra("source", source)
            activity.startActivity(intent)
        }
    }
}
