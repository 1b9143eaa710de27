// Stand-in for the Play services string helper.
package textutil;

/**
 * String building for messages and tags.
 */
public final class Strings {

    private Strings() {
    }

    public static String concat(String text, int number) {
        return text + number;
    }
}
