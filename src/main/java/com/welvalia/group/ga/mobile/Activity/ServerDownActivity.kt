/*
 * Shows a server-maintenance screen: it installs the toolbar as the action bar and fills the title
 * and message views from the shared StateController's serverMaintanenceMessage, leaving a view
 * blank when the message or its field is null.
 */
package com.welvalia.group.ga.mobile.Activity

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.StateController

class ServerDownActivity : androidx.appcompat.app.AppCompatActivity() {

    private var stateController: StateController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_down)

        val title = findViewById<TextView>(R.id.server_down_title)
        val message = findViewById<TextView>(R.id.server_down_message)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        stateController = StateController.getInstance(this)
        title.text = stateController?.serverMaintanenceMessage?.title
        message.text = stateController?.serverMaintanenceMessage?.message
    }

    /**
     * Back only closes this screen.
     */
    override fun onBackPressed() {
        finish()
    }
}
