/*
 * Turns a PersonProfilePresentable into display text: labelled bullet items for a profile's detail
 * sections, bullet-joined summary lines, and a tier check against a user. buildBulletItems is the
 * main path. It splits associated profiles into events and groups with filterEvents and
 * filterGroups, and formats each list section through joinItems. Which sections appear depends on
 * the profile's display mode and on flags in CurrentSession's global settings, so output can
 * change with session state.
 */
package com.tellarel.theleague.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellarel.theleague.db.AssociatedProfile;
import com.tellarel.theleague.db.Neighborhood;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.PersonProfilePresentable;
import com.tellarel.theleague.db.ProfilePresentable;
import com.tellarel.theleague.db.Religion;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.db.education.Education;
import com.tellarel.theleague.db.profession.Profession;
import com.tellarel.theleague.network.CurrentSession;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProfileTextUtils {
    /**
     * Used as a bullet label with empty text, not as shown content; buildBulletItems adds it in
     * mode 1 whatever the profile holds, after Religion and before Family Plans.
     */
    public static final String mutualFriendsPlaceholder = "MUTUAL_FRIENDS_PLACEHOLDER";

    @NonNull
    public static String truncate(String text, int length) {
        if (text == null) return "";
        if (text.trim().isEmpty()) return "";
        return text.substring(0, Math.min(text.length(), length));
    }

    /**
     * Has two spaces on each side of the bullet and is used by joinItems; the summary builders
     * below join with a single-spaced " • " instead.
     */
    public static String bulletSeparator = "  •  ";

    @NonNull
    public static List<ProfilePresentable.BulletItem> buildBulletItems(PersonProfilePresentable profilePresentable, boolean showMatchDetails, boolean shouldCheckTier) {
        List<ProfilePresentable.BulletItem> bulletItems = new ArrayList<>();

        int displayMode = profilePresentable.getDisplayMode();
        String aboutMe = profilePresentable.getAboutMe();
        String lookingFor = profilePresentable.getLookingFor();
        List<Education> education = profilePresentable.getEducation();
        List<Profession> profession = profilePresentable.getProfession();
        List<String> interests = profilePresentable.getInterests();
        List<AssociatedProfile> eventsAndGroups = profilePresentable.getEventsAndGroups();
        List<AssociatedProfile> events = filterEvents(eventsAndGroups);
        List<AssociatedProfile> groups = filterGroups(eventsAndGroups);
        List<Religion> denominations = profilePresentable.getReligions();
        boolean isMatchProfile = profilePresentable.isMatchProfile();
        String familyPlansTextToShow = profilePresentable.getHasKidsWantKidsDescription();

        if (displayMode == 3) {
            return bulletItems;
        } else if (displayMode == 1) {
            if (aboutMe != null) {
                // Only space characters are stripped before the length check, so text made only of
                // spaces is skipped, while text holding a tab or newline still shows.
                if (aboutMe.replace(" ", "").length() > 0) {
                    bulletItems.add(new ProfilePresentable.BulletItem("About Me", aboutMe));
                }
            }
            if (CurrentSession.getGlobalSettings().isLookingForActive) {
                if (lookingFor != null) {
                    if (lookingFor.replace(" ", "").length() > 0) {
                        bulletItems.add(new ProfilePresentable.BulletItem("Looking For", lookingFor));
                    }
                }
            }
        }
        // show education and profession
        if (displayMode == 1 || displayMode == 2) {
            // While a LinkedIn sync runs, both sections show the settings' progress text even if
            // the lists are empty; otherwise each list is capped at 3 entries.
            if (profilePresentable.getLinkedInSyncInProgress()) {
                ProfilePresentable.BulletItem item = new ProfilePresentable.BulletItem("Education", CurrentSession.getGlobalSettings().linkedinInProgressText);
                bulletItems.add(item);
            } else if (education != null && education.size() > 0) {
                ProfilePresentable.BulletItem item = new ProfilePresentable.BulletItem("Education", ProfileTextUtils.joinItems(education, 3, null));
                bulletItems.add(item);
            }
            if (profilePresentable.getLinkedInSyncInProgress()) {
                ProfilePresentable.BulletItem item = new ProfilePresentable.BulletItem("Profession", CurrentSession.getGlobalSettings().linkedinInProgressText);
                bulletItems.add(item);
            } else if (profession != null && profession.size() > 0) {
                ProfilePresentable.BulletItem item = new ProfilePresentable.BulletItem("Profession", ProfileTextUtils.joinItems(profession, 3, null));
                bulletItems.add(item);
            }
        }
        // show verified status
        String verifiedStatus = SocialBadgesKt.buildSocialBadges(profilePresentable.getbadges(), showMatchDetails, profilePresentable);

        // Every mode but 3 reaches this point, so unknown modes still get the badge line; an empty
        // badge string adds nothing.
        if (verifiedStatus.length() > 0) {
            ProfilePresentable.BulletItem item = new ProfilePresentable.BulletItem("Verified", verifiedStatus, 1);
            bulletItems.add(item);
        }

        // show rest of background
        if (displayMode == 1) {
            if (interests != null && interests.size() > 0) {
                bulletItems.add(new ProfilePresentable.BulletItem("Interests", joinItems(interests, CurrentSession.getGlobalSettings().max_interest_count, null)));
            }
            if (events != null) {
                if (events.size() > 0) {
                    // Events and groups are capped at 10 each, and the HTML More link is appended
                    // whenever at least one entry exists, even with fewer than 10.
                    bulletItems.add(new ProfilePresentable.BulletItem("Attending", joinItems(events, 10, "<a href=\"league://events\">More</a>")));
                }
            }
            if (groups != null) {
                if (groups.size() > 0) {
                    bulletItems.add(new ProfilePresentable.BulletItem("Groups", joinItems(groups, 10, "<a href=\"league://groups\">More</a>")));
                }
            }
            if (denominations != null && denominations.size() > 0) {
                bulletItems.add(new ProfilePresentable.BulletItem("Religion", joinItems(denominations, 10, null)));
            }

            bulletItems.add(new ProfilePresentable.BulletItem(mutualFriendsPlaceholder, ""));

            // Family plans need text plus either grant: a match profile with the global setting
            // on, or shouldCheckTier set and the current user meeting the configured tier.
            // hasTierAccess runs only when shouldCheckTier is true, because && short-circuits.
            if (familyPlansTextToShow != null) {
                boolean canShowFamilyPlans = false;

                // matches can see family plans when the setting allows it
                if (isMatchProfile && CurrentSession.getGlobalSettings().shouldShowFamilyInMatchProfiles) {
                    canShowFamilyPlans = true;
                }

                // depending on the user accessing this, they need to have the correct membership level to see family plans
                if(shouldCheckTier && hasTierAccess(CurrentSession.getCurrentUser(), CurrentSession.getGlobalSettings().requiredTierToSeeFamilyPlansInScout)) {
                    canShowFamilyPlans |= true;
                }

                if (canShowFamilyPlans) {
                    bulletItems.add(new ProfilePresentable.BulletItem("Family Plans", familyPlansTextToShow));
                }
            }
        }

        return bulletItems;
    }


    /**
     * Appends each item's toString with bulletSeparator between items, stops after maxItems, then
     * adds a non-null extraItem after one more separator. Items a, b, c, d with maxItems 3 and
     * extra X give "a  •  b  •  c  •  X". If no item is written, a non-null extra still gets the
     * leading separator: "  •  X".
     */
    public static String joinItems(List<?> items, int maxItems, String extraItem) {
        StringBuilder output = new StringBuilder();
        int count = 0;
        boolean hasItems = false;
        for (Object item : items) {
            if (count >= maxItems) {
                break;
            }
            if (!hasItems) {
                output.append(item);
                hasItems = true;
            } else {
                output.append(bulletSeparator);
                output.append(item);
            }
            count++;
        }
        if (extraItem != null) {
            output.append(bulletSeparator);
            output.append(extraItem);
        }
        return output.toString();
    }

    public static String buildLocationAndHeight(PersonProfilePresentable profilePresentable) {
        // Missing values are left out, so a single value gives no separator and none gives "". Any
        // exception, including one from MeasurementUnit.getHeight, makes the whole result null
        // rather than a partial string.
        try {
            ArrayList<String> items = new ArrayList<>();
            String locationDescription = profilePresentable.getLocationDescription();
            Integer height = profilePresentable.getHeight();

            if (locationDescription != null) {
                items.add(locationDescription);
            }
            if (height != null) {
                items.add(MeasurementUnit.getHeight(height));
            }
            return TextUtils.join(" • ", items);
        } catch (Exception e) {
            return null;
        }
    }

    // Gets an age, location, and height string. For example->"23 • New York, NY • 6' 1"
    public static String buildAgeLocationAndHeight(PersonProfilePresentable profilePresentable) {
        try {
            ArrayList<String> items = new ArrayList<>();
            String locationDescription = profilePresentable.getLocationDescription();
            Integer age = profilePresentable.getAge();
            Integer height = profilePresentable.getHeight();

            if (age != null) {
                items.add(String.valueOf(age));
            }
            if (locationDescription != null) {
                items.add(locationDescription);
            }
            if (height != null) {
                items.add(MeasurementUnit.getHeight(height));
            }
            return TextUtils.join(" • ", items);
        } catch (Exception e) {
            return null;
        }
    }

    @NotNull
    public static List<AssociatedProfile> filterEvents(List<AssociatedProfile> eventsAndGroups) {
        if (eventsAndGroups != null) {
            List<AssociatedProfile> output = new LinkedList<>();
            for (AssociatedProfile item : eventsAndGroups) {
                if (!item.isGroup) {
                    output.add(item);
                }
            }
            return output;
        } else {
            return new LinkedList<>();
        }
    }

    @NotNull
    public static List<AssociatedProfile> filterGroups(List<AssociatedProfile> eventsAndGroups) {
        if (eventsAndGroups != null) {
            List<AssociatedProfile> output = new LinkedList<>();
            for (AssociatedProfile item : eventsAndGroups) {
                if (item.isGroup) {
                    output.add(item);
                }
            }
            return output;
        } else {
            return new LinkedList<>();
        }
    }

    @Nullable
    public static String getNeighborhoodOrCity(PersonProfilePresentable profilePresentable) {
        Neighborhood neighborhood = profilePresentable.getNeighborhood();
        String city = profilePresentable.getCity();
        if (neighborhood != null) {
            if (neighborhood.description != null) {
                if (neighborhood.description.length() > 0) {
                    return neighborhood.description;
                }
            }
        }
        return city;
    }


    /**
     * Uses only the first profession's company name and the first education's school name. Each
     * lookup has its own try block, so a null list, an empty list or a null company or school
     * drops just that part.
     */
    public static String buildWorkAndSchoolSummary(PersonProfilePresentable profilePresentable) {
        ArrayList<String> items = new ArrayList<>();
        List<Profession> profession = profilePresentable.getProfession();
        List<Education> education = profilePresentable.getEducation();
        try {
            items.add(profession.get(0).company.name);
        } catch (Exception e) {
        }
        try {
            items.add(education.get(0).school.name);
        } catch (Exception e) {
        }
        return TextUtils.join(" • ", items);
    }

    /**
     * Users not in the InLeague state are refused before the tier is read. The tier name must
     * match VIP, Investor, Owner, Member or Guest exactly, case-sensitively, and then passes
     * through that tier's predicate. Guest admits every InLeague user, and an unknown name returns
     * false.
     */
    public static boolean hasTierAccess(Person user, String requiredTier) {
        boolean hasAccessToTier = false;

        // users who aren't in the league don't have access to any tier yet
        if (user.userState != UserState.InLeague) {
            return false;
        }

        if (requiredTier.equals("VIP") && user.isVIP()) {
            return true;
        }
        if (requiredTier.equals("Investor") && user.isInvestorOrHigher()) {
            return true;
        }
        if (requiredTier.equals("Owner") && user.isOwnerOrHigher()) {
            return true;
        }
        if (requiredTier.equals("Member") && user.isMemberOrHigher()) {
            return true;
        }
        if (requiredTier.equals("Guest")) {
            return true;
        }

        return hasAccessToTier;
    }
}
