/*
 * Holds integer resource identifiers, grouped into nested holder classes by kind: attributes,
 * booleans, colours, dimensions, view ids, one mipmap, layouts, one string, styles, and styleable
 * arrays with their index positions. Every holder has a private constructor and only static
 * fields, so callers read values through the class, as in AppResources.ColorIds.colorA. The fields
 * are public static but not final. That means they are not compile-time constants: the compiler
 * does not inline them and they cannot be used as switch case labels. StyleableIds is linked to
 * AttrIds, because many of its array entries equal AttrIds values.
 */
package app.resources;

public final class AppResources {

    /**
     * The private constructor stops the outer holder from being instantiated outside this class.
     */
    private AppResources() {}

    /**
     * Attribute identifiers. All except attrB reappear inside StyleableIds arrays, so changing a
     * value here without changing the matching array entry leaves the two out of step.
     */
    public static final class AttrIds {

        public static int attrA = 2130903089;
        public static int attrB = 2130903476;
        public static int attrC = 2130903488;
        public static int attrD = 2130903590;
        /**
         * attrE through attrJ are six consecutive values. The value one past attrJ appears only in
         * styleableAttrsI and has no field here.
         */
        public static int attrE = 2130903592;
        public static int attrF = 2130903593;
        public static int attrG = 2130903594;
        public static int attrH = 2130903595;
        public static int attrI = 2130903596;
        public static int attrJ = 2130903597;
        /**
         * attrK to attrM continue right after that gap. Together with attrD and attrN they are the
         * larger entries of styleableAttrsQ.
         */
        public static int attrK = 2130903599;
        public static int attrL = 2130903600;
        public static int attrM = 2130903601;
        public static int attrN = 2130904352;

        private AttrIds() {}
    }

    /**
     * Boolean identifiers, in two adjacent pairs: boolA with boolB, and boolC with boolD.
     */
    public static final class BoolIds {

        public static int boolA = 2131034139;
        public static int boolB = 2131034140;
        public static int boolC = 2131034858;
        public static int boolD = 2131034859;

        private BoolIds() {}
    }

    /**
     * Colour identifiers, in two consecutive runs: colorA to colorH (eight values) and colorI to
     * colorW (fifteen values).
     */
    public static final class ColorIds {

        public static int colorA = 2131099743;
        public static int colorB = 2131099744;
        public static int colorC = 2131099745;
        public static int colorD = 2131099746;
        public static int colorE = 2131099747;
        public static int colorF = 2131099748;
        public static int colorG = 2131099749;
        public static int colorH = 2131099750;
        public static int colorI = 2131100432;
        public static int colorJ = 2131100433;
        public static int colorK = 2131100434;
        public static int colorL = 2131100435;
        public static int colorM = 2131100436;
        public static int colorN = 2131100437;
        public static int colorO = 2131100438;
        public static int colorP = 2131100439;
        public static int colorQ = 2131100440;
        public static int colorR = 2131100441;
        public static int colorS = 2131100442;
        public static int colorT = 2131100443;
        public static int colorU = 2131100444;
        public static int colorV = 2131100445;
        public static int colorW = 2131100446;

        private ColorIds() {}
    }

    /**
     * Dimension identifiers, mostly consecutive. The values skip one number after dimenH and one
     * after dimenK, and no field holds those skipped numbers.
     */
    public static final class DimenIds {

        public static int dimenA = 2131165628;
        public static int dimenB = 2131165629;
        public static int dimenC = 2131165630;
        public static int dimenD = 2131165631;
        public static int dimenE = 2131165632;
        public static int dimenF = 2131165633;
        public static int dimenG = 2131165634;
        public static int dimenH = 2131165635;
        public static int dimenI = 2131165637;
        public static int dimenJ = 2131165638;
        public static int dimenK = 2131165639;
        public static int dimenL = 2131165641;

        private DimenIds() {}
    }

    /**
     * View identifiers. idA to idZ are twenty-six consecutive values ending one below idUpperA,
     * and idUpperA to idUpperG continue that run for seven more. Declaration order does not follow
     * value order, so find neighbours by value, not by position in the file.
     */
    public static final class ViewIds {

        public static int idUpperA = 2131296301;
        public static int idUpperB = 2131296302;
        public static int idUpperC = 2131296303;
        public static int idUpperD = 2131296304;
        public static int idUpperE = 2131296305;
        public static int idUpperF = 2131296306;
        public static int idUpperG = 2131296307;
        public static int idUpperH = 2131296332;
        public static int idUpperI = 2131296343;
        public static int idUpperJ = 2131296348;
        public static int idUpperK = 2131296376;
        public static int idUpperL = 2131296384;
        public static int idUpperM = 2131296437;
        public static int idUpperN = 2131296459;
        public static int idUpperO = 2131296539;
        public static int idUpperP = 2131296658;
        public static int idUpperQ = 2131296768;
        public static int idUpperR = 2131296813;
        public static int idUpperS = 2131296814;
        public static int idUpperT = 2131296848;
        public static int idUpperU = 2131296867;
        public static int idUpperV = 2131296916;
        public static int idUpperW = 2131296917;
        public static int idUpperX = 2131297056;
        public static int idUpperY = 2131297060;
        public static int idUpperZ = 2131297062;
        /**
         * The lettered fields alternate here. Each plain idX is in the low consecutive run, while
         * its idX0 partner sits above idUpperZ, starting one past it.
         */
        public static int idA = 2131296275;
        public static int idA0 = 2131297063;
        public static int idB = 2131296276;
        public static int idB0 = 2131297222;
        public static int idC = 2131296277;
        public static int idC0 = 2131297223;
        public static int idD = 2131296278;
        public static int idD0 = 2131297384;
        public static int idE = 2131296279;
        public static int idE0 = 2131297385;
        public static int idF = 2131296280;
        public static int idF0 = 2131297386;
        public static int idG = 2131296281;
        public static int idG0 = 2131297387;
        public static int idH = 2131296282;
        public static int idH0 = 2131297391;
        public static int idI = 2131296283;
        public static int idI0 = 2131297393;
        public static int idJ = 2131296284;
        public static int idJ0 = 2131297394;
        public static int idK = 2131296285;
        public static int idK0 = 2131297395;
        public static int idL = 2131296286;
        public static int idL0 = 2131297417;
        public static int idM = 2131296287;
        public static int idM0 = 2131297418;
        public static int idN = 2131296288;
        public static int idN0 = 2131297442;
        public static int idO = 2131296289;
        public static int idO0 = 2131297445;
        public static int idP = 2131296290;
        public static int idQ = 2131296291;
        public static int idR = 2131296292;
        public static int idS = 2131296293;
        public static int idT = 2131296294;
        public static int idU = 2131296295;
        public static int idV = 2131296296;
        public static int idW = 2131296297;
        public static int idX = 2131296298;
        public static int idY = 2131296299;
        public static int idZ = 2131296300;

        private ViewIds() {}
    }

    /**
     * Holds a single mipmap identifier.
     */
    public static final class MipmapIds {

        public static int mipmapA = 2131361861;

        private MipmapIds() {}
    }

    /**
     * Layout identifiers. layoutB and layoutC, layoutD and layoutE, and layoutF and layoutG are
     * adjacent pairs; layoutA stands alone.
     */
    public static final class LayoutIds {

        public static int layoutA = 2131492909;
        public static int layoutB = 2131493063;
        public static int layoutC = 2131493064;
        public static int layoutD = 2131493071;
        public static int layoutE = 2131493072;
        public static int layoutF = 2131493076;
        public static int layoutG = 2131493077;

        private LayoutIds() {}
    }

    /**
     * Holds a single string identifier.
     */
    public static final class StringIds {

        public static int stringA = 2131952412;

        private StringIds() {}
    }

    /**
     * Style identifiers. styleA to styleE sit in a small block with gaps, and styleF with styleG
     * form an adjacent pair well above that block.
     */
    public static final class StyleIds {

        public static int styleA = 2132017611;
        public static int styleB = 2132017612;
        public static int styleC = 2132017614;
        public static int styleD = 2132017617;
        public static int styleE = 2132017619;
        public static int styleF = 2132017981;
        public static int styleG = 2132017982;

        private StyleIds() {}
    }

    /**
     * Int arrays of attribute identifiers, each sorted in ascending order, plus int fields holding
     * positions inside such arrays. Each run of positions restarts at 0. A position only makes
     * sense for an array whose length matches its run. Inserting or removing an array entry shifts
     * every later position, so the matching fields must be renumbered.
     */
    public static final class StyleableIds {

        /**
         * Five entries: three smaller values, then attrA, then an attribute value that is not
         * declared in AttrIds.
         */
        public static int[] styleableAttrsA = { 16843173, 16843551, 16844359, 2130903089, 2130903703 };
        /**
         * Twelve entries, all below the AttrIds range. The run styleableUpperC to styleableUpperN
         * counts 0 to 11, which matches this length.
         */
        public static int[] styleableAttrsB = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        /**
         * One entry, equal to attrC. styleableH, at 0, is the only run of positions with a single
         * member.
         */
        public static int[] styleableAttrsG = { 2130903488 };
        /**
         * Seven entries: attrE through attrJ, plus the value one past attrJ. The positions
         * styleableJ to styleableP count 0 to 6, the same length.
         */
        public static int[] styleableAttrsI = { 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598 };
        /**
         * Two entries, matching the two positions styleableUpperP and styleableUpperQ, which count
         * 0 and 1.
         */
        public static int[] styleableAttrsO = { 16843173, 16844052 };
        /**
         * Ten entries: five smaller values, then attrD, attrK, attrL, attrM and attrN. The
         * positions styleableR through styleableUpperA count 0 to 9.
         */
        public static int[] styleableAttrsQ = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903590, 2130903599, 2130903600, 2130903601, 2130904352 };
        /**
         * styleableB to styleableF count 0 to 4, the same length as the five entries of
         * styleableAttrsA.
         */
        public static int styleableB = 0;
        public static int styleableC = 1;
        public static int styleableD = 2;
        public static int styleableE = 3;
        public static int styleableF = 4;
        public static int styleableH = 0;
        public static int styleableJ = 0;
        public static int styleableK = 1;
        public static int styleableL = 2;
        public static int styleableM = 3;
        public static int styleableN = 4;
        public static int styleableO = 5;
        public static int styleableP = 6;
        public static int styleableR = 0;
        public static int styleableS = 1;
        public static int styleableT = 2;
        public static int styleableU = 3;
        public static int styleableV = 4;
        public static int styleableW = 5;
        public static int styleableX = 6;
        public static int styleableY = 7;
        public static int styleableZ = 8;
        public static int styleableUpperA = 9;
        public static int styleableUpperC = 0;
        public static int styleableUpperD = 1;
        public static int styleableUpperE = 2;
        public static int styleableUpperF = 3;
        public static int styleableUpperG = 4;
        public static int styleableUpperH = 5;
        public static int styleableUpperI = 6;
        public static int styleableUpperJ = 7;
        public static int styleableUpperK = 8;
        public static int styleableUpperL = 9;
        public static int styleableUpperM = 10;
        public static int styleableUpperN = 11;
        public static int styleableUpperP = 0;
        public static int styleableUpperQ = 1;

        private StyleableIds() {}
    }
}
