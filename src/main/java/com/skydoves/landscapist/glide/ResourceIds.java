/*
 * Holds integer resource identifiers as public static final constants, split into nested holders
 * for strings, styles, layouts, dimensions, booleans, integers, colors, attributes, attribute
 * arrays and view ids, so other code can name them instead of writing literals. Nothing is
 * computed here. Every holder has only static members and a private constructor. A constant's name
 * spells its value in hexadecimal. StyleableIds links the holders: its int arrays list attribute
 * values, many of which are also declared in AttrIds, and its INDEX constants are positions within
 * those arrays.
 */
package com.skydoves.landscapist.glide;

/* Generated resource identifiers of this module, grouped by resource type. */
public final class ResourceIds {
    /**
     * Private, so the outer holder cannot be instantiated and serves only as a namespace for the
     * nested classes.
     */
    private ResourceIds() {
    }

    /**
     * All fifteen string ids share the 7F11 prefix, but their values are not contiguous, so a
     * neighbouring id cannot be derived by adding one to a listed value.
     */
    public static final class StringIds {
        /**
         * Naming check: 0x7F110000 is 2131820544, and adding 0x4F (79) gives 2131820623.
         */
        public static final int STRING_7F11004F = 2131820623;
        public static final int STRING_7F110050 = 2131820624;
        public static final int STRING_7F11008B = 2131820683;
        public static final int STRING_7F11008C = 2131820684;
        public static final int STRING_7F110095 = 2131820693;
        public static final int STRING_7F11010A = 2131820810;
        public static final int STRING_7F11010B = 2131820811;
        public static final int STRING_7F11017B = 2131820923;
        public static final int STRING_7F110192 = 2131820946;
        public static final int STRING_7F110196 = 2131820950;
        public static final int STRING_7F110199 = 2131820953;
        public static final int STRING_7F1101D9 = 2131821017;
        public static final int STRING_7F1101F9 = 2131821049;
        public static final int STRING_7F1101FF = 2131821055;
        public static final int STRING_7F110203 = 2131821059;

        /**
         * Like every nested holder here, private and empty so the class is never instantiated.
         */
        private StringIds() {
        }
    }

    /**
     * Nine style ids under 7F12; for example 0x7F120000 is 2131886080, plus 0x102 (258) gives
     * 2131886338.
     */
    public static final class StyleIds {
        public static final int STYLE_7F120102 = 2131886338;
        public static final int STYLE_7F12019C = 2131886492;
        public static final int STYLE_7F12019D = 2131886493;
        public static final int STYLE_7F12019F = 2131886495;
        public static final int STYLE_7F1201A2 = 2131886498;
        public static final int STYLE_7F1201A4 = 2131886500;
        public static final int STYLE_7F12028E = 2131886734;
        public static final int STYLE_7F12028F = 2131886735;
        public static final int STYLE_7F120312 = 2131886866;

        private StyleIds() {
        }
    }

    /**
     * Seven layout ids under 7F0C; 0x7F0C0000 is 2131492864, plus 0x3C (60) gives 2131492924.
     */
    public static final class LayoutIds {
        public static final int LAYOUT_7F0C003C = 2131492924;
        public static final int LAYOUT_7F0C00D4 = 2131493076;
        public static final int LAYOUT_7F0C00D5 = 2131493077;
        public static final int LAYOUT_7F0C00DD = 2131493085;
        public static final int LAYOUT_7F0C00DE = 2131493086;
        public static final int LAYOUT_7F0C00E2 = 2131493090;
        public static final int LAYOUT_7F0C00E3 = 2131493091;

        private LayoutIds() {
        }
    }

    /**
     * Twelve consecutive dimension ids, 7F070292 through 7F07029D, whose values rise by one from
     * 2131165842 to 2131165853.
     */
    public static final class DimenIds {
        public static final int DIMEN_7F070292 = 2131165842;
        public static final int DIMEN_7F070293 = 2131165843;
        public static final int DIMEN_7F070294 = 2131165844;
        public static final int DIMEN_7F070295 = 2131165845;
        public static final int DIMEN_7F070296 = 2131165846;
        public static final int DIMEN_7F070297 = 2131165847;
        public static final int DIMEN_7F070298 = 2131165848;
        public static final int DIMEN_7F070299 = 2131165849;
        public static final int DIMEN_7F07029A = 2131165850;
        public static final int DIMEN_7F07029B = 2131165851;
        public static final int DIMEN_7F07029C = 2131165852;
        public static final int DIMEN_7F07029D = 2131165853;

        private DimenIds() {
        }
    }

    /**
     * Nine boolean ids under 7F05; the first, 0x7F05001D, is 2131034112 plus 29.
     */
    public static final class BoolIds {
        public static final int BOOL_7F05001D = 2131034141;
        public static final int BOOL_7F05001E = 2131034142;
        public static final int BOOL_7F05013B = 2131034427;
        public static final int BOOL_7F05013D = 2131034429;
        public static final int BOOL_7F050153 = 2131034451;
        public static final int BOOL_7F050156 = 2131034454;
        public static final int BOOL_7F05016A = 2131034474;
        public static final int BOOL_7F05016D = 2131034477;
        public static final int BOOL_7F05016E = 2131034478;

        private BoolIds() {
        }
    }

    /**
     * A single integer id: 0x7F0A0000 is 2131361792, plus 0x1C (28) gives 2131361820.
     */
    public static final class IntegerIds {
        public static final int INTEGER_7F0A001C = 2131361820;

        private IntegerIds() {
        }
    }

    /**
     * Twenty-two color ids in two runs, 0x85 to 0x8B and 0x1EB to 0x1FA, with 0x1F0 absent from
     * the second run.
     */
    public static final class ColorIds {
        public static final int COLOR_7F060085 = 2131099781;
        public static final int COLOR_7F060086 = 2131099782;
        public static final int COLOR_7F060087 = 2131099783;
        public static final int COLOR_7F060088 = 2131099784;
        public static final int COLOR_7F060089 = 2131099785;
        public static final int COLOR_7F06008A = 2131099786;
        public static final int COLOR_7F06008B = 2131099787;
        public static final int COLOR_7F0601EB = 2131100139;
        public static final int COLOR_7F0601EC = 2131100140;
        public static final int COLOR_7F0601ED = 2131100141;
        public static final int COLOR_7F0601EE = 2131100142;
        public static final int COLOR_7F0601EF = 2131100143;
        public static final int COLOR_7F0601F1 = 2131100145;
        public static final int COLOR_7F0601F2 = 2131100146;
        public static final int COLOR_7F0601F3 = 2131100147;
        public static final int COLOR_7F0601F4 = 2131100148;
        public static final int COLOR_7F0601F5 = 2131100149;
        public static final int COLOR_7F0601F6 = 2131100150;
        public static final int COLOR_7F0601F7 = 2131100151;
        public static final int COLOR_7F0601F8 = 2131100152;
        public static final int COLOR_7F0601F9 = 2131100153;
        public static final int COLOR_7F0601FA = 2131100154;

        private ColorIds() {
        }
    }

    /**
     * The arrays in StyleableIds repeat many of these values as decimal literals rather than
     * referring to the constants, so a changed value here must also be changed there by hand.
     */
    public static final class AttrIds {
        public static final int ATTR_7F030039 = 2130903097;
        public static final int ATTR_7F030150 = 2130903376;
        /**
         * ATTR_7F03022D is viewAttrs[5]; ATTR_7F03022F through ATTR_7F030235 are, in order, all
         * seven entries of paletteAttrs; ATTR_7F030236 to ATTR_7F030238 are viewAttrs[6] to
         * viewAttrs[8].
         */
        public static final int ATTR_7F03022D = 2130903597;
        public static final int ATTR_7F03022F = 2130903599;
        public static final int ATTR_7F030230 = 2130903600;
        public static final int ATTR_7F030231 = 2130903601;
        public static final int ATTR_7F030232 = 2130903602;
        public static final int ATTR_7F030233 = 2130903603;
        public static final int ATTR_7F030234 = 2130903604;
        public static final int ATTR_7F030235 = 2130903605;
        public static final int ATTR_7F030236 = 2130903606;
        public static final int ATTR_7F030237 = 2130903607;
        public static final int ATTR_7F030238 = 2130903608;
        /**
         * ATTR_7F0302C5 and ATTR_7F03048B are the two entries of imageViewAttrs, in that order.
         */
        public static final int ATTR_7F0302C5 = 2130903749;
        /**
         * These three, followed by ATTR_7F030308, ATTR_7F030315 and ATTR_7F030316, are
         * frameAttrs[1] to frameAttrs[6].
         */
        public static final int ATTR_7F0302D5 = 2130903765;
        public static final int ATTR_7F0302D6 = 2130903766;
        public static final int ATTR_7F0302D7 = 2130903767;
        public static final int ATTR_7F030308 = 2130903816;
        public static final int ATTR_7F030315 = 2130903829;
        public static final int ATTR_7F030316 = 2130903830;
        public static final int ATTR_7F03048B = 2130904203;
        public static final int ATTR_7F030536 = 2130904374;

        private AttrIds() {
        }
    }

    /* Attribute arrays, each followed by the indices of its entries. */
    public static final class StyleableIds {
        /**
         * TEXT_ATTRS_INDEX_0 to 11 address the twelve entries of textAttrs. Every index group
         * restarts at 0, so an index has meaning only against the array its prefix names.
         */
        public static final int TEXT_ATTRS_INDEX_0 = 0;
        public static final int TEXT_ATTRS_INDEX_1 = 1;
        public static final int TEXT_ATTRS_INDEX_2 = 2;
        public static final int TEXT_ATTRS_INDEX_3 = 3;
        public static final int TEXT_ATTRS_INDEX_4 = 4;
        public static final int TEXT_ATTRS_INDEX_5 = 5;
        public static final int TEXT_ATTRS_INDEX_6 = 6;
        public static final int TEXT_ATTRS_INDEX_7 = 7;
        public static final int TEXT_ATTRS_INDEX_8 = 8;
        public static final int TEXT_ATTRS_INDEX_9 = 9;
        public static final int TEXT_ATTRS_INDEX_10 = 10;
        public static final int TEXT_ATTRS_INDEX_11 = 11;
        /**
         * Indices 0 to 4 cover the five entries of imageAttrs; IMAGE_ATTRS_INDEX_3 selects
         * 2130903097, the value of ATTR_7F030039.
         */
        public static final int IMAGE_ATTRS_INDEX_0 = 0;
        public static final int IMAGE_ATTRS_INDEX_1 = 1;
        public static final int IMAGE_ATTRS_INDEX_2 = 2;
        public static final int IMAGE_ATTRS_INDEX_3 = 3;
        public static final int IMAGE_ATTRS_INDEX_4 = 4;
        /**
         * Index 0 gives ATTR_7F0302C5 and index 1 gives ATTR_7F03048B.
         */
        public static final int IMAGE_VIEW_ATTRS_INDEX_0 = 0;
        public static final int IMAGE_VIEW_ATTRS_INDEX_1 = 1;
        /**
         * Index 0 is the only frameAttrs value not declared in AttrIds; indices 1 to 6 all map to
         * AttrIds constants.
         */
        public static final int FRAME_ATTRS_INDEX_0 = 0;
        public static final int FRAME_ATTRS_INDEX_1 = 1;
        public static final int FRAME_ATTRS_INDEX_2 = 2;
        public static final int FRAME_ATTRS_INDEX_3 = 3;
        public static final int FRAME_ATTRS_INDEX_4 = 4;
        public static final int FRAME_ATTRS_INDEX_5 = 5;
        public static final int FRAME_ATTRS_INDEX_6 = 6;
        /**
         * PALETTE_ATTRS_INDEX_2, for example, selects 2130903601, which is ATTR_7F030231.
         */
        public static final int PALETTE_ATTRS_INDEX_0 = 0;
        public static final int PALETTE_ATTRS_INDEX_1 = 1;
        public static final int PALETTE_ATTRS_INDEX_2 = 2;
        public static final int PALETTE_ATTRS_INDEX_3 = 3;
        public static final int PALETTE_ATTRS_INDEX_4 = 4;
        public static final int PALETTE_ATTRS_INDEX_5 = 5;
        public static final int PALETTE_ATTRS_INDEX_6 = 6;
        /**
         * Indices 0 to 4 select values not declared in AttrIds; VIEW_ATTRS_INDEX_9 selects
         * 2130904374, which is ATTR_7F030536.
         */
        public static final int VIEW_ATTRS_INDEX_0 = 0;
        public static final int VIEW_ATTRS_INDEX_1 = 1;
        public static final int VIEW_ATTRS_INDEX_2 = 2;
        public static final int VIEW_ATTRS_INDEX_3 = 3;
        public static final int VIEW_ATTRS_INDEX_4 = 4;
        public static final int VIEW_ATTRS_INDEX_5 = 5;
        public static final int VIEW_ATTRS_INDEX_6 = 6;
        public static final int VIEW_ATTRS_INDEX_7 = 7;
        public static final int VIEW_ATTRS_INDEX_8 = 8;
        public static final int VIEW_ATTRS_INDEX_9 = 9;
        /**
         * buttonAttrs[0] is 16843173, the same value as imageAttrs[0].
         */
        public static final int BUTTON_ATTRS_INDEX_0 = 0;
        public static final int BUTTON_ATTRS_INDEX_1 = 1;
        /**
         * Every array below is in ascending numeric order, and each INDEX constant is a position
         * in its array, so inserting or removing an entry shifts every later position and the
         * matching INDEX constants must shift with it.
         */
        public static final int[] imageAttrs = {16843173, 16843551, 16844359, 2130903097, 2130903750};
        public static final int[] imageViewAttrs = {2130903749, 2130904203};
        public static final int[] frameAttrs = {16842931, 2130903765, 2130903766, 2130903767, 2130903816, 2130903829, 2130903830};
        /**
         * Exactly ATTR_7F03022F through ATTR_7F030235 in ascending order.
         */
        public static final int[] paletteAttrs = {2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605};
        public static final int[] viewAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903597, 2130903606, 2130903607, 2130903608, 2130904374};
        /**
         * None of these twelve values is declared in AttrIds.
         */
        public static final int[] textAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] buttonAttrs = {16843173, 16844052};

        private StyleableIds() {
        }
    }

    /**
     * Eighty-seven view ids, declared interleaved rather than by value, which has no effect on
     * constants. Values span ID_7F09001D (2131296285) to ID_7F09052A (2131297578).
     */
    public static final class ViewIds {
        public static final int ID_7F090037 = 2131296311;
        public static final int ID_7F090491 = 2131297425;
        public static final int ID_7F090038 = 2131296312;
        public static final int ID_7F090498 = 2131297432;
        public static final int ID_7F090039 = 2131296313;
        public static final int ID_7F090499 = 2131297433;
        public static final int ID_7F09003A = 2131296314;
        public static final int ID_7F0904AC = 2131297452;
        public static final int ID_7F09003B = 2131296315;
        public static final int ID_7F0904AD = 2131297453;
        public static final int ID_7F09003C = 2131296316;
        public static final int ID_7F0904B2 = 2131297458;
        public static final int ID_7F09003D = 2131296317;
        public static final int ID_7F0904F7 = 2131297527;
        public static final int ID_7F090056 = 2131296342;
        public static final int ID_7F0904F9 = 2131297529;
        public static final int ID_7F090059 = 2131296345;
        public static final int ID_7F09052A = 2131297578;
        public static final int ID_7F09005D = 2131296349;
        public static final int ID_7F090064 = 2131296356;
        public static final int ID_7F090069 = 2131296361;
        public static final int ID_7F09009B = 2131296411;
        public static final int ID_7F0900A3 = 2131296419;
        public static final int ID_7F0900C1 = 2131296449;
        public static final int ID_7F0900CC = 2131296460;
        public static final int ID_7F090107 = 2131296519;
        public static final int ID_7F09011D = 2131296541;
        public static final int ID_7F090169 = 2131296617;
        public static final int ID_7F090199 = 2131296665;
        public static final int ID_7F0901DB = 2131296731;
        public static final int ID_7F0901F9 = 2131296761;
        public static final int ID_7F090222 = 2131296802;
        public static final int ID_7F090235 = 2131296821;
        public static final int ID_7F090236 = 2131296822;
        public static final int ID_7F090245 = 2131296837;
        /**
         * ID_7F09001D through ID_7F09003D form one unbroken run of 33 values, 2131296285 to
         * 2131296317, although their declarations are scattered across this class.
         */
        public static final int ID_7F09001D = 2131296285;
        public static final int ID_7F09024E = 2131296846;
        public static final int ID_7F09001E = 2131296286;
        public static final int ID_7F090259 = 2131296857;
        public static final int ID_7F09001F = 2131296287;
        public static final int ID_7F090277 = 2131296887;
        public static final int ID_7F090020 = 2131296288;
        public static final int ID_7F09027D = 2131296893;
        public static final int ID_7F090021 = 2131296289;
        public static final int ID_7F09027E = 2131296894;
        public static final int ID_7F090022 = 2131296290;
        public static final int ID_7F090323 = 2131297059;
        public static final int ID_7F090023 = 2131296291;
        public static final int ID_7F090325 = 2131297061;
        public static final int ID_7F090024 = 2131296292;
        public static final int ID_7F090327 = 2131297063;
        public static final int ID_7F090025 = 2131296293;
        public static final int ID_7F090328 = 2131297064;
        public static final int ID_7F090026 = 2131296294;
        public static final int ID_7F090329 = 2131297065;
        public static final int ID_7F090027 = 2131296295;
        public static final int ID_7F0903BD = 2131297213;
        public static final int ID_7F090028 = 2131296296;
        public static final int ID_7F0903C0 = 2131297216;
        public static final int ID_7F090029 = 2131296297;
        public static final int ID_7F0903C1 = 2131297217;
        public static final int ID_7F09002A = 2131296298;
        public static final int ID_7F090453 = 2131297363;
        public static final int ID_7F09002B = 2131296299;
        public static final int ID_7F090485 = 2131297413;
        public static final int ID_7F09002C = 2131296300;
        public static final int ID_7F090486 = 2131297414;
        public static final int ID_7F09002D = 2131296301;
        public static final int ID_7F090487 = 2131297415;
        public static final int ID_7F09002E = 2131296302;
        public static final int ID_7F090488 = 2131297416;
        public static final int ID_7F09002F = 2131296303;
        public static final int ID_7F090489 = 2131297417;
        public static final int ID_7F090030 = 2131296304;
        public static final int ID_7F09048A = 2131297418;
        public static final int ID_7F090031 = 2131296305;
        public static final int ID_7F09048B = 2131297419;
        public static final int ID_7F090032 = 2131296306;
        public static final int ID_7F09048C = 2131297420;
        public static final int ID_7F090033 = 2131296307;
        public static final int ID_7F09048D = 2131297421;
        public static final int ID_7F090034 = 2131296308;
        public static final int ID_7F09048E = 2131297422;
        public static final int ID_7F090035 = 2131296309;
        public static final int ID_7F09048F = 2131297423;
        public static final int ID_7F090036 = 2131296310;
        public static final int ID_7F090490 = 2131297424;

        private ViewIds() {
        }
    }
}
