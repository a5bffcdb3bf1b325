/*
 * Binds one RecyclerView list per adapter instance, and the list's kind is fixed by a ListType
 * given at construction: a fixed home menu, provider search results, one provider's detail fields,
 * ID card coverages, or direction steps. The init block copies the needed data from the shared
 * StateController once. onCreateViewHolder, onBindViewHolder and getItemCount each branch on the
 * same ListType, so the holder subclass that is created matches the cast done while binding.
 * Detail rows map each row position to one field setter, and the field order depends on the
 * provider's plan name. Row clicks reach the caller's ClickListener through each holder, throttled
 * by one last-click time that all holders of the adapter share.
 */
package com.welvalia.group.ga.mobile.Adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.welvalia.group.ga.mobile.ApiUtils
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.helpers.AppPrefs
import com.welvalia.group.ga.mobile.helpers.AppUtils
import com.welvalia.group.ga.mobile.helpers.DataProvider
import com.welvalia.group.ga.mobile.model.Coverage
import com.welvalia.group.ga.mobile.model.Provider
import com.welvalia.group.ga.mobile.model.geolocation.directions.Distance

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Locale
import java.util.stream.Collectors

/**
 * listType decides which data the init block loads and never changes afterwards. listener is
 * handed to each holder when that holder is created, so reassigning it later only affects holders
 * created after the change.
 */
class ListAdapter(
    val context: Context,
    private val listType: ListType,
    var listener: ClickListener
) : RecyclerView.Adapter<ListAdapter.MyViewHolder>() {

    /**
     * Each value selects one row layout and one binding branch. ProviderItemList and
     * LocalProviderItemList share the same layout and holder but differ in data source and in
     * which specialty field is shown.
     */
    enum class ListType {
        MSingleItemList, ProviderItemList, LocalProviderItemList, IDCardCoverageItemList, ProvierDetailItemList, ProviderInstructionItemList
    }

    var TAG = "ListAdapter"
    /**
     * Rows of the MSingleItemList menu. The last entry can be pluralised at bind time, so it must
     * stay last.
     */
    private val hItemList = arrayOf("Find a Dentist", "Saved Dentists", "Find Vision Providers", "ID Card")
    /**
     * Headers for detail rows of every plan except PPO. Index i must line up with case i in
     * setProviderDetailItemList and setProviderDentalGuardPreferedSelectItemList, and this array's
     * size is the row count for those plans.
     */
    private val providerDetailitemList = arrayOf(
        "Name",
        "Office",
        "Phone",
        "Specialties",
        "Networks Accepted",
        "Office Status",
        "Languages Spoken",
        "Credit Cards Accepted",
        "Accessible Location",
        "Office Hours"
    )
    /**
     * PPO variant with an extra Provider Tier entry at index 5, which shifts every later header
     * down by one. It must stay aligned with setProviderDentalGuardPreferedItemList, and
     * getItemCount uses its size of 11 only when planName is PPO.
     */
    private val providerDetailItemListForPPO = arrayOf(
        "Name",
        "Office",
        "Phone",
        "Specialties",
        "Networks Accepted",
        "Provider Tier",
        "Office Status",
        "Languages Spoken",
        "Credit Cards Accepted",
        "Accessible Location",
        "Office Hours"
    )
    /**
     * Can be null, which is why most reads go through ?.; the instruction branch of init and
     * several click handlers use !! instead and require it to be present.
     */
    private val stateController = StateController.getInstance(context)
    /**
     * Set only for ProvierDetailItemList. Every detail setter reads this field instead of taking
     * the provider as a parameter.
     */
    private var provider: Provider? = null
    private var coverageList: List<Coverage>? = null
    /**
     * Shared by all holders of this adapter, so a click on any row within CLICK_TIME_INTERVAL of
     * the last accepted click on any row is ignored. It starts at construction time, so a tap in
     * the first second after the adapter is created is dropped too.
     */
    private var mLastClickTime: Long = System.currentTimeMillis()
    private val dentalGuardPreferredSelect = "DentalGuard Preferred Select"

    /**
     * Direction step HTML and the matching distances, both read at index position - 1 while
     * binding. The instruction list's size drives the row count, so the distance list needs at
     * least as many entries.
     */
    private var htmlInstructionList: List<String?>? = null
    private var htmlDistanceList: List<Distance?>? = null

    /**
     * Backing list for both provider list types. For ProviderItemList it is a copy capped at 50
     * entries, not the list held by StateController.
     */
    private var providerList: List<Provider>? = null

    /**
     * Loads data only for the branch that matches listType. MSingleItemList needs nothing here
     * because its rows come from the fixed hItemList.
     */
    init {
        if (listType == ListType.IDCardCoverageItemList) {
            coverageList = stateController?.user?.coverageData?.coverageList
        } else if (listType == ListType.ProvierDetailItemList) {
            provider = stateController?.getCurrentProvider()
        } else if (listType == ListType.ProviderItemList) {
            providerList = stateController?.providerListModel?.provider
            // Only the first 50 providers are listed
            val subList = providerList?.stream()?.limit(50)?.collect(Collectors.toList())
            // A fresh ArrayList is assigned before it is filled, so the adapter holds its own
            // copy. With 120 providers it keeps the first 50; with a null source it stays empty
            // and getItemCount returns 0.
            val limitedList = ArrayList<Provider>()
            providerList = limitedList
            if (subList != null) {
                limitedList.addAll(subList)
            }
        } else if (listType == ListType.LocalProviderItemList) {
            providerList = stateController?.getProviders()
        } else if (listType == ListType.ProviderInstructionItemList) {
            // This branch requires StateController and both of its lists to be non-null: a null
            // list fails the cast to List, and a null controller fails the !! on the next line.
            htmlInstructionList = stateController?.htmlInstructionList as List<String?>
            htmlDistanceList = stateController!!.instructionDistanceList as List<Distance?>
        }
    }

    /**
     * Specialty names arrive as one ~-separated string, and each ~ becomes a line break, so
     * "Orthodontics~Endodontics" shows on two lines. A missing name shows as empty text.
     */
    private fun setProviderSpeciality(holder: ProviderDetailListHolder?) {
        val data = provider?.dntlSpcltyName?.replace("~", "\n") ?: ""
        holder?.imageView?.visibility = View.GONE
        holder?.txtViewDetailContent?.text = data
        holder?.btnQuestionMark?.visibility = View.GONE
        Log.i(TAG, "speciality name" + provider?.dntlSpcltyName)

    }

    /**
     * Requires provider to be non-null. The text comes from validateAndGetAddress, which for this
     * list type puts the upper-cased office or DBA name first, and then passes through
     * AppUtils.removeTwoWhiteSpaces. The icon is made visible, but its drawable is whatever the
     * layout defines or an earlier bind of this holder set.
     */
    private fun setProviderAddress(holder: ProviderDetailListHolder) {

        holder.imageView.visibility = View.VISIBLE
        val address: String = validateAndGetAddress(provider!!)
        val string = createSpannableString(AppUtils.removeTwoWhiteSpaces(address), provider)
        holder.txtViewDetailContent.text = string
        holder.btnQuestionMark.visibility = View.GONE
    }

    private fun setProviderPhone(holder: ProviderDetailListHolder?) {

        holder?.imageView?.visibility = View.VISIBLE
        try {
            // Every non-digit is stripped first, so spaces, dashes and parentheses in the stored
            // number make no difference to the formatting below.
            val phone: String = provider?.phoneNumber?.filter { it.isDigit() } ?: ""
            // The digits of "5551234567" or "555-123-4567" are shown as "(555) 123-4567". Fewer
            // than 10 digits throw on substring and fall back to the raw number. Digits after the
            // tenth are dropped.
            val data: String =
                ("(${phone.substring(0, 3)}) ${phone.substring(3, 6)}-${phone.substring(6, 10)}")
            holder?.txtViewDetailContent?.text = data
        } catch (e: StringIndexOutOfBoundsException) {
            // For a short number, the original unformatted string is shown, not the stripped
            // digits.
            holder?.txtViewDetailContent?.text = provider?.phoneNumber
        }
        // The call icon is set after the text on both paths, so every phone row shows it, whether
        // or not the number was formatted.
        holder?.imageView?.setImageResource(R.drawable.ic_call_green_24dp)
        holder?.btnQuestionMark?.visibility = View.GONE
    }

    /**
     * A non-null networks string is shown exactly as stored, with no ~ replacement, and a null
     * value ends up as empty text. Only the ELITE mapping uses this for position 4, and the PPO
     * mapping also uses it.
     */
    private fun setProviderNetworkAccepted(holder: ProviderDetailListHolder?) {
        var data = provider?.networks
        if (data == null) {
            data = ""
            if (provider?.networks != null) {
                val providerNetwork = provider?.networks
                for (i in providerNetwork!!.indices) {
                    val str = providerNetwork[i]
                    data += "$str\n"
                }
            }
        }
        holder?.txtViewDetailContent?.text = data
        holder?.imageView?.visibility = View.GONE
        holder?.btnQuestionMark?.visibility = View.GONE
    }

    /**
     * Used at position 4 only for plans other than PPO and ELITE. When a single network object is
     * present and tiers is null, that network's name is shown. Otherwise the networks and tiers
     * strings are put on separate lines, with each ~ also starting a new line. For DHMO plans a
     * non-empty comment text is added on a further line.
     */
    private fun setProviderParticipatingNetworks(holder: ProviderDetailListHolder?) {
        var data: String
        if (provider?.network != null && provider?.tiers == null) {
            data = provider?.network?.networkName?.replace("~", "\n") ?: ""
        } else {
            val providerNetwork: String = provider?.networks?.replace("~", "\n") ?: ""
            val tiers = provider?.tiers?.replace("~", "\n")
            data = """
                $providerNetwork
                $tiers
                """.trimIndent()
        }
        if (provider?.planName.equals("DHMO")) {
            if (provider?.commentText != null && provider?.commentText != "") {
                data = """
                    $data
                    ${provider?.commentText}
                    """.trimIndent()
            }
        }
        holder?.txtViewDetailContent?.text = data
        holder?.imageView?.visibility = View.GONE
        holder?.btnQuestionMark?.visibility = View.GONE
    }

    /**
     * Used only for the PPO tier row. Unlike the other rows it shows the question-mark button,
     * which opens an explanation dialog through StateController. The listener is set on each bind,
     * so it replaces any listener left on a recycled holder.
     */
    private fun setProviderTierNetworks(holder: ProviderDetailListHolder?) {

        val data = provider?.tiers?.replace("~", "\n") ?: ""
        holder?.txtViewDetailContent?.text = data
        holder?.imageView?.visibility = View.GONE
        holder?.btnQuestionMark?.visibility = View.VISIBLE
        holder?.btnQuestionMark?.setOnClickListener {
            stateController!!.showAlertDialog(
                context,
                "Provider Tier",
                "Applicable to members that have two or three levels of benefits. Please refer to your enrollment materials, log into Guardian Anytime or contact your Benefits Administrator to determine if you have multiple tier benefit plan."
            )
        }
    }

    /**
     * Only the exact value "Y" counts as accepting. Null, "y" or any other value shows the
     * not-accepting text.
     */
    private fun setProviderOfficeStatus(holder: ProviderDetailListHolder?) {

        holder?.imageView?.visibility = View.GONE
        val data: String = if (provider?.officeStatus == "Y") {
            "Accepting New Patients"
        } else {
            "Not Accepting New Patients"
        }
        holder?.txtViewDetailContent?.text = data
        holder?.btnQuestionMark?.visibility = View.GONE
    }

    /**
     * A String value in languages takes priority. The is-check also fails on null, which falls
     * back to languageName and then to "No Information". Only "~ " with a trailing space becomes a
     * line break, so "English~ Spanish" splits but "English~Spanish" does not.
     */
    private fun setProviderLanguage(holder: ProviderDetailListHolder?) {

        holder?.imageView?.visibility = View.GONE
        var data: String
        if (provider?.languages is String) {
            val listStr: String = provider?.languages.toString()
            data = listStr.replace("~ ", "\n")
        } else {
            data = "No Information"
            if (provider?.languageName != null) {
                val listStr: String = provider?.languageName.toString()
                data = listStr.replace("~ ", "\n")
            }
        }
        holder?.txtViewDetailContent?.text = data
        holder?.btnQuestionMark?.visibility = View.GONE
    }

    /**
     * Any value containing an upper-case Y, such as "Y" or "YES", shows Yes. Null or anything else
     * shows No.
     */
    private fun setProviderCreditCard(holder: ProviderDetailListHolder?) {

        holder?.imageView?.visibility = View.GONE
        var data = "No"
        if (provider?.creditCardAccepted != null) {
            if (provider?.creditCardAccepted?.contains("Y") as Boolean) {
                data = "Yes"
            }
        }
        holder?.txtViewDetailContent?.text = data
        holder?.btnQuestionMark?.visibility = View.GONE
    }

    /**
     * Shows the stored accessibility text as it is. A null value leaves the row text empty.
     */
    private fun setProviderHandicapAccessibility(holder: ProviderDetailListHolder?) {

        holder?.imageView?.visibility = View.GONE
        holder?.txtViewDetailContent?.text = provider?.handicapedAccessibility
        holder?.btnQuestionMark?.visibility = View.GONE
    }

    /**
     * Builds one block with a line per day, Monday to Sunday, separated by blank lines. A null day
     * or the literal "No Info Available" is written with that phrase, a day with real hours is
     * written with its hours, and an empty string leaves that day out. Monday assigns info while
     * later days append to it, so Monday must be handled first.
     */
    private fun getOfficeHours(): String {
        var info: String = ""
        // Stays true only while every day has no hours available
        var count: Boolean = false
        // Only this Monday branch can set count to true. A later day that is empty or has hours
        // clears it, while a later null or "No Info Available" day leaves it unchanged. So a
        // provider whose days are all null gets the fallback message, and one with no Monday data
        // but Tuesday "9-5" gets the full list.
        if (provider?.mondayHours != null) {
            if (provider?.mondayHours == "") {
                info = ""
                count = false
            } else if (provider?.mondayHours.equals("No Info Available")) {
                info = "Monday            :  " + "No Info Available"
                count = true
            } else {
                info = "Monday            :  " + provider?.mondayHours
                count = false
            }
        } else {
            count = true
            info = "Monday            :  " + "No Info Available"
        }
        if (provider?.tuesdayHours != null) {
            if (provider?.tuesdayHours == "") {
                count = false
            } else if (provider?.tuesdayHours.equals("No Info Available")) {
                info += "\n\nTuesday           : " + "No Info Available"
            } else {
                // Any spaces this raw string adds are dropped later, because
                // setProviderOfficeHours removes every space from the returned text.
                info = """
                            $info
                            
                            Tuesday           :  ${provider?.tuesdayHours}
                            """.trimIndent()
                count = false
            }
        } else {
            info += "\n" + "\n" + "Tuesday           : " + "No Info Available"
        }
        if (provider?.wednesdayHours != null) {
            if (provider?.wednesdayHours == "") {
                count = false
            } else if (provider?.wednesdayHours.equals("No Info Available")) {
                info += "\n" + "\n" + "Wednesday   :  " + "No Info Available"
            } else {
                info = """
                            $info
                            
                            Wednesday   :  ${provider?.wednesdayHours}
                            """.trimIndent()
                count = false
            }
        } else {
            info += "\n" + "\n" + "Wednesday   :  " + "No Info Available"
        }
        if (provider?.thursdayHours != null) {
            if (provider?.thursdayHours == "") {
                count = false
            } else if (provider?.thursdayHours.equals("No Info Available")) {
                info += "\n" + "\n" + "Thursday        :  " + "No Info Available"
            } else {
                info = """
                            $info
                            
                            Thursday        :  ${provider?.thursdayHours}
                            """.trimIndent()
                count = false
            }
        } else {
            info += "\n" + "\n" + "Thursday        :  " + "No Info Available"
        }
        if (provider?.fridayHours != null) {
            if (provider?.fridayHours == "") {
                count = false
            } else if (provider?.fridayHours.equals("No Info Available")) {
                info += "\n" + "\n" + "Friday                :  " + "No Info Available"
            } else {
                info = """
                            $info
                            
                            Friday                :  ${provider?.fridayHours}
                            """.trimIndent()
                count = false
            }
        } else {
            info += "\n" + "\n" + "Friday                :  " + "No Info Available"
        }

        if (provider?.saturdayHours != null) {
            if (provider?.saturdayHours == "") {
                count = false
            } else if (provider?.saturdayHours.equals("No Info Available")) {
                info += "\n" + "\n" + "Saturday         :  " + "No Info Available"
            } else {
                info = """
                            $info
                            
                            Saturday         :  ${provider?.saturdayHours}
                            """.trimIndent()
                count = false
            }
        } else {
            info += "\n" + "\n" + "Saturday         :  " + "No Info Available"
        }
        if (provider?.sundayHours != null) {
            if (provider?.sundayHours == "") {
                count = false
            } else if (provider?.sundayHours.equals("No Info Available")) {
                info += "\n" + "\n" + "Sunday             :  " + "No Info Available"
            } else {
                info = """
                            $info
                            
                            Sunday             :  ${provider?.sundayHours}
                            """.trimIndent()
                count = false
            }
        } else {
            info += "\n" + "\n" + "Sunday             :  " + "No Info Available"
        }

        // The fallback message replaces a list that would otherwise read "No Info Available" on
        // its first line and on later days.
        if (count) {
            return "No Information Available"
        } else {
            return info
        }
    }

    /**
     * Every space is removed, including the padding after each day name and the spaces inside the
     * hours. For example, "Monday            :  9:00 AM - 5:00 PM" is shown as
     * "Monday:9:00AM-5:00PM", and the fallback message as "NoInformationAvailable".
     */
    private fun setProviderOfficeHours(holder: ProviderDetailListHolder?) {

        holder?.imageView?.visibility = View.GONE
        val newText: String = getOfficeHours().replace(" ", "")
        val string = createSpannableString(newText, provider)
        holder?.txtViewDetailContent?.text = string
        holder?.btnQuestionMark?.visibility = View.GONE
    }

    /**
     * Default mapping, used for plans other than PPO and ELITE. Positions 0 to 9 match the ten
     * providerDetailitemList headers, and position 4 shows the participating-networks text.
     */
    private fun setProviderDetailItemList(position: Int, holder: ProviderDetailListHolder?) {

        holder!!.txtViewHeader.text = providerDetailitemList[position]
        when (position) {
            0 -> setProviderNameDetails(holder)
            1 -> setProviderAddress(holder!!)
            2 -> setProviderPhone(holder)
            3 -> setProviderSpeciality(holder)
            4 -> setProviderParticipatingNetworks(holder)
            5 -> setProviderOfficeStatus(holder)
            6 -> setProviderLanguage(holder)
            7 -> setProviderCreditCard(holder)
            8 -> setProviderHandicapAccessibility(holder)
            9 -> setProviderOfficeHours(holder)
        }
    }

    /**
     * ELITE mapping. It matches the default except that position 4 shows networks through
     * setProviderNetworkAccepted.
     */
    private fun setProviderDentalGuardPreferedSelectItemList(position: Int, holder: ProviderDetailListHolder?) {

        holder!!.txtViewHeader.text = providerDetailitemList[position]
        when (position) {
            0 -> setProviderNameDetails(holder)
            1 -> setProviderAddress(holder!!)
            2 -> setProviderPhone(holder)
            3 -> setProviderSpeciality(holder)
            4 -> setProviderNetworkAccepted(holder)
            5 -> setProviderOfficeStatus(holder)
            6 -> setProviderLanguage(holder)
            7 -> setProviderCreditCard(holder)
            8 -> setProviderHandicapAccessibility(holder)
            9 -> setProviderOfficeHours(holder)
        }
    }

    /**
     * PPO mapping over eleven headers. The tier row at position 5 moves office status through
     * office hours down one position compared with the other two mappings.
     */
    private fun setProviderDentalGuardPreferedItemList(position: Int, holder: ProviderDetailListHolder?) {

        holder!!.txtViewHeader.text = providerDetailItemListForPPO[position]
        when (position) {
            0 -> setProviderNameDetails(holder)
            1 -> setProviderAddress(holder!!)
            2 -> setProviderPhone(holder)
            3 -> setProviderSpeciality(holder)
            4 -> setProviderNetworkAccepted(holder)
            5 -> setProviderTierNetworks(holder)
            6 -> setProviderOfficeStatus(holder)
            7 -> setProviderLanguage(holder)
            8 -> setProviderCreditCard(holder)
            9 -> setProviderHandicapAccessibility(holder)
            10 -> setProviderOfficeHours(holder)
        }
    }

    /**
     * Resets the content visibility and the white background on every bind, because the name row
     * changes both and holders are reused. The cast relies on onCreateViewHolder returning a
     * ProviderDetailListHolder for this list type. The plan name picks the mapping: "PPO",
     * "ELITE", or anything else including null.
     */
    private fun setProviderDetailItem(holder: MyViewHolder, position: Int) {

        val holder = holder as ProviderDetailListHolder
        holder?.txtViewDetailContent?.visibility = View.VISIBLE
        holder?.itemView?.setBackgroundColor(Color.WHITE)
        Log.i("ListAdapter", "data : " + provider?.specialtyId)
        Log.i("ListAdapter", "data : " + provider?.dntlSpcltyName)
        Log.i("ListAdapter", "data : " + provider?.phoneNumber)

        if (provider?.planName.equals("PPO")) {
            setProviderDentalGuardPreferedItemList(position, holder)
        } else if (provider?.planName.equals("ELITE")) {
            setProviderDentalGuardPreferedSelectItemList(position, holder)
        } else {
            setProviderDetailItemList(position, holder)
        }
    }

    /**
     * Makes only the first occurrence of clickPattern clickable, coloured and without underline,
     * and a tap on it opens alertMessage in a dialog. LinkMovementMethod is what lets the span
     * receive touches. clickPattern must occur in text, because indexOf otherwise returns -1 and
     * setSpan gets a negative start.
     */
    private fun setClickableString(
        clickPattern: String,
        text: String,
        textView: TextView,
        alertMessage: String
    ) {
        val span = SpannableString(text)
        val start = text.indexOf(clickPattern)
        val end = start + clickPattern.length

        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                stateController!!.showAlertDialog(context, "", alertMessage)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#328abd")
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = span
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
    /**
     * Writes the name into the header TextView, replacing the "Name" label the caller set, and
     * uses the content view for a practice ID line. Facility cards use the office name. Other
     * cards build "Last, First Middle Degree", for example "Smith, Jane A DDS", or "Jane A DDS"
     * when the last name is missing.
     */
    private fun setProviderNameDetails(holder: ProviderDetailListHolder?) {

        holder!!.itemView.setBackgroundColor(Color.parseColor("#F2FAFC"))
        var data: String?
        val isProf = provider!!.cardType == provider!!.facilityCardType
        if (isProf) {
            data = if (provider!!.officeName != null && provider!!.officeName != "") {
                provider!!.officeName
            } else {
                null
            }
        } else {
            data = if (provider!!.lastName != null && provider!!.lastName != "") {
                provider!!.lastName
            } else {
                ""
            }
            if (provider!!.firstName != null && provider!!.firstName != "") {
                data = if (data == "") provider!!.firstName else data + ", " + provider!!.firstName
            }
            if (provider!!.middleName != null && provider!!.middleName != "") {
                data = data + " " + provider!!.middleName
            }
            if (provider!!.degree != null && provider!!.degree != "") {
                data = data + " " + provider!!.degree
            }
        }

        // The content view is hidden by default and shown only when a practice ID produced text,
        // so a recycled row does not keep an old ID line.
        holder.txtViewDetailContent.visibility = View.GONE
        if (provider!!.cardType == ApiUtils.providerCardType) {
            // "Primary Care Dentist" gets the PCD prefix, and any other or null specialty gets
            // SPC. For example, practiceId 1234 with another specialty becomes "SPC ID #: 1234".
            val data2: String = if (provider!!.specialtyId != null && provider!!.specialtyId == "Primary Care Dentist") {
                "PCD ID #: "
            } else {
                "SPC ID #: "
            }
            val idText = if (provider!!.practiceId != null && provider!!.practiceId != "") {
                val practiceId = provider!!.practiceId
                "$data2$practiceId"
            } else {
                ""
            }
            holder.txtViewDetailContent.text = idText

            if (idText != "") {
                holder.txtViewDetailContent.visibility = View.VISIBLE
            }
        }

        holder.txtViewHeader.text = data
        // For PPO and ELITE, a partner-network provider gets a superscript 1 marker; otherwise a
        // discounted provider gets a tappable % marker. partnerNetwork must be non-null here
        // because of the !! read, and so must discounted whenever partnerNetwork is false.
        if (provider?.planName.equals("PPO") || provider?.planName.equals("ELITE")) {
            if (provider?.partnerNetwork!!) {
                val result = HtmlCompat.fromHtml(
                    "$data    <sup>1</sup>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                holder.txtViewHeader.text = result
            } else {
                if (provider?.discounted!!) {
                    // This padded text must match the pattern passed below character for
                    // character, because setClickableString finds it with indexOf.
                    holder.txtViewHeader.text = "$data    %    "
                    setClickableString(
                        "    %    ",
                        holder.txtViewHeader.text.toString(),
                        holder.txtViewHeader, "Dentists has agreed to accept a discount off their submitted fee. Services provided will typically be processed based on the non-preferred provider (Non-PPO) benefits."
                    )
                }
            }
        }

        holder.imageView.visibility = View.GONE
        holder.btnQuestionMark.visibility = View.GONE
    }

    /**
     * Only detail rows get the upper-cased name line, and an office name replaces any DBA name
     * instead of following it. A suite number is used in place of addressLine2, never together
     * with it. For example, "12 Main St", city "Springfield", state "IL" and zip "62701" give "12
     * Main St" on one line and "Springfield, IL, 62701" on the next.
     */
    private fun validateAndGetAddress(provider: Provider): String {
        var address = ""
        if (listType == ListType.ProvierDetailItemList) {
            val dbaNm = provider.dbaNm ?: ""
            if (dbaNm.isNotEmpty()) {
                // The trailing blank line in this raw string leaves the name followed by a line
                // break, so the street starts on its own line.
                address += """
                    ${dbaNm.uppercase(Locale.ROOT)}
                    
                    """.trimIndent()
            }
            val propName = provider.officeName ?: ""
            if (propName.isNotEmpty()) {
                // The office name replaces the DBA name
                address = """
                    ${propName.uppercase(Locale.ROOT)}
                    
                    """.trimIndent()
            }
        }

        val addl1 = provider.addressLine1
        if (addl1 != null && addl1 != "") {

            address += addl1
        }
        val addressLine2 = provider.suiteNumber
        if (addressLine2 != null && addressLine2 != "") {
            address += addressLine2
        } else {
            val address1 = provider.addressLine2
            if (address1 != null && address1 != "") {
                address += "$address1, "
            }
        }
        val cityNm = provider.cityNm
        if (cityNm != null && cityNm != "") {
            // Starts a new line for the city, ending in ", " so that the state and zip follow on
            // the same line.
            address = """
                $address
                $cityNm, 
                """.trimIndent()
        }
        val stateCd = provider.stateCode
        if (stateCd != null && stateCd != "") {
            address += "$stateCd, "
        }

        val zipCd = provider.zipCd
        if (zipCd != null && zipCd != "") {
            address += zipCd
        }
        // Comment text is appended only for the two provider list types. The literal string "null"
        // is treated as absent, like null and "".
        val comment = provider.commentText
        if ((listType == ListType.ProviderItemList || listType == ListType.LocalProviderItemList)
            && comment != null && comment != "null" && comment != ""
        ) {
            // trimIndent drops the first and last blank lines, leaving a line break followed by
            // the comment.
            address += """
                
                $comment
                """.trimIndent()
        }
        Log.i(TAG, "comment text " + comment)

        return address
    }

    /**
     * Branches on listType the same way onCreateViewHolder does, and each cast below holds only
     * while the two stay in step. Holders are reused, so any view that a branch leaves unset keeps
     * the value from the position previously bound to that holder.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // "#.#" keeps at most one decimal place and drops a trailing zero, so 3.46 shows as 3.5
        // and 2.0 as 2.
        val decimalFormat = DecimalFormat("#.#")

        if (listType == ListType.MSingleItemList) {
            var data = hItemList[position]
            // Only the last menu entry is pluralised, for example "ID Card" becomes "ID Cards",
            // and only for a logged-in user with more than one ID card.
            if ((position == hItemList.size - 1)) {
                if (AppPrefs.isLogin) {
                    if (DataProvider.isMultipleIDCards() > 1) {
                        data += "s"
                    }
                }
            }
            holder.txtView?.text = data
        } else if (listType == ListType.ProviderItemList || listType == ListType.LocalProviderItemList) {

            val providerItemList: List<Provider>? = providerList
            if (providerItemList != null) {
                val provHolder = holder as ProviderListHolder

                var data: String
                val tempProvider = providerItemList[position]
                // Facility cards show the office name, then the DBA name if that is missing, then
                // nothing. Other cards join the last name, first name, middle name and degree that
                // are not blank.
                val isProf = tempProvider.cardType == tempProvider.facilityCardType
                if (isProf) {
                    if (tempProvider.officeName != null && !tempProvider.officeName?.isBlank()!!) {
                        data = tempProvider.officeName!!
                    } else {
                        if (tempProvider.dbaNm == null || tempProvider.dbaNm?.isBlank() as Boolean) {
                            data = ""
                        } else {
                            data = tempProvider.dbaNm!!
                        }
                    }
                } else {
                    if (tempProvider.lastName != null && !tempProvider.lastName!!.isBlank()) {
                        val lastName: String = tempProvider.lastName!!
                        data = lastName
                    } else {
                        data = ""
                    }
                    if (tempProvider.firstName != null && !tempProvider.firstName?.isBlank()!!) {
                        data += ", ${tempProvider.firstName}"
                    }
                    if (tempProvider.middleName != null && !tempProvider.middleName!!.isBlank()!!) {
                        data += " ${tempProvider.middleName}"
                    }
                    if (tempProvider.degree != null && !tempProvider.degree!!.isBlank()!!) {
                        data += " ${tempProvider.degree}"
                    }
                }
                provHolder?.txtTitle?.text = data

                // The marker is hidden first and shown again below only for PPO or ELITE providers
                // that are partner-network or discounted.
                provHolder?.discountType?.visibility = View.GONE
                if (tempProvider.cardType == tempProvider.facilityCardType) {
                    provHolder?.greaterSavingsPotentialLayout?.visibility = View.GONE
                } else {
                    // The savings badge needs lowestCost to be exactly true and a plan other than
                    // ELITE. A null lowestCost counts as false.
                    if (tempProvider.lowestCost == true && tempProvider.planName != "ELITE") {
                        provHolder?.greaterSavingsPotentialLayout?.visibility = View.VISIBLE
                    } else {
                        provHolder?.greaterSavingsPotentialLayout?.visibility = View.GONE
                    }
                }


                if (tempProvider.planName == "PPO" || tempProvider.planName == "ELITE") {
                    val link = tempProvider.localMedUrl
                    if (link == null || link.isEmpty()) {
                        provHolder?.llOnlineBooking?.visibility = View.GONE
                    } else {
                        provHolder?.llOnlineBooking?.visibility = View.VISIBLE
                    }
                } else {
                    provHolder?.llOnlineBooking?.visibility = View.GONE
                }
                // The handler is set on every bind, even when the booking row is hidden, and it
                // captures this row's tempProvider. Confirming the disclaimer dialog opens
                // localMedUrl with ACTION_VIEW.
                provHolder?.llOnlineBooking?.setOnClickListener {
                    val dialog = Dialog(context)
                    dialog.setContentView(R.layout.discalimer_custom_alert)
                    val cancelBtn: Button = dialog.findViewById(R.id.btnCancel)
                    cancelBtn.setOnClickListener { dialog.dismiss() }
                    dialog.findViewById<Button>(R.id.dialogButtonOK).setOnClickListener {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(tempProvider.localMedUrl))
                        context.startActivity(i)
                        dialog.dismiss()
                    }

                    dialog.show()
                }
                if (tempProvider.planName == "PPO" || tempProvider.planName == "ELITE") {
                    // Partner network is checked before discount, so a provider flagged as both
                    // shows only the superscript 1.
                    if (tempProvider.partnerNetwork == true) {
                        provHolder?.discountType?.visibility = View.VISIBLE
                        val result = HtmlCompat.fromHtml(
                            "<sup>1</sup>",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        provHolder?.discountType?.text = result
                    } else {
                        if (tempProvider.discounted == true) {
                            provHolder?.discountType?.visibility = View.VISIBLE
                            provHolder?.discountType?.text = "%"
                        }
                    }
                }

                // Uses the one-decimal pattern above, so a distance of 12.34 shows as "12.3
                // miles".
                val miles = decimalFormat.format(tempProvider.distance) + " miles"
                provHolder?.txtMiles?.text = miles + ""


                // data is reused here to hold the DHMO practice ID line that goes above the
                // address.
                data = ""
                if (tempProvider.planName == "DHMO") {
                    if (tempProvider.cardType == ApiUtils.providerCardType) {
                        val data2: String?
                        if (tempProvider.specialtyId != null && tempProvider.specialtyId == "Primary Care Dentist") {
                            data2 = "PCD ID #: "
                        } else {
                            data2 = "SPC ID #: "
                        }
                        if (tempProvider.practiceId != null && tempProvider.practiceId != "") {
                            val practiceId = tempProvider.practiceId
                            // Produces, for example, "PCD ID #: 1234" followed by a line break, so
                            // the address starts on the next line.
                            data = data + """
                           $data2$practiceId
                           
                           """.trimIndent()
                        }
                    }
                }

                val address = data + validateAndGetAddress(tempProvider)
                val string = createSpannableString(address, tempProvider)
                provHolder?.txtAddress?.text = string

                // Search results read specialtyId, which is comma-separated, while the
                // LocalProviderItemList check below reads dntlSpcltyName, which is ~-separated.
                // Both leave general and primary care empty, so only specialists get a suffix;
                // "Ortho,Endo" becomes "- Ortho, Endo".
                if (listType == ListType.ProviderItemList) {
                    if (tempProvider.cardType == ApiUtils.providerCardType) {
                        Log.i(TAG, "provider type : " + tempProvider.specialtyId)
                        if (!(tempProvider.specialtyId == null || tempProvider.specialtyId == "Primary Care Dentist" || tempProvider.specialtyId == "General Dentist")) {
                            provHolder?.txtSpeciality?.text =
                                ("- " + tempProvider.specialtyId?.replace(",", ", "))
                        } else {
                            provHolder?.txtSpeciality?.text = null
                        }
                    }
                }

                Log.i(TAG, "dentist speciality " + tempProvider.dntlSpcltyName)

                if (listType == ListType.LocalProviderItemList) {
                    if (tempProvider.cardType == ApiUtils.providerCardType) {
                        if (!(tempProvider.dntlSpcltyName == null || tempProvider.dntlSpcltyName == "Primary Care Dentist" || tempProvider.dntlSpcltyName == "General Dentist")) {
                            provHolder?.txtSpeciality?.text =
                                ("- " + tempProvider.dntlSpcltyName?.replace("~", ", "))
                        } else {
                            provHolder?.txtSpeciality?.text = null
                        }
                    }
                }

                // The marker's current text picks the dialog, so it must match what was set above:
                // "%" for discounted, and "1" for partner network, because the superscript HTML
                // reads back as plain "1" through toString.
                provHolder?.discountType?.setOnClickListener {
                    if (provHolder?.discountType?.text.toString() == "%") {
                        stateController!!.showAlertDialog(
                            context,
                            "",
                            "Dentists has agreed to accept a discount off their submitted fee. Services provided will typically be processed based on the non-preferred provider (Non-PPO) benefits."
                        )
                    }
                    if (provHolder?.discountType?.text.toString() == "1") {
                        stateController!!.showAlertDialog(
                            context,
                            "",
                            "Dentist participates in the Guardian network through an arrangement with another network (\"Partner Network\")."
                        )
                    }
                }
            }

        } else if (listType == ListType.IDCardCoverageItemList) {
            // Only DEN and VIS codes get a label. Any other code binds null, which shows an empty
            // row.
            val mCoverage = coverageList!![position]
            var data: String? = null
            if (mCoverage.coverageCode.equals("DEN")) {
                data = "Dental Coverage"
            } else if (mCoverage.coverageCode.equals("VIS")) {
                data = "Vision Coverage"
            }
            holder.txtView?.text = data
        } else if (listType == ListType.ProvierDetailItemList) {
            setProviderDetailItem(holder, position)
        } else if (listType == ListType.ProviderInstructionItemList) {

            // Row 0 shows the start address, and the last row, at htmlInstructionList.size + 1,
            // shows the end address. The rows in between show step position - 1, so with 3 steps
            // there are 5 rows and row 2 shows the step at index 1.
            val mHolder = holder as ProviderDirectionInstructionListHolder
            if (position == 0) {
                mHolder?.imageView?.visibility = View.VISIBLE
                mHolder?.imageView?.setImageResource(R.drawable.ic_location_on_red_24dp)
                mHolder?.txtViewDistance?.visibility = View.GONE
                mHolder?.txtViewTitle?.text = stateController!!.getStartAddress()
            } else if (position == htmlInstructionList!!.size + 1) {
                mHolder?.imageView?.visibility = View.VISIBLE
                mHolder?.imageView?.setImageResource(R.drawable.ic_place_blue_24dp)
                mHolder?.txtViewDistance?.visibility = View.GONE
                mHolder?.txtViewTitle?.text = stateController!!.getEndAddress()
            } else {
                mHolder?.imageView?.visibility = View.GONE
                mHolder?.txtViewDistance?.visibility = View.VISIBLE
                val data = htmlInstructionList!![position - 1]
                val distance: Distance? = htmlDistanceList!![position - 1]
                val htmlText: Spanned
                // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    htmlText = Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    htmlText = Html.fromHtml(data)
                }
                mHolder?.txtViewTitle?.text = htmlText
                // Each step needs a non-null Distance at the same index, because the !! throws
                // otherwise.
                mHolder?.txtViewDistance?.text = distance!!.text
            }
        }
    }

    /**
     * The holder subclass returned here is what onBindViewHolder casts to. Because this when
     * covers ListType exhaustively, adding a value without a branch here does not compile.
     * viewType is not used because each adapter instance has a single row kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return when (listType) {
            ListType.MSingleItemList -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_row, parent, false)
                MyViewHolder(itemView, listener)
            }
            ListType.IDCardCoverageItemList -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_row_idcards, parent, false)
                MyViewHolder(itemView, listener)
            }
            ListType.ProviderItemList, ListType.LocalProviderItemList -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.provider_list, parent, false)
                ProviderListHolder(itemView, listener)
            }
            ListType.ProvierDetailItemList -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.provider_detail_list, parent, false)
                ProviderDetailListHolder(itemView, listener)
            }
            ListType.ProviderInstructionItemList -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.provider_instruction_list, parent, false)
                ProviderDirectionInstructionListHolder(itemView, listener)
            }
        }
    }

    /**
     * Returns the text wrapped in a SpannableString with no spans attached, so it displays like
     * the plain string.
     */
    @SuppressLint("NewApi")
    private fun createSpannableString(data: String, prov: Provider?): Spannable {
        val str = SpannableString(data)
        return str
    }

    /**
     * Row counts per type: 4 menu items; the provider or coverage list size, or 0 when the list is
     * null; 11 detail rows for PPO and 10 for any other plan; and the number of instruction steps
     * plus 2 for the start and end rows, or 0 when that list is null.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (listType == ListType.MSingleItemList) {
            count = hItemList.size
        } else if (listType == ListType.ProviderItemList || listType == ListType.LocalProviderItemList) {
            return providerList?.size ?: 0
        } else if (listType == ListType.IDCardCoverageItemList) {
            return coverageList?.size ?: 0
        } else if (listType == ListType.ProvierDetailItemList) {
            return if ((provider?.planName == "PPO")) providerDetailItemListForPPO.size
            else providerDetailitemList.size
        } else if (listType == ListType.ProviderInstructionItemList) {
            return htmlInstructionList?.size?.plus(2) ?: 0
        }
        return count
    }

    /**
     * For search results this swaps in the controller's full list, without the 50-row cap applied
     * in init, and then redraws every row. Other list types only redraw.
     */
    fun reloadProviderList() {
        if (listType == ListType.ProviderItemList) {
            providerList = stateController?.providerListModel?.provider
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the list without notifying, so the caller must trigger a redraw afterwards, for
     * example by calling reloadProviderList or notifyDataSetChanged.
     */
    fun updateData() {
        providerList = stateController!!.getProviders()
    }

    /**
     * Matches by practiceId, not by identity, and returns the position of the first match. It
     * returns 0 both when nothing matches and for other list types, so a missing provider looks
     * like a match at the top. When both practiceIds are null, the first provider without a
     * practiceId matches.
     */
    fun getProviderIndex(provider: Provider): Int {

        val providerItemList: List<Provider>?
        if (listType == ListType.ProviderItemList || listType == ListType.LocalProviderItemList) {
            providerItemList = providerList
        } else {
            return 0
        }
        if (providerItemList != null) {
            for (p in providerItemList) {
                if (p.practiceId == provider.practiceId) {
                    return providerItemList.indexOf(p)
                }
            }
        }

        return 0
    }

    /**
     * Positions come from adapterPosition, which is NO_POSITION (-1) when the row is no longer in
     * the adapter.
     */
    interface ClickListener {
        fun onItemClicked(position: Int)
        fun onLongClicked(position: Int)
    }

    /**
     * Holds the listener through a WeakReference, so once the listener has been garbage collected
     * a click calls nothing. The safe cast leaves txtView null on layouts that have no
     * R.id.textView.
     */
    open inner class MyViewHolder(view: View, listener: ClickListener) : RecyclerView.ViewHolder(view),
        View.OnClickListener, View.OnLongClickListener {

        private val listenerRef: WeakReference<ClickListener> = WeakReference(listener)

        var viewBackground: RelativeLayout? = null
        var viewForeground: RelativeLayout? = null
        var txtView: TextView? = null

        init {
            txtView = view.findViewById(R.id.textView) as? TextView
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val currentClickTime: Long = System.currentTimeMillis()
            // A tap within CLICK_TIME_INTERVAL of the last accepted click is dropped without
            // updating the time, so the window is measured from the accepted click, not from the
            // latest tap.
            if ((currentClickTime - mLastClickTime < CLICK_TIME_INTERVAL)) {
                return
            }
            mLastClickTime = currentClickTime

            listenerRef.get()?.onItemClicked(adapterPosition)
        }

        override fun onLongClick(v: View): Boolean {
            listenerRef.get()?.onLongClicked(adapterPosition)
            return true
        }
    }

    /**
     * MyViewHolder's init has already run by the time this one does and has already set the row's
     * click listener, so the repeated setOnClickListener call below registers the same handler
     * again. This subclass also fills the base class's background and foreground layout fields.
     */
    inner class ProviderListHolder(view: View, listener: ClickListener) :
        MyViewHolder(view, listener) {

        var txtTitle: TextView
        var txtMiles: TextView
        var txtAddress: TextView
        var discountType: TextView
        var txtSpeciality: TextView
        val greaterSavingsPotentialLayout: LinearLayout
        val llOnlineBooking: LinearLayout

        init {
            txtTitle = view.findViewById<TextView>(R.id.textView_proList)
            txtMiles = view.findViewById<TextView>(R.id.textView11)
            txtAddress = view.findViewById<TextView>(R.id.textView12)
            discountType = view.findViewById<TextView>(R.id.discount_type)
            txtSpeciality = view.findViewById<TextView>(R.id.speciality_type)
            viewBackground = view.findViewById(R.id.view_background) as RelativeLayout?
            viewForeground = view.findViewById(R.id.view_foreground) as RelativeLayout?
            greaterSavingsPotentialLayout =
                view.findViewById<LinearLayout>(R.id.greaterSavingsPotentialLayout)
            llOnlineBooking =
                view.findViewById<LinearLayout>(R.id.llOnlineBooking)
            view.setOnClickListener(this)
        }
    }

    /**
     * Holder for direction rows. The image shows the start or end marker and is hidden on step
     * rows, where the distance text is shown instead.
     */
    inner class ProviderDirectionInstructionListHolder(view: View, listener: ClickListener) :
        MyViewHolder(view, listener) {

        var txtViewTitle: TextView
        var txtViewDistance: TextView
        var imageView: ImageView

        init {
            txtViewTitle = view.findViewById<TextView>(R.id.textView2)
            txtViewDistance = view.findViewById<TextView>(R.id.textView11)
            imageView = view.findViewById<ImageView>(R.id.imageView4)
            view.setOnClickListener(this)
        }
    }

    /**
     * Each detail row has a header, a content text, an icon and an optional help button. The field
     * setters show or hide the last three as needed.
     */
    inner class ProviderDetailListHolder(view: View, listener: ClickListener) :
        MyViewHolder(view, listener) {

        var txtViewHeader: TextView
        var txtViewDetailContent: TextView
        var imageView: ImageView
        var btnQuestionMark: ImageButton

        init {
            txtViewHeader = view.findViewById<TextView>(R.id.textView15)
            txtViewDetailContent = view.findViewById<TextView>(R.id.textView18)
            imageView = view.findViewById<ImageView>(R.id.imageView5)
            btnQuestionMark = view.findViewById<ImageButton>(R.id.btnQuestionMark)
            view.setOnClickListener(this)
        }
    }

    companion object {
        /**
         * Minimum gap, in milliseconds, between two accepted row clicks across the whole adapter.
         */
        private const val CLICK_TIME_INTERVAL: Long = 1000
    }
}
