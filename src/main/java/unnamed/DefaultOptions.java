/*
 * A final BaseOptions that only passes either constructor through to its superclass.
 */
package unnamed;

public final class DefaultOptions extends BaseOptions {

    public DefaultOptions(OptionsSource optionsSource)
    {
        super(optionsSource);
    }

    public DefaultOptions()
    {
        super();
    }
}
