// Stand-in for the ad SDK's banner sizes.
package c.e.c;

public class s {
    public static final s e = new s();
}
