package com.welvalia.group.ga.mobile.helpers

import me.saket.bettermovementmethod.BetterLinkMovementMethod

/** Link taps in a TextView handed to a listener: BetterLinkMovementMethod. */
typealias GLICLinkMovementMethod = BetterLinkMovementMethod
