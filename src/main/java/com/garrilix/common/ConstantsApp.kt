/*
 * A single compile-time constant, inlined wherever it is read.
 */
package com.garrilix.common

object ConstantsApp {
    /** Version of the native code, reported to web pages (getCodeVersion). */
    const val APP_CODE_VERSION = 1
}
