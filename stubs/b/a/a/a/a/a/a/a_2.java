/*
 * Stand-in for the maker's string-hiding helper (not in the first commit), which turns a hidden
 * text into its bytes. It reveals nothing: it hands back the bytes of the text exactly as given,
 * so a hidden string stays hidden.
 */
package b.a.a.a.a.a.a;

public class a_2 {

    public static byte[] a(String text) {
        return text.getBytes();
    }
}
