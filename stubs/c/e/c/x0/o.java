// Stand-in for the ad SDK's interstitial listener.
package c.e.c.x0;

public interface o {
    void a();

    void b();

    void c();

    void d();

    void e();

    void a(c.e.c.u0.b_2 error);

    void b(c.e.c.u0.b_2 error);
}
