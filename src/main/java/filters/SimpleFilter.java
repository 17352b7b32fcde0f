/*
 * Copies every setting of the given filter and adds nothing.
 */
package filters;

public final class SimpleFilter extends BaseFilter{
    public SimpleFilter(BaseFilter filter) {
        super(filter);
    }
}
