// Stand-in for the ad SDK's error.
package c.e.c.u0;

public class b_2 {
}
