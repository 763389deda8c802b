/*
 * Groups int constants into nested holder classes by kind, and the constants in each holder share
 * a hexadecimal prefix. Styleable also holds int arrays of such ids, together with index constants
 * that give each id's position in its array. Every value is a compile-time literal. Java inlines
 * static final int constants into callers, so a changed value only reaches code that is
 * recompiled, while the arrays are read at run time.
 */
package resources;

/**
 * Resource ids; each constant is named after its hexadecimal value.
 */
public final class AppResources {
    /**
     * Private so that no instance is created and only the static members are used.
     */
    private AppResources() {}

    /**
     * All seven values share the prefix 0x7F12 and differ in the low bytes, which skip numbers, so
     * neighbouring constants are not always one apart.
     */
    public static final class Strings {
        /**
         * Worked example of the naming rule: 0x7F000000 is 2130706432 and 0x12019C is 1180060, and
         * their sum is 2131886492.
         */
        public static final int RES_7F12019C = 2131886492;

        public static final int RES_7F12019D = 2131886493;

        public static final int RES_7F12019F = 2131886495;

        public static final int RES_7F1201A2 = 2131886498;

        public static final int RES_7F1201A4 = 2131886500;

        /**
         * Shows a gap: 2131886734 is 234 more than the previous constant, matching 0x28E minus
         * 0x1A4.
         */
        public static final int RES_7F12028E = 2131886734;

        public static final int RES_7F12028F = 2131886735;

        private Strings() {}
    }

    /**
     * A single id with prefix 0x7F11, where 0x7F1101F9 equals 2131821049.
     */
    public static final class Plurals {
        public static final int RES_7F1101F9 = 2131821049;

        private Plurals() {}
    }

    /**
     * Ids share the prefix 0x7F0C and come in adjacent pairs, D4/D5, DD/DE and E2/E3, with gaps
     * between the pairs.
     */
    public static final class Layout {
        public static final int RES_7F0C00D4 = 2131493076;

        public static final int RES_7F0C00D5 = 2131493077;

        public static final int RES_7F0C00DD = 2131493085;

        public static final int RES_7F0C00DE = 2131493086;

        public static final int RES_7F0C00E2 = 2131493090;

        public static final int RES_7F0C00E3 = 2131493091;

        private Layout() {}
    }

    /**
     * Inside AppResources this nested name hides java.lang.Integer, so code here that needs the
     * boxed type must write it fully qualified.
     */
    public static final class Integer {
        public static final int RES_7F0A001C = 2131361820;

        private Integer() {}
    }

    /**
     * Twenty-eight ids with prefix 0x7F09, ascending in declaration order; for example, 0x7F090056
     * is 2131296256 plus 86, which gives 2131296342.
     */
    public static final class Id {
        public static final int RES_7F090056 = 2131296342;

        public static final int RES_7F090059 = 2131296345;

        public static final int RES_7F09005D = 2131296349;

        public static final int RES_7F090064 = 2131296356;

        public static final int RES_7F090069 = 2131296361;

        public static final int RES_7F0900A3 = 2131296419;

        public static final int RES_7F0900C1 = 2131296449;

        public static final int RES_7F090107 = 2131296519;

        public static final int RES_7F0901DB = 2131296731;

        public static final int RES_7F090235 = 2131296821;

        public static final int RES_7F090236 = 2131296822;

        public static final int RES_7F090245 = 2131296837;

        public static final int RES_7F090259 = 2131296857;

        public static final int RES_7F09027D = 2131296893;

        public static final int RES_7F09027E = 2131296894;

        public static final int RES_7F090325 = 2131297061;

        public static final int RES_7F090327 = 2131297063;

        public static final int RES_7F090328 = 2131297064;

        public static final int RES_7F090329 = 2131297065;

        public static final int RES_7F0903C0 = 2131297216;

        public static final int RES_7F0903C1 = 2131297217;

        public static final int RES_7F09048E = 2131297422;

        public static final int RES_7F09048F = 2131297423;

        public static final int RES_7F090490 = 2131297424;

        public static final int RES_7F090498 = 2131297432;

        public static final int RES_7F090499 = 2131297433;

        public static final int RES_7F0904AC = 2131297452;

        public static final int RES_7F0904AD = 2131297453;

        private Id() {}
    }

    /**
     * Twelve consecutive ids, 0x7F070292 through 0x7F07029D, so each value is exactly one more
     * than the one before.
     */
    public static final class Dimen {
        public static final int RES_7F070292 = 2131165842;

        public static final int RES_7F070293 = 2131165843;

        public static final int RES_7F070294 = 2131165844;

        public static final int RES_7F070295 = 2131165845;

        public static final int RES_7F070296 = 2131165846;

        public static final int RES_7F070297 = 2131165847;

        public static final int RES_7F070298 = 2131165848;

        public static final int RES_7F070299 = 2131165849;

        public static final int RES_7F07029A = 2131165850;

        public static final int RES_7F07029B = 2131165851;

        public static final int RES_7F07029C = 2131165852;

        public static final int RES_7F07029D = 2131165853;

        private Dimen() {}
    }

    /**
     * Ids with prefix 0x7F06 fall into two runs, 0x7F060085 to 0x7F06008B and 0x7F0601EB to
     * 0x7F0601FA, and 0x7F0601F0 is absent from the second run.
     */
    public static final class Color {
        public static final int RES_7F060085 = 2131099781;

        public static final int RES_7F060086 = 2131099782;

        public static final int RES_7F060087 = 2131099783;

        public static final int RES_7F060088 = 2131099784;

        public static final int RES_7F060089 = 2131099785;

        public static final int RES_7F06008A = 2131099786;

        public static final int RES_7F06008B = 2131099787;

        public static final int RES_7F0601EB = 2131100139;

        public static final int RES_7F0601EC = 2131100140;

        public static final int RES_7F0601ED = 2131100141;

        public static final int RES_7F0601EE = 2131100142;

        public static final int RES_7F0601EF = 2131100143;

        public static final int RES_7F0601F1 = 2131100145;

        public static final int RES_7F0601F2 = 2131100146;

        public static final int RES_7F0601F3 = 2131100147;

        public static final int RES_7F0601F4 = 2131100148;

        public static final int RES_7F0601F5 = 2131100149;

        public static final int RES_7F0601F6 = 2131100150;

        public static final int RES_7F0601F7 = 2131100151;

        public static final int RES_7F0601F8 = 2131100152;

        public static final int RES_7F0601F9 = 2131100153;

        public static final int RES_7F0601FA = 2131100154;

        private Color() {}
    }

    /**
     * Four ids with prefix 0x7F05, with gaps between them.
     */
    public static final class Bool {
        public static final int RES_7F05013B = 2131034427;

        public static final int RES_7F05013D = 2131034429;

        public static final int RES_7F050153 = 2131034451;

        public static final int RES_7F050156 = 2131034454;

        private Bool() {}
    }

    /**
     * Ids with prefix 0x7F03, and some reappear in Styleable: 2130903097 (0x7F030039) is
     * FIVE_ATTRS[3], while some array ids such as 0x7F0302C6 have no constant here.
     */
    public static final class Attr {
        public static final int RES_7F030039 = 2130903097;

        public static final int RES_7F03022D = 2130903597;

        public static final int RES_7F03022F = 2130903599;

        public static final int RES_7F030230 = 2130903600;

        public static final int RES_7F030231 = 2130903601;

        public static final int RES_7F030232 = 2130903602;

        public static final int RES_7F030233 = 2130903603;

        public static final int RES_7F030234 = 2130903604;

        public static final int RES_7F030236 = 2130903606;

        public static final int RES_7F030237 = 2130903607;

        public static final int RES_7F030238 = 2130903608;

        public static final int RES_7F030536 = 2130904374;

        private Attr() {}
    }

    /**
     * Attribute arrays, named after their length, and the position of each attribute in them,
     * named after the attribute's hexadecimal id.
     */
    public static final class Styleable {
        /**
         * Five ids in ascending order, three with prefix 0x0101 and two with prefix 0x7F03;
         * FIVE_ATTRS[FIVE_ATTRS_7F030039] is 2130903097.
         */
        public static final int[] FIVE_ATTRS = {16843173, 16843551, 16844359, 2130903097, 2130903750};

        /**
         * Each index must equal the position of its named id in the array, so inserting or
         * reordering an element shifts later indexes, and an index past the end throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int FIVE_ATTRS_010101A5 = 0;

        public static final int FIVE_ATTRS_0101031F = 1;

        public static final int FIVE_ATTRS_01010647 = 2;

        public static final int FIVE_ATTRS_7F030039 = 3;

        public static final int FIVE_ATTRS_7F0302C6 = 4;

        /**
         * Seven consecutive ids, 0x7F03022F to 0x7F030235, and the last one has no counterpart in
         * Attr.
         */
        public static final int[] SEVEN_ATTRS = {2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605};

        public static final int SEVEN_ATTRS_7F03022F = 0;

        public static final int SEVEN_ATTRS_7F030230 = 1;

        public static final int SEVEN_ATTRS_7F030231 = 2;

        public static final int SEVEN_ATTRS_7F030232 = 3;

        public static final int SEVEN_ATTRS_7F030233 = 4;

        public static final int SEVEN_ATTRS_7F030234 = 5;

        /**
         * The last index is 6, one less than the array length, as holds for every array in this
         * class.
         */
        public static final int SEVEN_ATTRS_7F030235 = 6;

        /**
         * Mixes five ids with prefix 0x0101 and five with prefix 0x7F03; 16844082 is 0x01010532,
         * which is why index 0 is named TEN_ATTRS_01010532.
         */
        public static final int[] TEN_ATTRS = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903597, 2130903606, 2130903607, 2130903608, 2130904374};

        public static final int TEN_ATTRS_01010532 = 0;

        public static final int TEN_ATTRS_01010533 = 1;

        public static final int TEN_ATTRS_0101053F = 2;

        public static final int TEN_ATTRS_0101056F = 3;

        public static final int TEN_ATTRS_01010570 = 4;

        public static final int TEN_ATTRS_7F03022D = 5;

        public static final int TEN_ATTRS_7F030236 = 6;

        public static final int TEN_ATTRS_7F030237 = 7;

        public static final int TEN_ATTRS_7F030238 = 8;

        public static final int TEN_ATTRS_7F030536 = 9;

        /**
         * All twelve ids carry the prefix 0x0101; 16843165 is 0x01010000 (16842752) plus 413,
         * matching the name of index 0.
         */
        public static final int[] TWELVE_ATTRS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        public static final int TWELVE_ATTRS_0101019D = 0;

        public static final int TWELVE_ATTRS_0101019E = 1;

        public static final int TWELVE_ATTRS_010101A1 = 2;

        public static final int TWELVE_ATTRS_010101A2 = 3;

        public static final int TWELVE_ATTRS_010101A3 = 4;

        public static final int TWELVE_ATTRS_010101A4 = 5;

        public static final int TWELVE_ATTRS_01010201 = 6;

        public static final int TWELVE_ATTRS_0101020B = 7;

        public static final int TWELVE_ATTRS_01010510 = 8;

        public static final int TWELVE_ATTRS_01010511 = 9;

        public static final int TWELVE_ATTRS_01010512 = 10;

        public static final int TWELVE_ATTRS_01010513 = 11;

        /**
         * Its first id, 16843173 (0x010101A5), is also FIVE_ATTRS[0], yet each array keeps its own
         * index constant.
         */
        public static final int[] TWO_ATTRS = {16843173, 16844052};

        public static final int TWO_ATTRS_010101A5 = 0;

        public static final int TWO_ATTRS_01010514 = 1;

        private Styleable() {}
    }
}
