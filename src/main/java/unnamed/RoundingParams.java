/*
 * Plain rounding options; mode chooses between overlay and direct rounding.
 */
package unnamed;

public class RoundingParams {

    /**
     * 1: paint overlayColor outside the round shape; 2: round the drawable itself.
     */
    public int mode;
    public float borderWidth;
    public float padding;
    public int overlayColor;
}
