/*
 * Fixed, ordered list of premium feature descriptions; BillingUiState uses it as the default for
 * its features field, so editing it changes that default.
 */
@file:JvmName("BillingUiStateKt")

package com.renvivo.camera.manual.compose.models

val FEATURES_PREMIUM_LIST: List<String> = listOf(
    "RAW (DNG) Capture, Live Photo (Pre-Shot Capture)",
    "Advanced Photo Bracketing (HDR / Exposure)",
    "Log & Flat Video Profiles (Gamma, JTVideo, JTLog, JTLog2)",
    "High Bitrate Video Recording (150Mps+)",
    "Manual Video FPS (120fps, 240fps) & Gamma Control",
    "Advanced Monitoring (Histogram, Zebra, Focus Peaking)",
    "Pro Composition Guides (Golden Ratio, Cinematic, Dynamic Grids)",
    "Future Pro Camera Tools & Updates"
)
