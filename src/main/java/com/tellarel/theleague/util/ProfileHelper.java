/*
 * Builds display text for a person's profile from the getters of PersonProfilePresentable.
 * bulletItemsFor produces labelled sections filtered by the person's display mode. It splits the
 * combined events-and-groups list with getEvents and getGroups, and joins each section's list
 * through getString, which uses the shared separator field. The other helpers build one-line
 * summaries: age, location and height; first company and school; and a neighborhood-or-city
 * location. truncateString is a standalone string clipper.
 */
package com.tellarel.theleague.util;

import android.text.TextUtils;

import com.tellarel.theleague.db.AssociatedProfile;
import com.tellarel.theleague.db.DisplayMode;
import com.tellarel.theleague.db.Neighborhood;
import com.tellarel.theleague.db.PersonProfilePresentable;
import com.tellarel.theleague.db.ProfilePresentable;
import com.tellarel.theleague.db.Religion;
import com.tellarel.theleague.db.education.Education;
import com.tellarel.theleague.db.profession.Profession;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ProfileHelper {
    /**
     * Sections come out in a fixed order: About Me, Education, Profession, Interests, Attending,
     * Groups, Religion, then the mutual-friends placeholder. FULL mode gets every non-empty
     * section plus the placeholder. REDUCED gets only Education and Profession. NONE, or any other
     * mode value, gets an empty list.
     */
    static public List<ProfilePresentable.BulletItem> bulletItemsFor(PersonProfilePresentable person) {
        ArrayList<ProfilePresentable.BulletItem> items = new ArrayList<>();

        int displayMode = person.getDisplayMode();
        String aboutme = person.getAboutMe();
        List<Education> education = person.getEducation();
        List<Profession> profession = person.getProfession();
        List<String> interests = person.getInterests();
        List<AssociatedProfile> associatedProfiles = person.getEventsAndGroups();
        // Both lists are derived before the mode check. Each is null when getEventsAndGroups
        // returns null.
        List<AssociatedProfile> events = getEvents(associatedProfiles);
        List<AssociatedProfile> groups = getGroups(associatedProfiles);
        List<Religion> religions = person.getReligions();

        if (displayMode == DisplayMode.NONE) {
            return items;
        }

        if (displayMode == DisplayMode.FULL) {
            // Only spaces are stripped for this test, so a text made only of spaces is skipped.
            // Text holding tabs or newlines still counts as content.
            if (aboutme != null && aboutme.replace(" ", "").length() > 0) {
                items.add(new ProfilePresentable.BulletItem("About Me", aboutme));
            }
        }

        if (displayMode == DisplayMode.FULL || displayMode == DisplayMode.REDUCED) {
            if (education != null) {
                if (education.size() > 0) {
                    // At most 3 entries are shown, each rendered through string concatenation (its
                    // toString), joined by separator.
                    items.add(new ProfilePresentable.BulletItem("Education", getString(education, 3, null)));
                }
            }
            if (profession != null) {
                if (profession.size() > 0) {
                    items.add(new ProfilePresentable.BulletItem("Profession", getString(profession, 3, null)));
                }
            }
        }

        if (displayMode == DisplayMode.FULL) {
            String moreLink = "<a href=\"league://events\">More</a>";
            if (interests != null) {
                if (interests.size() > 0) {
                    // Passing the list's own size as the cap means interests are never cut short.
                    items.add(new ProfilePresentable.BulletItem("Interests", getString(interests, interests.size(), null)));
                }
            }
            if (events != null) {
                if (events.size() > 0) {
                    items.add(new ProfilePresentable.BulletItem("Attending", getString(events, 10, moreLink)));
                }
            }
            // The same variable is reused so the Groups section links to the groups target instead
            // of events.
            moreLink = "<a href=\"league://groups\">More</a>";
            if (groups != null) {
                if (groups.size() > 0) {
                    items.add(new ProfilePresentable.BulletItem("Groups", getString(groups, 10, moreLink)));
                }
            }
            if (religions != null) {
                if (religions.size() > 0) {
                    items.add(new ProfilePresentable.BulletItem("Religion", getString(religions, 10, null)));
                }
            }

            // In FULL mode this sentinel item is always added last with an empty value, even when
            // no other section was added.
            items.add(new ProfilePresentable.BulletItem(MUTUAL_FRIENDS_PLACEHOLDER, ""));
        }

        return items;
    }


    /**
     * Joins age, location description and height with " • ", skipping nulls. It returns an empty
     * string when all three are null, and null if any step throws.
     */
    static public String getDetailsDescription(PersonProfilePresentable person) {
        try {
            ArrayList<String> itemsToJoin = new ArrayList<>();

            String displayCity = person.getLocationDescription();
            Integer age = person.getAge();
            Integer heightInches = person.getHeight();
            if (age != null) {
                String ageString = String.valueOf(age);
                itemsToJoin.add(ageString);
            }

            if (displayCity != null) {
                itemsToJoin.add(displayCity);
            }

            if (heightInches != null)
            {
                // Height is stored in inches. For example, 70 gives feet 5 and inches 10,
                // formatted as 5' 10''.
                int feet = heightInches / 12;
                int inches = heightInches % 12;
                String feetString = String.format("%d' %d''", feet, inches);
                itemsToJoin.add(feetString);
            }

            // For example, age 29, "Downtown" and 70 inches give "29 • Downtown • 5' 10''".
            String output = TextUtils.join(" • ", itemsToJoin);
            return output;
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the first profession's company name and the first education's school name. Each lookup
     * is wrapped separately, so a null or empty list or a null nested object just drops that part.
     * The result can be an empty string.
     */
    static public String getProfessionalDetails(PersonProfilePresentable person) {
        ArrayList<String> itemsToJoin = new ArrayList<>();

        List<Profession> profession = person.getProfession();
        List<Education> education = person.getEducation();

        try {
            itemsToJoin.add(profession.get(0).company.name);
        }
        catch (Exception e) {

        }
        try {
            itemsToJoin.add(education.get(0).school.name);
        }
        catch(Exception e) {

        }

        String output = TextUtils.join(" • ", itemsToJoin);
        return output;
    }

    static public String getLocationDescription(PersonProfilePresentable person) {
        Neighborhood nbhd = person.getNeighborhood();
        String city = person.getCity();

        // A neighborhood description wins only when it is present and non-empty. Otherwise the
        // city is returned as-is, possibly null.
        if (nbhd != null && nbhd.description != null && nbhd.description.length() > 0) {
            return nbhd.description;
        }
        else {
            return city;
        }
    }

    public static String truncateString(String input, int maxLength) {
        // Null or whitespace-only input yields "". Other input keeps its whitespace, so "  hi "
        // with maxLength 3 gives "  h".
        if (input == null || input.trim().isEmpty()) {
            return "";
        }
        // Clamping to the input length lets a maxLength beyond the string return it whole. For
        // example, "Hello world" with 5 gives "Hello", and with 50 gives the full text.
        int actualLength = Math.min(input.length(), maxLength);
        return input.substring(0, actualLength);
    }


    /**
     * Returns a new list of the non-group entries in their original order. A null input gives
     * null, not an empty list.
     */
    public static List<AssociatedProfile> getEvents(List<AssociatedProfile> associatedProfiles) {
        if (associatedProfiles != null) {
            List<AssociatedProfile> events = new LinkedList<>();
            for (AssociatedProfile profile : associatedProfiles) {
                if (!profile.isGroup) {
                    events.add(profile);
                }
            }
            return events;
        } else {
            return null;
        }
    }
    /**
     * Mirror of getEvents: keeps only entries with isGroup set, and returns null for null input.
     */
    public static List<AssociatedProfile> getGroups(List<AssociatedProfile> associatedProfiles) {
        if (associatedProfiles != null) {
            List<AssociatedProfile> groups = new LinkedList<>();
            for (AssociatedProfile profile : associatedProfiles) {
                if (profile.isGroup) {
                    groups.add(profile);
                }
            }
            return groups;
        } else {
            return null;
        }
    }

    /**
     * Appends at most max items, then the trailer when one is given. For example, [a, b, c, d]
     * with max 3 and no trailer gives "a  •  b  •  c".
     */
    private static String getString(List items, int max, String trailer) {
        int count = 0;
        String string = "";
        // The flag marks that an item has already been written, so the separator goes only between
        // entries and never before the first.
        boolean first = false;
        for (Object item : items) {
            if(count>=max){
                break;
            }
            if (!first) {
                string += item;
                first = true;
            } else {
                string += separator + item;
            }
            count++;
        }
        if (trailer != null) {
            string += separator + trailer;
        }
        return string;
    }

    /**
     * Read by every getString call. Because it is public and non-final, reassigning it changes all
     * joined text produced afterwards.
     */
    public static String separator = "  •  ";
    /**
     * The label doubles as the value checked for this sentinel, so it must stay unique among
     * bullet labels.
     */
    public static final String MUTUAL_FRIENDS_PLACEHOLDER = "MUTUAL_FRIENDS_PLACEHOLDER";
}
