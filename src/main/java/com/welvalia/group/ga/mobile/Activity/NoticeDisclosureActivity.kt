package com.welvalia.group.ga.mobile.Activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.welvalia.group.ga.mobile.databinding.ActivityNoticeWebviewBinding

/**
 * Shows the notice or disclosure page named by the "url" extra (ProfileActivity's legal links) in
 * its WebView; the progress bar stays until the page has loaded. Done closes it.
 */
class NoticeDisclosureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNoticeWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.doneBtn.setOnClickListener { finish() }
        // With a client set, tapped links load in this WebView instead of a browser.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.mainProgress.visibility = View.GONE
            }
        }
        // Without the extra nothing loads, and the progress bar stays.
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }
}
