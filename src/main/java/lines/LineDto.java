package lines;

/**
 * A key and value of a V1 order; the "actualCourse" entry holds the course being served.
 */
public final class LineDto {
    public String key;
    public String number;
}
