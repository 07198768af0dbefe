/*
 * Abstract source of a Random that passes 0 to BaseRandomHolder.
 */
package unnamed;

import java.util.Random;

public abstract class RandomProvider extends BaseRandomHolder
{
    public abstract Random getRandom();

    public RandomProvider()
    {
        super(0);
    }
}
