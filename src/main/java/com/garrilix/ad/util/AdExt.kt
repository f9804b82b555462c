/*
 * Small helpers for the ad code: an activity check run before loading and showing, and an ecpm
 * description for logs.
 */
package com.garrilix.ad.util

import android.app.Activity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/** An activity that is finishing or destroyed cannot host an ad. */
fun Activity.isInvalid(): Boolean = isFinishing || isDestroyed

/**
 * A null info prints as ecpm=null instead of failing.
 */
fun MediationAdEcpmInfo?.toLogString(): String =
    if (this == null) "ecpm=null" else "sdkName=$sdkName, slotId=$slotId, ecpm=$ecpm"
