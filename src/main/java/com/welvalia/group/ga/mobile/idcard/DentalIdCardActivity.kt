/*
 * Shows a dental or vision ID card from the data in IDCardListActivity.idCardData, and shares or
 * prints it. onCreate calls setValues, which fills three front-card variants and a shared back
 * design, then picks which front card is visible from the plan level and product type. setValues
 * then calls dynamicTextViewForFrontCard, which waits for the first layout pass, resizes the front
 * rows and saves PNG snapshots into the fields file and idCardFile. The menu actions use those
 * fields. Sharing works only after the snapshots exist; until then share() shows an alert. The PDF
 * actions wrap the file snapshot in a one-page PDF, and image printing renders a new bitmap of the
 * visible card.
 */
package com.welvalia.group.ga.mobile.idcard

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvalia.group.ga.mobile.Activity.dialPhone
import com.welvalia.group.ga.mobile.Adapter.PrimaryCareDentistAdapter
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.databinding.IdcardDentalLayoutBinding
import com.welvalia.group.ga.mobile.helpers.AlertUtils
import com.welvalia.group.ga.mobile.helpers.AppUtils
import com.welvalia.group.ga.mobile.helpers.DocPrintManager
import com.welvalia.group.ga.mobile.helpers.SpannableText
import com.welvalia.member.client.models.IDCardCategory
import com.welvalia.member.client.models.IDCardDetailV7
import com.welvalia.member.client.models.IDCardNetwork
import com.welvalia.member.client.models.IDCardV7
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * The card data is never passed in through the launching Intent. onCreate, onOptionsItemSelected
 * and the layout listener each read it from IDCardListActivity.idCardData when they run, so they
 * all depend on that value staying the same while this screen is open.
 */
class DentalIdCardActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other method runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: IdcardDentalLayoutBinding
    /**
     * Subfolder of cacheDir that holds the PNG snapshots. filenames builds image paths inside it
     * and saveBitMap creates it, so both must use this one value.
     */
    private val cacheSubDirectory = "idCards"
    /**
     * PNG of the whole shareLayout, written by the layout listener. It stays null until that
     * listener runs, and saveBitMap returns null only when the folder cannot be created. share()
     * tests this field, and getPdfFile decodes it.
     */
    var file: File? = null
    /**
     * PNG of whichever card rectangle is visible, written by the same listener. It stays null when
     * the level is neither "m" nor "p". share(false) reads it with !!.
     */
    var idCardFile: File? = null

    /**
     * Chooses the file-name suffix in filenames. FullCardPdf also moves the file to
     * externalCacheDir.
     */
    enum class ShareFileType {
        CardOnly,
        FullCardImage,
        FullCardPdf
    }

    /**
     * Called from setValues only when primaryCareOffices is present. The whole IDCardV7 goes to
     * PrimaryCareDentistAdapter, which builds the rows from it.
     */
    private fun checkDentistList(idCard: IDCardV7) {
        binding.backCardDesign.recyclerViewPrimaryCareDentist.layoutManager = LinearLayoutManager(this)
        binding.backCardDesign.recyclerViewPrimaryCareDentist.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        )

        val inflatedList = PrimaryCareDentistAdapter(idCard)
        binding.backCardDesign.recyclerViewPrimaryCareDentist.adapter = inflatedList
    }

    /**
     * Makes a fixed slice of the "for_dental" text tappable to dial. The span covers characters 23
     * to 35, which is 13 characters, so shorter text is left as it is.
     */
    private fun dentalSpannableString() {
        // Reads the text that the "for_dental" branch of setValues has just set, so that branch
        // must set the text before calling this method.
        val textToSpan = binding.backCardDesign.subclaimsDental.text.toString()
        // substring(23, 36) and setSpan(..., 23, 36, ...) throw IndexOutOfBoundsException when the
        // text is shorter than 36 characters, so this early return protects both calls.
        if (textToSpan.length < 36) return
        val spanString = SpannableString(textToSpan)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Dials exactly the characters the span covers. textToSpan is captured when the
                // span is built, so later edits to the view do not change the dialled number.
                dialPhone(this@DentalIdCardActivity, textToSpan.substring(23, 36))
            }

            // Keeps the default link colour from super, then turns off the underline and draws the
            // span as fake bold.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }

        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range does not join the
        // span.
        spanString.setSpan(clickableSpan, 23, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.backCardDesign.subclaimsDental.text = spanString
        // A ClickableSpan gets taps only when the TextView has LinkMovementMethod. Without this
        // line the text would look styled but would not dial.
        binding.backCardDesign.subclaimsDental.movementMethod = LinkMovementMethod.getInstance()
    }

    //<editor-fold desc="Share and print functionality">

    fun filenames(
        idCard: IDCardDetailV7?,
        fileType: ShareFileType,
        context: Context
    ): String {
        // Builds a path only and creates nothing. saveBitMap creates this folder before writing.
        // The PDF path does not use it.
        val directory = File(context.cacheDir, cacheSubDirectory)
        // Only the first category's coverage code is read. With null idCard or null categories
        // this is null.
        val categoryCode =
            idCard?.idCard?.categories?.get(0)?.coverageCode
        // A PDF goes under externalCacheDir. Both PNG types go under cacheDir/idCards. Each path
        // ends with the separator, so the name can be appended directly.
        val path =
            if (fileType == ShareFileType.FullCardPdf) "${externalCacheDir?.path}" + File.separator
            else directory.path + File.separator
        // Fewer than two categories, including none: "Dental" if the first code equals DEN,
        // otherwise "Vision". Two or more give "Dental and Vision". Example: null categories give
        // count 0 and a null code, so "Vision".
        val catCode = if ((idCard?.idCard?.categories?.count() ?: 0) < 2) {
            if (categoryCode == IDCardCategory.CoverageCode.DEN.toString()) "Dental" else "Vision"
        } else "Dental and Vision"

        // Only CardOnly and FullCardImage give .png. Every other value, which here means
        // FullCardPdf, gives .pdf.
        val extension = when (fileType) {
            ShareFileType.CardOnly -> " ID Card Only.png"
            ShareFileType.FullCardImage -> " ID Full Card.png"
            else -> " ID Full Card.pdf" //Full Size Card Image PDF
        }
        // Example: one DEN category with CardOnly gives cacheDir/idCards/ followed by the fixed
        // prefix word, " Dental" and " ID Card Only.png". Equal inputs always give the same path,
        // so each save overwrites the previous file.
        return "$path" + "Guardian " + catCode + extension
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflate the layout
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before the findViewById calls below, or
        // those calls return null.
        binding = IdcardDentalLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Looks up provider_select_content across the whole view tree, including the included
        // back-card layout, and gives it LinkMovementMethod so its links respond to taps.
        findViewById<TextView>(R.id.provider_select_content).movementMethod = LinkMovementMethod.getInstance()

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The !! depends on setSupportActionBar having just installed the toolbar. With the home
        // flags set, the up arrow sends android.R.id.home, which onOptionsItemSelected handles.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The title is built by joining the coverage types. Example: "dental" and "vision" give
        // "Dental & Vision".
        supportActionBar?.title = setIdCardHeader(IDCardListActivity.idCardData)
        // Allows every kind of main-thread operation. saveBitMap and getPdfFile then write files
        // on the UI thread without StrictMode penalties.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        // Fills the views and registers the layout listener that later writes the share files.
        setValues(IDCardListActivity.idCardData)
        setIdCardHeader(IDCardListActivity.idCardData)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        var menuId = 0
        // API levels below 30 inflate idcard_share_print_menu. Level 30 and up inflate
        // dental_share. onOptionsItemSelected handles the ids of both menus in one when.
        menuId = if (Build.VERSION.SDK_INT < 30) R.menu.idcard_share_print_menu else R.menu.dental_share
        menuInflater.inflate(menuId, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        val idCard = IDCardListActivity.idCardData
        // Every branch except home and else falls through to return true, which marks the item as
        // consumed.
        when (item.itemId) {
            // This id comes from the up arrow that onCreate enabled.
            android.R.id.home -> {
                // call this to finish the current activity
                finish()
                return true
            }
            // share(false) sends idCardFile, the snapshot of the visible card rectangle.
            R.id.id_card -> share(false)
            // Printing renders a new bitmap of the visible card at its current size instead of
            // reading a saved file, so it shows the view as it is now.
            R.id.id_card_print -> {
                val bitmap: Bitmap?
                when (idCard?.idCard?.level?.value?.lowercase(Locale.getDefault())) {
                    "m" -> {
                        // This product-type test also appears in setValues and in the layout
                        // listener. All three must match, so the card that is shown is also the
                        // one printed and saved.
                        val type = idCard?.idCard?.categories?.get(0)?.productType
                        // The same test as setValues, so the visible card is printed.
                        if (type?.contains("FCW_DHMO") == true || type?.contains("MDG-MDC_DHMO") == true || type?.contains("FCW") == true) {
                            bitmap = getBitmapFromView(binding.dhmoCardLayout.rectangle3,(binding.dhmoCardLayout.rectangle3.width),(binding.dhmoCardLayout.rectangle3.height))
                        } else {
                            bitmap = getBitmapFromView(binding.rectangle1, (binding.rectangle1.width),(binding.rectangle1.height))
                        }
                    }
                    "p" -> {
                        bitmap = getBitmapFromView(
                            binding.planLevelCardLayout.rectangle2,
                            binding.planLevelCardLayout.rectangle2.width,
                            binding.planLevelCardLayout.rectangle2.height
                        )
                    }
                    else -> {
                        // A level other than "m" or "p" leaves the bitmap null, and nothing is
                        // printed.
                        bitmap = null
                    }
                }
                if (bitmap != null) {
                    // The CardOnly file name is passed to DocPrintManager together with the
                    // bitmap.
                    DocPrintManager.printImage(
                        this,
                        bitmap,
                        filenames(idCard, ShareFileType.CardOnly, this)
                    )
                }


            }
            // Builds the PDF from the file snapshot and opens a share chooser for it.
            R.id.id_pdf -> {
                sharePdf(idCard)
            }
            R.id.id_pdf_print -> {
                // The PDF is rebuilt from the file snapshot on every print, at the same
                // externalCacheDir path, which replaces the previous copy.
                val file = getPdfFile(idCard)
                DocPrintManager.printDoc(
                    this,
                    file,
                    filenames(idCard, ShareFileType.FullCardPdf, this)
                )
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Reached by every handled branch except home.
        return true
    }

    /**
     * Turns the file snapshot into a PDF, gets a content URI for it and offers it to other apps.
     */
    private fun sharePdf(idCard: IDCardDetailV7?) {

        // getUriForFile throws IllegalArgumentException if the file is outside the paths
        // configured for that FileProvider authority.
        val file = getPdfFile(idCard)
        //Setup the photoUri
        val photoUri = FileProvider.getUriForFile(
            this@DentalIdCardActivity,
            "com.welvalia.group.ga.mobile.provider",
            file
        )
        //Create intent
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Dental ID Card")
        // Assigning flags replaces all flags, so this assignment must come before the addFlags
        // call below, or the read grant would be lost.
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri)
        // The grant flag travels with the send intent and covers the app the user picks in the
        // chooser.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The MIME type tells the chooser which apps can take the file.
        shareIntent.type = "application/pdf"
        val chooser = Intent.createChooser(shareIntent, "Share File")
        // The query lists every app that resolves the chooser intent. Each one then gets an
        // explicit read and write grant on the URI, in addition to the flag on the intent.
        val resInfoList: List<ResolveInfo> =
            packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName: String = resolveInfo.activityInfo.packageName
            grantUriPermission(
                packageName,
                photoUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        // Only the chooser is started. The chosen app gets the shareIntent with the stream extra
        // and flags set above.
        startActivity(chooser)
    }

    /**
     * Wraps the PNG stored in the file field into a single-page PDF and returns the target File.
     */
    private fun getPdfFile(idCard: IDCardDetailV7?): File {
        // The target is in externalCacheDir and has the same name each time, so every call
        // overwrites the previous PDF.
        val fileName = filenames(idCard, ShareFileType.FullCardPdf, this)
        val file = File(fileName)
        // The page below takes its size from the decoded snapshot, so the file snapshot must
        // already exist when this method runs.
        val document = PdfDocument()
        // decode the saved full card image to place inside the PDF
        val bitmap = BitmapFactory.decodeFile(this.file?.path)

        // setup pdfDocument pageInfo
        val pdf = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
        // The page is created at the bitmap's pixel size, so each card pixel becomes one PDF unit.
        // Example: a 1000×600 snapshot gives a 1000×600 page.
        val page = document.startPage(pdf)
        //setup canvas object
        val canvas: Canvas? = page?.canvas
        //setup a paint object
        val paint = Paint()
        // The page is filled white first, so transparent pixels in the PNG show as white. The
        // bitmap is then drawn at the origin without scaling.
        paint.color = Color.parseColor("#ffffff")
        // paint the pdf canvas with white color
        canvas?.drawPaint(paint)
        // draw the bitmap image on the pdf canvas
        canvas?.drawBitmap(bitmap, 0F, 0F, null)
        // PdfDocument requires finishPage before writeTo. A page that is still open cannot be
        // written.
        document.finishPage(page)
        // A failed write is only printed to the log. The same File is returned either way, so
        // callers cannot tell whether writing succeeded.
        try {
            // create the file output stream with the file name containing our pdf document
            val fileOutputStream = FileOutputStream(file)
            // write the pdf file using the pdf document
            document.writeTo(fileOutputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Releases the document's native resources after writing. The document cannot be used
        // after close.
        document.close()
        return file
    }

    /**
     * Sends one of the two saved PNGs. True sends the file snapshot, and false sends idCardFile.
     */
    private fun share(cardOnly:Boolean) {
        // file is non-null only after the layout listener has run saveBitMap. This is the only
        // readiness check before the !! reads below.
        if (file != null) {
            Log.i("TAG", "Drawing saved to the gallery!")
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Dental ID Card")
            // The assignment comes before addFlags so the read grant is not overwritten.
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.type = "image/png"
            // The chooser and the activity query depend only on the action and type. The stream is
            // added afterwards but is still carried, because createChooser keeps a reference to
            // this same shareIntent.
            val chooser = Intent.createChooser(shareIntent, "Share File")
            val resInfoList: List<ResolveInfo> =
                packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
            // Both branches build the URI with the authority applicationContext.packageName +
            // ".provider", not the fixed string that sharePdf uses.
            if (cardOnly) {
                // Shares the whole shareLayout snapshot.
                val photoUri = FileProvider.getUriForFile(
                    this@DentalIdCardActivity,
                    applicationContext.packageName + ".provider",
                    file!!
                )
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri)
                for (resolveInfo in resInfoList) {
                    val packageName: String = resolveInfo.activityInfo.packageName
                    grantUriPermission(
                        packageName,
                        photoUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            } else {
                // Shares the visible card rectangle. This throws if idCardFile is null, which
                // happens when the level is neither "m" nor "p".
                val photoUri = FileProvider.getUriForFile(
                    this@DentalIdCardActivity,
                    applicationContext.packageName + ".provider",
                    idCardFile!!
                )
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri)
                // Same explicit grant loop as in sharePdf, using this branch's URI.
                for (resolveInfo in resInfoList) {
                    val packageName: String = resolveInfo.activityInfo.packageName
                    grantUriPermission(
                        packageName,
                        photoUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            }
            // Reached only in the non-null branch. Otherwise the alert below is shown instead.
            startActivity(chooser)
        } else {
            Log.i("TAG", "Oops! Image could not be saved.")
            // The title and message come from string resources, paired so both go to
            // AlertUtils.alertDialog together.
            val pair = getString(R.string.id_card_share_failed_title) to getString(R.string.id_card_share_failed_desc)
            // The configuration block adds an OK button that dismisses the dialog, then shows the
            // dialog.
            AlertUtils.alertDialog(this, pair.first, pair.second) {
                val message = getString(R.string.ok_text)
                AlertUtils.positiveButton(it, message) {
                    it -> it.dismiss()
                }
                it.show()
            }
        }
    }

    /**
     * Snapshots a view into a PNG in cacheDir/idCards. It returns null only when that folder
     * cannot be created. The File is returned even when writing failed.
     */
    private fun saveBitMap(
        context: Context,
        drawView: View,
        viewWidth: Int?,
        viewHeight: Int?,
        cardOnly:Boolean,
        idCard: IDCardDetailV7?
    ): File? {
        val pictureFileDir = File(context.cacheDir, cacheSubDirectory)
        // The folder is created on the first save. If mkdirs fails, nothing is written and null is
        // returned.
        if (!pictureFileDir.exists()) {
            if (!pictureFileDir.mkdirs()) {
                Log.v("ATG", "Can't create directory to save the image");
                return null;
            }
        }
        Log.v("directory", "exist")
        // cardOnly picks only the file name through filenames. The caller's view decides what the
        // picture shows.
        val category = if (cardOnly) ShareFileType.CardOnly else ShareFileType.FullCardImage
        val filename = filenames(idCard, category, this)
        val picImageFile = File(filename)
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height. A view
        // that is GONE or not yet laid out measures 0, so callers run this only after layout.
        val bitmap = getBitmapFromView(drawView, viewWidth!!, viewHeight!!)
        try {
            // createNewFile returns false if the file already exists. FileOutputStream then
            // truncates it, so an older snapshot is replaced.
            picImageFile.createNewFile()
            val outputStream = FileOutputStream(picImageFile)
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            // close is reached only when compress and flush succeed. An IOException skips it and
            // goes to the catch.
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.v("TAG", "There was an issue saving the image.")
        }
        // Returns the File even after an IOException. A caller cannot tell a failed write from a
        // successful one.
        return picImageFile
    }

    /**
     * Draws the view into a new ARGB bitmap of the given size. Parts of the view outside that size
     * are cut off.
     */
    private fun getBitmapFromView(view: View, viewWidth: Int, viewHeight: Int): Bitmap {
        val returnedBitmap =
            Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = view.background
        // Without a background, the bitmap is filled white first, so the snapshot has no
        // transparent areas.
        if (bgDrawable != null) bgDrawable.draw(canvas) else canvas.drawColor(Color.WHITE)
        // view.draw paints the view and its children using their current layout, so the result
        // reflects the last layout pass.
        view.draw(canvas)
        return returnedBitmap
    }

    //</editor-fold>
    private fun setValues(idCard: IDCardDetailV7?) {
        // Copies the card data into all three front-card variants and the back design, then
        // chooses which front card is visible. The type read below comes from the first category
        // only.
        val data = idCard?.idCard
        val type = idCard?.idCard?.categories?.get(0)?.productType
        // Collects the FCW member list across iterations of the members loop. The runOnUiThread
        // lambda captures and updates it.
        var dhmoFcwDependent = ""
        // onCreate calls this on the UI thread, so runOnUiThread runs the block at once. The views
        // are therefore filled before dynamicTextViewForFrontCard runs at the end.
        runOnUiThread {
            // A missing policy id leaves the layout's default text in all three plan-number views.
            data?.groupPolicyId?.let {
                binding.planNo.text = it
                binding.planLevelCardLayout.planLevelPlanNo.text = it
                binding.dhmoCardLayout.dhmoPlanNo.text = it
            }
            // Only when there is exactly one category do the four network labels get
            // row_network_title. With zero or several categories they keep their layout text.
            if ((idCard?.idCard?.categories?.count() ?: 0) == 1) {
                binding.networkKind.text = getString(R.string.row_network_title)
                binding.visionNetwork.text = getString(R.string.row_network_title)
                binding.planLevelCardLayout.planLevelNetworkName.text =
                    getString(R.string.row_network_title)
                binding.dhmoCardLayout.dhmoNetworkName.text = getString(R.string.row_network_title)
            }
            //Set Subscriber Instruction Text
            idCard?.idCard?.subscriberInstruction?.let {
                // The instruction row appears only for non-empty text. Otherwise it keeps the
                // visibility set in the layout.
                if (!it.isNullOrEmpty()) {
                    binding.planLevelCardLayout.subscriberInstructionContent.text =
                        idCard?.idCard?.subscriberInstruction
                    binding.planLevelCardLayout.subscriberInstruction.visibility = View.VISIBLE
                }
            }
            //Set DHMO Plan Type Text
            idCard?.idCard?.planType?.let {
                // The plan-type text and its row appear only for a non-empty plan type.
                if (!it.isNullOrEmpty()) {
                    binding.dhmoCardLayout.dhmoPlanType.text = idCard?.idCard?.planType
                    binding.dhmoCardLayout.dhmoPlanType.visibility = View.VISIBLE
                    binding.dhmoCardLayout.dhmoPlanRow.visibility = View.VISIBLE
                }
            }
            // Set DHMO Visit Copay Text
            idCard?.idCard?.visitCopay?.let {
                // The copay value and its label appear together only for a non-empty copay.
                if (!it.isNullOrEmpty()) {
                    binding.dhmoCardLayout.officeVisitCopay.text = idCard?.idCard?.visitCopay
                    binding.dhmoCardLayout.officeVisitCopay.visibility = View.VISIBLE
                    binding.dhmoCardLayout.dhmoOfficeVisitCopay.visibility = View.VISIBLE
                }
            }
            // run is entered only when primaryCareOffices is non-null. A null instruction inside
            // it still sets empty text on the now-visible view.
            data?.primaryCareOffices?.run {
                checkDentistList(data)
                data.primaryCareOffices?.instruction.also {
                    binding.backCardDesign.primaryCareDentistsInstructions.text = it
                }
                binding.backCardDesign.primaryCareDentistsSection.visibility = View.VISIBLE
                binding.backCardDesign.primaryCareDentistsInstructions.visibility = View.VISIBLE
                // Linkify is called with the mask 0x05. editLinks then receives the view after
                // Linkify has added its spans.
                Linkify.addLinks(binding.backCardDesign.primaryCareDentistsInstructions, 0x05)
                SpannableText.editLinks(binding.backCardDesign.primaryCareDentistsInstructions)
            }

            //Display the correct Card Image based on Plan Level
            when (idCard?.idCard?.level?.value?.lowercase(Locale.getDefault())) {
                "m" -> {
                    if (type?.contains("FCW_DHMO") == true || type?.contains("MDG-MDC_DHMO") == true || type?.contains("FCW") == true) {
                        // Example: level "M" with type "FCW_DHMO" shows rectangle3 and hides the
                        // other two. Level "P" always shows rectangle2. Any other level leaves all
                        // three at their layout defaults.
                        binding.dhmoCardLayout.rectangle3.visibility = View.VISIBLE
                        binding.rectangle1.visibility = View.GONE
                        binding.planLevelCardLayout.rectangle2.visibility = View.GONE

                    } else {
                        binding.rectangle1.visibility = View.VISIBLE
                        binding.planLevelCardLayout.rectangle2.visibility = View.GONE
                        binding.dhmoCardLayout.rectangle3.visibility = View.GONE
                    }
                }
                "p" -> {

                    binding.planLevelCardLayout.rectangle2.visibility = View.VISIBLE
                    binding.rectangle1.visibility = View.GONE
                    binding.dhmoCardLayout.rectangle3.visibility = View.GONE
                }
            }
            // Categories are handled in list order, and the last matching category sets the final
            // state. Example: VIS then OTHER shows visionMember and then hides it again.
            idCard?.idCard?.categories?.forEach {
                //Set Member Ids
                if (it.coverageCode?.contains(IDCardCategory.CoverageCode.DEN.toString()) == true) {
                    data?.memberId?.let { member ->
                        if (member.isNotEmpty()) {
                            binding.memberId.text = member
                            binding.dhmoCardLayout.dhmoSubscriberId.text = member
                            binding.dentalMemberId.visibility = View.VISIBLE
                            binding.dhmoCardLayout.dhmoSubscriberIdContent.visibility = View.VISIBLE
                            binding.dentalPrimaryNetwork.visibility = View.INVISIBLE
                        }
                    }
                } else if (it.coverageCode?.contains(IDCardCategory.CoverageCode.VIS.toString()) == true
                ) {
                    // With exactly one category and no visionMemberId, the general memberId is
                    // shown in the vision slot. Otherwise a non-empty visionMemberId is used. If
                    // both are empty, nothing changes.
                    if ((idCard.idCard?.categories?.count() ?: 0) == 1 && idCard.idCard?.visionMemberId.isNullOrEmpty() && idCard.idCard?.memberId.isNullOrEmpty()
                            .not()
                    ) {
                        binding.visionMemberId.text = idCard.idCard?.memberId
                        binding.visionMember.visibility = View.VISIBLE
                        binding.primaryVision.visibility = View.INVISIBLE
                    }
                    else if (idCard.idCard?.visionMemberId.isNullOrEmpty().not()) {
                        binding.visionMemberId.text = idCard.idCard?.visionMemberId
                        binding.visionMember.visibility = View.VISIBLE
                        binding.primaryVision.visibility = View.INVISIBLE
                    }
                } else {
                    // Any category whose code contains neither DEN nor VIS hides the vision member
                    // row.
                    binding.visionMember.visibility = View.GONE
                }
            }

            // Set Members name
            idCard?.idCard?.members?.forEach { it ->
                val category = idCard.idCard?.categories?.get(0)?.productType
                // contains("FCW") also matches "FCW_DHMO". Every FCW-like type takes this branch,
                // which writes the dependents list into dhmoFcwDependent.
                if (category?.contains("FCW") == true) {
                    binding.dhmoCardLayout.dhmoSubscriberName.also { subscriberName ->
                        binding.backCardDesign.dependentsKind.text = getString(R.string.FCW_member)
                        when (it.kind) {
                            "dependent" -> {
                                // Example: subscriber "A" with dependents "B" and "C" gives "A,
                                // B, C"; the subscriber name leads only once.
                                dhmoFcwDependent = dhmoFcwDependent.ifEmpty { "${subscriberName.text}" } +
                                    ", " + "${it.text}"
                                // The dependents section appears only when at least one dependent
                                // exists.
                                binding.backCardDesign.dependentsSection.visibility = View.VISIBLE
                            }
                            "subscriber" -> {
                                binding.subscriberName.text = it.text
                                subscriberName.text = it.text
                            }
                        }
                        // Set on every member, subscriber entries included. When the subscriber
                        // comes after the dependents, the leading name was read from
                        // dhmoSubscriberName before the subscriber set it.
                        binding.backCardDesign.dependentsContent.text = dhmoFcwDependent
                    }
                } else {
                    // Outside FCW, the dependent names are added directly to the view's current
                    // text instead of a local variable.
                    binding.backCardDesign.dependentsKind.text = getString(R.string.Dependents)
                    when (it.kind) {
                        "subscriber" -> {
                            binding.subscriberName.text = it.text
                            binding.dhmoCardLayout.dhmoSubscriberName.text = it.text
                        }
                        "dependent" -> {
                            // Outside FCW, the dependents are listed one after another, ", " between.
                            binding.backCardDesign.dependentsContent.text = listOfNotNull(binding.backCardDesign.dependentsContent.text.ifEmpty { null }, it.text).joinToString(", ")
                            binding.backCardDesign.dependentsSection.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // Each known kind sets a heading, which falls back to a string resource when the title
            // is empty, sets the body text and shows its section. Unknown kinds are skipped.
            idCard?.idCard?.supplementalTextV7s?.forEach {
                when (it.kind) {
                    "provider_selection" -> {
                        // This and each branch below set the heading first, then the body, then
                        // run Linkify, then SpannableText. SpannableText receives the view after
                        // the links exist.
                        binding.backCardDesign.providerSelection.also { providerSelection ->
                            providerSelection.text =
                                if (it.title.isNullOrEmpty()) getString(R.string.provider_selection) else it.title
                        }
                        binding.backCardDesign.providerSelectContent.also { providerSelectContent ->
                            providerSelectContent.text = it.text
                            Linkify.addLinks(providerSelectContent, 0x05)
                            SpannableText.removeUnderLineAndOverrideClick(binding.backCardDesign.providerSelectContent)
                        }
                        // The section is made visible after its text is set, so it never shows
                        // stale content.
                        binding.backCardDesign.supplementProviderSelection.visibility = View.VISIBLE
                    }

                    "benefits_selection" -> {
                        binding.backCardDesign.benefits.also { benefits ->
                            benefits.text = if (it.title.isNullOrEmpty()) getString(R.string.benefits) else it.title
                        }
                        binding.backCardDesign.benefitsInfo.also { benefitsInfo ->
                            benefitsInfo.text = it.text
                            binding.backCardDesign.supplementBenefits.visibility = View.VISIBLE
                            Linkify.addLinks(benefitsInfo, 0x05)
                            SpannableText.removeUnderLineAndOverrideClick(binding.backCardDesign.benefitsInfo)
                        }
                    }
                    "claim_instructions" -> {
                        binding.backCardDesign.claimInstruction.also {claimInstruction ->
                            claimInstruction.text = if (it.title.isNullOrEmpty()) getString(R.string.claims_instruction) else it.title
                        }
                        binding.backCardDesign.claimInstructionsInfo.also { claimsInfo ->
                            claimsInfo.text = it.text
                            binding.backCardDesign.supplementClaimInstruction.visibility =
                                View.VISIBLE
                            Linkify.addLinks(claimsInfo, 0x05)
                            SpannableText.removeUnderLineAndOverrideClick(binding.backCardDesign.claimInstructionsInfo)
                        }
                    }
                    "dental_emergency" -> {
                        binding.backCardDesign.emergency.also { emergency ->
                            emergency.text = if (it.title.isNullOrEmpty()) getString(R.string.emergency) else it.title
                        }
                        binding.backCardDesign.emergencyInfo.also { emergencyInfo ->
                            emergencyInfo.text = it.text
                            binding.backCardDesign.supplementEmergency.visibility = View.VISIBLE
                            Linkify.addLinks(emergencyInfo, 0x05)
                            SpannableText.removeUnderLineAndOverrideClick(binding.backCardDesign.emergencyInfo)
                        }
                    }
                    "channel_partner" -> {
                        binding.backCardDesign.channelPartner.also { channelPartner ->
                            channelPartner.text = if (it.title.isNullOrEmpty()) getString(R.string.channel_partner) else it.title
                        }
                        binding.backCardDesign.channelPartnerInfo.also { channelPartnerInfo ->
                            channelPartnerInfo.text = it.text
                            binding.backCardDesign.supplementChannelPartner.visibility = View.VISIBLE
                            Linkify.addLinks(channelPartnerInfo, 0x05)
                            SpannableText.removeUnderLineAndOverrideClick(binding.backCardDesign.channelPartnerInfo)
                        }

                    }
                    "for_dental" -> {
                        // This branch skips Linkify. Instead the body gets the fixed dial span
                        // from dentalSpannableString.
                        binding.backCardDesign.forDental.also { forDental ->
                            forDental.text = if (it.title.isNullOrEmpty()) getString(R.string.group_dental) else it.title
                        }
                        binding.backCardDesign.subclaimsDental.also { subclaimsDental ->
                            subclaimsDental.text = it.text
                            // Must run after the text assignment above it, because
                            // dentalSpannableString reads the view's text.
                            dentalSpannableString()
                        }
                        // Shows the dental address block only when a "for_dental" entry exists.
                        binding.backCardDesign.addressDental.visibility = View.VISIBLE
                    }
                    "for_vision" -> {

                        binding.backCardDesign.forVision.also { forVision ->
                            forVision.text = if (it.title.isNullOrEmpty()) getString(R.string.group_vision) else it.title
                        }
                        binding.backCardDesign.subclaimsVision.also { subclaimsVision ->
                            subclaimsVision.text = it.text
                            Linkify.addLinks(subclaimsVision, 0x05)
                            SpannableText.removeUnderLineAndOverrideClick(binding.backCardDesign.subclaimsVision)
                        }
                        // Shows the vision address block only when a "for_vision" entry exists.
                        binding.backCardDesign.addressVision.visibility = View.VISIBLE
                    }
                }
            }

            // The text names are shown on all three variants before the image loop. A
            // "plan_holder" image then hides them again, so this must come first.
            binding.planLevelCardLayout.planLevelPlanholderName.visibility = View.VISIBLE
            binding.planLevelCardLayout.planLevelPlanholderName.text =
                idCard?.idCard?.planHolderName
            binding.dhmoCardLayout.dhmoPlanholderName.visibility = View.VISIBLE
            binding.dhmoCardLayout.dhmoPlanholderName.text = idCard?.idCard?.planHolderName
            binding.planholderName.visibility = View.VISIBLE
            binding.planholderName.text = idCard?.idCard?.planHolderName


            // Each image is matched to a drawable by its URL and placed according to its kind.
            if (idCard?.idCard?.images!=null) {
                // A null images list skips the whole block. Unknown kinds fall through the when
                // without any effect.
                for (i in idCard.idCard!!.images.indices) {

                    // Example: URL "A-B" becomes "a_b", and then the drawable named "a_b" is
                    // looked up. Resource names allow only lowercase letters, digits and
                    // underscores, which is why '-' is replaced.
                    val imageName = idCard.idCard?.images?.get(i)?.url?.lowercase()?.replace('-','_')
                    // getIdentifier returns 0 when no drawable matches. getDrawable with id 0 would
                    // throw, so such an image is left out; main_logo uses no drawable of its own.
                    val resourceID =
                        resources.getIdentifier(
                            "@drawable/$imageName",
                            null,
                            packageName
                        )
                    // "main_logo" passes even with id 0, because its branch only changes
                    // visibility and never loads resourceID.
                    if (resourceID == 0 && idCard.idCard?.images!![i].kind != "main_logo") continue
                    when (idCard.idCard?.images!![i].kind) {

                        "main_logo" -> {
                            // The logo drawables come from the layouts. Only their visibility
                            // changes here.
                            binding.mainLogo.visibility = View.VISIBLE
                            binding.planLevelCardLayout.mainLogo.visibility = View.VISIBLE
                            binding.dhmoCardLayout.mainLogo.visibility = View.VISIBLE

                        }

                        "network_logo" -> {
                            // Both back-card logo views are shown, and only visionLogo receives
                            // the drawable that was found.
                            binding.backCardDesign.vspLogo.visibility = View.VISIBLE
                            binding.backCardDesign.visionLogo.visibility = View.VISIBLE
                            val drawable =
                                ResourcesCompat.getDrawable(resources, resourceID, null)
                            binding.backCardDesign.visionLogo.setImageDrawable(drawable)

                        }

                        "state_badge" -> {
                            // Exact equality is used here, unlike the contains test in setValues.
                            // A type such as "FCW_X" shows the DHMO card but gets its badge row on
                            // the main card.
                            var isDhmo = false
                            if (type == "FCW_DHMO" || type == "FCW" || type == "MDG-MDC_DHMO") {
                                binding.dhmoCardLayout.imageSecParent.imgSec.visibility = View.VISIBLE
                                isDhmo = true
                            }
                            // The helper picks the same row using the same three exact product
                            // types.
                            setImageToPreferredPosition(
                                resourceID,
                                "${idCard.idCard!!.images[i].preferred_position}",
                                idCard.idCard?.categories?.get(0)?.productType
                            )
                            // Non-DHMO types show the main card's image row. DHMO types showed the
                            // DHMO row above.
                            if (!isDhmo) {
                                binding.imageSecParent.imgSec.visibility = View.VISIBLE


                            }
                        }

                        "plan_holder" -> {
                            // A plan-holder image replaces the text name on all three variants,
                            // and the same drawable instance goes to all three image views.
                            binding.planholderName.visibility = View.GONE
                            binding.planLevelCardLayout.planLevelPlanholderName.visibility = View.GONE
                            binding.dhmoCardLayout.dhmoPlanholderName.visibility = View.GONE
                            binding.planholderImg.visibility = View.VISIBLE
                            binding.planLevelCardLayout.planLevelPlanholderImg.visibility =
                                View.VISIBLE
                            binding.dhmoCardLayout.dhmoPlanholderImg.visibility = View.VISIBLE
                            val drawable =
                                ResourcesCompat.getDrawable(resources, resourceID, null)
                            binding.planholderImg.setImageDrawable(drawable)
                            binding.planLevelCardLayout.planLevelPlanholderImg.setImageDrawable(
                                drawable
                            )
                            binding.dhmoCardLayout.dhmoPlanholderImg.setImageDrawable(drawable)

                        }

                        "dhmo_logo", "hcr_logo" -> {
                            // Placed by preferred_position. A null position becomes the string
                            // "null", which matches no case in the helper.
                            setImageToPreferredPosition(
                                resourceID,
                                "${idCard.idCard!!.images[i].preferred_position}",
                                idCard.idCard?.categories?.get(0)?.productType
                            )

                            // Turns on the main card's image row whatever the product type.
                            binding.imageSecParent.imgSec.visibility = View.VISIBLE

                        }
                    }
                }
            }
            //Set Dental Network Names
            var networkNames = ""
            // Secondary dental networks are collected into one string. Each primary kind writes
            // straight into its views.
            if (idCard?.idCard?.networkNames!=null) {
                for (i in idCard.idCard!!.networkNames.indices) {
                    // Primary dental writes its name to three views and hides secDentalNetworks. A
                    // secondary entry that comes earlier in the list is hidden again, though its
                    // name is still collected.
                    if (idCard.idCard!!.networkNames[i].kind == IDCardNetwork.Kind.PRIMARYDENTAL.value) {
                        binding.networkName.text = idCard.idCard!!.networkNames[i].text
                        binding.planLevelCardLayout.planLevelVisionNetworkName.text =
                            idCard.idCard!!.networkNames[i].text
                        binding.dhmoCardLayout.dhmoNetworkName.text =
                            idCard.idCard!!.networkNames[i].text
                        binding.networkName.visibility = View.VISIBLE
                        binding.planLevelCardLayout.planLevelVisionNetworkName.visibility =
                            View.VISIBLE
                        binding.planLevelCardLayout.planLevelNetworkContent.visibility =
                            View.VISIBLE
                        binding.dhmoCardLayout.dhmoDentalPrimaryNetwork.visibility = View.VISIBLE
                        binding.dentalPrimaryNetwork.visibility = View.VISIBLE
                        binding.backCardDesign.secDentalNetworks.visibility = View.GONE
                    } else if (idCard.idCard!!.networkNames[i].kind == IDCardNetwork.Kind.PRIMARYVISION.value) {
                        binding.visionNetworkName.text = idCard.idCard!!.networkNames[i].text
                        binding.planLevelCardLayout.planLevelVisionNetworkName.text =
                            idCard.idCard!!.networkNames[i].text
                        binding.dhmoCardLayout.dhmoNetworkName.text =
                            idCard.idCard!!.networkNames[i].text

                        binding.primaryVision.visibility = View.VISIBLE
                        binding.planLevelCardLayout.planLevelVisionNetworkName.visibility =
                            View.VISIBLE
                        binding.planLevelCardLayout.planLevelNetworkContent.visibility =
                            View.VISIBLE
                        binding.dhmoCardLayout.dhmoNetworkName.visibility = View.VISIBLE
                    } else if (idCard.idCard!!.networkNames[i].kind == IDCardNetwork.Kind.SECONDARYDENTAL.value) {
                        // Example: secondary entries "A" and "B" give "A, B". The first name adds
                        // no separator.
                        networkNames += if (networkNames.isEmpty()) {
                            idCard.idCard!!.networkNames[i].text
                        } else {
                            ", ${idCard.idCard!!.networkNames[i].text}"
                        }
                        // Shown here, but a later primary-dental or unknown-kind entry hides the
                        // row again.
                        binding.backCardDesign.secDentalNetworks.visibility = View.VISIBLE
                    } else {
                        // Any other kind hides the secondary row and several primary-network rows,
                        // which can undo earlier entries.
                        binding.backCardDesign.secDentalNetworks.visibility = View.GONE
                        binding.primaryVision.visibility = View.GONE
                        binding.planLevelCardLayout.planLevelVisionNetworkName.visibility =
                            View.GONE
                        binding.planLevelCardLayout.planLevelNetworkContent.visibility = View.GONE
                        binding.dhmoCardLayout.dhmoDentalPrimaryNetwork.visibility = View.GONE
                    }

                }
            }
            // Always assigned, so an empty string clears any text set in the layout.
            binding.backCardDesign.secNetworkContent.text = networkNames

        }
        // Runs after the runOnUiThread block, which has already completed on the UI thread, so the
        // listener measures views that are already filled.
        dynamicTextViewForFrontCard()

    }

    /**
     * Waits for the first layout pass, then fits the plan-holder name and the neighbouring content
     * into one row. Finally it writes the snapshots used for sharing and the PDF.
     */
    private fun dynamicTextViewForFrontCard() {

        // The observer is taken from planholderRowParent, which is in the front-card layout.
        val layouts: ViewTreeObserver =
            binding.planholderRowParent.getViewTreeObserver()
        // Read from the first category, in the same way as setValues.
        val productType = IDCardListActivity.idCardData?.idCard?.categories?.get(0)?.productType

        // addOnGlobalLayoutListener throws IllegalStateException on an observer that is no longer
        // alive.
        if (layouts.isAlive()) {
            layouts.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // Removed on the first call. The setLayoutParams calls below cause another
                    // layout pass, and removing the listener first keeps this body from running
                    // again.
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Measured widths are valid only now, after layout. In onCreate they would all
                    // be 0.
                    val planholderParentWidth = binding.planholderRowParent.getWidth()
                    val planHolderContent =
                        binding.planholderContent.getLayoutParams() as RelativeLayout.LayoutParams
                    val subscriberContent =
                        binding.subscriberContent.getLayoutParams() as RelativeLayout.LayoutParams

                    val subscriberContentWidth = binding.subscriberContent.getWidth()
                    val planNoWidth = binding.planNo.getWidth()

                    val planLevelPlanholderParentWidth: Int =
                        binding.planLevelCardLayout.planLevelPlanholderRowParent.getWidth()
                    val planLevelPlanHolderContent =
                        binding.planLevelCardLayout.planLevelPlanholderContent.getLayoutParams() as RelativeLayout.LayoutParams
                    val planLevelNetworkContent =
                        binding.planLevelCardLayout.planLevelNetworkContent.getLayoutParams() as RelativeLayout.LayoutParams
                    val planLevelNetworkContentWidth: Int =
                        binding.planLevelCardLayout.planLevelNetworkContent.getWidth()
                    val planLevelPlanNoContentWidth: Int =
                        binding.planLevelCardLayout.planLevelPlanNo.getWidth()

                    val dhmoPlanholderParentWidth: Int =
                        binding.dhmoCardLayout.dhmoPlanholderRowParent.getWidth()
                    val dhmoPlanHolderContent =
                        binding.dhmoCardLayout.dhmoPlanholderContent.getLayoutParams() as RelativeLayout.LayoutParams
                    val dhmoNetworkContent =
                        binding.dhmoCardLayout.dhmoSubscriberContent.getLayoutParams() as RelativeLayout.LayoutParams
                    val dhmoNetworkContentWidth: Int =
                        binding.dhmoCardLayout.dhmoSubscriberContent.getWidth()
                    val dhmoPlanNoContentWidth: Int =
                        binding.dhmoCardLayout.dhmoPlanNo.getWidth()

                    // The level is compared ignoring case, so "m" and "M" take the same path.
                    if ((IDCardListActivity.idCardData?.idCard?.level)?.value.equals("M", ignoreCase = true)) {
                        // Exact equality is used here, while setValues uses contains.
                        if (productType == "FCW_DHMO" || productType == "MDG-MDC_DHMO" || productType == "FCW") {
                            // Example with a parent width of 600 and a plan number width of 150. A
                            // content width of 120 is widened to 150, leaving 450 for the plan
                            // holder. A width of 200, which is under 300, leaves 600 - 200 - 2dp.
                            // A width of 400 gets a split of 360 and 240.
                            if (dhmoNetworkContentWidth <= dhmoPlanNoContentWidth) {
                                dhmoNetworkContent.width = dhmoPlanNoContentWidth
                                dhmoPlanHolderContent.width = dhmoPlanholderParentWidth - dhmoPlanNoContentWidth
                                // RIGHT_OF puts the subscriber block next to the plan-holder block
                                // on the same row.
                                dhmoNetworkContent.addRule(RelativeLayout.RIGHT_OF, binding.dhmoCardLayout.dhmoPlanholderContent.getId())
                            } else if(dhmoNetworkContentWidth < dhmoPlanholderParentWidth/2) {
                                dhmoPlanHolderContent.width = dhmoPlanholderParentWidth - dhmoNetworkContentWidth - AppUtils.dpToPx(2)
                                dhmoNetworkContent.addRule(RelativeLayout.RIGHT_OF, binding.dhmoCardLayout.dhmoPlanholderContent.getId())
                                // Adds 2dp of left padding, matching the 2dp taken from the
                                // plan-holder width in this case.
                                binding.dhmoCardLayout.dhmoSubscriberName.setPadding(
                                    AppUtils.dpToPx(2),
                                    binding.dhmoCardLayout.dhmoSubscriberName.getPaddingTop(),
                                    binding.dhmoCardLayout.dhmoSubscriberName.getPaddingRight(),
                                    binding.dhmoCardLayout.dhmoSubscriberName.getPaddingBottom()
                                )
                            } else {
                                dhmoPlanHolderContent.width =  (dhmoPlanholderParentWidth * 0.6).toInt()
                                dhmoNetworkContent.width =  (dhmoPlanholderParentWidth * 0.4).toInt()
                                dhmoNetworkContent.addRule(RelativeLayout.RIGHT_OF, binding.dhmoCardLayout.dhmoPlanholderContent.getId())
                            }
                            // The modified params must be set back on the views for the new widths
                            // and rule to take effect.
                            binding.dhmoCardLayout.dhmoSubscriberContent.setLayoutParams(dhmoNetworkContent)
                            binding.dhmoCardLayout.dhmoPlanholderContent.setLayoutParams(dhmoPlanHolderContent)
                        } else {
                            // Same three cases for the main card, using the subscriber block and
                            // the plan number.
                            if (subscriberContentWidth <= planNoWidth) {
                                subscriberContent.width = planNoWidth
                                planHolderContent.width = planholderParentWidth - planNoWidth
                                subscriberContent.addRule(RelativeLayout.RIGHT_OF, binding.planholderContent.getId())
                            } else if(subscriberContentWidth < planholderParentWidth/2) {
                                planHolderContent.width = planholderParentWidth - subscriberContentWidth - AppUtils.dpToPx(2)
                                subscriberContent.addRule(RelativeLayout.RIGHT_OF, binding.planholderContent.getId())
                                binding.subscriberName.setPadding(
                                    AppUtils.dpToPx(2),
                                    binding.subscriberName.getPaddingTop(),
                                    binding.subscriberName.getPaddingRight(),
                                    binding.subscriberName.getPaddingBottom()
                                )
                            } else {
                                planHolderContent.width =  (planholderParentWidth * 0.6).toInt()
                                subscriberContent.width =  (planholderParentWidth * 0.4).toInt()
                                subscriberContent.addRule(RelativeLayout.RIGHT_OF, binding.planholderContent.getId())
                            }
                            binding.subscriberContent.setLayoutParams(subscriberContent)
                            binding.planholderContent.setLayoutParams(planHolderContent)
                        }
                    } else if ((IDCardListActivity.idCardData?.idCard?.level)?.value.equals("P", ignoreCase = true)) {
                        if (planLevelNetworkContentWidth <= planLevelPlanNoContentWidth) {
                            planLevelNetworkContent.width = planLevelPlanNoContentWidth
                            planLevelPlanHolderContent.width = planLevelPlanholderParentWidth - planLevelPlanNoContentWidth
                            planLevelNetworkContent.addRule(RelativeLayout.RIGHT_OF, binding.planLevelCardLayout.planLevelPlanholderContent.getId())
                        } else if(planLevelNetworkContentWidth < planLevelPlanholderParentWidth/2) {
                            planLevelPlanHolderContent.width = planLevelPlanholderParentWidth - planLevelNetworkContentWidth - AppUtils.dpToPx(2)
                            planLevelNetworkContent.addRule(RelativeLayout.RIGHT_OF, binding.planLevelCardLayout.planLevelPlanholderContent.getId())
                            binding.planLevelCardLayout.planLevelVisionNetworkName.setPadding(
                                AppUtils.dpToPx(2),
                                binding.planLevelCardLayout.planLevelVisionNetworkName.getPaddingTop(),
                                binding.planLevelCardLayout.planLevelVisionNetworkName.getPaddingRight(),
                                binding.planLevelCardLayout.planLevelVisionNetworkName.getPaddingBottom()
                            )
                        } else {
                            planLevelPlanHolderContent.width =  (planLevelPlanholderParentWidth * 0.6).toInt()
                            planLevelNetworkContent.width =  (planLevelPlanholderParentWidth * 0.4).toInt()
                            planLevelNetworkContent.addRule(RelativeLayout.RIGHT_OF, binding.planLevelCardLayout.planLevelPlanholderContent.getId())
                        }
                        binding.planLevelCardLayout.planLevelNetworkContent.setLayoutParams(planLevelNetworkContent)
                        binding.planLevelCardLayout.planLevelPlanholderContent.setLayoutParams(planLevelPlanHolderContent)
                    }
                    // post runs the snapshot later on the UI thread instead of inside this layout
                    // callback.
                    binding.shareLayout.post {
                        val fullCardHeight = binding.shareLayout.getHeight()
                        val fullCardWidth =
                            binding.shareLayout.getWidth()
                        Log.v(
                            "FullCardHeight",
                            fullCardHeight.toString()
                        )
                        Log.v(
                            "FullCardWidth",
                            fullCardWidth.toString()
                            )
                        // Always snapshots the whole shareLayout into file with the CardOnly name.
                        // share(true), getPdfFile and sharePdf use this file.
                        file = saveBitMap(
                            this@DentalIdCardActivity,
                            binding.shareLayout,
                            fullCardWidth,
                            fullCardHeight,
                            true,
                            IDCardListActivity.idCardData
                        )
                        // Snapshots only the visible rectangle into idCardFile, using the same
                        // test as setValues. Other levels leave it null.
                        when (IDCardListActivity.idCardData?.idCard?.level?.value?.lowercase(Locale.getDefault())) {
                            "m" -> {
                                // The same test as setValues, so the visible card is saved.
                                if (productType?.contains("FCW_DHMO") == true || productType?.contains("MDG-MDC_DHMO") == true || productType?.contains("FCW") == true) {
                                    val CardHeight =
                                        (binding.dhmoCardLayout.rectangle3.getHeight())
                                    val CardWidth =
                                        (binding.dhmoCardLayout.rectangle3.getWidth())
                                    Log.v(
                                        "CardHeight",
                                        CardHeight.toString()
                                    )
                                    Log.v(
                                        "CardWidth",
                                        CardWidth.toString()
                                    )
                                    idCardFile = saveBitMap(
                                        this@DentalIdCardActivity,
                                        binding.dhmoCardLayout.rectangle3,
                                        CardWidth,
                                        CardHeight,
                                        false,
                                        IDCardListActivity.idCardData
                                    )
                                } else {
                                    val CardHeight =
                                        (binding.rectangle1.getHeight())
                                    val CardWidth =
                                        (binding.rectangle1.getWidth())
                                    Log.v(
                                        "CardHeight",
                                        CardHeight.toString()
                                    )
                                    Log.v(
                                        "CardWidth",
                                        CardWidth.toString()
                                    )
                                    idCardFile = saveBitMap(
                                        this@DentalIdCardActivity,
                                        binding.rectangle1,
                                        CardWidth,
                                        CardHeight,
                                        false,
                                        IDCardListActivity.idCardData
                                    )
                                }
                            }
                            "p" -> {
                                val CardHeight =
                                    (binding.planLevelCardLayout.rectangle2.getHeight())
                                val CardWidth =
                                    (binding.planLevelCardLayout.rectangle2.getWidth())
                                Log.v(
                                    "CardHeight",
                                    CardHeight.toString()
                                )
                                Log.v(
                                    "CardWidth",
                                    CardWidth.toString()
                                )
                                idCardFile = saveBitMap(
                                    this@DentalIdCardActivity,
                                    binding.planLevelCardLayout.rectangle2,
                                    CardWidth,
                                    CardHeight,
                                    false,
                                    IDCardListActivity.idCardData
                                )
                            }
                        }

                        // These logs show the saved paths after both snapshots.
                        Log.v("file", file.toString())
                        Log.v("idCardFile", idCardFile.toString())
                    }

                }
            })
        }
    }

    /**
     * Joins the coverage types with " & ", with the first letter in title case. Example: "dental"
     * and "vision" give "Dental & Vision". A null type adds the literal "null", and null
     * categories give "".
     */
    fun setIdCardHeader(idCard: IDCardDetailV7?): String {
        var title = ""
        idCard?.idCard?.categories?.forEach {
            // The separator is chosen before the entry is added. Example: "dental" then "" gives
            // "Dental & ", while "" then "vision" gives "Vision".
            title += if (title.isEmpty()) {
                ""
            } else {
                " & "
            }
            title += when (val coverageType = it.coverageType) {
                null -> "null"
                "" -> ""
                else -> coverageType.replaceFirstChar { first ->
                    if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
                }
            }
        }
        return title
    }

    /**
     * Puts a drawable into one of three slots in an image row. The caller has already skipped id
     * 0, which ResourcesCompat.getDrawable would reject.
     */
    private fun setImageToPreferredPosition(drawable: Int, preferredPosition: String, productType: String?) {
        // DHMO and FCW product types use the image row of the DHMO card

        var isDhmoFcwDhmoMdgMdc = false
        // Exact equality on three product types, matching the "state_badge" test in setValues.
        if ("FCW_DHMO" == productType || "FCW" == productType || "MDG-MDC_DHMO" == productType) {
            isDhmoFcwDhmoMdgMdc = true
        }
        // This local binding hides the activity field inside the method and refers only to the
        // chosen image row.
        val binding = if (isDhmoFcwDhmoMdgMdc) binding.dhmoCardLayout.imageSecParent else binding.imageSecParent
        // Left, center and right map to img1, img2 and img3. Any other position changes nothing.
        when (preferredPosition) {
            "bottom_left" -> {
                binding.img1.visibility = View.VISIBLE
                binding.img1.setImageDrawable(ResourcesCompat.getDrawable(resources, drawable, null))
            }
            "bottom_center" -> {
                binding.img2.visibility = View.VISIBLE
                binding.img2.setImageDrawable(ResourcesCompat.getDrawable(resources, drawable, null))
            }
            "bottom_right" -> {
                binding.img3.visibility = View.VISIBLE
                binding.img3.setImageDrawable(ResourcesCompat.getDrawable(resources, drawable, null))
            }
        }
    }
}
