/*
 * Renders the waitlist checklist as a grid of tappable icon rows. OptionsGrid drops items whose
 * isVisible is false, then for each remaining ChecklistItem picks a fixed title, subtitle and
 * drawable by its type and draws them through ItemRow. ItemRow tints the icon by its enabled flag
 * and stacks icon, title and subtitle in a centred column inside a clickable Box. showItemRow
 * exposes ItemRow publicly, passing the inverse of isChecked as the enabled flag.
 */
package com.tellarel.theleague.ui.waitlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.tellarel.theleague.ui.ColumnCenterAligned
import com.tellarel.theleague.ui.DisplayBody2Text
import com.tellarel.theleague.ui.DisplayOverlineText
import com.tellarel.theleague.ui.Padding
import com.tellarel.theleague.ui.R
import com.tellarel.theleague.ui.appTheme
import com.tellarel.theleague.ui.leagueBlue
import com.tellarel.theleague.ui.leagueDisabledGray

                @Composable
                private fun ItemRow(
                    title: String,
                    subtitle: String,
                    imageResourceId: Int,
                    enabled: Boolean = true,
                    onClick: () -> Unit
                ) {
                    // The enabled flag only picks the tint: leagueBlue when true,
                    // leagueDisabledGray when false. It does not disable the click, so onClick
                    // still fires for a disabled row.
                    val color = when (enabled) {
                        true -> leagueBlue
                        false -> leagueDisabledGray
                    }

                    // The whole Box is the tap target, so a tap on the icon, title or subtitle all
                    // invoke the same onClick.
                    Box(
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null, // To disable ripple effect,
                            onClick = onClick,
                        ),
                    ) {
                        // Children are spaced 8.dp apart in the column, on top of the 8.dp padding
                        // around the icon.
                        ColumnCenterAligned(spacing = 8.dp)
                        {
                            // The padding applies to the image only; the two text lines sit
                            // directly in the column.
                            Padding(padding = 8.dp) {
                                // The content description is null, so accessibility services skip
                                // the icon and the title and subtitle text carry the row's
                                // meaning.
                                Image(
                                    painter = painterResource(id = imageResourceId),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(color)
                                )
                            }
                            DisplayOverlineText(title)
                            DisplayBody2Text(subtitle)
                        }
                    }
                }

                /**
                 * The row under the name the previews call: a checked task shows in the disabled
                 * tint.
                 */
                @Composable
                fun showItemRow(title: String, subTitle: String, resId: Int, isChecked: Boolean = false, onItemClick: () -> Unit) =
                    ItemRow(title, subTitle, resId, !isChecked, onItemClick)


                @Preview(showBackground = true)
                @Composable
                private fun PreviewOne() {
                    appTheme {
                        WaitlistComposables3.bannerSpacer
                    }
                }

                @Preview(showBackground = true)
                @Composable
                private fun PreviewTwo() {
                    appTheme {
                        WaitlistComposables3.zeroSpacer
                    }
                }

                @Preview(showBackground = true)
                @Composable
                private fun PreviewThree() {
                    appTheme {
                        WaitlistComposables3.spacer
                    }
                }

                @Composable
                fun OptionsGrid(items: List<ChecklistItem>) {
                    // The filter runs again on every recomposition, and the grid indices refer to
                    // filteredItems, not items. For example, with 5 items of which 2 are hidden,
                    // items(3) is called and indices 0 to 2 map to the three visible entries in
                    // their original order.
                    val filteredItems = items.filter { it.isVisible }
                    OtherOptions2ColumnGrid(28.dp) {
                        items(filteredItems.size) {
                            val item = filteredItems[it]
                            // Each branch below passes item.enabled and item.onClick through
                            // unchanged, so the tint and click behaviour come from the
                            // ChecklistItem. Only the label text and drawable are fixed per type.
                            when (item.type) {
                                ChecklistTaskType.SyncFacebook -> {
                                    // Rows are matched on type, not position, so the order on
                                    // screen follows the order of the incoming list.
                                    ItemRow("SYNC FACEBOOK", "To block friends from seeing your profile and move up the waitlist faster", R.drawable.ic_sync_facebook, item.enabled, item.onClick)
                                }
                                ChecklistTaskType.UploadPhoto -> {
                                    ItemRow("UPLOAD YOUR PHOTOS", "Must have 4 photos for application review", R.drawable.ic_upload_photo, item.enabled, item.onClick)
                                }
                                ChecklistTaskType.SyncInstagram -> {
                                    ItemRow("SYNC INSTAGRAM", "Sync Instagram to secure it as your League username", R.drawable.ic_sync_instagram, item.enabled, item.onClick)
                                }
                                ChecklistTaskType.CompleteProfile -> {
                                    ItemRow("COMPLETE YOUR PROFILE", "To ensure your application gets reviewed", R.drawable.ic_complete_profile, item.enabled, item.onClick)
                                }
                                ChecklistTaskType.SyncLinkedIn -> {
                                    ItemRow("SYNC YOUR LINKEDIN", "To auto-import your education and profession", R.drawable.ic_sync_linkedin, item.enabled, item.onClick)
                                }
                                ChecklistTaskType.EnablePushNotification -> {
                                    ItemRow("ENABLE PUSH NOTIFICATIONS", "Enable push so you know when you\u2019re off the waitlist", R.drawable.ic_enable_push_notification, item.enabled, item.onClick)
                                }
                                ChecklistTaskType.AddPhone -> {
                                    // If two items share a type, both draw an identical row, each
                                    // with its own enabled flag and onClick.
                                    ItemRow("ADD PHONE", "For frictionless login and to receive a text when you get off the waitlist", R.drawable.ic_add_phone, item.enabled, item.onClick)
                                }
                                else -> Unit
                            }
                        }
                    }
                }
