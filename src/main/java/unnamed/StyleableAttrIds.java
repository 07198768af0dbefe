/*
 * Holds constant int arrays as public static fields; the class is abstract and has no instance
 * state, so it is only used through those fields. Every array lists its values in ascending order,
 * and several share values.
 */
package unnamed;

public abstract class StyleableAttrIds
{
    public static final int[] attrIdsA = new int[]{16843534, 2130969668};
    public static final int[] attrIdsB = new int[]{16843247, 16843248, 16843249, 2130969001, 2130969783, 2130969784};
    public static final int[] attrIdsC = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968994, 2130968995, 2130968996, 2130969000, 2130969552, 2130969607};
    /**
     * Its single value is also the last element of attrIdsE.
     */
    public static final int[] attrIdsD = new int[]{2130970005};
    public static final int[] attrIdsE = new int[]{16842930, 16843256, 2130969059, 2130969060, 2130970005};
    /**
     * Same values as the first four entries of attrIdsE.
     */
    public static final int[] attrIdsF = new int[]{16842930, 16843256, 2130969059, 2130969060};
    /**
     * The longest set, with 36 values: 16 from the lower range followed by 20 from the higher.
     */
    public static final int[] attrIdsG = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968624, 2130968626, 2130968988, 2130968991, 2130969044, 2130969046, 2130969176, 2130969220, 2130969226, 2130969257, 2130969290, 2130969304, 2130969567, 2130969595, 2130969667, 2130969696, 2130969717, 2130969782, 2130969937, 2130970028};
    public static final int[] attrIdsH = new int[]{16842994, 16843049, 16843050, 2130968625};
    public static final int[] attrIdsI = new int[]{16843239, 2130969250, 2130969568};
    public static final int[] attrIdsJ = new int[]{16843039, 16843040, 2130969469, 2130969474};
    public static final int[] attrIdsK = new int[]{16842994, 16843062, 2130968619, 2130969481, 2130969664, 2130969705, 2130970001};
    /**
     * Contains every value of attrIdsB plus four more, in ascending order.
     */
    public static final int[] attrIdsL = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969001, 2130969783, 2130969784, 2130969791, 2130969792};
    /**
     * Same values in the same order as attrIdsL, but held in a separate array object.
     */
    public static final int[] attrIdsM = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130969001, 2130969783, 2130969784, 2130969791, 2130969792};
}
