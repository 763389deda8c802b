/*
 * Groups integer resource identifiers by resource kind in nested holder classes, alongside
 * attribute arrays and index constants for reading those arrays. Every member is a static final
 * constant and no class here can be instantiated, so the file holds data only. The Styleable
 * arrays list attribute IDs, and each ATTRS_n_INDEX_k constant is a fixed position inside ATTRS_n.
 * Many array entries equal values declared in Attr.
 */
package app.resources;

/**
 * A private constructor and final class leave Resources2 usable only as a namespace for its nested
 * classes.
 */
public final class Resources2 {
    private Resources2() {
    }

    /**
     * Each nested class follows the same pattern: public static final fields and a private
     * constructor that blocks instantiation.
     */
    public static final class Animation {
        /**
         * These are compile-time constants, so their values are copied into each class that reads
         * them when that class is compiled; a changed value here reaches callers only after they
         * are recompiled.
         */
        public static final int ANIM_7F010020 = 2130772000;

        private Animation() {
        }
    }

    /**
     * Several values here reappear inside the Styleable arrays, which is what ties an index
     * constant to a named attribute.
     */
    public static final class Attr {
        /**
         * Holds 2130903097, the entry of ATTRS_0 at ATTRS_0_INDEX_3, so reading that position of
         * ATTRS_0 reaches this attribute.
         */
        public static final int ATTR_7F030039 = 2130903097;
        public static final int ATTR_7F030150 = 2130903376;
        public static final int ATTR_7F03022D = 2130903597;
        public static final int ATTR_7F03022F = 2130903599;
        public static final int ATTR_7F030230 = 2130903600;
        public static final int ATTR_7F030231 = 2130903601;
        public static final int ATTR_7F030232 = 2130903602;
        public static final int ATTR_7F030233 = 2130903603;
        public static final int ATTR_7F030234 = 2130903604;
        public static final int ATTR_7F030236 = 2130903606;
        public static final int ATTR_7F030237 = 2130903607;
        public static final int ATTR_7F030238 = 2130903608;
        /**
         * ATTR_7F0302C5 (2130903749) and ATTR_7F03048B (2130904203) make up ATTRS_1, in that
         * order.
         */
        public static final int ATTR_7F0302C5 = 2130903749;
        public static final int ATTR_7F0302FD = 2130903765;
        public static final int ATTR_7F0302FE = 2130903766;
        public static final int ATTR_7F0302FF = 2130903767;
        public static final int ATTR_7F030330 = 2130903816;
        public static final int ATTR_7F03033D = 2130903829;
        public static final int ATTR_7F03033E = 2130903830;
        public static final int ATTR_7F03048B = 2130904203;
        public static final int ATTR_7F030536 = 2130904374;

        private Attr() {
        }
    }

    /**
     * Color, Dimen, Drawable2, Integer, Layout, Style and Str hold plain IDs that no Styleable
     * array contains, so each value stands on its own.
     */
    public static final class Color {
        public static final int COLOR_7F05013B = 2131034427;
        public static final int COLOR_7F05013D = 2131034429;
        public static final int COLOR_7F050153 = 2131034451;
        public static final int COLOR_7F050156 = 2131034454;

        private Color() {
        }
    }

    /**
     * The values fall into two runs of consecutive numbers, 2131099781 to 2131099787 and
     * 2131100139 to 2131100154, with 2131100144 absent from the second.
     */
    public static final class Dimen {
        public static final int DIMEN_7F060085 = 2131099781;
        public static final int DIMEN_7F060086 = 2131099782;
        public static final int DIMEN_7F060087 = 2131099783;
        public static final int DIMEN_7F060088 = 2131099784;
        public static final int DIMEN_7F060089 = 2131099785;
        public static final int DIMEN_7F06008A = 2131099786;
        public static final int DIMEN_7F06008B = 2131099787;
        public static final int DIMEN_7F0601EB = 2131100139;
        public static final int DIMEN_7F0601EC = 2131100140;
        public static final int DIMEN_7F0601ED = 2131100141;
        public static final int DIMEN_7F0601EE = 2131100142;
        public static final int DIMEN_7F0601EF = 2131100143;
        public static final int DIMEN_7F0601F1 = 2131100145;
        public static final int DIMEN_7F0601F2 = 2131100146;
        public static final int DIMEN_7F0601F3 = 2131100147;
        public static final int DIMEN_7F0601F4 = 2131100148;
        public static final int DIMEN_7F0601F5 = 2131100149;
        public static final int DIMEN_7F0601F6 = 2131100150;
        public static final int DIMEN_7F0601F7 = 2131100151;
        public static final int DIMEN_7F0601F8 = 2131100152;
        public static final int DIMEN_7F0601F9 = 2131100153;
        public static final int DIMEN_7F0601FA = 2131100154;

        private Dimen() {
        }
    }

    /**
     * Twelve consecutive IDs, 2131165842 through 2131165853.
     */
    public static final class Drawable2 {
        public static final int DRAWABLE_7F070292 = 2131165842;
        public static final int DRAWABLE_7F070293 = 2131165843;
        public static final int DRAWABLE_7F070294 = 2131165844;
        public static final int DRAWABLE_7F070295 = 2131165845;
        public static final int DRAWABLE_7F070296 = 2131165846;
        public static final int DRAWABLE_7F070297 = 2131165847;
        public static final int DRAWABLE_7F070298 = 2131165848;
        public static final int DRAWABLE_7F070299 = 2131165849;
        public static final int DRAWABLE_7F07029A = 2131165850;
        public static final int DRAWABLE_7F07029B = 2131165851;
        public static final int DRAWABLE_7F07029C = 2131165852;
        public static final int DRAWABLE_7F07029D = 2131165853;

        private Drawable2() {
        }
    }

    /**
     * Fields here are not in value order; each constant is read only by name, so declaration order
     * has no effect.
     */
    public static final class Id {
        public static final int ID_7F090037 = 2131296311;
        public static final int ID_7F090038 = 2131296312;
        public static final int ID_7F090039 = 2131296313;
        public static final int ID_7F09003A = 2131296314;
        public static final int ID_7F09003B = 2131296315;
        public static final int ID_7F09003C = 2131296316;
        public static final int ID_7F09003D = 2131296317;
        public static final int ID_7F090056 = 2131296342;
        public static final int ID_7F090059 = 2131296345;
        public static final int ID_7F09005D = 2131296349;
        public static final int ID_7F090064 = 2131296356;
        public static final int ID_7F090069 = 2131296361;
        public static final int ID_7F0900A3 = 2131296419;
        public static final int ID_7F0900C1 = 2131296449;
        public static final int ID_7F0900CC = 2131296460;
        public static final int ID_7F090107 = 2131296519;
        public static final int ID_7F090148 = 2131296584;
        public static final int ID_7F090169 = 2131296617;
        public static final int ID_7F090199 = 2131296665;
        public static final int ID_7F0901DB = 2131296731;
        public static final int ID_7F0901DD = 2131296733;
        public static final int ID_7F090235 = 2131296821;
        public static final int ID_7F090236 = 2131296822;
        public static final int ID_7F090245 = 2131296837;
        public static final int ID_7F090259 = 2131296857;
        public static final int ID_7F090277 = 2131296887;
        public static final int ID_7F09001D = 2131296285;
        public static final int ID_7F09027D = 2131296893;
        public static final int ID_7F09001E = 2131296286;
        public static final int ID_7F09027E = 2131296894;
        public static final int ID_7F09001F = 2131296287;
        public static final int ID_7F090323 = 2131297059;
        public static final int ID_7F090020 = 2131296288;
        public static final int ID_7F090325 = 2131297061;
        public static final int ID_7F090021 = 2131296289;
        public static final int ID_7F090327 = 2131297063;
        public static final int ID_7F090022 = 2131296290;
        public static final int ID_7F090328 = 2131297064;
        public static final int ID_7F090023 = 2131296291;
        public static final int ID_7F090329 = 2131297065;
        public static final int ID_7F090024 = 2131296292;
        public static final int ID_7F0903BD = 2131297213;
        public static final int ID_7F090025 = 2131296293;
        public static final int ID_7F0903C0 = 2131297216;
        public static final int ID_7F090026 = 2131296294;
        public static final int ID_7F0903C1 = 2131297217;
        public static final int ID_7F090027 = 2131296295;
        public static final int ID_7F090453 = 2131297363;
        public static final int ID_7F090028 = 2131296296;
        public static final int ID_7F090485 = 2131297413;
        public static final int ID_7F090029 = 2131296297;
        public static final int ID_7F090486 = 2131297414;
        public static final int ID_7F09002A = 2131296298;
        public static final int ID_7F090487 = 2131297415;
        public static final int ID_7F09002B = 2131296299;
        public static final int ID_7F090488 = 2131297416;
        public static final int ID_7F09002C = 2131296300;
        public static final int ID_7F09048C = 2131297420;
        public static final int ID_7F09002D = 2131296301;
        public static final int ID_7F09048E = 2131297422;
        public static final int ID_7F09002E = 2131296302;
        public static final int ID_7F09048F = 2131297423;
        public static final int ID_7F09002F = 2131296303;
        public static final int ID_7F090490 = 2131297424;
        public static final int ID_7F090030 = 2131296304;
        public static final int ID_7F090498 = 2131297432;
        public static final int ID_7F090031 = 2131296305;
        public static final int ID_7F090499 = 2131297433;
        public static final int ID_7F090032 = 2131296306;
        public static final int ID_7F0904AC = 2131297452;
        public static final int ID_7F090033 = 2131296307;
        public static final int ID_7F0904AD = 2131297453;
        public static final int ID_7F090034 = 2131296308;
        public static final int ID_7F0904B2 = 2131297458;
        public static final int ID_7F090035 = 2131296309;
        public static final int ID_7F0904FB = 2131297531;
        public static final int ID_7F090036 = 2131296310;

        private Id() {
        }
    }

    /**
     * Inside Resources2 the simple name Integer refers to this nested class, not
     * java.lang.Integer, so code added in this file must write java.lang.Integer in full when it
     * means the wrapper type.
     */
    public static final class Integer {
        public static final int INTEGER_7F0A001C = 2131361820;

        private Integer() {
        }
    }

    public static final class Layout {
        public static final int LAYOUT_7F0C003C = 2131492924;
        public static final int LAYOUT_7F0C00D4 = 2131493076;
        public static final int LAYOUT_7F0C00D5 = 2131493077;
        public static final int LAYOUT_7F0C00DD = 2131493085;
        public static final int LAYOUT_7F0C00DE = 2131493086;
        public static final int LAYOUT_7F0C00E2 = 2131493090;
        public static final int LAYOUT_7F0C00E3 = 2131493091;

        private Layout() {
        }
    }

    public static final class Style {
        public static final int STYLE_7F1101F9 = 2131821049;

        private Style() {
        }
    }

    public static final class Str {
        public static final int STRING_7F12019C = 2131886492;
        public static final int STRING_7F12019D = 2131886493;
        public static final int STRING_7F12019F = 2131886495;
        public static final int STRING_7F1201A2 = 2131886498;
        public static final int STRING_7F1201A4 = 2131886500;
        public static final int STRING_7F12028E = 2131886734;
        public static final int STRING_7F12028F = 2131886735;
        public static final int STRING_7F120312 = 2131886866;

        private Str() {
        }
    }

    /**
     * Each array lists its IDs in ascending order, and the index constants below are fixed
     * positions in them; inserting or removing an entry shifts later positions and makes those
     * constants read different attributes.
     */
    public static final class Styleable {
        /**
         * Five entries, covered by ATTRS_0_INDEX_0 through ATTRS_0_INDEX_4; the last, 2130903750,
         * has no field in Attr.
         */
        public static final int[] ATTRS_0 = new int[] {
                16843173, 16843551, 16844359, 2130903097, 2130903750
        };
        /**
         * Like every array here, final fixes only the reference; the elements stay writable and
         * are shared by every reader, so callers must leave them unchanged.
         */
        public static final int[] ATTRS_1 = new int[] {
                2130903749, 2130904203
        };
        /**
         * Position 0 holds 16842931, which has no Attr field; positions 1 to 6 hold the values of
         * ATTR_7F0302FD, ATTR_7F0302FE, ATTR_7F0302FF, ATTR_7F030330, ATTR_7F03033D and
         * ATTR_7F03033E, so ATTRS_2_INDEX_4 reads 2130903816.
         */
        public static final int[] ATTRS_2 = new int[] {
                16842931, 2130903765, 2130903766, 2130903767, 2130903816, 2130903829, 2130903830
        };
        /**
         * Positions 0 to 5 hold the values of ATTR_7F03022F through ATTR_7F030234; position 6
         * holds 2130903605, which has no field in Attr.
         */
        public static final int[] ATTRS_3 = new int[] {
                2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605
        };
        /**
         * Positions 5 to 9 hold the values of ATTR_7F03022D, ATTR_7F030236, ATTR_7F030237,
         * ATTR_7F030238 and ATTR_7F030536, so ATTRS_4_INDEX_5 to ATTRS_4_INDEX_9 reach attributes
         * declared in Attr, while indices 0 to 4 read values with no Attr field.
         */
        public static final int[] ATTRS_4 = new int[] {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130903597, 2130903606,
                2130903607, 2130903608, 2130904374
        };
        /**
         * ATTRS_5 and ATTRS_6 share values but not positions: index 1 of ATTRS_5 holds 16842960,
         * while index 1 of ATTRS_6 holds 16842961, so an index from one array cannot be used with
         * the other.
         */
        public static final int[] ATTRS_5 = new int[] {
                16842755, 16842960, 16842961
        };
        public static final int[] ATTRS_6 = new int[] {
                16842755, 16842961
        };
        /**
         * Twelve entries, matched by ATTRS_7_INDEX_0 through ATTRS_7_INDEX_11, which are declared
         * interleaved with the ATTRS_0 indices below.
         */
        public static final int[] ATTRS_7 = new int[] {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051
        };
        /**
         * Starts with 16843173, the same value as the first entry of ATTRS_0, so both arrays hold
         * that ID at index 0.
         */
        public static final int[] ATTRS_8 = new int[] {
                16843173, 16844052
        };

        // Positions inside the matching attribute arrays above.
        public static final int ATTRS_4_INDEX_0 = 0;
        /**
         * Each index constant equals its own suffix k, and the suffixes stop at the array length
         * minus one; e.g. ATTRS_4 has ten entries, so its indices run from 0 to 9.
         */
        public static final int ATTRS_4_INDEX_1 = 1;
        public static final int ATTRS_4_INDEX_2 = 2;
        public static final int ATTRS_4_INDEX_3 = 3;
        public static final int ATTRS_4_INDEX_4 = 4;
        public static final int ATTRS_4_INDEX_5 = 5;
        public static final int ATTRS_4_INDEX_6 = 6;
        public static final int ATTRS_4_INDEX_7 = 7;
        public static final int ATTRS_4_INDEX_8 = 8;
        public static final int ATTRS_4_INDEX_9 = 9;
        /**
         * Three indices for the three entries of ATTRS_5.
         */
        public static final int ATTRS_5_INDEX_0 = 0;
        public static final int ATTRS_5_INDEX_1 = 1;
        public static final int ATTRS_5_INDEX_2 = 2;
        public static final int ATTRS_6_INDEX_0 = 0;
        public static final int ATTRS_6_INDEX_1 = 1;
        public static final int ATTRS_7_INDEX_0 = 0;
        public static final int ATTRS_7_INDEX_1 = 1;
        public static final int ATTRS_7_INDEX_2 = 2;
        public static final int ATTRS_7_INDEX_3 = 3;
        public static final int ATTRS_7_INDEX_4 = 4;
        public static final int ATTRS_7_INDEX_5 = 5;
        public static final int ATTRS_7_INDEX_6 = 6;
        public static final int ATTRS_7_INDEX_7 = 7;
        public static final int ATTRS_7_INDEX_8 = 8;
        /**
         * Constants for different arrays are mixed in declaration order; only the name decides
         * which array an index belongs to.
         */
        public static final int ATTRS_0_INDEX_0 = 0;
        public static final int ATTRS_7_INDEX_9 = 9;
        public static final int ATTRS_0_INDEX_1 = 1;
        public static final int ATTRS_7_INDEX_10 = 10;
        public static final int ATTRS_0_INDEX_2 = 2;
        public static final int ATTRS_7_INDEX_11 = 11;
        public static final int ATTRS_0_INDEX_3 = 3;
        public static final int ATTRS_0_INDEX_4 = 4;
        /**
         * ATTRS_8 has two entries, so ATTRS_8_INDEX_1 is its last valid position.
         */
        public static final int ATTRS_8_INDEX_0 = 0;
        public static final int ATTRS_8_INDEX_1 = 1;
        public static final int ATTRS_1_INDEX_0 = 0;
        public static final int ATTRS_1_INDEX_1 = 1;
        /**
         * ATTRS_2_INDEX_0 selects 16842931, the only entry of ATTRS_2 without a matching Attr
         * field.
         */
        public static final int ATTRS_2_INDEX_0 = 0;
        public static final int ATTRS_2_INDEX_1 = 1;
        public static final int ATTRS_2_INDEX_2 = 2;
        public static final int ATTRS_2_INDEX_3 = 3;
        public static final int ATTRS_2_INDEX_4 = 4;
        public static final int ATTRS_2_INDEX_5 = 5;
        public static final int ATTRS_2_INDEX_6 = 6;
        public static final int ATTRS_3_INDEX_0 = 0;
        public static final int ATTRS_3_INDEX_1 = 1;
        public static final int ATTRS_3_INDEX_2 = 2;
        public static final int ATTRS_3_INDEX_3 = 3;
        public static final int ATTRS_3_INDEX_4 = 4;
        public static final int ATTRS_3_INDEX_5 = 5;
        public static final int ATTRS_3_INDEX_6 = 6;

        private Styleable() {
        }
    }
}
