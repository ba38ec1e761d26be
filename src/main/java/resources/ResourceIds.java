/*
 * Keeps literal integer ids in nested holder classes grouped by kind. No holder can be
 * instantiated, and each is read only through its public static fields. StyleableIds adds int
 * arrays of ids plus index fields whose values are positions inside those arrays, and many array
 * entries equal the AttrIds values above. No field is final, so none is a compile-time constant:
 * they cannot be switch case labels, and any code can reassign them.
 */
package resources;

public final class ResourceIds {
    /**
     * The private constructor stops instantiation; every nested holder repeats the same pattern.
     */
    private ResourceIds() {

    }

    /**
     * Every value except attrId2 also appears as a literal inside a StyleableIds array; the arrays
     * do not read these fields, so editing a value here leaves the arrays unchanged.
     */
    public static final class AttrIds {
        public static int attrId1 = 2130903089;
        /**
         * attrId2 is the only value here found in no StyleableIds array.
         */
        public static int attrId2 = 2130903394;

        /**
         * attrId3 through attrId12 run from 2130903590 to 2130903601 with two skips, 2130903591
         * and 2130903598. attrId4 to attrId9 fill styleableGroup4Values, while attrId3 and
         * attrId10 to attrId12 sit in styleableGroup5Values.
         */
        public static int attrId3 = 2130903590;
        public static int attrId4 = 2130903592;
        public static int attrId5 = 2130903593;
        public static int attrId6 = 2130903594;
        public static int attrId7 = 2130903595;
        public static int attrId8 = 2130903596;
        public static int attrId9 = 2130903597;
        public static int attrId10 = 2130903599;
        public static int attrId11 = 2130903600;
        public static int attrId12 = 2130903601;

        /**
         * attrId13 pairs with attrId20 as the two entries of styleableGroup2Values.
         */
        public static int attrId13 = 2130903702;
        /**
         * attrId14 to attrId16 here and attrId17 to attrId19 below are the six large entries of
         * styleableGroup3Values, after its single small leading value.
         */
        public static int attrId14 = 2130903715;
        public static int attrId15 = 2130903716;
        public static int attrId16 = 2130903717;

        public static int attrId17 = 2130903766;
        public static int attrId18 = 2130903776;
        public static int attrId19 = 2130903777;

        /**
         * attrId20 is the last entry of styleableGroup2Values, and attrId21 the last of
         * styleableGroup5Values.
         */
        public static int attrId20 = 2130904152;
        public static int attrId21 = 2130904352;

        private AttrIds() {

        }
    }

    /**
     * Four literal values; only boolId1 and boolId2 are consecutive.
     */
    public static final class BoolIds {
        public static int boolId1 = 2131034858;
        public static int boolId2 = 2131034859;
        public static int boolId3 = 2131034891;
        public static int boolId4 = 2131034900;

        private BoolIds() {

        }

    }

    /**
     * Two consecutive runs: colorId1 to colorId7 step by one from 2131099743, and colorId8 to
     * colorId22 step by one from 2131100432.
     */
    public static final class ColorIds {
        public static int colorId1 = 2131099743;
        public static int colorId2 = 2131099744;
        public static int colorId3 = 2131099745;
        public static int colorId4 = 2131099746;
        public static int colorId5 = 2131099747;
        public static int colorId6 = 2131099748;
        public static int colorId7 = 2131099749;
        public static int colorId8 = 2131100432;
        public static int colorId9 = 2131100433;
        public static int colorId10 = 2131100434;
        public static int colorId11 = 2131100435;
        public static int colorId12 = 2131100436;
        public static int colorId13 = 2131100437;
        public static int colorId14 = 2131100438;
        public static int colorId15 = 2131100439;
        public static int colorId16 = 2131100440;
        public static int colorId17 = 2131100441;
        public static int colorId18 = 2131100442;
        public static int colorId19 = 2131100443;
        public static int colorId20 = 2131100444;
        public static int colorId21 = 2131100445;
        public static int colorId22 = 2131100446;

        private ColorIds() {

        }
    }

    /**
     * Mostly consecutive, but 2131165636 and 2131165640 have no field, so dimenId9 and dimenId12
     * each sit one past a gap.
     */
    public static final class DimenIds {
        public static int dimenId1 = 2131165628;
        public static int dimenId2 = 2131165629;
        public static int dimenId3 = 2131165630;
        public static int dimenId4 = 2131165631;
        public static int dimenId5 = 2131165632;
        public static int dimenId6 = 2131165633;
        public static int dimenId7 = 2131165634;
        public static int dimenId8 = 2131165635;
        public static int dimenId9 = 2131165637;
        public static int dimenId10 = 2131165638;
        public static int dimenId11 = 2131165639;
        public static int dimenId12 = 2131165641;

        private DimenIds() {

        }
    }

    /**
     * Field numbering does not follow value order: viewId1 to viewId9 are all larger than viewId10
     * to viewId35, so do not assume sorted values when adding entries.
     */
    public static final class IdIds {
        public static int viewId1 = 2131297348;
        public static int viewId2 = 2131297393;
        public static int viewId3 = 2131297394;
        public static int viewId4 = 2131297395;
        public static int viewId5 = 2131297417;
        public static int viewId6 = 2131297418;
        public static int viewId7 = 2131297442;
        public static int viewId8 = 2131297445;
        public static int viewId9 = 2131297452;
        public static int viewId10 = 2131296332;
        public static int viewId11 = 2131296343;
        public static int viewId12 = 2131296348;
        public static int viewId13 = 2131296376;
        public static int viewId14 = 2131296384;
        public static int viewId15 = 2131296437;
        public static int viewId16 = 2131296459;
        public static int viewId17 = 2131296462;
        public static int viewId18 = 2131296539;
        public static int viewId19 = 2131296726;
        public static int viewId20 = 2131296768;
        public static int viewId21 = 2131296813;
        public static int viewId22 = 2131296814;
        public static int viewId23 = 2131296848;
        public static int viewId24 = 2131296867;
        public static int viewId25 = 2131296904;
        public static int viewId26 = 2131296916;
        public static int viewId27 = 2131296917;

        public static int viewId28 = 2131297055;
        public static int viewId29 = 2131297056;
        public static int viewId30 = 2131297060;
        public static int viewId31 = 2131297062;
        public static int viewId32 = 2131297063;
        public static int viewId33 = 2131297219;
        public static int viewId34 = 2131297222;
        public static int viewId35 = 2131297223;
        private IdIds() {

        }
    }

    public static final class IntegerIds {
        public static int integerId1 = 2131361861;

        private IntegerIds() {

        }
    }

    /**
     * Three consecutive pairs: layoutId1 and 2, layoutId3 and 4, and layoutId5 and 6.
     */
    public static final class LayoutIds {
        public static int layoutId1 = 2131493063;
        public static int layoutId2 = 2131493064;
        public static int layoutId3 = 2131493071;
        public static int layoutId4 = 2131493072;
        public static int layoutId5 = 2131493076;
        public static int layoutId6 = 2131493077;

        private LayoutIds() {

        }
    }

    public static final class StringIds {
        public static int stringId1 = 2131952412;
        private StringIds() {

        }
    }

    /**
     * styleId1 and styleId2 are consecutive, as are styleId6 and styleId7; the rest stand alone.
     */
    public static final class StyleIds {
        public static int styleId1 = 2132017611;
        public static int styleId2 = 2132017612;
        public static int styleId3 = 2132017614;
        public static int styleId4 = 2132017617;
        public static int styleId5 = 2132017619;
        public static int styleId6 = 2132017981;
        public static int styleId7 = 2132017982;
        public static int styleId8 = 2132018284;
        private StyleIds() {

        }
    }

    /**
     * Each array holds ids in ascending order, and each index field gives a position inside at
     * least one of them. Positions depend on that order, so inserting or removing a value shifts
     * every later position, and the matching index fields must be renumbered by hand.
     */
    public static final class StyleableIds {
        /**
         * Five entries, so valid positions are 0 to 4, the range styleableIndex25 to
         * styleableIndex29 cover; the entry at position 3 equals attrId1.
         */
        public static int[] styleableGroup1Values = {16843173, 16843551, 16844359, 2130903089, 2130903703};
        /**
         * Two entries, attrId13 then attrId20; styleableGroup7Values is the other two-entry array,
         * so index pairs valued 0 and 1 fit either one.
         */
        public static int[] styleableGroup2Values = {2130903702, 2130904152};
        /**
         * Seven entries: one small value first, then attrId14 to attrId19 in order.
         */
        public static int[] styleableGroup3Values = {16842931, 2130903715, 2130903716, 2130903717, 2130903766, 2130903776, 2130903777};
        /**
         * Seven entries: attrId4 to attrId9, then 2130903598, which has no AttrIds field.
         */
        public static int[] styleableGroup4Values = {2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598};
        /**
         * Ten entries, the only array of that length; its last five are attrId3, attrId10,
         * attrId11, attrId12 and attrId21.
         */
        public static int[] styleableGroup5Values={16844082, 16844083, 16844095, 16844143, 16844144, 2130903590, 2130903599, 2130903600,
                2130903601, 2130904352};

        /**
         * Twelve entries, none equal to an AttrIds value; positions run 0 to 11.
         */
        public static int[] styleableGroup6Values={16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        /**
         * Its first value also opens styleableGroup1Values.
         */
        public static int[] styleableGroup7Values={16843173,16844052};
        /**
         * With no initializer it holds 0; styleableIndex1 to styleableIndex10 then run 0 to 9,
         * which spans only the ten-entry styleableGroup5Values.
         */
        public static int styleableIndex1;
        public static int styleableIndex2 = 1;
        public static int styleableIndex3 =2 ;
        public static int styleableIndex4 = 3;
        public static int styleableIndex5 = 4;
        public static int styleableIndex6 = 5;
        public static int styleableIndex7 = 6;
        public static int styleableIndex8 = 7;
        public static int styleableIndex9 = 8;
        public static int styleableIndex10 = 9;

        /**
         * styleableIndex11 to styleableIndex22 take 1 to 11, with 0 given to styleableIndex17, so
         * together they cover the twelve positions of styleableGroup6Values.
         */
        public static int styleableIndex11 = 1;
        public static int styleableIndex12 = 2;
        public static int styleableIndex13 = 3;
        public static int styleableIndex14 = 4;
        public static int styleableIndex15 = 5;
        public static int styleableIndex16 = 6;
        /**
         * Left uninitialized, so it is 0, out of numeric order between 6 and 7.
         */
        public static int styleableIndex17;
        public static int styleableIndex18 = 7;
        public static int styleableIndex19 = 8;

        public static int styleableIndex20 = 9;
        public static int styleableIndex21 = 10;
        public static int styleableIndex22 = 11;

        /**
         * 0 and 1 fit either two-entry array, styleableGroup2Values or styleableGroup7Values; the
         * same holds for styleableIndex30 and styleableIndex31.
         */
        public static int styleableIndex23 = 0;
        public static int styleableIndex24 = 1;

        /**
         * 0 to 4: with five entries, styleableGroup1Values is the only array these positions
         * exactly span.
         */
        public static int styleableIndex25 = 0;
        public static int styleableIndex26 = 1;
        public static int styleableIndex27 = 2;
        public static int styleableIndex28 = 3;
        public static int styleableIndex29 = 4;

        public static int styleableIndex30 = 0;
        public static int styleableIndex31 = 1;

        /**
         * styleableIndex32 to styleableIndex38 give 0 to 6, which fits both seven-entry arrays,
         * styleableGroup3Values and styleableGroup4Values.
         */
        public static int styleableIndex32 = 0;
        public static int styleableIndex33 = 1;
        public static int styleableIndex34 = 2;

        public static int styleableIndex35 = 3;
        public static int styleableIndex36 = 4;

        public static int styleableIndex37 = 5;
        public static int styleableIndex38 = 6;


        /**
         * styleableIndex39 to styleableIndex45 repeat 0 to 6; for example, position 6 reads
         * 2130903598 in styleableGroup4Values but attrId19's value in styleableGroup3Values.
         */
        public static int styleableIndex39 = 0;
        public static int styleableIndex40 = 1;
        public static int styleableIndex41 = 2;

        public static int styleableIndex42 = 3;
        public static int styleableIndex43 = 4;

        public static int styleableIndex44 = 5;
        public static int styleableIndex45 = 6;

        /**
         * Private like the other holders; StyleableIds holds only static fields.
         */
        private StyleableIds() {

        }
    }




}
