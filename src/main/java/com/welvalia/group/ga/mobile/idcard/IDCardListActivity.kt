/*
 * Lists the user's ID cards grouped by group policy, and opens one card when it is tapped.
 * onCreate either parses the policy JSON cached in DataProvider.groupPolicyList through
 * checkListApi, or fetches it first in getIDCardList, which caches it and then calls checkListApi.
 * checkListApi flattens the policies with buildList into header and card rows for
 * IDCardListAdapter. Tapping a row runs getIDCard on a worker thread. That method stores the
 * parsed detail in the companion idCardData, then opens DentalIdCardActivity for card data or
 * writes a PDF and opens IDCardViewerActivity. If neither came back, it asks again for the PDF
 * rendition. The progress overlay is shown before each request and cleared by hideProgressBar,
 * showAlert or showAlertDialog.
 */
package com.welvalia.group.ga.mobile.idcard

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.Activity.IDCardViewerActivity
import com.welvalia.group.ga.mobile.Activity.dialIDCardPhone
import com.welvalia.group.ga.mobile.ApiUtils
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.databinding.IdcardListViewBinding
import com.welvalia.group.ga.mobile.helpers.AlertUtils
import com.welvalia.group.ga.mobile.helpers.DataProvider
import com.welvalia.group.ga.mobile.helpers.isInternetAvailable
import com.welvalia.group.ga.mobile.helpers.showNoInternetConnectionAlertDialog
import com.welvalia.member.client.apis.IDCardsApi
import com.welvalia.member.client.infrastructure.ClientError
import com.welvalia.member.client.infrastructure.ClientException
import com.welvalia.member.client.infrastructure.Serializer
import com.welvalia.member.client.infrastructure.ServerError
import com.welvalia.member.client.infrastructure.Success
import com.welvalia.member.client.models.IDCardCategory
import com.welvalia.member.client.models.IDCardDetailV7
import com.welvalia.member.client.models.IDCardGroupPolicy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale

class IDCardListActivity : AppCompatActivity() {
    companion object {
        /**
         * Companion fields are static, so they outlive this activity instance. Both fetch methods
         * assign idCardData before starting the next activity.
         */
        var idCardData: IDCardDetailV7? = null
        var idCardListObjectData: IDCardListObject? = null
    }

    private lateinit var binding: IdcardListViewBinding
    /**
     * Emits one type 0 header row per policy, followed by one type 1 row per card summary. Each
     * card row carries the policy id, a label and a coverage code.
     */
    private fun buildList(list: List<IDCardGroupPolicy>): ArrayList<IDCardListObject> {
        val theList = arrayListOf<IDCardListObject>()

        list.forEach { policy ->
            val idCardSummaries = policy.idCardSummaries
            theList.add(IDCardListObject(0, policy.groupPolicyId, null, null))
            idCardSummaries.forEach {
                // A summary with null categories throws a NullPointerException here and aborts the
                // whole list.
                val categories = it.categories!!
                // With an empty categories list, both the label and the code stay as empty
                // strings.
                var categoryLabel = ""
                var idCardCategoryValue = ""
                categories.forEach {
                    if (categoryLabel.isEmpty()) {
                        // Coverage types are capitalized and joined with " & ". For example,
                        // categories dental then vision give "Dental & Vision".
                        categoryLabel += it.coverageType?.replaceFirstChar { first ->
                            if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
                        }
                    } else {
                        categoryLabel += " & ${
                            it.coverageType?.replaceFirstChar { first ->
                                if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
                            }
                        }"
                    }

                    // This is overwritten on each pass, so the row keeps only the last category's
                    // coverage code.
                    idCardCategoryValue = it.coverageCode.toString()
                }

                theList.add(
                    IDCardListObject(
                        1,
                        policy.groupPolicyId,
                        categoryLabel,
                        idCardCategoryValue
                    )
                )
            }
        }

        return theList
    }

    /**
     * Parses the policy JSON with Moshi, binds the rows to the RecyclerView and installs the tap
     * handler. It runs synchronously on the UI thread.
     */
    public fun checkListApi(data: String) {
        binding.unavailMsgPresentation.unavailMsg.visibility = View.GONE
        ApiUtils.showProgressBarWithUserInteractionDisable(
            this,
            binding.progressBar,
            binding.greyOutLayout
        )
        val moshi = Serializer.moshi
        val listMyData = Types.newParameterizedType(List::class.java, IDCardGroupPolicy::class.java)
        val jsonAdapter: JsonAdapter<List<IDCardGroupPolicy>> = moshi.adapter(listMyData)
        // Moshi returns null for a JSON null literal, and the !! below then throws.
        val response: List<IDCardGroupPolicy>? = jsonAdapter.fromJson(data)

        binding.recyclerViewIdcards.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerViewIdcards.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        val items = buildList(response!!)
        val adapter = IDCardListAdapter(items)

        binding.recyclerViewIdcards.adapter = adapter

        // Index 2 is the second card row only when the first policy has at least two cards. With
        // policies A(1 card) and B, the rows are [A header, A card, B header], so a header with
        // null coverage decides the title.
        if (items.size > 2) {
            listPageTitle(items[2])
        }
        adapter.setOnItemClick {
            // When offline, the tap shows the no-connection dialog and no request or overlay is
            // started.
            if (!isInternetAvailable(this)) {
                this.showNoInternetConnectionAlertDialog()
                return@setOnItemClick
            }
            ApiUtils.showProgressBarWithUserInteractionDisable(
                this,
                binding.progressBar,
                binding.greyOutLayout
            )
            // The request runs off the UI thread, and its callback switches back through
            // runOnUiThread.
            Thread {
                getIDCard(it)
            }.start()
        }

        // Clears the overlay shown at the top, because list setup has finished. A tap shows it
        // again.
        ApiUtils.hideProgressBarWithUserInteractionEnable(
            this,
            binding.progressBar,
            binding.greyOutLayout
        )
    }

    /**
     * Requires non-null groupPolicyId and coverageCode on the tapped row, plus a logged-in
     * username, or the !! operators throw before any request.
     */
    private fun getIDCard(idCardListObjectData: IDCardListObject) {

        val api = IDCardsApi(getString(R.string.id_card_api_base_url))
        IDCardListActivity.idCardListObjectData = idCardListObjectData
        api.getIDCardV8(
            userID = DataProvider.apigeeOAuthData!!.glicUsername,
            idCardListObjectData.groupPolicyId!!,
            idCardListObjectData.coverageCode!!,
            null,
            apigeeOauthProvider = DataFacade.identityProvider
        ) {
            runOnUiThread {
                when (it) {
                    is Success<*> -> {
                        val jsonObject = it.body.toString()
                        val jsonAdapterSubCat =
                            Serializer.moshi.adapter(IDCardDetailV7::class.java)
                        idCardData = jsonAdapterSubCat.fromJson(jsonObject)
                        // Structured card data takes priority over a PDF. Only when both are null
                        // is a second, PDF-only request made.
                        if (idCardData?.idCard != null) {
                            hideProgressBar()
                            startActivity(Intent(this, DentalIdCardActivity::class.java))
                        } else if (idCardData?.pdfData != null) {
                            writeFile(idCardData?.pdfData)
                        } else {
                            // Neither card data nor PDF returned: request the PDF rendition explicitly
                            Thread {
                                // This goes on a new thread because the callback is on the UI
                                // thread. The overlay stays up until that request finishes.
                                getIDCardWithDataType(idCardListObjectData)
                            }.start()
                        }
                    }
                    is ServerError<*> -> showAlertDialog()
                    is ClientError<*> -> showAlertDialog()
                    else -> showAlertDialog()
                }
            }
        }
    }

    /**
     * Downloads the policy list, caches it, then renders it. On any failure it shows the inline
     * unavailable message rather than a dialog.
     */
    private fun getIDCardList() {
        // When offline the no-connection alert shows instead of the progress bar.
        if (isInternetAvailable(this)) {
            ApiUtils.showProgressBarWithUserInteractionDisable(
                this,
                binding.progressBar,
                binding.greyOutLayout
            )
            // The caller is already on the UI thread, so this block runs immediately.
            runOnUiThread {
                val idCard = IDCardsApi(getString(R.string.id_card_api_base_url))
                DataProvider.apigeeOAuthData?.glicUsername?.let { username ->
                    idCard.listIDCardsV4(
                        userID = username,
                        apigeeOauthProvider = DataFacade.identityProvider
                    ) {
                        runOnUiThread {
                            when (it) {
                                is Success<*> -> {
                                    hideProgressBar()
                                    // The body is re-serialized with Gson into the string cache,
                                    // so later visits can skip the network and still pass
                                    // checkListApi the same JSON format.
                                    val list = it.body as List<*>
                                    DataProvider.groupPolicyList = DataProvider.gson.toJson(list)
                                    DataProvider.groupPolicyList?.let { groupPolicyList ->
                                        checkListApi(groupPolicyList)
                                    }
                                }
                                is ClientException -> showAlert()
                                is ClientError<*> -> showAlert()
                                is ServerError<*> -> showAlert()
                                else -> showAlert()
                            }
                        }
                    }
                }
            }
        } else showNoInternetConnectionAlertDialog()
    }

    /**
     * Second attempt that asks only for the PDF rendition. A success without pdfData is treated
     * like an error.
     */
    private fun getIDCardWithDataType(idCardListObject: IDCardListObject) {

        val api = IDCardsApi(getString(R.string.id_card_api_base_url))

        api.getIDCardV8(
            userID = DataProvider.apigeeOAuthData!!.glicUsername,
            idCardListObject.groupPolicyId!!,
            idCardListObject.coverageCode!!,
            arrayOf("PDF"),
            apigeeOauthProvider = DataFacade.identityProvider
        ) {
            runOnUiThread {
                when (it) {
                    is Success<*> -> {
                        val jsonObject = it.body.toString()
                        val jsonAdapterSubCat =
                            Serializer.moshi.adapter(IDCardDetailV7::class.java)
                        idCardData = jsonAdapterSubCat.fromJson(jsonObject)
                        if (idCardData?.pdfData != null) {
                            writeFile(idCardData?.pdfData)
                        } else {
                            showAlertDialog()
                        }
                    }
                    is ServerError<*> -> {
                        showAlertDialog()
                    }
                    is ClientError<*> -> {
                        showAlertDialog()
                    }
                    else -> {
                        showAlertDialog()
                    }
                }
            }
        }
    }

    /**
     * Hides the progress bar and re-enables touch input on the grey overlay.
     */
    fun hideProgressBar() {
        ApiUtils.hideProgressBarWithUserInteractionEnable(
            this,
            binding.progressBar,
            binding.greyOutLayout
        )
    }

    /**
     * A row whose coverage label equals DENTAL or VISION, ignoring case, gets the singular title.
     * Anything else, including a joined label like "Dental & Vision" or a null header coverage,
     * gets the plural title.
     */
    private fun listPageTitle(item: IDCardListObject) {
        // Without an action bar the title is left unchanged.
        val actionBar = supportActionBar ?: return
        if (
            item.coverage.equals(
                IDCardCategory.CoverageType.DENTAL.toString(),
                true
            )
            || item.coverage.equals(
                IDCardCategory.CoverageType.VISION.toString(),
                true
            )
        ) {
            actionBar.title = resources.getString(R.string.title_activity_id_card)
        } else {
            actionBar.title = resources.getString(R.string.title_activity_id_cards)
        }

    }

    /**
     * Inline failure state whose Try again button reruns getIDCardList from onCreate's listener.
     */
    fun showAlert() {
        hideProgressBar()
        binding.unavailMsgPresentation.unavailMsg.visibility = View.VISIBLE
    }

    /**
     * Decodes the Base64 PDF and writes it to the cache directory, then opens the viewer.
     */
    private fun writeFile(base64Data: String?) {
        try {

            // Malformed input throws IllegalArgumentException, which the
            // IOException handler does not catch.
            val bytes: ByteArray = android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT)
            // The file name is fixed, so each card overwrites the previous one.
            val file = File(cacheDir.path + "/" + "GuardianIDCard" + ".pdf")
            val out: OutputStream = FileOutputStream(file)
            out.write(bytes)
            out.flush()
            // close is not in a finally block, so an IOException from write or flush skips it.
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // This runs after a successful write and also after a caught IOException. From the
        // UI-thread callers it executes immediately.
        runOnUiThread {
            hideProgressBar()
            startActivity(Intent(this, IDCardViewerActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IdcardListViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Uses the cached policy JSON when present, so reopening the screen needs no network call.
        if (DataProvider.groupPolicyList != null)
            checkListApi(DataProvider.groupPolicyList!!)
        else {
            // Hides the unavailable message before loading, so it only appears when a load fails.
            binding.unavailMsgPresentation.unavailMsg.visibility = View.GONE
            this.getIDCardList()
        }

        // Retries the full list download after hiding the failure message.
        binding.unavailMsgPresentation.tryAgain.setOnClickListener {
            binding.unavailMsgPresentation.unavailMsg.visibility = View.GONE
            this.getIDCardList()
        }

        binding.unavailMsgPresentation.contactUs.setOnClickListener {
            dialIDCardPhone()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes this screen instead of navigating to a parent activity.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Hides the overlay first, so the dialog is not shown over a blocked screen.
     */
    public fun showAlertDialog() {
        hideProgressBar()
        AlertUtils.alertDialog(
            this,
            getString(R.string.id_card_unavailable_title),
            getString(R.string.id_card_unavailable_desc)
        ) {
            AlertUtils.positiveButton(this, getString(R.string.call_us)) { }
            // Only the OK button dismisses explicitly; the Call us button is given an empty
            // action.
            AlertUtils.negativeButton(this, getString(R.string.ok_text)) { it.dismiss() }
            show()
        }
    }


}
