package com.tellarel.theleague.activities.infosheet

import androidx.compose.ui.unit.dp

// The Kotlin form of InfoSheetDimensionsKt.java (a decompiled facade that Kotlin callers cannot
// read as top-level vals); the .java stays out of the build.
val TabHeight = 34.dp
val MainContentPadding = 30.dp
val ProfileCardHorizontalPadding = 10.dp
val ProfileCardVerticalPadding = 20.dp
