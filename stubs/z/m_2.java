// Stand-in for the notification-compat library's big-text style (not served here).
package z;

public class m_2 {
    /** Big content title. */
    public CharSequence b;
    /** Big text. */
    public CharSequence c;
}
