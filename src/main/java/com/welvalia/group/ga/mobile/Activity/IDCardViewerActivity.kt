/*
 * Opens a fixed file in the app's cache, GuardianIDCard.pdf, as the pages of a PDF pager. Email
 * and print both use that same file, and the pager's adapter is closed when the screen is
 * destroyed.
 */
package com.welvalia.group.ga.mobile.Activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.databinding.ActivityIdcardViewerBinding
import com.welvalia.group.ga.mobile.databinding.ContentIdcardViewerBinding
import com.welvalia.group.ga.mobile.helpers.DocPrintManager

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter

import java.io.File

/**
 * Shows the card PDF that IDCardListActivity.writeFile left in the cache, and emails or prints it.
 */
class IDCardViewerActivity : AppCompatActivity() {

    private lateinit var content: ContentIdcardViewerBinding
    private lateinit var pdfFile: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityIdcardViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The content layout is bound separately, through its root view's id.
        content = ContentIdcardViewerBinding.bind(findViewById(R.id.content_idcard_viewer))
        pdfFile = File(cacheDir, "GuardianIDCard.pdf")
        content.pdfView.adapter = PDFPagerAdapter(this, pdfFile.path)

        binding.imgViewBackArrow.setOnClickListener { finish() }
        content.btnEmail.setOnClickListener { email() }
        content.btnPrint.setOnClickListener { DocPrintManager.printDoc(this, pdfFile, pdfFile.name) }
    }

    /** Hands the PDF to a mail app through the app's FileProvider (res/xml/provider_paths.xml). */
    private fun email() {
        // The authority must equal the one the FileProvider is declared with, or getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", pdfFile)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/pdf"
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.id_card))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the chosen mail app read the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.email)))
    }

    /**
     * The cast holds because onCreate set a PDFPagerAdapter; closing it lets go of the open PDF
     * before the activity goes.
     */
    override fun onDestroy() {
        (content.pdfView.adapter as PDFPagerAdapter).close()
        super.onDestroy()
    }
}
